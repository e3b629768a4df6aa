/*
 * Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common). The served jar's bytecode fails the
 * JVM's verifier in Robolectric, and it reports to Umeng's servers, which can't be had: the app's
 * set-up calls are recorded and nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static boolean logEnabled;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
