/*
 * Serializable login data for the live room. MLVBLiveRoomImpl uses userID for group joins, and
 * userID, userName and userAvatar as the sender details of every room message.
 */
package com.veldavio.txlive.mlvb.commondef;

import java.io.Serializable;

/**
 * 直播房间的登录信息
 */
public class LoginInfo implements Serializable {
    public int sdkAppID;
    public String userID;
    public String userName;
    public String userAvatar;
    public String userSig;

    public LoginInfo(int sdkAppID, String userID, String userName, String userAvatar, String userSig) {
        this.sdkAppID = sdkAppID;
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userSig = userSig;
    }
}
