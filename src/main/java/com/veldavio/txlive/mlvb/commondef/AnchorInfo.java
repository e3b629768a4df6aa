/*
 * Holds only the user id of an anchor, as passed to room callbacks.
 */
package com.veldavio.txlive.mlvb.commondef;

/**
 * 房间里的主播
 */
public class AnchorInfo {
    public String userID;
}
