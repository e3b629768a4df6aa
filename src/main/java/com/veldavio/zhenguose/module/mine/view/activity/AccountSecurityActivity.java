/*
 * Shows the account's phone, password, real-name and third-party binding status, and sends taps on
 * those rows to editing screens or to bind and unbind flows. Every onResume asks the presenter for
 * security info. onSecurityInfoResult then caches the returned bean and phone and fills the status
 * texts, so the screen reflects changes made on a child screen once the user returns. Taps on the
 * QQ and WeChat rows read the cached bean to choose bind or unbind and confirm through a centered
 * popup. Binding then fetches the platform identity through UMShareAPI and passes it to
 * presenter.sendBindThirdParty, while unbinding calls presenter.thirdUnbound.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.bean.AccountSecurityBean;
import com.veldavio.zhenguose.module.mine.model.AccountSecurityView;
import com.veldavio.zhenguose.module.mine.presenter.AccountSecurityPresenter;
import com.veldavio.zhenguose.util.MobileFormatUtil;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.util.XPopHelp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter> implements AccountSecurityView {
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.tv_login_pwd_set_status)
    TextView tvLoginPwdSetStatus;
    @BindView(R.id.rl_login_pwd)
    RelativeLayout rlLoginPwd;
    @BindView(R.id.tv_verified_value)
    TextView tvVerifiedValue;
    @BindView(R.id.rl_verified)
    RelativeLayout rlVerified;
    @BindView(R.id.tv_wx_account_value)
    TextView tvWxAccountValue;
    @BindView(R.id.rl_wx_account)
    RelativeLayout rlWxAccount;
    @BindView(R.id.tv_qq_account_value)
    TextView tvQqAccountValue;
    @BindView(R.id.rl_qq_account)
    RelativeLayout rlQqAccount;

    /**
     * Holds the last successful security-info result. It stays null until the first success, which
     * makes QQ and WeChat taps fall through to the bind path.
     */
    private AccountSecurityBean mAccountSecurityBean;
    /**
     * Holds the raw, unformatted phone number from the last success, which is handed to the
     * phone-change and phone-binding screens. It is null before the first result.
     */
    private String phone;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume rather than once in initData, so edits made on the phone
        // or password screens appear when the user comes back.
        presenter.securityInfo();
    }

    @OnClick({R.id.rl_tel, R.id.rl_login_pwd, R.id.rl_verified, R.id.rl_qq_account, R.id.rl_wx_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tel://手机号
                // phone can still be null here if the row is tapped before the first successful
                // result.
                ModifyTelephoneActivity.start(this, phone);
                break;
            case R.id.rl_login_pwd:
                SetPasswordActivity.start(this);
                break;
            // The real-name row takes no action.
            case R.id.rl_verified://实名认证
                break;
            case R.id.rl_qq_account://QQ账号
                // A null bean counts as unbound, so a tap before data arrives offers to bind.
                if (null != mAccountSecurityBean && mAccountSecurityBean.qqBindingStatus) {
                    showBindThirdPop(false, "QQ", "确定要解绑当前QQ账号？", "取消", "确定", null);
                } else {
                    // The SHARE_MEDIA value is used only when binding. The unbind calls pass null
                    // and rely on the "QQ"/"WX" type string instead.
                    showBindThirdPop(true, "QQ", "确定要绑定当前QQ账号？", "取消", "确定", SHARE_MEDIA.QQ);
                }
                break;
            case R.id.rl_wx_account://微信账号
                if (null != mAccountSecurityBean && mAccountSecurityBean.wxBindingStatus) {
                    showBindThirdPop(false, "WX", "确定要解绑当前微信账号？", "取消", "确定", null);
                } else {
                    showBindThirdPop(true, "WX", "确定要绑定当前微信账号？", "取消", "确定", SHARE_MEDIA.WEIXIN);
                }
                break;
        }

    }

    /**
     * @param isBind        是否是绑定
     * @param type          标记类型
     * @param message       消息提示
     * @param cancelText    取消
     * @param confirmText   确认
     * @param tripartite    三方类型
     */
    private void showBindThirdPop(boolean isBind,String type, String message, String cancelText, String confirmText, SHARE_MEDIA tripartite){

        // Cancel does nothing. The confirm listener picks bind or unbind from isBind as it was
        // when the popup was built, so a status refresh while the popup is open does not change
        // the chosen path.
        XPopHelp.showCenter(this, message, cancelText, confirmText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBind){
                    sendTripartiteLogin(tripartite);
                }else{
                    presenter.thirdUnbound(type);
                }
            }
        });
    }

    /**
     * 三方登录
     */
    private void sendTripartiteLogin(SHARE_MEDIA tripartite) {
        // The platform's user info arrives asynchronously through this listener. The callback
        // depends on onActivityResult forwarding results to UMShareAPI.
        UMShareAPI.get(getApplicationContext()).getPlatformInfo(this, tripartite, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The identifier key differs by platform: openid for WEIXIN and uid for QQ. For
                // any other platform, type and openId stay empty strings and are still passed to
                // sendBindThirdParty.
                String openId = "";
                String type = "";
                if (SHARE_MEDIA.WEIXIN == share_media) {
                    openId = map.get("openid");
                    type = "WX";
                }
                if (share_media == SHARE_MEDIA.QQ) {
                    openId = map.get("uid");
                    type = "QQ";
                }
                LogUtils.d(map.toString());

                presenter.sendBindThirdParty(type, openId);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (SHARE_MEDIA.WEIXIN == share_media) {
                } else if (share_media == SHARE_MEDIA.QQ) {
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("取消了");
            }
        });
    }

    @Override
    public void onSecurityInfoResult(boolean isSuccess, AccountSecurityBean data, String msg) {
        // On failure, the cached bean and phone keep their previous values and only the message is
        // toasted.
        if (isSuccess) {
            mAccountSecurityBean = data;
            phone = data.phoneNumber;
            // The formatted number is used only for display; the phone field keeps the raw value
            // for navigation.
            tvTel.setText(MobileFormatUtil.convertMobileDisplayFormat(data.phoneNumber));
            if(data.passwordStatus){
                tvLoginPwdSetStatus.setText("已设置");
            }else{
                tvLoginPwdSetStatus.setText("未设置");
            }
            if(data.certificateStatus){
                tvVerifiedValue.setText("已认证");
            }else{
                tvVerifiedValue.setText("未认证");
            }
            if(data.wxBindingStatus){
                tvWxAccountValue.setText("已绑定");
            }else{
                tvWxAccountValue.setText("未绑定");
            }
            if(data.qqBindingStatus){
                tvQqAccountValue.setText("已绑定");
            }else{
                tvQqAccountValue.setText("未绑定");
            }

        } else {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onShowBindPhone(String type, String userId) {
        // Opens the binding screen with the cached phone, the user id and type supplied by the
        // presenter, and a fixed final argument of 2.
        BindTelephoneActivity.start(this, phone, userId, type, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the authorization started in
        // sendTripartiteLogin can deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
