/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the service screen's title bar.
 */
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {
    public String titleBarRightText;
}
