/*
 * Form screen with a phone number field, a verification code field, a get-code label and a next
 * button, under a white status bar. Clicks on the label and button reach onViewClicked through the
 * generated binding. The next button opens PayMoneyActivity, and this screen reads no extras when
 * started.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.BecomeVideoQuotientPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class BecomeVideoQuotientActivity extends BaseActivity<BecomeVideoQuotientPresenter> implements MineView {


    @BindView(R.id.ttb_become_video_quotient_title)TitleToolBar ttbBecomeVideoQuotientTitle;
    @BindView(R.id.tv_become_video_quotient)TextView tvBecomeVideoQuotient;
    @BindView(R.id.tv_become_video_quotient_des)TextView tvBecomeVideoQuotientDes;
    @BindView(R.id.et_telephone)EditText etTelephone;
    @BindView(R.id.et_verification_code)EditText etVerificationCode;
    @BindView(R.id.iv_verification_code_line)ImageView ivVerificationCodeLine;
    @BindView(R.id.tv_get_verification_code)TextView tvGetVerificationCode;
    @BindView(R.id.btn_next) Button btnNext;

    /**
     * Expects an Activity context, since no new-task flag is set.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BecomeVideoQuotientActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BecomeVideoQuotientPresenter createPresenter() {
        return new BecomeVideoQuotientPresenter();
    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_become_video_quotient;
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

    /**
     * Receives debounced clicks dispatched by the binding class; the view id selects the action.
     */
    @OnClick({R.id.tv_get_verification_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Opens the payment screen on top of this one; this activity is not finished, so
                // going back returns here.
                PayMoneyActivity.start(this);
                break;
        }
    }
}
