/*
 * Plain request holder with a cover URL and a title for creating a live session.
 */
package com.veldavio.txlive.common.bean;

public class CreateLiveReq {
    public String coverUrl;
    public String liveTitle;
}
