/*
 * Runs the login screen, which has two modes that share one button: requesting an SMS verification
 * code, or logging in with phone and password. There are also QQ, WeChat and Sina login icons. The
 * isShowLoginPwd flag selects the mode. Text watchers call checkInput on every edit, and
 * checkInput enables or disables the shared button. Results come back through the UserView
 * callbacks: onLoginResult, onGetValidateCodeResult and onShowBindPhone. Third-party login goes
 * from an icon click to UMShareAPI.getPlatformInfo, then to authListener.onComplete, which saves
 * the profile fields and calls presenter.loginThird. onShowBindPhone reuses those saved fields.
 */
package com.veldavio.zhenguose.module.login.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.login.model.UserView;
import com.veldavio.zhenguose.module.login.presenter.UserPresenter;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mine.model.User;
import com.veldavio.zhenguose.module.mine.view.activity.BindTelephoneActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ProtocolActivity;
import com.veldavio.zhenguose.util.EncryptionUtil;
import com.veldavio.zhenguose.util.MobileFormatUtil;
import com.veldavio.zhenguose.util.SignAboutUtil;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity<UserPresenter> implements UserView {

    private static final String TAG = "LoginActivity";

    /**
     * Mode constants. LOGIN_MODEl_PWD is the last argument passed to BindTelephoneActivity in
     * onShowBindPhone.
     */
    private static final int LOGIN_MODEl_VERIFICATION_CODE = 0;//验证码登录
    private static final int LOGIN_MODEl_PWD = 1;//账号密码登录
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_logoin_eliminate)
    ImageView ivLogoinEliminate;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.group_pwd)
    Group groupPwd;
    @BindView(R.id.tv_switch_login_mode)
    TextView tvSwitchLoginMode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_code_hint)
    TextView tvCodeHint;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.riv_qq)
    RoundedImageView rivQq;
    @BindView(R.id.riv_we_chat)
    RoundedImageView rivWeChat;
    @BindView(R.id.riv_sina)
    RoundedImageView rivSina;
    @BindView(R.id.tv_use_privacy_part_1)
    TextView tvUsePrivacyPart1;
    @BindView(R.id.tv_use_privacy_part_2)
    TextView tvUsePrivacyPart2;
    @BindView(R.id.tv_use_privacy_part_3)
    TextView tvUsePrivacyPart3;
    @BindView(R.id.tv_use_privacy_part_4)
    TextView tvUsePrivacyPart4;


    /**
     * false means verification-code mode and true means password mode. Only the switch-mode
     * listener flips it. The login button and checkInput read it to choose their behaviour.
     */
    private boolean isShowLoginPwd = false;
    /**
     * Whether the password field shows plain text. The eye icon flips it, and initView reads it
     * for the starting input type.
     */
    private boolean isPwdShow = false;

    /**
     * Profile fields filled by authListener.onComplete; thirdId and accountType are read again by
     * onShowBindPhone. Nothing resets them, so unionId is set only by a WeChat login and otherwise
     * keeps whatever an earlier login left, null if there was none.
     */
    private String nickname;
    private String avatar;
    private String thirdId;
    private String accountType;
    private String unionId;


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // The screen always opens in code mode, which matches the initial false value of
        // isShowLoginPwd.
        setVerificationCodeModel();
        // isPwdShow starts false, so the field starts masked with TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD.
        if (isPwdShow) {
            etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The button starts disabled at alpha 153, which is 60% of the fully enabled 255.
        // checkInput restores 255 once the phone passes the mobile-number check.
        SignAboutUtil.setLoginEnabledAndAlpha(btnLogin, 153, false);
    }

    @Override
    public void initListener() {
        // Each switch clears the phone field, and entering password mode also clears the password.
        // Clearing non-empty phone text fires the phone watcher before the flag flips, so
        // checkInput sees an empty phone and disables the button.
        tvSwitchLoginMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowLoginPwd) {
                    etPhone.setText("");
                    setVerificationCodeModel();
                    isShowLoginPwd = false;
                } else {
                    etPhone.setText("");
                    etPsw.setText("");
                    setPwdModel();
                    isShowLoginPwd = true;
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field has text; clicking it empties
                // the field, which hides the icon again.
                if (s.length() != 0) {
                    ivLogoinEliminate.setVisibility(View.VISIBLE);
                } else {
                    ivLogoinEliminate.setVisibility(View.GONE);
                }
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In password mode the button also depends on the password being non-empty, so
                // password edits re-run the same check.
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivLogoinEliminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is sent untrimmed. The password is trimmed, then sent as its MD5
                // digest with the type "PASSWORD". In code mode the button only asks for a code;
                // the next screen opens from onGetValidateCodeResult.
                String phone = etPhone.getText().toString();
                if (isShowLoginPwd) {
                    String psw = etPsw.getText().toString().trim();
                    presenter.login(phone, "PASSWORD",
                            EncryptionUtil.getMD5(psw), null);
                } else {
                    //获取验证码
                    presenter.validatecode(phone);
                }
            }
        });

        ivHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the input type change together, so the icon always matches the
                // current masking state.
                if (isPwdShow) {
                    ivHide.setImageResource(R.mipmap.login_visible);
                    isPwdShow = false;
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivHide.setImageResource(R.mipmap.login_invisible);
                    isPwdShow = true;
                    etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Moves the cursor to the end of the text after the input type changes.
                etPsw.setSelection(etPsw.getText().toString().length());
            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordActivity.start(LoginActivity.this);
            }
        });

        // All three icons start the same flow and differ only in the platform passed.
        rivQq.setOnClickListener(v -> {
            loginByThree(SHARE_MEDIA.QQ);
        });

        rivWeChat.setOnClickListener(v -> {
            loginByThree(SHARE_MEDIA.WEIXIN);
        });

        rivSina.setOnClickListener(v -> {
            loginByThree(SHARE_MEDIA.SINA);
        });
    }

    @Override
    protected void processLogic() {

    }

    /**
     * The profile from the platform comes back asynchronously to authListener, not as a return
     * value.
     */
    private void loginByThree(SHARE_MEDIA swchar_medis) {
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, swchar_medis, authListener);
    }


    //验证码模式
    private void setVerificationCodeModel() {
        groupPwd.setVisibility(View.GONE);
        tvCodeHint.setVisibility(View.VISIBLE);
        btnLogin.setText("获取验证码");
        tvSwitchLoginMode.setText("账号密码登录");
    }

    //账号密码模式
    private void setPwdModel() {
        groupPwd.setVisibility(View.VISIBLE);
        tvCodeHint.setVisibility(View.GONE);
        btnLogin.setText("登录");
        tvSwitchLoginMode.setText("手机验证码登录");
    }


    @Override
    public void onResetPwdResult(boolean success, User user, String message) {

    }

    /**
     * On success, if the activity stack holds more than this screen, finishing returns to the
     * caller; for example, a size of 2 when opened over MainActivity. If this is the only
     * activity, the stack is cleared and MainActivity is started. On failure the server message is
     * shown as a toast.
     */
    @Override
    public void onLoginResult(boolean success, String message) {
        if (success) {
            int size = ActivityUtils.getActivityList().size();
            if (size > 1) {
                finish();
            } else {
                ActivityUtils.finishAllActivities();
                MainActivity.start(LoginActivity.this);
            }
        } else {
            ToastUtil.showToast(message);
        }

    }

    /**
     * Passes the phone field's current text to FillValidateCodeActivity, which is the number that
     * was requested unless the field was edited in the meantime.
     */
    @Override
    public void onGetValidateCodeResult() {
        FillValidateCodeActivity.start(this, etPhone.getText().toString());
    }

    /**
     * Relies on authListener.onComplete having already stored thirdId and accountType. The first
     * argument is an empty string and the mode is LOGIN_MODEl_PWD.
     */
    @Override
    public void onShowBindPhone() {
        BindTelephoneActivity.start(this, "", thirdId, accountType, LOGIN_MODEl_PWD);
    }

    /**
     * Hands the result on to UMShareAPI so the platform's authorization result can reach
     * authListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "loginByThree is start");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat supplies openid as the third-party id plus a unionid; QQ and Sina use uid.
            if (platform == SHARE_MEDIA.WEIXIN) {
                thirdId = data.get("openid");
                unionId = data.get("unionid");
            } else {
                thirdId = data.get("uid");
            }
            nickname = data.get("name");
            avatar = data.get("iconurl");
            String accessToken = data.get("access_token");
            // Maps the platform to the account type string. A platform outside these three would
            // keep the previous value.
            if (platform == SHARE_MEDIA.WEIXIN) {
                accountType = "WX";
            }
            if (platform == SHARE_MEDIA.QQ) {
                accountType = "QQ";
            }
            if (platform == SHARE_MEDIA.SINA) {
                accountType = "SINA";
            }
            // The last three arguments are always null.
            presenter.loginThird(thirdId, accountType, unionId, nickname, avatar,
                    null, null, null);
        }

        // Errors and cancellations change no state and show nothing to the user.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Decides whether the shared button is usable. A phone that fails isMobileNum disables it and
     * dims it to alpha 153. In password mode, a valid phone with an empty password only calls
     * setEnabled(false), so the alpha stays where it was, for example 255 if the button was
     * enabled before. A valid phone in code mode, or a valid phone with a password, enables the
     * button at alpha 255.
     */
    private void checkInput() {
        String phone = etPhone.getText().toString();

        if (!MobileFormatUtil.isMobileNum(phone)) {
            SignAboutUtil.setLoginEnabledAndAlpha(btnLogin, 153, false);
            return;
        }

        if (isShowLoginPwd) {
            if (!MobileFormatUtil.isMobileNum(phone)) {
                btnLogin.setEnabled(false);
                return;
            } else if (TextUtils.isEmpty(etPsw.getText().toString())) {
                btnLogin.setEnabled(false);
                return;
            }
        } else {
            if (!MobileFormatUtil.isMobileNum(phone)) {
                btnLogin.setEnabled(false);
                return;
            }
        }
        SignAboutUtil.setLoginEnabledAndAlpha(btnLogin, 255, true);
    }

    /**
     * The two agreement links open ProtocolActivity with the document key; the other privacy text
     * views have no click handling.
     */
    @OnClick({R.id.tv_use_privacy_part_2, R.id.tv_use_privacy_part_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use_privacy_part_2://用户注册协议
                ProtocolActivity.start(this, "ACCOUNT_REGISTER");
                break;
            case R.id.tv_use_privacy_part_4://隐私保护指引
                ProtocolActivity.start(this, "PRIVACY_PROTECTION");
                break;
        }
    }
}
