/*
 * Lets the user buy gold beans. The screen loads the recharge tiers and bean balance, then shows
 * the tiers in a two-column grid where one can be selected. The recharge button opens a pay-method
 * dialog, and the dialog's choice requests a payment order. The returned PayInfoBean goes to the
 * WeChat SDK, or through the Alipay SDK on a worker thread that reports back to mHandler. A
 * successful Alipay result reloads the config with isAfterRecharge set, so onRechargeConfigResult
 * saves and broadcasts the new balance before redrawing. The config is also reloaded on every
 * onResume.
 */
package com.veldavio.zhenguose.module.wallet.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.PayResult;
import com.veldavio.zhenguose.data.entity.RechargeConfigBean;
import com.veldavio.zhenguose.data.protocal.RechargeReq;
import com.veldavio.zhenguose.dialog.ChosePayDialog;
import com.veldavio.zhenguose.div.DividerItemRecharge;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.view.activity.ProtocolActivity;
import com.veldavio.zhenguose.module.wallet.presenter.GoldCoinPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.GoldCoinView;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.TemplateTitle;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 金豆充值
 */
public class GoldCoinRechargeActivity extends BaseActivity<GoldCoinPresenter> implements GoldCoinView {

    private BaseQuickAdapter<RechargeConfigBean.SettingsBean, BaseViewHolder> adapter;
    private List<RechargeConfigBean.SettingsBean> list = new ArrayList<>();
    private TemplateTitle tvTitle;

    /**
     * Copied from the tapped tier and sent in the RechargeReq; it starts at 0.
     */
    public int settingId;
    /**
     * Price of the tapped tier as an int, converted by toYuan only for display in the pay dialog.
     */
    private int totalAmount = 0;
    /**
     * Set only after an Alipay status of 9000. The next config result then also pushes the new
     * balance to Hawk and a broadcast. It is cleared there, so later reloads such as those from
     * onResume only redraw.
     */
    private boolean isAfterRecharge = false;

