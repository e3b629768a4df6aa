/*
 * Lists a store's goods with sorting, pull-to-refresh and paging. There are two entry points:
 * start opens the page inside CommonActivity with a store id, name and page type, and newInstance
 * embeds it with a shop id and page type "0". onActivityCreated reads these arguments once and
 * wires three triggers (refresh, load-more and the ShopItemOtherLike sort bar). All three send the
 * same presenter request using the shared pageNo, orderRule and orderBy fields. onResult stops the
 * matching refresh or load indicator and hands the list to the sort-bar view.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemOtherLike;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.SHHGoodsPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;

import java.util.List;

public class SHHGoodsFragment extends BaseFragment<SHHGoodsPresenter> implements MallCenterRefreshView<List<MallGoodsBean>> {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";
    private static final String SID_KEY = "SID_KEY";
    private static final String SNAME_KEY = "SNAME_KEY";
    private static final String PAGE_TYPE="PAGE_TYPE";
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ShopItemOtherLike otherLike;
    /**
     * Page counter shared by all three triggers. It is 1 for a fresh load and is raised by one
     * before each load-more request.
     */
    int pageNo=1;
    String orderRule="SALE_NUM";//"SALE_NUM"销量排序，"DISCOUNT"优惠排序，"PRICE"价格排序
    /**
     * Sort direction sent with every request, replaced by whatever orderType the sort bar reports.
     */
    String orderBy="DESC";

    /**
     * 全部商品入口
     * @param context
     */
    public static void start(Context context,int storeId,String storeName,String pageType){
        // This bundle carries no SHOP_ID_KEY, so pages opened this way send a null shop id
        // together with the store id given here. The store name also becomes the screen title.
        Bundle bundle = new Bundle();
        bundle.putInt(SID_KEY, storeId);
        bundle.putString(SNAME_KEY,storeName);
        bundle.putString(PAGE_TYPE,pageType);
        CommonActivity.start(context,storeName,true,bundle,SHHGoodsFragment.class);
    }

    public static SHHGoodsFragment newInstance(String shopId){
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        // Embedded pages use page type "0" and carry no SID_KEY, so the store id read in
        // onActivityCreated falls back to -1.
        bundle.putString(PAGE_TYPE,"0");
        SHHGoodsFragment mFragment = new SHHGoodsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_shh_goods;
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
    public SHHGoodsPresenter createPresenter() {
        return new SHHGoodsPresenter();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String shopId=getArguments().getString(SHOP_ID_KEY);
        // -1 is the default when SID_KEY is absent, as it is for fragments made by newInstance.
        int storeId=getArguments().getInt(SID_KEY,-1);
        pageType=getArguments().getString(PAGE_TYPE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more advances the page before requesting. With pageNo at 1, the request asks for
        // page 2 and passes isLoadMore true.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            pageNo++;
            mPresenter.getShopHomeData(shopId,pageNo,orderRule,orderBy,storeId,true,pageType);
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Refresh goes back to page 1 but keeps the current sort rule and direction.
            pageNo=1;
            mPresenter.getShopHomeData(shopId,pageNo,orderRule,orderBy,storeId,false,pageType);
        });

        otherLike = new ShopItemOtherLike().produceView(getContext(), scrollerLayout)
                .setBgColor("#ffffff")
                .setOnTypeClickListener((type, orderType, isLoadMore) -> {
                    // The sort bar reports the tapped type, the direction and whether it wants the
                    // next page. A fresh sort resets paging to 1.
                    if(isLoadMore){
                        pageNo++;
                    }else {
                        pageNo=1;
                    }
                    // Types 0 to 3 map to SALE_NUM, DISCOUNT, PRICE and NEW, and any other type
                    // keeps the previous orderRule. Example: after paging to 3, type 2 with a
                    // fresh load sets pageNo to 1 and orderRule to PRICE in the given direction.
                    switch (type){
                        case 0:
                            orderRule="SALE_NUM";
                            break;
                        case 1:
                            orderRule="DISCOUNT";
                            break;
                        case 2:
                            orderRule="PRICE";
                            break;
                        case 3:
                            orderRule="NEW";
                            break;
                    }
                    orderBy=orderType;
                    mPresenter.getShopHomeData(shopId,pageNo,orderRule,orderBy,storeId,isLoadMore,pageType);
                });

        // The initial load asks for page 1, sales order, descending, with isLoadMore false.
        mPresenter.getShopHomeData(shopId,pageNo,orderRule,orderBy,storeId,false,pageType);
    }

    /**
     * Set from the arguments in onActivityCreated and sent unchanged with every request.
     */
    private String pageType;


    @Override
    public void onResult(List<MallGoodsBean> listResultData, boolean isLoadMore) {
        // The flag picks which indicator to stop, so a load-more reply ends only the load-more
        // animation and a fresh reply ends only the refresh animation.
        if(isLoadMore){
            refreshLayout.finishLoadMore();

        }else {
            refreshLayout.finishRefresh();
        }
        // The same flag is passed on so the sort-bar view can tell an extra page from a fresh
        // list.
        otherLike.updateDatas(listResultData,isLoadMore);
    }
}
