/*
 * Shows coupons in two tabbed pages, one per status title, each a CouponFragment built from its
 * title. During view setup the activity tints the status bar white and then builds the pager. The
 * other lifecycle hooks and the presenter result callback are empty, so the activity itself loads
 * no data.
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
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.CouponPresenter;
import com.veldavio.zhenguose.module.mine.view.fragment.CouponFragment;
import com.veldavio.zhenguose.util.IndicatorUtils;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements MineView {


    @BindView(R.id.ttb_coupon_title)
    TitleToolBar ttbCouponTitle;
    @BindView(R.id.v_coupon_line)
    View vCouponLine;
    @BindView(R.id.coupon_indicator)
    MagicIndicator couponIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Opens the screen with a plain intent and no extras, so each page receives nothing but the
     * title it was created with.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon;
    }


    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void initView() {
        // Status bar styling runs before the pager is built, and fitsSystemWindows keeps the
        // content below the status bar.
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        initViewPagerFragment();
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

    @Override
    public void onResult(Object obj) {

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPagerFragment() {
        final List<BaseFragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        titles.add("未使用");
        titles.add("已使用");
        // Fragments are created in title order, so pager index 0 is the unused-coupon page and
        // index 1 is the used-coupon page.
        for (String title:titles) {
            fragments.add(CouponFragment.newInstance(title));
        }
        IndicatorUtils.bindVpAndIndicator(CouponActivity.this, getSupportFragmentManager(), fragments, viewPager, couponIndicator, titles, new IndicatorUtils.OnIndicatorClick() {
            @Override
            public void onIndicator(View view, int index) {
                // A tab tap only switches the page; no request is made here.
                viewPager.setCurrentItem(index);
            }
        });
        // With two titles the limit is 2, which keeps both pages alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(titles.size());
    }

}
