/*
 * Screen where a user types the code sent to a phone number and logs in with it. The number
 * arrives as an intent extra set by start and is shown masked in the tip. It is read from the
 * intent again when the button is tapped. The typed code goes to the presenter with login type
 * VALIDATE_CODE and no password. On success every open activity is finished before the main screen
 * starts, so back navigation cannot return to login.
 */
package com.veldavio.zhenguose.module.login.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.login.model.FillValidateCodeView;
import com.veldavio.zhenguose.module.login.presenter.FillValidateCodePresenter;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.VerifyCodeView;

/**
 * 登陆页面
 */
public class FillValidateCodeActivity extends BaseActivity<FillValidateCodePresenter> implements FillValidateCodeView {


    @BindView(R.id.title)
    TitleToolBar title;
    @BindView(R.id.tvValidateCodeTips)
    TextView tvValidateCodeTips;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvValidateCodeHint)
    TextView tvValidateCodeHint;
    @BindView(R.id.fl_validate_code)
    FrameLayout flValidateCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    /**
     * Callers must pass a phone number here; initView reads the same extra without a null check.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, FillValidateCodeActivity.class);
        intent.putExtra("extra_login_phone", phone);
        context.startActivity(intent);
    }

    @Override
    public FillValidateCodePresenter createPresenter() {
        return new FillValidateCodePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fill_validate_code;
    }

    @Override
    public void initView() {
        title.setTitle("");

        immersionBar.statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();

        String phone = getIntent().getStringExtra("extra_login_phone");
        String prefix = "我们已经为您的尾号为";
        // Keeps the characters from index 7 on, so an 11-digit number such as 12345678901 shows as
        // 8901; the phone must be at least 7 characters long.
        tvValidateCodeTips.setText(prefix + phone.substring(7) + "的手机发送验证码");

    }

    @Override
    public void initListener() {
        //验证码登陆
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = getIntent().getStringExtra("extra_login_phone");
                String loginType = "VALIDATE_CODE";
                String code = verifyCodeView.getEditContent();
                // Code login sends no password; loginType tells the service which mode is used.
                String password = null;
                presenter.login(phoneNumber, loginType, code, password);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoginResult(boolean success, String errMsg) {
        if (success) {
            // Clearing the stack first means MainActivity starts with the login flow gone behind
            // it.
            ActivityUtils.finishAllActivities();
            MainActivity.start(this);
        } else {
            ToastUtil.showToast(errMsg);
        }
    }

    @Override
    protected void processLogic() {

    }

}
