package com.veldavio.zhenguose.module.mine.model;

/**
 * 用户(重置密码结果回调中携带)
 */
public class User {
}
