/*
 * Stand-in for UGCKit's UGCKitResult (Tencent's short-video UI kit, not published): the outcome
 * of a recording handed to the host, errorCode 0 on success.
 */
package com.tencent.qcloud.ugckit.basic;

public class UGCKitResult {
    public int errorCode;
    public String descMsg;
    public String outputPath;
}
