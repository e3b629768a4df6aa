/*
 * Lets the user pay the yearly merchant service fee by WeChat or Alipay. initData asks the
 * presenter for the fee, which arrives in onResult as a ServiceFeeBean. Tapping a payment row
 * records payType, and the pay button submits it. The presenter's PayInfoBean reply is then handed
 * to the matching payment SDK in onResult. Alipay's result is produced on a worker thread and
 * returns to the main thread through mHandler.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.PayResult;
import com.veldavio.zhenguose.module.mine.bean.ServiceFeeBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.PayMoneyPresenter;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.Map;

/**
 * 成为视商，支付金额页面
 */
public class PayMoneyActivity extends BaseActivity<PayMoneyPresenter> implements MineView {

    @BindView(R.id.ll_service_price_des)
    LinearLayout llServicePriceDes;
    @BindView(R.id.rl_payment_wx)
    RelativeLayout rlPaymentWx;
    @BindView(R.id.rl_payment_alipay)
    RelativeLayout rlPaymentAlipay;
    @BindView(R.id.btn_become_merchant)
    Button btnBecomeMerchant;
    @BindView(R.id.tv_money_des)
    TextView tvMoneyDes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_wx_checkbox)
    ImageView ivWxCheckbox;
    @BindView(R.id.iv_alipay_checkbox)
    ImageView ivAlipayCheckbox;
    /**
     * Stays empty until a payment row is tapped and is sent to the presenter unchanged. onResult
     * only acts when it equals "WX" or "ALI", so a reply while it is empty reaches neither SDK.
     */
    private String payType = "";

    private IWXAPI api;

    /**
     * Tags the message that carries the Alipay result so handleMessage can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1001;

    public static void start(Context context) {
        Intent intent = new Intent(context, PayMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public PayMoneyPresenter createPresenter() {
        return new PayMoneyPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // For this flow, the price description block is shown and the button label is set to the
        // pay text.
        llServicePriceDes.setVisibility(View.VISIBLE);
        btnBecomeMerchant.setText("立即支付成为视商");
    }

    @Override
    public void initData() {
        presenter.videomerchantInfo();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_money_visual_quotient;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResult(Object result) {
        if (result instanceof ServiceFeeBean) {
            tvMoneyDes.setText("视商服务年费");
            tvMoney.setText("￥" + toYuan(((ServiceFeeBean) result).serviceFee));
        }
        // A PayInfoBean is the reply to videomerchantApply. The branch is chosen by payType when
        // the reply arrives, so changing the selection while a request is pending changes which
        // SDK is used.
        if (result instanceof PayInfoBean) {
            PayInfoBean data = (PayInfoBean) result;
            if (payType.equals("WX")) {
                //拿到wx的appid去注册
                api = WXAPIFactory.createWXAPI(this, data.getAppId());
                api.registerApp(data.getAppId());
                // Every request field except packageValue is copied from the server's signed
                // order. packageValue is the fixed value the WeChat SDK expects for app payment.
                PayReq req = new PayReq();
                req.appId = data.getAppId();
                req.partnerId = data.getPartnerId();
                req.prepayId = data.getPrepayId();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = data.getNonceStr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                api.sendReq(req);
                // The screen closes right after the request is handed to WeChat, so the WeChat
                // outcome is not handled in this activity.
                finish();
            }
            if (payType.equals("ALI")) {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on a
                // separate thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(this);
                    Map<String, String> result1 = alipay.payV2(data.signStr, true);

                    // The raw result map is posted to mHandler because the toasts and finish below
                    // must run on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result1;
                    mHandler.sendMessage(msg);
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }


        }

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Created by a field initializer when the activity is instantiated on the main thread, so
     * handleMessage runs on the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.toast("支付成功");
                    // The screen closes only on success; any other status leaves it open so the
                    // user can try again.
                    finish();
                } else {
                    ToastUtil.toast("支付失败");
                }
            }
        }
    };

    @OnClick({R.id.rl_payment_wx, R.id.rl_payment_alipay, R.id.btn_become_merchant})
    public void onViewClicked(View view) {
        // A row tap swaps the two checkbox images so only one shows as selected and records the
        // method. The pay button only submits whatever payType currently holds.
        switch (view.getId()) {
            case R.id.rl_payment_wx:
                //微信支付
                ivWxCheckbox.setImageResource(R.mipmap.checkbox_selected);
                ivAlipayCheckbox.setImageResource(R.mipmap.checkbox_normal);
                payType = "WX";
                break;
            case R.id.rl_payment_alipay:
                //支付宝支付
                ivWxCheckbox.setImageResource(R.mipmap.checkbox_normal);
                ivAlipayCheckbox.setImageResource(R.mipmap.checkbox_selected);
                payType = "ALI";
                break;
            case R.id.btn_become_merchant:
                presenter.videomerchantApply(payType);
                break;
        }
    }
}
