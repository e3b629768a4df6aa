/*
 * Stand-in for NIM's StatusBarNotificationConfig (bundled with the Qiyu customer-service SDK, not
 * served): how new service messages would be notified; nothing here posts notifications.
 */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
