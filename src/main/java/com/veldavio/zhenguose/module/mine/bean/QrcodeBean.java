/*
 * Holds a QR code URL together with an invitation code and a nickname.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class QrcodeBean {
    public String qrcodeUrl;
    public String invitationCode;
    public String nickname;
}
