/*
 * Runs the membership purchase screen: initData asks the presenter for member info, and onResult
 * handles three result types. A MineMemberInfoBean fills the header and splits the plans into
 * per-level lists that the radio group switches between; tapping a plan stores its settingId in
 * mSettingId. The open button sends that id to upgradeMember. An UpgradeMemberBean opens a confirm
 * dialog and then a payment-method dialog whose choice is kept in paymentMethod, and a PayInfoBean
 * starts WeChat or Alipay payment based on it. Alipay results return through mHandler, which
 * reloads member info on success.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.PayResult;
import com.veldavio.zhenguose.module.mine.adapter.MemberRechargeAdapter;
import com.veldavio.zhenguose.module.mine.bean.MineMemberInfoBean;
import com.veldavio.zhenguose.module.mine.bean.UpgradeMemberBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.MemberPresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.util.XPopHelp;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.tips.PaymentMethodTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberActivity extends BaseActivity<MemberPresenter> implements MineView {
    @BindView(R.id.ttb_member)
    TitleToolBar ttbMember;
    @BindView(R.id.iv_member_info_bg)
    ImageView ivMemberInfoBg;
    @BindView(R.id.iv_member_avatar)
    ImageView ivMemberAvatar;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.rbApply)
    RadioButton rbApply;
    @BindView(R.id.rbHandle)
    RadioButton rbHandle;
    @BindView(R.id.rbRecord)
    RadioButton rbRecord;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.rv_member_recharge)
    RecyclerView rvMemberRecharge;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Created anew from the app id in each WeChat PayInfoBean.
     */
    private IWXAPI api;
    private MemberRechargeAdapter memberRechargeAdapter;

    /**
     * Mirrors the agreement checkbox; the open button refuses to proceed while it is false.
     */
    private boolean isProtocolChecked = false;

    /**
     * Raw level groups from the last member info load. The three lists below are rebuilt from them
     * on each load, one per level string, and feed the adapter when a radio button is chosen.
     */
    private List<MineMemberInfoBean.MemberSettingsBean> memberSettingsBeanList = new ArrayList<>();
    private List<MineMemberInfoBean.MemberSettingsBean.SettingsBean> privilegeList = new ArrayList<>();
    private List<MineMemberInfoBean.MemberSettingsBean.SettingsBean> vipList = new ArrayList<>();
    private List<MineMemberInfoBean.MemberSettingsBean.SettingsBean> goldVipList = new ArrayList<>();

    /**
     * Set by the payment-method dialog, and read later when a PayInfoBean arrives to choose
     * between the "WX" and "ALI" branches.
     */
    private String paymentMethod;
    /**
     * settingId of the chosen plan, where 0 means none is chosen; it is reset to 0 on every tab
     * switch.
     */
    private int mSettingId;
    /**
     * Label of the level on the current tab, used as the dialog title when the upgrade result is
     * not an upgrade. The default matches the preselected rbApply tab.
     */
    private String memberLevel = "尊享会员";

    /**
     * The what code of the message the Alipay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // The first span keeps the view's own colour and only the agreement title is tinted. The
        // whole text opens the agreement page through the listener set in initListener.
        SpanUtils.with(tvProtocol)
                .append("开通会员前请仔细阅读")
                .append("《会员服务协议》")
                .setForegroundColor(Color.parseColor("#FFF39400"))
                .create();

        LinearLayoutManager memberRechargeLayoutManager = new LinearLayoutManager(this);
        memberRechargeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMemberRecharge.setLayoutManager(memberRechargeLayoutManager);
        // Starts with no data; the lists arrive once member info loads.
        memberRechargeAdapter = new MemberRechargeAdapter(this, null);
        rvMemberRecharge.setAdapter(memberRechargeAdapter);
    }

    @Override
    public void initListener() {
        // Each tab puts its level's list into the adapter and sets memberLevel; an id that matches
        // none of the three leaves both unchanged.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbApply) {
                memberRechargeAdapter.setList(privilegeList);
                memberLevel = "尊享会员";
            }
            if (checkedId == R.id.rbHandle) {
                memberRechargeAdapter.setList(vipList);
                memberLevel = "VIP会员";
            }
            if (checkedId == R.id.rbRecord) {
                memberRechargeAdapter.setList(goldVipList);
                memberLevel = "黄金VIP会员";
            }
            // Switching tabs drops the earlier choice: mSettingId goes back to 0 and every item in
            // the newly shown list is unselected. For example, after picking a plan with settingId
            // 12 and switching tabs, mSettingId is 0 again and the button asks for a new pick.
            mSettingId = 0;
            setDefaultSettingsBean();
            memberRechargeAdapter.notifyDataSetChanged();
        });
        memberRechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MineMemberInfoBean.MemberSettingsBean.SettingsBean settingData = (MineMemberInfoBean.MemberSettingsBean.SettingsBean) adapter.getItem(position);
                // Clearing all flags before setting one keeps a single selected plan. For example,
                // tapping item 2 after item 0 leaves only item 2 selected, and mSettingId becomes
                // item 2's settingId.
                setDefaultSettingsBean();
                settingData.isSelected = true;
                mSettingId = settingData.settingId;
                memberRechargeAdapter.notifyDataSetChanged();
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtocolActivity.start(MemberActivity.this, "MEMBER");
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isProtocolChecked = isChecked;
            }
        });
    }

    private void setDefaultSettingsBean() {
        // Clears isSelected on each item the adapter currently holds.
        for (MineMemberInfoBean.MemberSettingsBean.SettingsBean settingBean : memberRechargeAdapter.getData()) {
            settingBean.isSelected = false;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_member;
    }

    @Override
    public void initData() {
        // Member info drives everything else on the screen, so this load is the entry point of the
        // flow.
        presenter.getMemberInfo();
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onResult(Object object) {
        if (object instanceof MineMemberInfoBean) {
            MineMemberInfoBean memberInfoBean = ((MineMemberInfoBean) object);
            // member info is reloaded after a payment, so drop the previous lists first
            memberSettingsBeanList.clear();
            privilegeList.clear();
            vipList.clear();
            goldVipList.clear();
            memberSettingsBeanList.addAll(memberInfoBean.memberSettings);
            // Each group goes to the list whose level string it matches exactly; a group with any
            // other level reaches none of the three tabs.
            for (MineMemberInfoBean.MemberSettingsBean memberSettingsBean : memberSettingsBeanList) {
                if (TextUtils.equals("PRIVILEGE", memberSettingsBean.memberLevel)) {
                    privilegeList.addAll(memberSettingsBean.settings);
                }
                if (TextUtils.equals("VIP", memberSettingsBean.memberLevel)) {
                    vipList.addAll(memberSettingsBean.settings);
                }
                if (TextUtils.equals("GOLD_VIP", memberSettingsBean.memberLevel)) {
                    goldVipList.addAll(memberSettingsBean.settings);
                }
            }
            // Preselects the first tab; if this call changes the checked button, the change
            // listener then shows the PRIVILEGE plans.
            rgGroup.check(R.id.rbApply);

            updateMemberInfo(memberInfoBean.memberInfo);
            // Runs after the tab selection, so the adapter ends up holding the settings of the
            // first group in memberSettings, whatever its level.
            updateMemberSettingsBeanList(memberInfoBean.memberSettings);
        }
        if (object instanceof UpgradeMemberBean) {
            UpgradeMemberBean upgradeMemberBean = (UpgradeMemberBean) object;
            String title1 = "";
            String title2 = "";
            // isUp picks the text. An upgrade gets a price breakdown built from the bean's fields;
            // anything else gets the level of the current tab plus the server message.
            if (upgradeMemberBean.isUp) {
                title1 = "正在升级成" + upgradeMemberBean.upMemberLevel;
                title2 = "你当前" + upgradeMemberBean.currentMemberLevel + upgradeMemberBean.expiredDate + "，"
                        + "价值" + upgradeMemberBean.everyDayPrice + "（每天单价）" + "*"
                        + upgradeMemberBean.expiredDay + "+(有效天数)=" + upgradeMemberBean.expiredPrice + "元；"
                        + "当前升级" + upgradeMemberBean.upMemberLevel + "需支付" + upgradeMemberBean.totalAmount + "升级后" + upgradeMemberBean.currentMemberLevel + "将失效";
            } else {
                title1 = "开通成" + memberLevel;
                title2 = upgradeMemberBean.message;
            }
            // Confirming opens the payment-method dialog. Confirming that dialog stores the chosen
            // method and orders the plan in mSettingId, passing isUp along.
            XPopHelp.showUpgradeMemberTip(this, title1, title2, "取消", "确定", view -> {
                PaymentMethodTip paymentMethodTip1 = XPopHelp.showPaymentMethodTip(this);
                paymentMethodTip1.setListener(view1 -> {
                    paymentMethod = paymentMethodTip1.getPaymentMethod();
                    presenter.memberOrder(mSettingId, paymentMethod, upgradeMemberBean.isUp);
                });
            });
        }
        if (object instanceof PayInfoBean) {
            PayInfoBean payInfoBean = (PayInfoBean) object;
            // The two branches compare against "WX" and "ALI"; any other method does nothing.
            if (paymentMethod.equals("WX")) {
                // The API object is registered with the app id from the server before sending.
                // Every request field except the fixed package value comes from the same bean.
                api = WXAPIFactory.createWXAPI(this, payInfoBean.getAppId());
                api.registerApp(payInfoBean.getAppId());
                PayReq request = new PayReq();
                request.appId = payInfoBean.getAppId();
                request.partnerId = payInfoBean.getPartnerId();
                request.prepayId = payInfoBean.getPrepayId();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payInfoBean.getNonceStr();
                request.timeStamp = payInfoBean.getTimestamp();
                request.sign = payInfoBean.getSign();
                api.sendReq(request);
            }
            if (paymentMethod.equals("ALI")) {
                Runnable payRunnable = () -> {

                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(this);
                    // 调用支付接口，获取支付结果
                    String signStr = "alipay_root_cert_sn=687b59193f3f462dd5336e5abf83c5d8_02941eef3187dddf3d3b83462e1dfcf6&alipay_sdk=alipay-easysdk-java-2.0.0&app_cert_sn=439e460d47b06652cf48e2dd0784f1ef&app_id=YOUR_APP_ID&biz_content=%7B%22time_expire%22%3A%222020-09-17+19%3A03%3A04%22%2C%22out_trade_no%22%3A%22M2020091717030497106%22%2C%22total_amount%22%3A%2210.0%22%2C%22subject%22%3A%22%E8%B4%AD%E4%B9%B0%E5%95%86%E5%93%81%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0.113.10%3A9460%2Fzhenguose%2Fapp%2Fv1%2Fmall%2Fpay%2Forder%2Fcallback%2Fali&sign=YOUR_SIGN&sign_type=RSA2&timestamp=2020-09-17+18%3A08%3A32&version=1.0";
                    Log.e("支付参数", signStr);
                    Log.e("支付参数", payInfoBean.signStr);
                    // payV2 blocks until the user finishes the Alipay flow and then returns the
                    // raw result map. That is why this runs on a new thread and hands the map back
                    // by message.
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
    }

    private void updateMemberSettingsBeanList(List<MineMemberInfoBean.MemberSettingsBean> list) {
        // A null or empty list leaves the adapter as it is.
        if (list != null && list.size() > 0) {
            memberRechargeAdapter.setNewInstance(list.get(0).settings);
        }
    }

    private void updateMemberInfo(MineMemberInfoBean.MemberInfoBean memberInfo) {
        // A null memberInfo leaves the header untouched.
        if (memberInfo == null) {
            return;
        }
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.memberLevel)) {
            // The level picks the background and label; an unknown level keeps whatever was shown
            // before.
            switch (memberInfo.memberLevel) {
                case "COMMON":
                    ivMemberInfoBg.setImageResource(R.drawable.bg_member_center_fdd29f_fcc18c);
                    tvMemberLevel.setText("普通会员");
                    break;
                case "PRIVILEGE":
                    ivMemberInfoBg.setImageResource(R.drawable.bg_member_center_fdd29f_fcc18c);
                    tvMemberLevel.setText("尊享会员");
                    break;
                case "VIP":
                    ivMemberInfoBg.setImageResource(R.drawable.bg_member_center_ffc527_ffc128);
                    tvMemberLevel.setText("VIP会员");
                    break;
                case "GOLD_VIP":
                    ivMemberInfoBg.setImageResource(R.drawable.bg_member_center_f9b859_f4b268);
                    tvMemberLevel.setText("黄金VIP会员");
                    break;
                default:
                    break;
            }
        }
        // Avatar and nickname are only set when present, so blank values keep the old ones. The
        // expiry line is always rewritten and shows just its prefix when endTime is empty.
        if (!TextUtils.isEmpty(memberInfo.avatar)) {
            GlideUtils.setCircleImageView(this, memberInfo.avatar, ivMemberAvatar);
        }
        if (!TextUtils.isEmpty(memberInfo.nickname)) {
            tvMemberName.setText(memberInfo.nickname);
        }
        if (!TextUtils.isEmpty(memberInfo.endTime)) {
            tvExpireDate.setText("到期时间：" + memberInfo.endTime);
        } else {
            tvExpireDate.setText("到期时间：");
        }
    }

    @OnClick(R.id.btn_open)
    public void onViewClicked() {
        // The checks go in this order: agreement first, then a chosen plan. Only when both pass
        // does the presenter get the upgrade request.
        if (!isProtocolChecked) {
            ToastUtil.showCenterToast("请先同意会员服务协议");
            return;
        }
        if (mSettingId != 0) {
            presenter.upgradeMember(mSettingId);
        } else {
            ToastUtil.showCenterToast("请选择您要使用的套餐");
        }
    }

    /**
     * Built with the Looper of the thread constructing the activity, the main thread. The pay
     * thread's message is therefore handled there, and the toast and reload run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other status, or none, is shown as
                    // a failure and no reload happens.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toast("支付成功");
                        // Reloading member info refreshes the header and plan lists after a
                        // purchase.
                        presenter.getMemberInfo();
                    } else {
                        ToastUtil.toast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
