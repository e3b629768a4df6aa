/*
 * Credentials sent to log in: a phone number and a password.
 */
package com.veldavio.zhenguose.data.protocal;

public class LoginReq {

    public String phoneNumber;
    public String password;

    public LoginReq(String phoneNumber, String password) {
        this.phoneNumber = phoneNumber;
        this.password = password;
    }
}
