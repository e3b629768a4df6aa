/*
 * Shows a shop's activity sections. When the activity is created, the fragment reads the shop id
 * from its arguments and requests that shop's data once. onResult produces a vertical goods
 * section for each non-empty list, in this order: give-coin, flash sale, waiting, group buying and
 * discount. Each section gets a transparent 10-unit spacer after it, except discount.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.os.Bundle;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeActiveBean;
import com.veldavio.zhenguose.module.mall.itemview.HomeGoodsType;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemSpaceView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemVShopView;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.SHHActivePresenter;

public class SHHActiveFragment extends BaseFragment<SHHActivePresenter> implements MallCenterRefreshView<ShopHomeActiveBean> {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;

    private String shopId;

    /**
     * The only place SHOP_ID_KEY is written; onActivityCreated relies on these arguments being
     * present.
     */
    public static SHHActiveFragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString(SHOP_ID_KEY, shopId);
        SHHActiveFragment fragment = new SHHActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SHHActivePresenter createPresenter() {
        return new SHHActivePresenter();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shh_active;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopId = getArguments().getString(SHOP_ID_KEY);
        // The request is made once per activity creation; no listener here starts another one.
        mPresenter.getShopHomeData(shopId, false);
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * scrollerLayout is never cleared here, so each result appends a further set of sections below
     * any already shown.
     */
    @Override
    public void onResult(ShopHomeActiveBean bean, boolean isLoadMore) {
        // A null result produces nothing.
        if (bean == null) return;
        if (bean.giveCoinCommodities != null && bean.giveCoinCommodities.size() > 0) {
            new ShopItemVShopView().produceView(getContext(), scrollerLayout, HomeGoodsType.DOU)
                    .setBgRes(R.drawable.bg_radius_10_white)
                    .setTitle("买送金币")
                    .setIcon(R.mipmap.factory_activity_give)
                    .setMoreTv(false)
                    .updateData(bean.giveCoinCommodities, isLoadMore);
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10).setBgColor(android.R.color.transparent);
        }
        if (bean.falshSaleCommodities != null && bean.falshSaleCommodities.size() > 0) {
            // Flash-sale items are tagged FLASH_SALE in place before display; the other lists are
            // shown unchanged.
            for (MallGoodsBean item : bean.falshSaleCommodities) {
                item.commodityType = "FLASH_SALE";
            }
            new ShopItemVShopView().produceView(getContext(), scrollerLayout, HomeGoodsType.FLASH)
                    .setBgRes(R.drawable.bg_radius_10_white)
                    .setTitle("正在秒杀")
                    .setIcon(R.mipmap.factory_activity_seckill)
                    .setMoreTv(false)
                    .updateData(bean.falshSaleCommodities, isLoadMore);
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10).setBgColor(android.R.color.transparent);
        }
        if (bean.waitSaleCommodities != null && bean.waitSaleCommodities.size() > 0) {

            new ShopItemVShopView().produceView(getContext(), scrollerLayout, HomeGoodsType.WAIT_FLASH)
                    .setBgRes(R.drawable.bg_radius_10_white)
                    .setTitle("即将开抢")
                    .setIcon(R.mipmap.factory_activity_soon)
                    .setMoreTv(false)
                    .updateData(bean.waitSaleCommodities, isLoadMore);
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10).setBgColor(android.R.color.transparent);
        }
        if (bean.groupBuyingCommodities != null && bean.groupBuyingCommodities.size() > 0) {

            new ShopItemVShopView().produceView(getContext(), scrollerLayout, HomeGoodsType.GROUP)
                    .setBgRes(R.drawable.bg_radius_10_white)
                    .setTitle("团购")
                    .setIcon(R.mipmap.factory_activity_group)
                    .setMoreTv(false)
                    .updateData(bean.groupBuyingCommodities, isLoadMore);
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10).setBgColor(android.R.color.transparent);
        }
        // Discount is the last section, so no spacer follows it.
        if (bean.discountCommodities != null && bean.discountCommodities.size() > 0) {
            new ShopItemVShopView().produceView(getContext(), scrollerLayout, HomeGoodsType.DISCOUNT)
                    .setBgRes(R.drawable.bg_radius_10_white)
                    .setTitle("折扣专区")
                    .setIcon(R.mipmap.factory_activity_discount)
                    .setMoreTv(false)
                    .updateData(bean.discountCommodities, isLoadMore);
        }
    }


}
