package com.veldavio.txlive.common.message;

/**
 * 自定义消息常量
 */
public interface CustomMsgConstant {
    //直播消息
    String CMD_MESSAGE = "CMD_MESSAGE";
    //操作消息
    String CMD_OPERATION = "CMD_OPERATION";
    //暂停直播
    String anchorPausePush = "anchorPausePush";
    //恢复直播
    String anchorResumePush = "anchorResumePush";
}
