/*
 * Stand-in for UGCKit's MusicInfo (Tencent's short-video UI kit, not published): background music
 * for a recording; the app passes the type only.
 */
package com.tencent.qcloud.ugckit.module.record;

public class MusicInfo {
}
