/*
 * Activity that inflates activity_apply_for_anchor through BaseActivity's hooks and tints the
 * status bar white. createPresenter supplies its presenter, and the MineView result callback and
 * the data, listener and logic hooks have empty bodies.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ApplyForAnchorPresenter;

public class ApplyForAnchorActivity extends BaseActivity<ApplyForAnchorPresenter> implements MineView{

    @Override
    public ApplyForAnchorPresenter createPresenter() {
        return new ApplyForAnchorPresenter();
    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    public void initView() {
        // fitsSystemWindows(true) pads the content so the white status bar does not overlap the
        // layout; init() closes the chain and applies the settings.
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_for_anchor;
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
     * Expects an Activity context, since no new-task flag is set; the screen reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,ApplyForAnchorActivity.class);
        context.startActivity(intent);
    }
}
