/*
 * Static, process-wide holder for the current live ID and title.
 */
package com.veldavio.txlive.common;

public class ShareData {
    public static String liveId, liveTitle;
}
