package com.veldavio.zhenguose.module.videopublish.paramobject;

/**
 * 发布短视频的请求体
 */
public class ShareVideoReq {
}
