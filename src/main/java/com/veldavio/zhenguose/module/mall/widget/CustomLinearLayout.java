/*
 * Lays out its children as a normal LinearLayout, then forces its own measured size to a square
 * whose side is the screen width.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class CustomLinearLayout extends LinearLayout {


    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, so children keep their normal measurement. The height
        // spec from the parent is ignored, so any height becomes the screen width.
        setMeasuredDimension(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenWidth(getContext()));
    }
}
