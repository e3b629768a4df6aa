/*
 * Stand-in for UGCKit's ProgressFragmentUtil (Tencent's short-video UI kit, not published): the
 * app only declares a field of this type.
 */
package com.tencent.qcloud.ugckit.component.dialogfragment;

public class ProgressFragmentUtil {
}
