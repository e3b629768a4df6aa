/*
 * Activity screen that only shows its layout with a white status bar and a fresh presenter; data
 * loading, listeners and the result callback are all left empty.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.AddShippmentRecordPresenter;

/**
 * description: 创建发货记录
 */
public class AddShippmentRecordActivity extends BaseActivity<AddShippmentRecordPresenter> implements MineView {

    /**
     * Starts the screen with no extras, so nothing in the intent configures it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddShippmentRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResult(Object object) {

    }

    @Override
    public AddShippmentRecordPresenter createPresenter() {
        return new AddShippmentRecordPresenter();
    }

    @Override
    public void initView() {
        // fitsSystemWindows(true) keeps the layout from drawing under the status bar.
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_shippment_record;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {

    }
}
