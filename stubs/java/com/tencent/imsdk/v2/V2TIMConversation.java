/*
 * Stand-in for the IM SDK's V2TIMConversation (served, but its native code can't load on a JVM):
 * the conversation types the app names.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    /** A one-to-one conversation. */
    public static final int V2TIM_C2C = 1;
}
