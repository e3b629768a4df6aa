/*
 * Stand-in for the LiteAV SDK's TXCloudVideoView (served, but its native code can't load on a
 * JVM): the view that a camera preview or a played stream renders into. Here a plain FrameLayout.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
