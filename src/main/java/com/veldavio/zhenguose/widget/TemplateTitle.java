/*
 * Title bar that keeps all of TitleToolBar's behavior and only adds setMoreTextAction, which hands
 * the listener to the base rightOnclick.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面标题栏(返回、标题、右侧文字操作)，属性同TitleToolBar
 */
public class TemplateTitle extends TitleToolBar {

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 右侧文字的点击操作
     */
    public void setMoreTextAction(View.OnClickListener onClickListener) {
        rightOnclick(onClickListener);
    }
}
