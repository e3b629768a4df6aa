/*
 * Runs the second step of a merchant application, where the applicant pays a deposit. The screen
 * resets a three-step indicator and highlights step two, then asks ApplyBusinessStep2Presenter for
 * shop data on load and again on every resume; results come back through onResult, which branches
 * on the object's class. A ShopMyBean shows the deposit or, when the shop is already waiting for
 * review, forwards to step three; a PayInfoBean launches WeChat or Alipay according to payType,
 * which the two payment rows set. Alipay runs on a worker thread and reports back through mHandler
 * on the main thread.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ApplyBusinessStep2Presenter;
import com.veldavio.zhenguose.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.Map;

public class ApplyBusinessStep2Activity extends BaseActivity<ApplyBusinessStep2Presenter> implements MineView {

    /**
     * Message.what tag that marks an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    @BindView(R.id.ll_service_price_des)
    LinearLayout llServicePriceDes;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_three)
    TextView ivThree;
    @BindView(R.id.tv_first_des)
    TextView tvFirstDes;
    @BindView(R.id.tv_second_des)
    TextView tvSecondDes;
    @BindView(R.id.tv_three_des)
    TextView tvThreeDes;
    @BindView(R.id.tv_money_des)
    TextView tvMoneyDes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_wx_checkbox)
    ImageView ivWxCheckbox;
    @BindView(R.id.rl_payment_wx)
    RelativeLayout rlPaymentWx;
    @BindView(R.id.iv_alipay_checkbox)
    ImageView ivAlipayCheckbox;
    @BindView(R.id.rl_payment_alipay)
    RelativeLayout rlPaymentAlipay;
    @BindView(R.id.btn_become_merchant)
    Button btnBecomeMerchant;
    private IWXAPI api;
    /**
     * Set to "WX" or "ALI" by onViewClicked and read both when paying and when the PayInfoBean
     * arrives; until a row is tapped it stays empty, and then a PayInfoBean result starts neither
     * SDK.
     */
    private String payType = "";

    /**
     * Launches the screen with no extras; everything it shows is fetched through the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyBusinessStep2Activity.class);
        context.startActivity(intent);
    }

    @Override
    public ApplyBusinessStep2Presenter createPresenter() {
        return new ApplyBusinessStep2Presenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        llServicePriceDes.setVisibility(View.VISIBLE);
        // Order matters: setDefaultStepView sets all three markers to 21dp, and showStep2View must
        // run afterwards to enlarge the second one, otherwise the reset would undo the highlight.
        setDefaultStepView();
        showStep2View();
    }

    private void showStep2View() {
        ivSecond.setImageResource(R.mipmap.two_selected);
        setIvSelectStepView(ivSecond);
        tvSecondDes.setText("缴纳保证金");
        tvSecondDes.setTextColor(Color.parseColor("#FF0C1020"));
    }

    private void setDefaultStepView() {
        ViewGroup.LayoutParams layoutParamsOne = ivFirst.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsTwo = ivSecond.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsThree = ivThree.getLayoutParams();
        // Converts 21dp to pixels, the +0.5 making the int cast round to nearest; at density 2.75,
        // 57.75 + 0.5 casts to 58.
        layoutParamsOne.height = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        layoutParamsOne.width = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        layoutParamsTwo.height = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        layoutParamsTwo.width = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        layoutParamsThree.height = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        layoutParamsThree.width = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);

        ivFirst.setLayoutParams(layoutParamsOne);
        ivFirst.setImageResource(R.mipmap.one);
        // The 0x4D alpha prefix draws unselected step captions at about 30 percent opacity.
        tvFirstDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvFirstDes.setText("提交申请材料");

        ivSecond.setLayoutParams(layoutParamsTwo);
        ivSecond.setImageResource(R.mipmap.second);
        tvSecondDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvSecondDes.setText("缴纳保证金");

        ivThree.setLayoutParams(layoutParamsThree);
        // The third marker is a TextView, so its image goes in as a background with the digit
        // drawn as text.
        ivThree.setBackgroundResource(R.mipmap.three);
        ivThree.setText("3");
        tvThreeDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvThreeDes.setText("等待审核结果");

    }

    private void setIvSelectStepView(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Enlarges the given marker to 29dp with the same rounding, e.g. 87.5 and thus 87 pixels
        // at density 3.0.
        layoutParams.height = (int) (29.0 * getResources().getDisplayMetrics().density + 0.5);
        layoutParams.width = (int) (29.0 * getResources().getDisplayMetrics().density + 0.5);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        presenter.shopMy(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume picks up a status change after the user returns from
        // another screen such as a payment app, so a shop now waiting for review moves on to step
        // three.
        presenter.shopMy(1);
    }

    @Override
    public void onResult(Object data) {
        // A Double is shown with exactly two decimals: 1234.5 becomes ￥1234.50, and since the
        // pattern makes the integer digit optional, 0.5 becomes ￥.50.
        if (data instanceof Double) {
            double total = (double) data;
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            tvMoney.setText("￥" + decimalFormat.format(total));
        }
        if (data instanceof PayInfoBean) {
            PayInfoBean payInfoBean = (PayInfoBean) data;
            // The WeChat request is built entirely from the server's PayInfoBean; the app is
            // registered under that appId first, and the package value is the fixed constant the
            // WeChat SDK expects for app payments.
            if (payType.equals("WX")) {
                //微信
                api = WXAPIFactory.createWXAPI(ApplyBusinessStep2Activity.this, payInfoBean.getAppId());
                api.registerApp(payInfoBean.getAppId());
                PayReq payReq = new PayReq();
                payReq.appId = payInfoBean.getAppId();
                payReq.partnerId = payInfoBean.getPartnerId();
                payReq.prepayId = payInfoBean.getPrepayId();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = payInfoBean.getNonceStr();
                payReq.timeStamp = payInfoBean.getTimestamp();
                payReq.sign = payInfoBean.getSign();
                api.sendReq(payReq);
            }
            if (payType.equals("ALI")) {
                //支付宝
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(ApplyBusinessStep2Activity.this);
                    // payV2 blocks until the Alipay flow ends, which is why it runs on this worker
                    // thread; the result map is handed to mHandler so the toast is shown on the
                    // main thread.
                    Map<String, String> result = alipay.payV2(payInfoBean.signStr, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
        if (data instanceof ShopMyBean) {
            ShopMyBean shopMyBean = (ShopMyBean) data;
            if (shopMyBean.shopInfo != null) {
                // A shop already in WAIT_CHECK skips payment: step three opens and this screen
                // finishes, though the lines below still update the labels.
                if (TextUtils.equals("WAIT_CHECK", shopMyBean.shopInfo.shopStatus)) {
                    ApplyBusinessStep3Activity.start(this);
                    finish();
                }
                // These writes overwrite whatever amount a Double result set earlier; the later
                // result wins.
                tvMoneyDes.setText("商家保证金");
                tvMoney.setText("￥" + toYuan(shopMyBean.shopInfo.guaranteeDeposit));
            }
        }
    }

    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there; it only turns Alipay's resultStatus into a success or failure
     * toast.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.toast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.toast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_business_step_2;
    }

    @Override
    public void initListener() {

    }

    /**
     * Tapping a payment row checks its box, unchecks the other and records the method; the button
     * only forwards the current payType, and the payment SDKs are started from onResult, not here.
     */
    @OnClick({ R.id.rl_payment_wx, R.id.rl_payment_alipay, R.id.btn_become_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_payment_wx:
                ivWxCheckbox.setImageResource(R.mipmap.checkbox_selected);
                ivAlipayCheckbox.setImageResource(R.mipmap.checkbox_normal);
                payType = "WX";
                break;
            case R.id.rl_payment_alipay:
                ivWxCheckbox.setImageResource(R.mipmap.checkbox_normal);
                ivAlipayCheckbox.setImageResource(R.mipmap.checkbox_selected);
                payType = "ALI";
                break;
            case R.id.btn_become_merchant:
                //成为商家  支付保证金
                presenter.shopPay(payType);
                break;
            default:
        }
    }

    @Override
    protected void processLogic() {

    }
}
