/*
 * A bottom popup for choosing a payment method and confirming. Tapping one of the two rows records
 * "WX" or "ALI" and switches the two checkbox images. Tapping the pay button passes the click to
 * the listener given to setListener and then closes the popup. The caller reads the choice with
 * getPaymentMethod. onCreate binds the views, relabels the button and hides the service price
 * section.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.zhenguose.R;

public class PaymentMethodTip extends BottomPopupView {

    Context mContext;

    @BindView(R.id.ll_service_price_des)
    LinearLayout llServicePriceDes;
    @BindView(R.id.iv_wx_checkbox)
    ImageView ivWXCheckbox;
    @BindView(R.id.iv_alipay_checkbox)
    ImageView ivAliPayCheckbox;
    @BindView(R.id.rl_payment_wx)
    RelativeLayout rlPaymentWX;
    @BindView(R.id.rl_payment_alipay)
    RelativeLayout rlPaymentAliPay;
    @BindView(R.id.btn_become_merchant)
    Button btnPay;

    /**
     * Has to be set before the pay button is tapped, because it is called with no null check.
     */
    private View.OnClickListener mListener;

    /**
     * Null until a row is tapped, so a pay tap before any choice reaches the listener with no
     * method set.
     */
    private String paymentMethod;

    public PaymentMethodTip(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        ButterKnife.bind(this);

        // The button id comes from a layout shared with another screen, so the label is replaced
        // here.
        btnPay.setText("立即支付");
        llServicePriceDes.setVisibility(View.GONE);
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.rl_payment_wx, R.id.rl_payment_alipay, R.id.btn_become_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_payment_wx:
                paymentMethod = "WX";
                // Each branch sets both images, so exactly one checkbox appears selected after any
                // tap.
                ivWXCheckbox.setImageResource(R.mipmap.checkbox_selected);
                ivAliPayCheckbox.setImageResource(R.mipmap.checkbox_normal);
                break;
            case R.id.rl_payment_alipay:
                paymentMethod = "ALI";
                ivWXCheckbox.setImageResource(R.mipmap.checkbox_normal);
                ivAliPayCheckbox.setImageResource(R.mipmap.checkbox_selected);
                break;
            case R.id.btn_become_merchant:
                // The listener gets the pay button view; the chosen method is read afterwards
                // through getPaymentMethod.
                mListener.onClick(view);
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_payment_method;
    }
}
