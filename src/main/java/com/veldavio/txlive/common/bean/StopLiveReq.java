/*
 * Request holder that carries the comment count when stopping a live session.
 */
package com.veldavio.txlive.common.bean;

public class StopLiveReq {

    public int commentNum;
}
