/*
 * Runs the mall's product list screen in two modes chosen by pageIndex: 0 builds the home layout,
 * and any other value builds a category layout for typeId. Each mode makes two requests. The first
 * request returns a bean of sections, and each non-empty section is produced into scrollerLayout.
 * Handling that first result then requests page pageNo of a goods list. Goods results go to
 * showPart2View, which creates a titled "like" list once and feeds later pages into it. The
 * refresh and load-more callbacks share pageNo, homeSelType, otherSelType and otherSort, so a
 * later page repeats the query of the first one.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.IConsecutiveScroller;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MainOtherPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.itemview.HomeGoodsType;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemBannerView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemDynamicView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemHShopView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemHomeLike;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemHotLiveView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemHotShopView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemIconView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemImageView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemLiveView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemOtherLike;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemSpaceView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemThematicView;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.MainShopListPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;

import java.util.Arrays;
import java.util.List;

public class MainShopListFragment extends BaseFragment<MainShopListPresenter> implements IConsecutiveScroller, MallCenterRefreshView {
    /**
     * Argument keys written by makeBundle and read back in onActivityCreated, so both entry points
     * must go through makeBundle.
     */
    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String TYPE_NAME_KEY = "TYPE_NAME_KEY";
    private static final String PAGE_INDEX = "PAGE_INDEX";

    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;

    /**
     * 0 means the home layout; any other value means the category layout for typeId.
     */
    private int pageIndex;
    private String typeId;
    private String typeName;

    //首页广告轮播
    ShopItemBannerView itemBannerView;
    //主页icon
    ShopItemIconView itemIconView;
    //二级分类icon
    ShopItemIconView otherIconView;
    //直播
    ShopItemLiveView itemLiveView;
    //直播
    ShopItemHotLiveView otherLiveView;
    //人气优店
    ShopItemHShopView hotGoodsViewH;
    //秒杀
    ShopItemHShopView flashGoodsViewH;
    //折扣
    ShopItemHShopView discountGoodsViewH;
    //团购
    ShopItemHShopView groupGoodsViewH;
    //赠送金币
    ShopItemHShopView douGoodsViewH;
    //热销
    ShopItemHotShopView otherHotGoodsView;
    //专题
    ShopItemThematicView thematicView;
    //首页猜你喜欢筛选
    ShopItemHomeLike itemHomeLike;
    //二级分类 猜你喜欢筛选
    ShopItemOtherLike otherLikeView;

    /**
     * Scroll offset that callers can store and read back through the accessors below.
     */
    private int scrollY = 0;

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /**
     * Shared by start and newInstance so both paths supply the same three keys.
     */
    private static Bundle makeBundle(String typeId, String typeName, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, typeId);
        bundle.putString(TYPE_NAME_KEY, typeName);
        bundle.putInt(PAGE_INDEX, pageIndex);
        return bundle;
    }

    /**
     * Opens the fragment inside CommonActivity, passing name both as the screen title and as
     * typeName.
     */
    public static void start(Context context, String name, String typeId, int pageIndex) {
        CommonActivity.start(context, name, true, makeBundle(typeId, name, pageIndex), MainShopListFragment.class);
    }

    /**
     * Use this rather than the constructor: onActivityCreated calls getArguments() without a null
     * check.
     */
    public static MainShopListFragment newInstance(String typeId, String typeName, int pageIndex) {
        MainShopListFragment fragment = new MainShopListFragment();
        fragment.setArguments(makeBundle(typeId, typeName, pageIndex));
        return fragment;
    }

    @Override
    public MainShopListPresenter createPresenter() {
        return new MainShopListPresenter();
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
        return R.layout.fragment_main_shop_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInt returns 0 when the key is absent, which falls back to the home layout.
        pageIndex = getArguments().getInt(PAGE_INDEX);
        typeId = getArguments().getString(TYPE_KEY);
        typeName = getArguments().getString(TYPE_NAME_KEY);
        if (pageIndex == 0) {
            mPresenter.getPart1Data();
        } else {
            mPresenter.getOther1Data(this.typeId);
        }
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public View getCurrentScrollerView() {
        return scrollerLayout;
    }

    @Override
    public List<View> getScrolledViews() {
        return Arrays.asList(scrollerLayout);
    }

    /**
     * Only onRefresh and onLoadMore set this, so it stays null on the first load and showPart2View
     * then has no indicator to finish.
     */
    RefreshLayout refreshLayout;

    /**
     * One-based page number shared by both modes. It is reset to 1 on refresh and on every sort
     * change, and incremented by onLoadMore.
     */
    int pageNo = 1;

    /**
     * The view is used raw, so the result is dispatched by its runtime type; a result that matches
     * none of the three types is ignored.
     */
    @Override
    public void onResult(Object bean, boolean isLoadMore) {
        if (bean instanceof MainMallPart1Bean) {
            showHomePart1View((MainMallPart1Bean) bean);
        } else if (bean instanceof List) {
            // Any List result is taken to be a page of MallGoodsBean; the cast is unchecked.
            showPart2View((List<MallGoodsBean>) bean, isLoadMore);
        } else if (bean instanceof MainOtherPart1Bean) {
            showOtherPart1View((MainOtherPart1Bean) bean);
        }
    }

    /**
     * The category sections are subcategory icons, hot shops and hot lives. Each is produced only
     * when its list is non-empty, in that order.
     */
    private void showOtherPart1View(MainOtherPart1Bean bean) {
        // The sort "SALE_NUM" with an empty sort value matches the defaults of otherSelType and
        // otherSort, so onLoadMore continues the same query.
        mPresenter.getOther2Data(typeId, pageNo, "SALE_NUM", "", false);

        if (!isEmpty(bean.subCategories)) {
            otherIconView = new ShopItemIconView().produceView(getContext(), scrollerLayout)
                    .setBgRes(R.drawable.bg_radius_10_white)
                    .showMallOtherTypeData(bean.subCategories);
        }

        if (!isEmpty(bean.hotShops)) {
            // The "more" click opens the shop list for this category, using the same typeId and
            // typeName this fragment received.
            otherHotGoodsView = new ShopItemHotShopView().produceView(getContext(), scrollerLayout)
                    .updateDatas(bean.hotShops, false)
                    .setMoreClick(v -> ShopListFragment.start(getContext(), typeId, typeName));
        }

        if (!isEmpty(bean.hotLives)) {
            otherLiveView = new ShopItemHotLiveView().produceView(getContext(), scrollerLayout)
                    .showDatas(bean.hotLives);
        }

    }

    /**
     * Banner and icon rows are produced even for empty lists; every later section, and liveDetail,
     * is skipped when it is empty or null.
     */
    private void showHomePart1View(MainMallPart1Bean bean) {
        // Home goods always start with "RECOMMEND" here; onRefresh resets homeSelType to match, so
        // load-more uses the same type as page 1.
        mPresenter.getPart2Data("RECOMMEND", pageNo, false);

        itemBannerView = new ShopItemBannerView().produceView(getContext(), scrollerLayout)
                .showHomeData(bean.banners);

        itemIconView = new ShopItemIconView().produceView(getContext(), scrollerLayout)
                .showMallHomeData(bean.recommendCategories);

        if (!isEmpty(bean.activities)) {
            // The URLs keep the order of bean.activities, so a tapped image index maps straight
            // back to its activity. For example, with three activities, tapping index 1 opens the
            // activityId of the second entry.
            String[] urls = new String[bean.activities.size()];
            int i = 0;
            for (MainMallPart1Bean.ActivitiesBean item : bean.activities) {
                urls[i++] = item.activityPicture;
            }
            new ShopItemImageView().produceView(getContext(), scrollerLayout)
                    .setImageUrl(index -> ActiveDetailFragment.start(getContext(), "" + bean.activities.get(index).activityId),
                            urls);
        }

        if (bean.liveDetail != null) {
            itemLiveView = new ShopItemLiveView().produceView(getContext(), scrollerLayout)
                    .showMallHomeData(bean.liveDetail);

        }

        if (!isEmpty(bean.hotCommodities)) {
            hotGoodsViewH = new ShopItemHShopView().produceView(getContext(), scrollerLayout)
                    .showData(HomeGoodsType.HOT, bean.hotCommodities);
        }

        if (!isEmpty(bean.dynamicComponents)) {
            // A 10-unit spacer goes in front of the dynamic components only when they are shown.
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);

            new ShopItemDynamicView().produceView(getContext(), scrollerLayout)
                    .showData(bean.dynamicComponents);
        }

        if (!isEmpty(bean.flashSales)) {
            // Flash-sale items are tagged FLASH_SALE in place before display. Group-buying items
            // get the same treatment below, but discount and give-coin items are left untagged.
            if (bean != null && bean.flashSales != null)
                for (MallGoodsBean item : bean.flashSales) {
                    item.commodityType = "FLASH_SALE";
                }
            flashGoodsViewH = new ShopItemHShopView().produceView(getContext(), scrollerLayout)
                    .showData(HomeGoodsType.FLASH, bean.flashSales)
                    .setMoreClick(() -> FlashSaleFragment.start(getContext()));
        }

        if (!isEmpty(bean.discountCommodities)) {
            discountGoodsViewH = new ShopItemHShopView().produceView(getContext(), scrollerLayout)
                    .showData(HomeGoodsType.DISCOUNT, bean.discountCommodities)
                    .setMoreClick(() -> DiscountListFragment.start(getContext()));
        }

        if (!isEmpty(bean.groupBuyingCommodities)) {
            if (bean != null && bean.groupBuyingCommodities != null)
                for (MallGoodsBean item : bean.groupBuyingCommodities) {
                    item.commodityType = "GROUP_BUYING";
                }
            groupGoodsViewH = new ShopItemHShopView().produceView(getContext(), scrollerLayout)
                    .showData(HomeGoodsType.GROUP, bean.groupBuyingCommodities)
                    .setMoreClick(() -> GroupListFragment.start(getContext()));
        }

        if (!isEmpty(bean.giveCoinCommodities)) {
            douGoodsViewH = new ShopItemHShopView().produceView(getContext(), scrollerLayout)
                    .showData(HomeGoodsType.DOU, bean.giveCoinCommodities)
                    .setMoreClick(() -> GiveListFragment.start(getContext()));
        }

        if (!isEmpty(bean.topics)) {
            // A title image is produced just before the topic list, so the two always appear
            // together.
            new ShopItemImageView().produceView(getContext(), scrollerLayout)
                    .setImage(R.mipmap.mall_title_special);
            thematicView = new ShopItemThematicView().produceView(getContext(), scrollerLayout)
                    .showData(bean.topics);
        }
    }

    /**
     * Current category sort and sort value. The type-click callback changes them, onLoadMore
     * reuses them, and onRefresh restores them.
     */
    String otherSelType = "SALE_NUM";
    String otherSort = "";

    private void showPart2View(List<MallGoodsBean> list, boolean isLoadMore) {
        // Ends whichever indicator matches the request kind: load-more finishes loading, and a
        // first page finishes the refresh.
        if (refreshLayout != null)
            if (isLoadMore)
                refreshLayout.finishLoadMore();
            else
                refreshLayout.finishRefresh();

        if (pageIndex == 0) {
            // A load-more result is dropped when the list view was never created or the page is
            // empty. An empty first page therefore leaves no list to append to.
            if (isLoadMore) {
                if (itemHomeLike != null) {
                    if (list != null && list.size() > 0) {
                        itemHomeLike.updateDatas(list, isLoadMore);
                    }
                }
            } else {
                // The first non-empty first page produces the title image and the list together,
                // and only once. A later empty first page produces nothing.
                if (itemHomeLike == null) {
                    if (list != null && list.size() > 0) {
                        new ShopItemImageView().produceView(getContext(), scrollerLayout)
                                .setImage(R.mipmap.mall_title_like);
                        itemHomeLike = new ShopItemHomeLike().produceView(getContext(), scrollerLayout)
                                .setBgRes(R.drawable.bg_top_radius_10_fa, Color.parseColor("#fafafa"))
                                .setOnIndicatorClick((index, type, isRefresh) -> {
                                    // An indicator change restarts at page 1 with the sort mapped
                                    // from the index and stores it in homeSelType, so later
                                    // load-more calls keep that sort.
                                    pageNo = 1;
                                    homeSelType = getHomeSelType(index);
                                    mPresenter.getPart2Data(homeSelType, pageNo, isRefresh);
                                })
                                .showIndicator()
                                .updateDatas(list, isLoadMore);
                    }
                } else {
                    // After creation, a new first page (after a sort change) replaces the list
                    // data, since isLoadMore is false.
                    if (itemHomeLike != null) {
                        itemHomeLike.updateDatas(list, isLoadMore);
                    }
                }
            }

        } else {
            if (isLoadMore) {
                // Same rules as the home branch: load-more appends only to an existing list and
                // only when the page is non-empty.
                if (otherLikeView != null && list != null && list.size() > 0)
                    otherLikeView.updateDatas(list, isLoadMore);
            } else {
                if (otherLikeView == null && list != null && list.size() > 0) {
                    new ShopItemImageView().produceView(getContext(), scrollerLayout)
                            .setImage(R.mipmap.mall_title_like);
                    // The listener is attached before produceView. The callback stores both the
                    // mapped type and the sortValue, then restarts at page 1.
                    otherLikeView = new ShopItemOtherLike()
                            .setOnTypeClickListener((index, sortValue, isRefresh) -> {
                                pageNo = 1;
                                otherSelType = getOtherSelType(index);
                                otherSort = sortValue;
                                mPresenter.getOther2Data(typeId, pageNo, otherSelType, otherSort, isRefresh);
                            })
                            .produceView(getContext(), scrollerLayout)
                            .updateDatas(list, isLoadMore);
                } else if (otherLikeView != null) {
                    otherLikeView.updateDatas(list, isLoadMore);
                }

            }

        }
    }

    /**
     * Resets paging and sorting to the defaults the first-page requests use before asking again
     * for the section data.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        pageNo = 1;
        homeSelType = "RECOMMEND";
        otherSelType = "SALE_NUM";
        otherSort = "";
        // Clearing the views together with itemHomeLike and otherLikeView lets the next goods
        // result rebuild the title and the list instead of feeding a detached view.
        scrollerLayout.removeAllViews();
        itemHomeLike = null;
        otherLikeView = null;
        if (pageIndex == 0) {
            mPresenter.getPart1Data();
        } else {
            mPresenter.getOther1Data(typeId);
        }
    }

    /**
     * pageNo is incremented before the request. For example, after page 1, two load-more calls ask
     * for pages 2 and 3 with the current sort.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        if (pageIndex == 0) {
            pageNo++;
            mPresenter.getPart2Data(homeSelType, pageNo, true);
        } else {
            pageNo++;
            mPresenter.getOther2Data(typeId, pageNo, otherSelType, otherSort, true);
        }
    }


    /**
     * Treats null and a size of zero alike as empty.
     */
    private boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timers of each horizontal goods row that was produced; a row whose section
        // never appeared leaves its field null.
        if (hotGoodsViewH != null)
            hotGoodsViewH.cancelAllTimers();
        if (flashGoodsViewH != null)
            flashGoodsViewH.cancelAllTimers();
        if (discountGoodsViewH != null)
            discountGoodsViewH.cancelAllTimers();
        if (groupGoodsViewH != null)
            groupGoodsViewH.cancelAllTimers();
        if (douGoodsViewH != null)
            douGoodsViewH.cancelAllTimers();
    }

    /**
     * Current home sort, restored to "RECOMMEND" by onRefresh and reused by onLoadMore.
     */
    String homeSelType = "RECOMMEND";

    /**
     * Maps an indicator index from 0 to 3 to a sort type; any other index gives an empty string.
     * For example, index 2 gives "PROMOTE_SALE".
     */
    private String getHomeSelType(int index) {
        switch (index) {
            case 0:
                return "RECOMMEND";
            case 1:
                return "HOT_SALE";
            case 2:
                return "PROMOTE_SALE";
            case 3:
                return "NEW";
            default:
                return "";
        }
    }

    /**
     * Same mapping scheme for the category list: index 0 gives "SALE_NUM", index 2 gives "PRICE",
     * and any other index gives an empty string.
     */
    private String getOtherSelType(int index) {
        switch (index) {
            case 0:
                return "SALE_NUM";
            case 1:
                return "DISCOUNT";
            case 2:
                return "PRICE";
            case 3:
                return "NEW";
            default:
                return "";
        }
    }
}
