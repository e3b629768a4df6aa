/*
 * Shows a shop's newly listed items as a vertical run of ShopItemUpNewView cards inside a
 * ConsecutiveScrollerLayout. After the activity is created, it requests the list from
 * SHHUpNewPresenter with the shop id from its arguments. onResult appends one card and one 10-unit
 * spacer per item. Cards are collected in shopItemUpNewViews, and onDestroyView walks that list to
 * cancel their timers and then empties it.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.ShopNewBean;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemSpaceView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemUpNewView;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.SHHUpNewPresenter;

import java.util.ArrayList;
import java.util.List;

public class SHHUpNewFragment extends BaseFragment<SHHUpNewPresenter> implements MallCenterRefreshView<List<ShopNewBean>> {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    private String shopId;
    /**
     * Declared final, so one list instance serves every view this fragment creates; onDestroyView
     * empties it between them.
     */
    private final List<ShopItemUpNewView> shopItemUpNewViews = new ArrayList<>();

    public static SHHUpNewFragment newInstance(String shopId){
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        SHHUpNewFragment mFragment = new SHHUpNewFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_shh_new;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public SHHUpNewPresenter createPresenter() {
        return new SHHUpNewPresenter();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopId=getArguments().getString(SHOP_ID_KEY);
        // false requests a first load; nothing in this fragment triggers a load-more.
        mPresenter.getShopHomeData(shopId,false);
    }

    @Override
    public void onResult(List<ShopNewBean> listResultData, boolean isLoadMore) {
        // isLoadMore is not read, so each result is appended below what is already shown. Example:
        // two results of 3 items each give 6 cards and 6 spacers.
        if(listResultData!=null){
            for (ShopNewBean bean: listResultData) {
                // Every view made is kept in the list so all their timers are cancelled in
                // onDestroyView.
                ShopItemUpNewView shopItemUpNewView = new ShopItemUpNewView().produceView(getContext(), scrollerLayout)
                        .showData(bean);
                shopItemUpNewViews.add(shopItemUpNewView);
                // A spacer follows every card, including the last one.
                new ShopItemSpaceView().produceView(getContext(), scrollerLayout,10);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An empty or null result leaves the list empty, when no view was made.
        for (ShopItemUpNewView itemView : shopItemUpNewViews) {
            itemView.cancelAllTimers();
        }
        // Clearing drops the destroyed cards, so a recreated view starts with an empty list and no
        // timer is cancelled twice.
        shopItemUpNewViews.clear();
    }
}
