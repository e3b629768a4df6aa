/*
 * Starts a password change for the logged-in account. It reads the bound phone from the login
 * result stored in Hawk, lets the user request a verification code for it, and, once a code is
 * typed, passes phone and code to SetNewPasswordActivity and closes. The code is not checked on
 * this screen; it is only carried forward. The presenter reports whether sending worked through
 * onGetValidateCodeResult.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.SetNewPasswordActivity;
import com.veldavio.zhenguose.module.mine.model.SetPasswordView;
import com.veldavio.zhenguose.module.mine.presenter.SetPasswordPresenter;
import com.veldavio.zhenguose.util.CountDownTimerUtils;
import com.veldavio.zhenguose.util.MobileFormatUtil;
import com.veldavio.zhenguose.util.ToastUtil;

/**
 * 设置登录密码：向绑定手机发送验证码，验证码与手机号带到设置新密码页
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordView {

    private TextView tvGetVerificationCode;
    private EditText etVerificationCode;
    private String phone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        LoginResBean login = Hawk.get("hawk_login_res");
        // With no login result stored under hawk_login_res, the phone becomes an empty string, so
        // the masking call and the presenter still receive a String.
        phone = login == null ? "" : login.phoneNumber;
        ((TextView) findViewById(R.id.tv_set_pwd_phone)).setText("验证码将发送到" + MobileFormatUtil.convertMobileDisplayFormat(phone));
        tvGetVerificationCode = findViewById(R.id.tv_get_verification_code);
        etVerificationCode = findViewById(R.id.et_verification_code);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {
        // The request and the countdown (60000 ms total in 1000 ms steps, i.e. 60 ticks) both
        // start on the tap itself, without waiting for onGetValidateCodeResult.
        tvGetVerificationCode.setOnClickListener(v -> {
            presenter.validatecode(phone);
            new CountDownTimerUtils(tvGetVerificationCode, 60000L, 1000L).start();
        });
        Button btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            // Trimmed before the check, so input of only spaces counts as empty and is rejected
            // with a toast.
            String code = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            SetNewPasswordActivity.start(this, phone, code);
            // Closing here means going back from the new-password screen does not return to this
            // one.
            finish();
        });
    }

    @Override
    public void onGetValidateCodeResult(boolean success, String msg) {
        // On failure the presenter's own message is shown instead of the fixed success text.
        ToastUtil.showToast(success ? "验证码发送成功" : msg);
    }
}
