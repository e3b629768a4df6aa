/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): who the visitor is; the service sessions are kept per userId.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
}
