/*
 * Final step of a password reset. The phone number and verification code come in as intent extras
 * set by start. When the new password passes SignAboutUtil.isPassword, its MD5 digest is sent to
 * the presenter together with them. On a successful result, onSetNewPwdResult shows a success
 * popup for 2000 ms, then closes the screen and opens AccountSecurityActivity. Invalid input only
 * shows a toast and sends nothing.
 */
package com.veldavio.zhenguose.module.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.login.model.SetNewPasswordView;
import com.veldavio.zhenguose.module.login.presenter.SetNewPasswordPresenter;
import com.veldavio.zhenguose.module.mine.view.activity.AccountSecurityActivity;
import com.veldavio.zhenguose.util.EncryptionUtil;
import com.veldavio.zhenguose.util.SignAboutUtil;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.tips.SetPwdSuccessTip;

/**
 * description:  设置新密码
 */
public class SetNewPasswordActivity extends BaseActivity<SetNewPasswordPresenter> implements SetNewPasswordView {
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    private SetPwdSuccessTip setPwdSuccessTip;
    /**
     * Created when the activity object is constructed, so the delayed close after success runs on
     * the main thread.
     */
    private Handler handler = new Handler();

    @Override
    public SetNewPasswordPresenter createPresenter() {
        return new SetNewPasswordPresenter();
    }

    /**
     * The extra keys must match the ones read in the complete button's handler, or the phone and
     * code arrive as null.
     */
    public static void start(Context context, String phone, String validateCode) {
        Intent intent = new Intent(context, SetNewPasswordActivity.class);
        intent.putExtra("extra_set_pwd_phone", phone);
        intent.putExtra("extra_set_pwd_validate_code", validateCode);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public void initListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPwd.getText().toString().trim();
                // The trimmed text is checked before hashing; only a valid password is sent, as
                // its MD5 digest.
                if (SignAboutUtil.isPassword(password)) {
                    String phone = getIntent().getStringExtra("extra_set_pwd_phone");
                    String validateCode = getIntent().getStringExtra("extra_set_pwd_validate_code");
                    String pwd = EncryptionUtil.getMD5(password);
                    presenter.setPwd(phone, validateCode, pwd);
                } else {
                    ToastUtil.showToast("密码格式不规范，请重新输入");
                }
            }
        });

    }

    @Override
    protected void processLogic() {

    }

    /**
     * The popup is built on first use and reused on later calls.
     */
    public void showSetPwdSuccessTip() {
        if (setPwdSuccessTip == null) {
            setPwdSuccessTip = (SetPwdSuccessTip) new XPopup.Builder(this)
                    .asCustom(new SetPwdSuccessTip(this));
        }
        setPwdSuccessTip.show();

    }

    public void hideSetPwdSuccessTip() {
        if (setPwdSuccessTip != null) {
            setPwdSuccessTip.dismiss();
        }
    }

    @Override
    public void onSetNewPwdResult() {
        showSetPwdSuccessTip();
        // After 2000 ms, dismisses the popup before finishing, then opens the account security
        // screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSetPwdSuccessTip();
                finish();
                AccountSecurityActivity.start(SetNewPasswordActivity.this);
            }
        }, 2000);
    }
}
