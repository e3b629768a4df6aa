/*
 * Runs the mall home screen: it requests the first-level category data, puts a synthetic first tab
 * in front of the returned categories, builds a horizontal tab strip from them, and shows one list
 * fragment per category inside fragment_layout. Tab clicks go through updateCurrentShowFragment,
 * which reuses the child fragment stored under the category id tag, hides the outgoing one and
 * keeps its scroll offset. Pull-to-refresh and load-more on the outer refresh layout are forwarded
 * to currentFragment. The tab strip and the first fragment exist only after onResult has run with
 * a non-empty category list, so until then refresh gestures simply finish.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.module.mall.presenter.MainShopPresenter;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainShopFragment extends BaseFragment<MainShopPresenter> implements MallCenterView<MainMallPart1Bean> {

    @BindView(R.id.indicator_home)
    MagicIndicator magicIndicator;
    @BindView(R.id.in_lin)
    View inLinView;
    @BindView(R.id.search_sticky)
    RelativeLayout searchSticky;
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_bg)
    View search_bg;
    @BindView(R.id.fragment_layout)
    View fragment_layout;
    FragmentContainerHelper helper;
    /**
     * Receives the forwarded refresh and load-more calls; it is null until the first tab has been
     * shown.
     */
    MainShopListFragment currentFragment;
    /**
     * The list fragment visible in fragment_layout, compared against the tag lookup to skip
     * redundant transactions.
     */
    MainShopListFragment currentShowFragment;

    public static MainShopFragment newInstance() {
        Bundle args = new Bundle();
        MainShopFragment fragment = new MainShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainShopPresenter createPresenter() {
        return new MainShopPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_shop;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void fetchData() {

    }


    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) search_bg.getLayoutParams();
        // Pushes the search box below the status bar, plus a 5dp gap; for example, a 24px status
        // bar at density 2 gives a 34px top margin.
        lp.topMargin = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(5f);
        search_bg.setLayoutParams(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The category tabs are built only when onResult receives a MainMallPart1Bean.
        mPresenter.getPart1Data();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // With no list fragment yet, the refresh is finished at once so the header does not
            // stay in its refreshing state.
            if (currentFragment == null) {
                refreshLayout1.finishRefresh();
                return;
            }
            currentFragment.onRefresh(refreshLayout1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            if (currentFragment == null) {
                refreshLayout1.finishLoadMore();
                return;
            }
            currentFragment.onLoadMore(refreshLayout1);
        });

    }


    public void showHomeIndicator(Context context, final List<MainMallPart1Bean.FirstCategoriesBean> list, MagicIndicator magicIndicator) {
        helper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(SizeUtils.dp2px(12));
        commonNavigator.setRightPadding(SizeUtils.dp2px(12));
        // With adjust mode off, titles keep their own widths and the strip scrolls horizontally
        // instead of splitting the width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero titles rather than failing.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.indicator_item_home);
                final TextView tvName = titleView.findViewById(R.id.tv_name);
                View vIndicator = titleView.findViewById(R.id.v_indicator);
                tvName.setText(list.get(index).categoryName);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvName.setTextSize(17);
                        vIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvName.setTextSize(16);
                        vIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // The click both swaps the visible list fragment and routes later refresh and
                // load-more calls to it. The tag is the category id as text, so the synthetic
                // first tab uses the tag "0".
                titleView.setOnClickListener(v -> {
                    currentFragment = updateCurrentShowFragment(index, "" + list.get(index).categoryId, list.get(index).categoryName);
                    // Moves the indicator selection, which triggers onSelected and onDeselected on
                    // the titles to resize text and toggle the underline view.
                    helper.handlePageSelected(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Without a shared sliding indicator, each title's own v_indicator view marks the
                // selection.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        helper.attachMagicIndicator(magicIndicator);

    }


    private MainShopListFragment updateCurrentShowFragment(int index, String tag, String title) {
        // The first tab gets a transparent container background; every other tab gets a light grey
        // one.
        fragment_layout.setBackgroundColor(Color.parseColor(index == 0 ? "#00000000" : "#F2F2F2"));
        Fragment existFragment = getChildFragmentManager().findFragmentByTag(tag);
        // Re-clicking the tab already shown returns early, without a transaction or any scroll or
        // header changes.
        if (existFragment != null && existFragment == currentShowFragment) {
            return currentShowFragment;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (existFragment == null) {
            existFragment = MainShopListFragment.newInstance(tag, title, index);
            transaction.add(R.id.fragment_layout, existFragment, tag);
        }
        if (currentShowFragment != null) {
            // Stores the outgoing fragment's scroll offset so the delayed scrollTo below can
            // restore it when that tab returns.
            int ownScrollY = scrollerLayout.getOwnScrollY();
            currentShowFragment.setScrollY(ownScrollY);
            transaction.hide(currentShowFragment);
        } else {
            // With nothing tracked as shown, every list fragment already held by the child
            // manager, apart from the target, is hidden so that only one stays visible.
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f != existFragment && f instanceof MainShopListFragment) {
                    transaction.hide(f);
                }
            }
        }
        transaction.show(existFragment);
        // The commit is asynchronous and tolerates a saved state, so the show may apply after this
        // method returns.
        transaction.commitAllowingStateLoss();
        MainShopListFragment newFragment = (MainShopListFragment) existFragment;
        currentShowFragment = newFragment;
        if (index == 0) {
            // On the first tab the in_lin header moves into the scroll layout at position 0
            // (match-parent width, wrap-content height), so it scrolls away with the content; the
            // scroll is then reset to the top.
            if (!(inLinView.getParent() instanceof ConsecutiveScrollerLayout)) {
                searchSticky.removeView(inLinView);
                scrollerLayout.addView(inLinView, 0, new ConsecutiveScrollerLayout.LayoutParams(-1, -2));
            }
            scrollerLayout.scrollToChild(scrollerLayout.getChildAt(0));
        } else {
            // On other tabs the header moves into search_sticky, so it stays pinned instead of
            // scrolling.
            if (!(inLinView.getParent() instanceof RelativeLayout)) {
                scrollerLayout.removeView(inLinView);
                searchSticky.addView(inLinView, 0, new RelativeLayout.LayoutParams(-1, -2));
            }
            // The 20ms delay lets the pending transaction and the header move take effect before
            // the saved offset is restored.
            scrollerLayout.postDelayed(() -> scrollerLayout.scrollTo(0,
                    currentShowFragment.getScrollY()), 20);
        }
        return currentShowFragment;
    }

    public void updateShow(boolean show) {
    }

    @OnClick({R.id.search_bg, R.id.all_category})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.search_bg:
                SearchFragment.start(getContext());
                break;
            case R.id.all_category:
                GoodsCategoryFragment.start(getContext());
                break;
        }
    }

    @Override
    public void onResult(MainMallPart1Bean integralMallHomeBean) {
        part1Result(integralMallHomeBean);
    }

    private void part1Result(MainMallPart1Bean data) {
        // A null or empty category list leaves the screen without tabs or a list fragment.
        if (data.firstCategories == null || data.firstCategories.size() == 0) return;
        MainMallPart1Bean.FirstCategoriesBean firstCatBean = new MainMallPart1Bean.FirstCategoriesBean();
        firstCatBean.categoryId = 0;
        firstCatBean.categoryName = "首页";
        // The synthetic category with id 0 is inserted into the caller's list itself, shifting
        // every real category one index to the right.
        data.firstCategories.add(0, firstCatBean);
        showHomeIndicator(getContext(), data.firstCategories, magicIndicator);
        // Shows the first tab's fragment directly because building the navigator does not fire the
        // click handler.
        currentFragment = updateCurrentShowFragment(0, "" + data.firstCategories.get(0).categoryId, data.firstCategories.get(0).categoryName);
    }
}
