/*
 * Centred popup showing a caller-given title and confirm-button text; cancel closes it, and
 * confirm runs the callback and then closes.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.zhenguose.R;

public class ConfirmDialog extends CenterPopupView {

    private String title, sure;
    public OnClickLis onClickLis;

    public ConfirmDialog(Context context, String title, String sure, OnClickLis onClickLis) {
        super(context);
        this.title = title;
        this.sure = sure;
        this.onClickLis = onClickLis;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvSure = findViewById(R.id.tvSure);
        tvTitle.setText(title);
        tvSure.setText(sure);
        // Cancel never invokes the callback.
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // With no callback set, a tap on confirm does nothing and the popup stays open.
            if (onClickLis != null) {
                onClickLis.onClick();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    public interface OnClickLis {
        void onClick();
    }
}
