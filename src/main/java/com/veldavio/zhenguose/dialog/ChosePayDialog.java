/*
 * Bottom popup that shows the amount on its pay button and lets the user pick one of two payment
 * options, stored as "WX" or "ALI". Tapping either row marks its icon selected and clears the
 * other. Pay then reports the chosen code to the listener and closes.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.util.ToastUtil;

public class ChosePayDialog extends BottomPopupView {
    public OnPayChoseListener onPayChoseListener;
    private String money;
    /**
     * Stays empty until a row is tapped; the pay button checks this to tell whether a choice was
     * made.
     */
    private String way = "";

    public ChosePayDialog(Context context, String money, OnPayChoseListener onPayChoseListener) {
        super(context);
        this.money = money;
        this.onPayChoseListener = onPayChoseListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivWx = findViewById(R.id.ivWx);
        ImageView ivZfb = findViewById(R.id.ivZfb);
        TextView tvCommit = findViewById(R.id.tvCommit);
        tvCommit.setText("立即支付 ¥" + money);
        findViewById(R.id.llWx).setOnClickListener(v -> {
            ivWx.setSelected(true);
            ivZfb.setSelected(false);
            way = "WX";
        });

        findViewById(R.id.llZfb).setOnClickListener(v -> {
            ivWx.setSelected(false);
            ivZfb.setSelected(true);
            way = "ALI";
        });

        findViewById(R.id.tvCommit).setOnClickListener(v -> {

            // With no choice, a toast asks for a payment method and the popup stays open.
            if (!way.isEmpty()) {
                onPayChoseListener.onPayWay(way);
                dismiss();
            } else {
                ToastUtil.toast("请选择支付方式");
            }
        });
    }

    public interface OnPayChoseListener {
        void onPayWay(String way);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay;
    }
}
