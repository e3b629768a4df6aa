/*
 * Holds the sender id, name and avatar copied from a room entry or exit signal.
 */
package com.veldavio.txlive.mlvb.commondef;

/**
 * 房间里的观众
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;
}
