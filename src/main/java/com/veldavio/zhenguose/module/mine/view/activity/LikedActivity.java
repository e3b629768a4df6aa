/*
 * Shows a two-tab screen. The titles list drives both the tabs and the pages: one LikedFragment is
 * built per title, and IndicatorUtils binds the pager to the MagicIndicator. initView sets a white
 * status bar and then builds the pager, while the data, listener and logic hooks do nothing here.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mine.model.LikedView;
import com.veldavio.zhenguose.module.mine.presenter.LikedPresenter;
import com.veldavio.zhenguose.module.mine.view.fragment.LikedFragment;
import com.veldavio.zhenguose.util.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LikedActivity extends BaseActivity<LikedPresenter> implements LikedView {

    @BindView(R.id.liked_indicator)
    MagicIndicator likedIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Launches this screen from any context; no extras are passed, since the tab set is fixed in
     * code.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LikedActivity.class);
        context.startActivity(intent);
    }


    @Override
    public LikedPresenter createPresenter() {
        return new LikedPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        initViewPagerFragment();
    }

    private void initViewPagerFragment() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("种草");
        // Fragment order follows the titles list, so page index 0 is the first title and index 1
        // the second.
        for (String title : titles) {
            fragments.add(LikedFragment.newInstance(title));
        }
        IndicatorUtils.bindVpAndIndicator(this, getSupportFragmentManager(), fragments, viewPager, likedIndicator, titles, new IndicatorUtils.OnIndicatorClick() {
            @Override
            public void onIndicator(View v, int index) {
                // Tapping tab index i selects pager page i. This is valid because both lists were
                // filled from the same titles.
                viewPager.setCurrentItem(index);
            }
        });
        // With two titles the limit is 2, more than the one neighbour a page can have, so both
        // fragments stay alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(titles.size());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_liked;
    }


    @Override
    protected void processLogic() {

    }

}
