/*
 * Runs the screen where the user types a phone number and an SMS verification code. It works in
 * one of two modes, chosen by which start overload opened it. If an oldPhoneCode extra is present,
 * it binds a new phone. Otherwise it binds a phone to a third-party account using the thirdId and
 * accountType extras. initView reads the extras and sets the texts; clicks go to the presenter,
 * and the presenter's callbacks decide where to navigate next.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mine.model.BindTelephoneView;
import com.veldavio.zhenguose.module.mine.presenter.BindTelephonePresenter;
import com.veldavio.zhenguose.util.CountDownTimerUtils;
import com.veldavio.zhenguose.util.MobileFormatUtil;
import com.veldavio.zhenguose.util.ToastUtil;

public class BindTelephoneActivity extends BaseActivity<BindTelephonePresenter> implements BindTelephoneView {

    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_modify_phone)
    TextView tvModifyPhone;
    @BindView(R.id.tv_phone_des)
    TextView tvPhoneDes;

    /**
     * Put only by the two-argument start; whether it is null is what picks the mode in initView.
     */
    private String oldPhoneCode;
    private String phone;
    private String thirdId;
    private String accountType;
    /**
     * True only when oldPhoneCode arrived in the intent; btn_next reads it to choose between
     * nextStep and loginThirdBindPhone.
     */
    private boolean isBindNewPhone = false;

    /**
     * Passed as the fromActivity extra and read back in onLoginThirdResult to pick the next
     * screen; any other value, including the default 0, opens nothing.
     */
    public static final int FROM_ACTIVITY_LOGIN = 1;
    public static final int FROM_ACTIVITY_ACCOUNT_SECURITY = 2;

    /**
     * Opens the third-party binding mode: oldPhoneCode is not put, so initView takes the else
     * branch, and a non-empty phone pre-fills the number field.
     */
    public static void start(Context context,String phone,String thirdId,String accountType,int fromActivity) {
        Intent starter = new Intent(context, BindTelephoneActivity.class);
        starter.putExtra("phone",phone);
        starter.putExtra("thirdId",thirdId);
        starter.putExtra("accountType",accountType);
        starter.putExtra("fromActivity",fromActivity);
        context.startActivity(starter);
    }



    /**
     * Opens the bind-new-phone mode; no fromActivity extra is put, so it reads as 0 here.
     */
    public static void start(Context context,String oldPhoneCode) {
        Intent starter = new Intent(context, BindTelephoneActivity.class);
        starter.putExtra("oldPhoneCode",oldPhoneCode);
        context.startActivity(starter);
    }

    @Override
    public BindTelephonePresenter createPresenter() {
        return new BindTelephonePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_telephone;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        //页面展示
        oldPhoneCode = getIntent().getStringExtra("oldPhoneCode");
        phone = getIntent().getStringExtra("phone");
        thirdId = getIntent().getStringExtra("thirdId");
        accountType = getIntent().getStringExtra("accountType");
        if (oldPhoneCode != null) {
            setBindPhoneDes("绑定新手机","请填写你要绑定的新手机号码","下一步");
            isBindNewPhone = true;
        } else {
            setBindPhoneDes("绑定手机","请填写你要绑定的手机号码","绑定");
            isBindNewPhone = false;
        }
        // Runs after the mode texts above, so a non-empty accountType replaces the title and hint,
        // asking for the current number's code; isBindNewPhone keeps the value already set.
        if (!TextUtils.isEmpty(accountType)){
            setBindPhoneDes("填写验证码","请填写当前手机号码的验证码","绑定");
        }
        if (!TextUtils.isEmpty(phone)){
            etTelephone.setText(phone);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sets the title, description and button label together, so each mode shows a matching set of
     * three texts.
     */
    private void setBindPhoneDes(String modify, String des, String btn) {
        tvModifyPhone.setText(modify);
        tvPhoneDes.setText(des);
        btnNext.setText(btn);
    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_next})
    public void onViewClicked(View view) {
        // Read at click time and shadows the phone field, so the presenter always gets what is
        // typed now rather than the pre-filled intent value.
        String phone = etTelephone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                // A number that fails MobileFormatUtil's check only shows the format-error toast:
                // no request is sent and no countdown starts.
                if (MobileFormatUtil.isMobileNum(phone)) {
                    presenter.validatecode(phone);
                    // Counts down 60000 ms in 1000 ms ticks on tvGetVerificationCode, so it ticks
                    // 60 times.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetVerificationCode, 60000, 1000);
                    countDownTimerUtils.start();
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
                break;
            case R.id.btn_next:
                if (isBindNewPhone) {
                    //绑定新手机
                    String code = etVerificationCode.getText().toString();
                    presenter.nextStep(oldPhoneCode,phone,code);
                } else {
                    //第三方账号绑定手机
                    String code = etVerificationCode.getText().toString();
                    presenter.loginThirdBindPhone(thirdId,accountType,phone,code);
                }
                break;
        }
    }

    @Override
    public void onGetValidateCodeResult() {

    }

    @Override
    public void onLoginThirdResult(boolean isSuccess, String msg) {
        // Reads 0 when the screen came from the two-argument start, which matches neither case
        // below.
        int fromActivia = getIntent().getIntExtra("fromActivity",0);
        switch (fromActivia) {
            case FROM_ACTIVITY_LOGIN:
                //登录  关闭所有activity
                ActivityUtils.finishAllActivities();
                MainActivity.start(this);
                break;
            case FROM_ACTIVITY_ACCOUNT_SECURITY:
                AccountSecurityActivity.start(this);
                break;
        }

    }

    /**
     * 新手机已绑定：提示，登录信息改存新手机号，回到账号与安全
     */
    @Override
    public void onModifyTelResult() {
        ToastUtil.showToast("手机号修改成功");
        LoginResBean login = Hawk.get("hawk_login_res");
        // Takes the number from the text field at callback time and writes the record back under
        // the same key, so later reads of that key see the new number.
        login.phoneNumber = etTelephone.getText().toString();
        Hawk.put("hawk_login_res", login);
        AccountSecurityActivity.start(this);
    }

    @Override
    protected void processLogic() {

    }
}
