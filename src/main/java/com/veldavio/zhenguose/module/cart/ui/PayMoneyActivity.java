/*
 * Payment screen that reads the order number, price and expiry time from its Intent, starts a
 * countdown and lets the user pick "WX" (the default) or "ALI". Tapping commit asks
 * PayMoneyPresenter for payment parameters. onPayResultResult then either hands a PayReq to the
 * WeChat SDK and closes, or runs Alipay's payV2 on a worker thread. The Alipay result reaches
 * mHandler on the main thread, which shows a toast, opens ResultPayActivity with a boolean
 * "result" extra and closes this screen.
 */
package com.veldavio.zhenguose.module.cart.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.PayResult;
import com.veldavio.zhenguose.data.protocal.PayInfoReq;
import com.veldavio.zhenguose.module.cart.presenter.PayMoneyPresenter;
import com.veldavio.zhenguose.module.cart.presenter.view.PayMoneyView;
import com.veldavio.zhenguose.module.order.ui.ResultPayActivity;
import com.veldavio.zhenguose.util.DateUtil;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.CountDownTextPayView;

import java.util.Map;

/**
 * 支付
 */
public class PayMoneyActivity extends BaseActivity<PayMoneyPresenter> implements PayMoneyView {

    private String orderNo = "";//订单号
    /**
     * Read from the "price" extra, defaulting to 0 when the extra is absent, and turned into
     * display text only through toYuan.
     */
    private int price = 0;//金额

    private String expiredTime;

    private Activity mActivity;

    private CountDownTextPayView tvCountView;

    //微信
    private IWXAPI api;

    /**
     * Holds "WX" or "ALI". The click handlers and onPayResultResult all read it, so the selected
     * icons and this value must change together.
     */
    private String payType;

    @Override
    public PayMoneyPresenter createPresenter() {
        return new PayMoneyPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_money;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        mActivity = this;
        orderNo = getIntent().getStringExtra("orderNo");
        price = getIntent().getIntExtra("price", 0);
        expiredTime = getIntent().getStringExtra("expiredTime");
        tvCountView = findViewById(R.id.tvCountView);
        // The difference between expiry and now is in milliseconds, so dividing by 1000 gives
        // whole seconds left. An expiry 5 minutes ahead gives 300000 / 1000 = 300, and a past
        // expiry gives a negative value.
        tvCountView.startCountTime((DateUtil.formatTime(expiredTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) / 1000);
        setText(R.id.tvPrice, toYuan(price));
        setText(R.id.tvCommit, "去支付(¥" + toYuan(price) + ")");
        setSelect(R.id.ivWx, true);
        payType = "WX";
        // payType is read when the button is tapped, so the request carries whichever method was
        // selected last.
        setOnClick(R.id.tvCommit, v -> presenter.getPayInfo(new PayInfoReq(orderNo, payType)));
        //微信-支付宝
        setOnClick(R.id.clWx, v -> {
            setSelect(R.id.ivZfb, false);
            setSelect(R.id.ivWx, true);
            payType = "WX";
        });
        setOnClick(R.id.clZfb, v -> {
            setSelect(R.id.ivZfb, true);
            setSelect(R.id.ivWx, false);
            payType = "ALI";
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onPayResultResult(final PayInfoBean bean) {
        //微信支付
        if (payType.equals("WX")) {
            // The API object is created and registered with the appId returned in the bean, so it
            // matches the parameters sent with the request.
            api = WXAPIFactory.createWXAPI(this, bean.getAppId());
            api.registerApp(bean.getAppId());
            PayReq request = new PayReq();
            request.appId = bean.getAppId();
            request.partnerId = bean.getPartnerId();
            request.prepayId = bean.getPrepayId();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getNonceStr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            api.sendReq(request);
            // The screen closes as soon as the request is handed to WeChat, and no payment outcome
            // is handled here.
            finish();
        }

        //支付宝支付
        if (payType.equals("ALI")) {
            // payV2 returns only when the Alipay flow ends. The result map is therefore wrapped in
            // a Message and sent to mHandler to get back onto the main thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(PayMoneyActivity.this);  //signStr 由后台返回
                Map<String, String> result = alipay.payV2(bean.signStr, true);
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


    /**
     * Marks Alipay results; any other message falls to the default case and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, placed there by the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals handles null, so a missing status or any code other than
                    // "9000" goes to the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.toast("支付成功");
                        Intent intentResult = new Intent(mActivity, ResultPayActivity.class).putExtra("result",true);
                        startActivity(intentResult);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.toast("支付失败");
                        Intent intentResult = new Intent(mActivity, ResultPayActivity.class).putExtra("result",false);
                        startActivity(intentResult);
                    }
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
