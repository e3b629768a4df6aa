/*
 * Shows the notification management screen from a fixed layout, with its presenter supplied
 * through the base activity's createPresenter hook. Only the status bar is styled here; the data,
 * listener and logic hooks do nothing.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.NotificationManagerView;
import com.veldavio.zhenguose.module.mine.presenter.NotificationManagerPresenter;

public class NotificationManagerActivity extends BaseActivity<NotificationManagerPresenter> implements NotificationManagerView {

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public NotificationManagerPresenter createPresenter() {
        return new NotificationManagerPresenter();
    }

    @Override
    public void initView() {
        // immersionBar comes from BaseActivity. fitsSystemWindows keeps the layout below the white
        // status bar instead of under it.
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification_manager;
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
