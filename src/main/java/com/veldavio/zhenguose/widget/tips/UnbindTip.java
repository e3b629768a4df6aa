/*
 * Centered confirm popup: onCreate fills the message and two buttons of the pop_tips_unbind layout
 * from the constructor strings. The cancel button only dismisses. Confirm dismisses and then runs
 * the listener set through setListener, if there is one.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.zhenguose.R;

/**
 * 居中的确认提示：消息、取消按钮(title)与确认按钮(text)；确认时执行监听并关闭
 */
public class UnbindTip extends CenterPopupView {
    String content;
    String title;
    String text;
    View.OnClickListener listener;

    public UnbindTip(Context context, String content, String title, String text) {
        super(context);
        this.content = content;
        this.title = title;
        this.text = text;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tip_content)).setText(content);
        TextView tvCancel = findViewById(R.id.tv_tip_cancel);
        TextView tvConfirm = findViewById(R.id.tv_tip_confirm);
        tvCancel.setText(title);
        tvConfirm.setText(text);
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            // Dismissal comes first, so the listener runs with the popup already closing and
            // receives the confirm TextView as its view.
            dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_unbind;
    }
}
