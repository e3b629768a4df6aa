/*
 * Response body whose result flag tells whether the account is currently live.
 */
package com.veldavio.zhenguose.module.main.bean;

/**
 * 当前账号是否有正在进行的直播
 */
public class LiveingBean {
    public boolean result;
}
