/*
 * Settings screen that shows an avatar and name handed in by the caller, sends each row tap to its
 * own screen, and closes once the presenter reports a logout. The extras written in start are read
 * back in initView under the same keys, so the two must change together. The logout itself is left
 * to SetPresenter, which calls back onLogoutResult when done.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.SetView;
import com.veldavio.zhenguose.module.mine.presenter.SetPresenter;
import com.veldavio.zhenguose.util.GlideUtils;

/**
 * 设置：个人信息、账号与安全、通知设置、关于我们、退出登录
 */
public class SetActivity extends BaseActivity<SetPresenter> implements SetView {

    /**
     * Avatar and name come only from the caller; this screen never loads them itself, and a
     * missing name extra leaves the TextView empty.
     */
    public static void start(Context context, String avatar, String name) {
        Intent intent = new Intent(context, SetActivity.class);
        intent.putExtra("extra_avatar", avatar);
        intent.putExtra("extra_name", name);
        context.startActivity(intent);
    }

    @Override
    public SetPresenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView() {
        // White status bar with fitsSystemWindows(true), so the layout is placed below the status
        // bar instead of under it.
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        ((TextView) findViewById(R.id.tv_set_name)).setText(getIntent().getStringExtra("extra_name"));
        GlideUtils.setCircleImageView(this, getIntent().getStringExtra("extra_avatar"), (ImageView) findViewById(R.id.iv_set_avatar));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {
        setOnClick(R.id.ll_set_profile, v -> MineInfoActivity.start(this));
        setOnClick(R.id.tv_set_account_security, v -> AccountSecurityActivity.start(this));
        setOnClick(R.id.tv_set_notification, v -> NotificationManagerActivity.start(this));
        setOnClick(R.id.tv_set_about, v -> AboutUsActivity.start(this));
        // The tap only asks the presenter to log out; the toast and finish happen later, in
        // onLogoutResult.
        setOnClick(R.id.btn_logout, v -> presenter.logout());
    }

    /**
     * Called back by the presenter after logout; finish() closes only this screen.
     */
    @Override
    public void onLogoutResult() {
        showToast("已退出登录");
        finish();
    }
}
