/*
 * Plain AppCompatTextView with the two standard constructors and no added behavior, usable from
 * code and XML.
 */
package com.veldavio.zhenguose.widget.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示倒计时文字的TextView(由列表项的计时器写入)
 */
public class CountdownView extends AppCompatTextView {

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
