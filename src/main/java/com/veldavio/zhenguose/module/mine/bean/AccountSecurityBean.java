/*
 * Holds an account's phone number and four boolean status flags covering certification, password
 * and the two account bindings.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class AccountSecurityBean {
    public String phoneNumber;
    public boolean certificateStatus;
    public boolean passwordStatus;
    public boolean wxBindingStatus;
    public boolean qqBindingStatus;
}
