/*
 * Shows a shop's goods page. It has a search box that opens the search screen, a scrolling layout
 * filled with a block from ShopItemOtherLike, and a back button that closes the host activity. No
 * data is fetched here, and no presenter is created.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemOtherLike;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;

/**
 * 商铺主页商品页
 */
public class ShopHomeGoodsFragment extends BaseFragment {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";

    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;

    @BindView(R.id.search_view)
    CustomSearchView searchView;

    /**
     * The shop id goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ShopHomeGoodsFragment newInstance(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        ShopHomeGoodsFragment fragment = new ShopHomeGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are bound by this point, so the search box and the scrolling layout can be set up
        // here.
        super.onActivityCreated(savedInstanceState);
        searchView.setNotClick(true, view -> {
            SearchFragment.start(getContext());
        });
        new ShopItemOtherLike().produceView(getContext(), scrollerLayout);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shop_home_goods;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }

    /**
     * Back closes the whole host activity, not just this fragment.
     */
    @OnClick({R.id.m_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.m_back:
                getActivity().finish();
                break;
        }
    }
}
