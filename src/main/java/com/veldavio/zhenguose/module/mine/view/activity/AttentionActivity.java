/*
 * Shows followed items in two tabs, titled users and shops, each an AttentionFragment built from
 * its title. The tabs sit in a ViewPager that IndicatorUtils ties to a MagicIndicator. Callers
 * open it through start with a tab index in the "extra_mine_attention_position" extra. initView
 * selects that tab after the pager has been populated.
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
import com.veldavio.zhenguose.module.mine.model.AttentionView;
import com.veldavio.zhenguose.module.mine.presenter.AttentionPresenter;
import com.veldavio.zhenguose.module.mine.view.fragment.AttentionFragment;
import com.veldavio.zhenguose.util.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionActivity extends BaseActivity<AttentionPresenter> implements AttentionView {

    @BindView(R.id.liked_indicator)
    MagicIndicator attentionIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * position is 0 for the users tab and 1 for the shops tab; it goes unchanged to
     * setCurrentItem.
     */
    public static void start(Context context,int position) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra("extra_mine_attention_position", position);
        context.startActivity(intent);
    }

    @Override
    public AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        initViewPagerFragment();
        // Defaults to the first tab when the extra is absent. It is read after
        // initViewPagerFragment so the pager already has its pages.
        int position = getIntent().getIntExtra("extra_mine_attention_position", 0);
        viewPager.setCurrentItem(position);
    }

    private void initViewPagerFragment() {
        List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
        List<String> titles = new ArrayList<>();
        titles.add("用户");
        titles.add("店铺");
        // Fragments are created in title order, so a list index equals its tab index.
        for (String title : titles) {
            fragmentList.add(AttentionFragment.newInstance(title));
        }
        IndicatorUtils.bindVpAndIndicator(this, getSupportFragmentManager(), fragmentList, viewPager, attentionIndicator, titles, new IndicatorUtils.OnIndicatorClick() {
            @Override
            public void onIndicator(View v, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // The limit equals the page count, here 2, so both tab fragments stay alive while
        // switching.
        viewPager.setOffscreenPageLimit(titles.size());
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_attention;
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
