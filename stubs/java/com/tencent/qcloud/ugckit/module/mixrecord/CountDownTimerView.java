/*
 * Stand-in for UGCKit's CountDownTimerView (Tencent's short-video UI kit, not published): shows the
 * seconds left, one a second, then hides and tells its listener.
 */
package com.tencent.qcloud.ugckit.module.mixrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTimerView extends TextView implements ICountDownTimerView {

    private ICountDownListener listener;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void countDownAnimation(final int seconds) {
        if (seconds <= 0) {
            setVisibility(GONE);
            if (listener != null) listener.onCountDownComplete();
            return;
        }
        setVisibility(VISIBLE);
        setText(String.valueOf(seconds));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                countDownAnimation(seconds - 1);
            }
        }, 1000);
    }

    @Override
    public void setOnCountDownListener(ICountDownListener listener) {
        this.listener = listener;
    }
}
