/*
 * Dialog with the LoadingDialog style and the dialog_loading layout, whose optional message shows
 * only when it is non-empty.
 */
package com.veldavio.zhenguose.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veldavio.zhenguose.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    private final TextView tvContent;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
        tvContent = findViewById(R.id.tvLoadingContent);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Null or empty content hides the text view (GONE) so it takes no space.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setCancledOnTouchOutside(boolean cancel) {
        // Thin alias that forwards to Dialog.setCanceledOnTouchOutside.
        setCanceledOnTouchOutside(cancel);
    }
}
