/*
 * Handles the first step of changing a phone number. It shows the current number passed to start,
 * requests a verification code for the number in the field, and moves on to BindTelephoneActivity
 * with the code the user typed. Both EditTexts call checkInput on every change, which passes true
 * for the next button only when the phone passes MobileFormatUtil.isMobileNum and the code field
 * is non-empty. Clicks on the code link and the next button arrive through onViewClicked, wired by
 * id through its OnClick annotation.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.ModifyTelephoneView;
import com.veldavio.zhenguose.module.mine.presenter.ModifyTelephonePresenter;
import com.veldavio.zhenguose.util.CountDownTimerUtils;
import com.veldavio.zhenguose.util.MobileFormatUtil;
import com.veldavio.zhenguose.util.SignAboutUtil;
import com.veldavio.zhenguose.util.ToastUtil;

/**
 * 修改手机号
 */
public class ModifyTelephoneActivity extends BaseActivity<ModifyTelephonePresenter> implements ModifyTelephoneView {

    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_phone_des)
    TextView tvPhoneDes;
    /**
     * The number travels in the "modify_phone" extra and is read back in initView.
     */
    public static void start(Context context,String phone){
        Intent intent = new Intent(context, ModifyTelephoneActivity.class);
        intent.putExtra("modify_phone",phone);
        context.startActivity(intent);
    }

    @Override
    public ModifyTelephonePresenter createPresenter() {
        return new ModifyTelephonePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // The same value fills the editable field and, reformatted by convertMobileDisplayFormat,
        // the prompt text.
        String phone = getIntent().getStringExtra("modify_phone");
        etTelephone.setText(phone);
        tvPhoneDes.setText("请输入" + MobileFormatUtil.convertMobileDisplayFormat(phone) + "收到的短信验证码");
    }

    @Override
    public void initListener() {
        etTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking in onTextChanged keeps the button state current after each keystroke in
                // either field.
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

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                String phone = etTelephone.getText().toString().trim();
                // The request and the countdown start only for a number accepted by isMobileNum.
                // Otherwise only the format toast is shown.
                if (MobileFormatUtil.isMobileNum(phone)) {
                    presenter.validatecode(phone);
                    // A new CountDownTimerUtils on tvGetVerificationCode is created for each
                    // accepted click, with 60000 and 1000 as its arguments.
                    CountDownTimerUtils timerUtils = new CountDownTimerUtils(tvGetVerificationCode, 60000, 1000);
                    timerUtils.start();
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
                break;
            case R.id.btn_next:
                String code = etVerificationCode.getText().toString();
                // Only the typed code is passed on. The phone number is not part of this call.
                BindTelephoneActivity.start(ModifyTelephoneActivity.this, code);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetValidateCodeResult(boolean isOk, String msg) {

    }
    
    private void checkInput() {
        String phone = etTelephone.getText().toString();
        // Example: a phone rejected by isMobileNum passes 0x99 and false. A valid phone with an
        // empty code field only disables the button and leaves its alpha as it was. A valid phone
        // with any code passes 0xFF and true.
        if (!MobileFormatUtil.isMobileNum(phone)) {
            SignAboutUtil.setLoginEnabledAndAlpha(btnNext, 0x99, false);
        } else if (!MobileFormatUtil.isMobileNum(phone)) {
            btnNext.setEnabled(false);
        } else if (TextUtils.isEmpty(etVerificationCode.getText().toString())) {
            btnNext.setEnabled(false);
        } else {
            SignAboutUtil.setLoginEnabledAndAlpha(btnNext, 0xFF, true);
        }
    }
}
