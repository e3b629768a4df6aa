/*
 * Shows the static recharge agreement layout under a white status bar. It requests no data, so
 * createPresenter returns null and every other hook is empty.
 */
package com.veldavio.zhenguose.module.wallet.ui;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;

/**
 * 金豆充值协议
 */
public class RechargeAgreeActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created because the screen loads nothing.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge_agree;
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }
}
