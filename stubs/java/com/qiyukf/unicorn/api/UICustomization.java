/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the service screen's look; rightAvatar is the visitor's avatar beside their messages.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
