/*
 * Builds a shop's featured page as a stack of item views inside one ConsecutiveScrollerLayout.
 * After the activity is created, it asks SHHSelectPresenter for the shop's home data using the id
 * from the arguments. onResult then appends, in order: a 10-unit spacer and live section when
 * lives exist, an intro video when the shop detail has one, and a dynamic-component section. The
 * video view is kept in a field so onPause can pause it, and updateShow lets a parent drive pause
 * and resume.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.itemview.ShopHomeLiveingView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemDynamicView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemSpaceView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemVideoView;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.module.mall.presenter.SHHSelectPresenter;

public class SHHSelectFragment extends BaseFragment<SHHSelectPresenter> implements MallCenterView<ShopHomeBean> {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    private String shopId;
    /**
     * Holds the most recent result delivered by the presenter.
     */
    ShopHomeBean bean;
    /**
     * Stays null until a result with an intro video arrives, which is why onPause checks it first.
     */
    private ShopItemVideoView shopItemVideoView;

    public static SHHSelectFragment newInstance(String shopId){
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        SHHSelectFragment mFragment = new SHHSelectFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_shh_select;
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
    public SHHSelectPresenter createPresenter() {
        return new SHHSelectPresenter();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopId=getArguments().getString(SHOP_ID_KEY);
        mPresenter.getShopHomeData(shopId);
    }

    @Override
    public void onResult(ShopHomeBean result) {
        // Each call appends new sections to scrollerLayout without removing earlier ones, so the
        // page holds one set of sections per result received.
        bean=result;

        if(bean.lives!=null){
            ShopItemSpaceView shopItemSpaceView = new ShopItemSpaceView().produceView(getContext(), scrollerLayout,10);
            // A transparent background lets the 10-unit gap show whatever is behind the scroller.
            shopItemSpaceView.setBgColor(android.R.color.transparent);

            ShopHomeLiveingView liveingView = new ShopHomeLiveingView().produceView(getContext(), scrollerLayout);
            liveingView.showDatas(bean.lives,false);
        }

        // Needs both a shopDetail and a non-empty video string. A null or empty value skips the
        // video section and leaves shopItemVideoView as it was.
        if(bean.shopDetail!=null&&!TextUtils.isEmpty(bean.shopDetail.introductionVideo)){
            shopItemVideoView = new ShopItemVideoView().produceView(getContext(), scrollerLayout,-1)
                    .showData(bean.shopDetail.introductionVideo);
        }

        // This section is added on every result, and dynamicComponents is passed even when it is
        // null.
        ShopItemDynamicView dynamicView = new ShopItemDynamicView().produceView(getContext(), scrollerLayout);
        dynamicView.showData(bean.dynamicComponents);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(shopItemVideoView!=null){
            shopItemVideoView.pauseVideo();
        }
    }

    /**
     * Calls the lifecycle methods directly. Hiding the page pauses the video through onPause,
     * while showing it runs onResume.
     */
    public void updateShow(boolean isShow){
        if(isShow){
            onResume();
        }else {
            onPause();
        }
    }
}
