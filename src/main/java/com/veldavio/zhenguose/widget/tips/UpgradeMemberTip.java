package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.zhenguose.R;

/**
 * 开通/升级会员的确认提示：标题(content)、说明(title)，按钮文字text关闭，按钮文字cancelText执行监听
 */
public class UpgradeMemberTip extends CenterPopupView {
    String content;
    String title;
    String text;
    String cancelText;
    View.OnClickListener listener;

    public UpgradeMemberTip(Context context, String content, String title, String text, String cancelText) {
        super(context);
        this.content = content;
        this.title = title;
        this.text = text;
        this.cancelText = cancelText;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tip_title)).setText(content);
        ((TextView) findViewById(R.id.tv_tip_content)).setText(title);
        TextView tvCancel = findViewById(R.id.tv_tip_cancel);
        TextView tvConfirm = findViewById(R.id.tv_tip_confirm);
        tvCancel.setText(text);
        tvConfirm.setText(cancelText);
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_upgrade_member;
    }
}
