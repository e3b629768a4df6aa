/*
 * Shows a static about-us screen: start launches it, createPresenter supplies an AboutUsPresenter,
 * getContentViewId names the layout, and initView gives it a white status bar that fits system
 * windows. The data, listener and logic hooks are left empty, so the screen loads nothing and
 * handles no input of its own.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.AboutUsView;
import com.veldavio.zhenguose.module.mine.presenter.AboutUsPresenter;

public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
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
}
