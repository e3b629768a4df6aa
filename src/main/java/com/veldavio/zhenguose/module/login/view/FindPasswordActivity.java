/*
 * First step of a password reset: the user enters a phone number, asks for a code, types it in,
 * and moves on to set a new password. Both text fields rerun checkInput on each edit, which
 * enables the next button only for a valid mobile number and a non-empty code. Asking for a code
 * checks the number format, sends the request and starts a countdown on the request label. The
 * code is not checked on this screen; it is passed with the trimmed phone to
 * SetNewPasswordActivity.
 */
package com.veldavio.zhenguose.module.login.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.login.model.FindPasswordView;
import com.veldavio.zhenguose.module.login.presenter.FindPasswordPresenter;
import com.veldavio.zhenguose.util.CountDownTimerUtils;
import com.veldavio.zhenguose.util.MobileFormatUtil;
import com.veldavio.zhenguose.util.SignAboutUtil;
import com.veldavio.zhenguose.util.ToastUtil;

/**
 * 重置密码页面
 */
public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements FindPasswordView {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    @Override
    public FindPasswordPresenter createPresenter() {
        return new FindPasswordPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();

        // Starts disabled with the same 153 value checkInput uses for a bad number, so next cannot
        // be tapped before any input.
        SignAboutUtil.setLoginEnabledAndAlpha(btnNext, 153, false);
    }

    @Override
    public void initListener() {
        //获取验证码
        tvGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read untrimmed here, while the next button trims the same field.
                String phone = etAccount.getText().toString();
                if (MobileFormatUtil.isMobileNum(phone)) {
                    presenter.validatecode(phone);

                    // A new timer is made on each valid tap and starts right after the request is
                    // sent, not after it succeeds.
                    CountDownTimerUtils mTime = new CountDownTimerUtils(tvGetVerificationCode, 60000L, 1000L);
                    mTime.start();
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
            }
        });

        //验证下一步
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etAccount.getText().toString().trim();
                String verificationCode = etVerificationCode.getText().toString().trim();
                // Both values are handed on as typed, minus surrounding spaces; nothing here
                // confirms the code with the server.
                SetNewPasswordActivity.start(FindPasswordActivity.this, mobile, verificationCode);
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rechecks both fields, so clearing either one disables next
                // again.
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The phone is checked first, so with an invalid number the button is dimmed even when a code
     * is present.
     */
    private void checkInput() {
        String phone = etAccount.getText().toString();

        if (!MobileFormatUtil.isMobileNum(phone)) {//手机号格式不正确
            SignAboutUtil.setLoginEnabledAndAlpha(btnNext, 153, false);
            return;
        }
        if (!MobileFormatUtil.isMobileNum(phone)) {
            btnNext.setEnabled(false);
            return;
        }

        // Only emptiness is checked; a code of any length passes.
        if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {//验证码为空
            btnNext.setEnabled(false);
            return;
        }

        // Reached only when the phone is valid and a code is present; restores the button with 255
        // and enables it.
        SignAboutUtil.setLoginEnabledAndAlpha(btnNext, 255, true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onGetValidateCodeResult() {
        // Called only after the request's response arrives; the countdown has already started
        // either way.
        ToastUtil.showToast("验证码发送成功");
    }

    @Override
    protected void processLogic() {

    }

}