    /**
     * Pay method returned by the dialog, kept so onPayInfoResult knows which SDK should handle the
     * order it requested.
     */
    private String payType;

    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Created with the activity, so its messages are handled on that thread, where the views and
     * presenter are used. This is how the pay thread's result gets back.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2; PayResult reads the status out
                    // of it.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isAfterRecharge = true;
                        // Reloading the config brings back the updated balance; with the flag set,
                        // the result is also saved and broadcast.
                        initData();
                    } else {
                        // On any other status nothing is reloaded and the shown balance stays as
                        // it was.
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
        return R.layout.activity_gold_coin_recharge;
    }

    @Override
    public GoldCoinPresenter createPresenter() {
        return new GoldCoinPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        tvTitle = findViewById(R.id.tvTitle);
        adapter = new BaseQuickAdapter<RechargeConfigBean.SettingsBean, BaseViewHolder>(R.layout.item_gold_coin_recharge, list) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, @NotNull RechargeConfigBean.SettingsBean bean) {
                holder.setText(R.id.tvText1, bean.depositBeanNum + "");
                // Prices arrive as int totalAmount and are converted with the inherited toYuan
                // only for display.
                holder.setText(R.id.tvText2, "售价: ¥" + toYuan(bean.totalAmount));
                holder.itemView.setSelected(bean.isCheck);
            }
        };
        setAdapter(R.id.rvView, adapter, new GridLayoutManager(this, 2), new DividerItemRecharge(this));
        // Single selection: the tapped tier's price and id are copied and every isCheck is
        // cleared. Only the tapped tier is then marked, and the whole grid is redrawn so the
        // previously selected item loses its state.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            totalAmount = list.get(i).totalAmount;
            settingId = list.get(i).settingId;
            for (RechargeConfigBean.SettingsBean bean : list) {
                bean.isCheck = false;
            }
            list.get(i).isCheck = true;
            adapter.notifyDataSetChanged();
        });

        setOnClick(R.id.tvRecharge, view -> {
            // The dialog shows the selected price and returns the chosen method. payType is stored
            // before the request, so it is set by the time onPayInfoResult arrives.
            new XPopup.Builder(this).asCustom(new ChosePayDialog(this, toYuan(totalAmount), payType -> {
                this.payType = payType;
                presenter.recharge(new RechargeReq(settingId, payType));
            })).show();
        });

        // Opens the protocol page with the ACCOUNT_RECHARGE key.
        setOnClick(R.id.tvText2, view -> ProtocolActivity.start(this,"ACCOUNT_RECHARGE"));

        // The title's extra action opens the bean change history.
        tvTitle.setMoreTextAction(view -> {
            startActivity(new Intent(this, GoldCoinRecordActivity.class));
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.rechargeConfig();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns, for example from the record page or a payment
        // app, so the shown balance and tiers are current.
        initData();
    }

    @Override
    public void onRechargeConfigResult(RechargeConfigBean rechargeConfigBean) {
        if (isAfterRecharge) {
            // If no cached user is stored, the cache is left as is, but the broadcast below is
            // still sent.
            MineHomeBean.AccountDetailBean bean = (MineHomeBean.AccountDetailBean) Hawk.get("userInfo");
            if (bean != null) {
                bean.beanNum = rechargeConfigBean.beanNum;
                Hawk.put("userInfo", bean);
            }
            Intent goldenBeanIntent = new Intent("action_golden_bean_update");
            goldenBeanIntent.putExtra("extra_golden_bean_num", rechargeConfigBean.beanNum);
            // Local broadcast only: receivers in this app registered for action_golden_bean_update
            // read the count from extra_golden_bean_num.
            LocalBroadcastManager.getInstance(this).sendBroadcast(goldenBeanIntent);
            isAfterRecharge = false;
        }
        setText(R.id.tvGoldCoin, rechargeConfigBean.beanNum + "");
        // The adapter's own list is refilled in place, so the adapter stays bound to the same
        // object. Selection flags now come from the new server data.
        list.clear();
        list.addAll(rechargeConfigBean.settings);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPayInfoResult(PayInfoBean payInfoBean) {
        // WeChat path: the app id from the order is registered first, then the signed fields are
        // sent to the WeChat app. The outcome is not handled here; the balance refreshes when the
        // activity resumes.
        if (payType.equals("WX")) {
            api = WXAPIFactory.createWXAPI(this, payInfoBean.getAppId());
            api.registerApp(payInfoBean.getAppId());
            PayReq request = new PayReq();
            request.appId = payInfoBean.getAppId();
            request.partnerId = payInfoBean.getPartnerId();
            request.prepayId = payInfoBean.getPrepayId();
            // The WeChat app-pay request expects this fixed package value.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payInfoBean.getNonceStr();
            request.timeStamp = payInfoBean.getTimestamp();
            request.sign = payInfoBean.getSign();
            api.sendReq(request);
        }
        if (payType.equals("ALI")) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and returns its
            // result map through mHandler.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(GoldCoinRechargeActivity.this);
                Log.e("支付参数", "alipay_root_cert_sn=ALIPAY_ROOT_CERT_SN_PLACEHOLDER&alipay_sdk=alipay-easysdk-java-2.0.0&app_cert_sn=APP_CERT_SN_PLACEHOLDER&app_id=ALIPAY_APP_ID_PLACEHOLDER&biz_content=%7B%22time_expire%22%3A%222020-09-17+19%3A03%3A04%22%2C%22out_trade_no%22%3A%22M2020091717030497106%22%2C%22total_amount%22%3A%2210.0%22%2C%22subject%22%3A%22%E8%B4%AD%E4%B9%B0%E5%95%86%E5%93%81%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0.113.10%3A9460%2Fzhenguose%2Fapp%2Fv1%2Fmall%2Fpay%2Forder%2Fcallback%2Fali&sign=SIGN_PLACEHOLDER&sign_type=RSA2&timestamp=2020-09-17+18%3A08%3A32&version=1.0");
                Log.e("支付参数", payInfoBean.signStr);
                // The second argument asks the Alipay SDK to show its own loading indicator while
                // paying.
                Map<String, String> result = alipay.payV2(payInfoBean.signStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
