/*
 * Stand-in for the LiteAV SDK's TXBeautyManager (served, but its native code can't load on a
 * JVM): the beauty and filter settings of a camera stream. Members come with the live issue.
 */
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
