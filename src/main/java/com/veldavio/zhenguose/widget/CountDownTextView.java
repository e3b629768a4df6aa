/*
 * Horizontal row whose first child is a description TextView created in code. The countdown layout
 * is inflated after it with this view as root, so its children follow the description on the
 * right.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavio.zhenguose.R;

/**
 * 带说明文字的倒计时：说明 + 时(tvOne):分(tvTwo):秒(tvThree)，数字由使用方写入
 */
public class CountDownTextView extends LinearLayout {

    private final TextView tvDes;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvDes = new TextView(context);
        addView(tvDes);
        LayoutInflater.from(context).inflate(R.layout.layout_count_down_pay, this);
    }

    public void setCountDownDes(String des) {
        tvDes.setText(des);
    }
}
