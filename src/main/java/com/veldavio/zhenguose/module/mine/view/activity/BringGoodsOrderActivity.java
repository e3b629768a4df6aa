/*
 * Shows products grouped by shop: each shop has a header row followed by its product rows. The
 * user can tick single products, whole shops or every row, and OK returns the chosen rows to the
 * caller. Rows reach onResult from two presenter requests, either ready-made or as MyCartLiveBean
 * rows that get converted. Selection is kept in two places that must agree: flags on the row
 * objects, and the bringGoodsOrderBeans list of chosen rows, which includes headers.
 * judgeIsAllSelected compares that list's size with the adapter's row count.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.BringGoodsOrderAdapter;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsListBean;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.module.mine.bean.CartLiveBean;
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.BringGoodsOrderPresenter;
import com.veldavio.zhenguose.module.videopublish.bean.CommoditySkuIdsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BringGoodsOrderActivity extends BaseActivity<BringGoodsOrderPresenter> implements MineView {

    @BindView(R.id.rv_bring_goods_order)
    RecyclerView rvBringGoodsOrder;
    @BindView(R.id.iv_selected_all)
    ImageView ivSelectedAll;
    @BindView(R.id.tv_selected_all)
    TextView tvSelectedAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_btn_ok)
    TextView tvBtnOk;

    private BringGoodsOrderAdapter bringGoodsOrderAdapter;
    private List<CommoditySkuIdsBean> commoditySkuIdsBeanList = new ArrayList<>();

    /**
     * Holds the chosen rows, including a shop's header once any of its products is chosen. It is
     * an ArrayList because finishActivity puts it into the result bundle with putSerializable.
     */
    private ArrayList<BringGoodsOrderBean> bringGoodsOrderBeans = new ArrayList<>();


    /**
     * Drives what the select-all control does next; judgeIsAllSelected recomputes it from sizes
     * after each change.
     */
    private boolean isAllSelected = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, BringGoodsOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public BringGoodsOrderPresenter createPresenter() {
        return new BringGoodsOrderPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bring_goods_order;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();

    }

    @Override
    public void initListener() {
        // The adapter is created in initData, so the listeners attach only if initData has already
        // run when this is called.
        if (null != bringGoodsOrderAdapter) {
            bringGoodsOrderAdapter.addChildClickViewIds(R.id.rl_title_root, R.id.cl_item_bring_goods_order_content, R.id.tv_delete);
            bringGoodsOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                List<BringGoodsOrderBean> adapterData = (List<BringGoodsOrderBean>) adapter.getData();
                BringGoodsOrderBean bringGoodsOrderBean = (BringGoodsOrderBean) adapter.getItem(position);
                BringGoodsListBean.Commodities content = bringGoodsOrderBean.getContent();
                switch (view.getId()) {
                    case R.id.cl_item_bring_goods_order_content:
                        // isContain tells whether the selection list already holds this shop's
                        // header, which decides whether a header must be added with the product.
                        boolean isContain = false;
                        if (bringGoodsOrderBeans != null && bringGoodsOrderBeans.size() > 0) {
                            for (BringGoodsOrderBean orderBean : bringGoodsOrderBeans) {
                                if (orderBean.shopId == bringGoodsOrderBean.shopId && orderBean.isHeader()) {
                                    isContain = true;
                                }
                            }
                        }
                        // Header rows have null content, so tapping the content area of a header
                        // changes nothing before the final redraw.
                        if (content != null) {
                            content.setSelected(!content.isSelected());
                            BringGoodsOrderBean titleTemp = null;
                            BringGoodsOrderBean titleRet = null;
                            int totalCount = 0;//该店铺所勾选的商品的总数量
                            int selectedCount = 0;//该店铺所有商品的总数量
                            // Counts every adapter row of the shop, header included, and keeps the
                            // shop's header row in titleTemp for the tick update below.
                            for (BringGoodsOrderBean itemOrderBean : adapterData) {
                                if (itemOrderBean.shopId == bringGoodsOrderBean.shopId) {
                                    selectedCount++;
                                    if (itemOrderBean.isHeader()) {
                                        titleTemp = itemOrderBean;
                                    }
                                }
                            }
                            // Example: a shop has a header and two products, so selectedCount is
                            // 3. Ticking the first product adds the header and the product,
                            // totalCount is 2, and the header stays unticked. Ticking the second
                            // product makes totalCount 3, so the header becomes ticked.
                            if (content.isSelected()) {
                                if (isContain) {
                                    bringGoodsOrderBeans.add(bringGoodsOrderBean);
                                } else {
                                    BringGoodsOrderBean orderBeanTitle = new BringGoodsOrderBean(true, bringGoodsOrderBean.shopId, bringGoodsOrderBean.shopName, bringGoodsOrderBean.shopType, null);
                                    bringGoodsOrderBeans.add(orderBeanTitle);
                                    bringGoodsOrderBeans.add(bringGoodsOrderBean);
                                }
                                for (BringGoodsOrderBean orderBean : bringGoodsOrderBeans) {
                                    if (orderBean.shopId == bringGoodsOrderBean.shopId) {
                                        totalCount++;
                                        if (orderBean.isHeader()) {
                                            titleRet = orderBean;
                                        }
                                    }
                                }
                            } else {
                                if (bringGoodsOrderBeans != null && bringGoodsOrderBeans.size() > 0) {
                                    for (BringGoodsOrderBean orderBean : bringGoodsOrderBeans) {
                                        if (orderBean.shopId == bringGoodsOrderBean.shopId) {
                                            totalCount++;
                                            if (orderBean.isHeader()) {
                                                titleRet = orderBean;
                                            }
                                        }
                                    }

                                    // Removes every entry equal to the clicked row and takes one
                                    // off totalCount for each. Example: the list holds the header
                                    // and one product, so totalCount is 2; after the removal it is
                                    // 1, which is below 2, so the now-lone header is removed too.
                                    Iterator<BringGoodsOrderBean> iterator = bringGoodsOrderBeans.iterator();
                                    while (iterator.hasNext()) {
                                        BringGoodsOrderBean bringGoodsOrderBeanNext = iterator.next();
                                        if (bringGoodsOrderBeanNext.shopId == bringGoodsOrderBean.shopId) {
                                            if (bringGoodsOrderBeanNext.isHeader()) {
                                                titleRet = bringGoodsOrderBeanNext;
                                            }
                                        }
                                        if (bringGoodsOrderBeanNext.equals(bringGoodsOrderBean)) {
                                            iterator.remove();
                                            totalCount--;
                                        }
                                    }

                                    if (totalCount < 2 && titleRet != null) {
                                        bringGoodsOrderBeans.remove(titleRet);
                                    }
                                }
                            }
                            if (totalCount == selectedCount) {
                                titleTemp.isTitleSelected = true;
                            } else {
                                titleTemp.isTitleSelected = false;
                            }
                            // Refreshes the select-all icon and flag after the list has changed.
                            judgeIsAllSelected(adapterData);
                        }

                        break;
                    case R.id.rl_title_root:

                        // Toggling the header sets every row of the shop to the header's new state.
                        boolean titleSelected = !bringGoodsOrderBean.isTitleSelected;
                        // Removes all of this shop's entries first, so the loop below can re-add
                        // the shop's rows without duplicates; unticking leaves none of the shop's
                        // rows selected.
                        Iterator<BringGoodsOrderBean> titleIterator = bringGoodsOrderBeans.iterator();
                        while (titleIterator.hasNext()) {
                            if (titleIterator.next().shopId == bringGoodsOrderBean.shopId) {
                                titleIterator.remove();
                            }
                        }
                        for (BringGoodsOrderBean orderBean : adapterData) {
                            if (orderBean.shopId ==  bringGoodsOrderBean.shopId) {
                                orderBean.isTitleSelected = titleSelected;
                                BringGoodsListBean.Commodities contentBean =  orderBean.getContent();
                                if (contentBean != null) {
                                    contentBean.setSelected(titleSelected);
                                }
                                // Adds the header as well as the products, keeping the list's size
                                // comparable to the adapter's row count.
                                if (orderBean.isTitleSelected) {
                                    bringGoodsOrderBeans.add(orderBean);
                                }
                            }
                        }
                        judgeIsAllSelected(adapterData);
                        break;
                }
                // Redraws every row, because a single tap can change the flags of several rows of
                // the same shop.
                adapter.notifyDataSetChanged();
            });
        }

    }
    /**
     * Treats the list as complete when its size equals the adapter's. This holds only while the
     * list has no duplicates and contains only adapter rows. Example: two shops, each with a
     * header and one product, give 4 rows, so all four rows must be in the list.
     */
    private void judgeIsAllSelected(List<BringGoodsOrderBean> adapterData) {
        if (bringGoodsOrderBeans.size() == adapterData.size()) {
            ivSelectedAll.setImageResource(R.mipmap.checkbox_selected);
            isAllSelected = true;
        } else {
            ivSelectedAll.setImageResource(R.mipmap.checkbox_normal);
            isAllSelected = false;
        }
    }

    @Override
    public void initData() {
        // The adapter starts with null data. Each of the two presenter answers replaces the
        // adapter's content through dealWithBringGoodResult, so the rows shown are those of
        // whichever answer arrives last.
        rvBringGoodsOrder.setLayoutManager(new LinearLayoutManager(this));
        bringGoodsOrderAdapter = new BringGoodsOrderAdapter(null);
        rvBringGoodsOrder.setAdapter(bringGoodsOrderAdapter);
        presenter.shareVideoCommodities();
        presenter.cartLive();
    }

    @Override
    public void onResult(Object o) {
        // shareVideoCommodities answers rows already built; only cartLive's rows are converted below
        if (!((List) o).isEmpty() && ((List) o).get(0) instanceof BringGoodsOrderBean) {
            dealWithBringGoodResult((List<BringGoodsOrderBean>) o);
            return;
        }
        List<MyCartLiveBean> myCartLiveBeans = (List<MyCartLiveBean>) o;
        List<BringGoodsOrderBean> myBringGoodsOderBeans = new ArrayList<>();
        for (MyCartLiveBean myCartLiveBean : myCartLiveBeans) {
            BringGoodsOrderBean orderBean;
            CartLiveBean.Commodities couponBean = myCartLiveBean.getCouponBean();
            // A row with a coupon bean becomes an unticked product row with a single SKU copied
            // from it; a row without one becomes a row with no content, as header rows are.
            if (couponBean != null) {
                BringGoodsListBean.Commodities commodities = new BringGoodsListBean.Commodities();
                commodities.setCommodityId(couponBean.commodityId);
                commodities.setCommodityPicture(couponBean.commodityPicture);
                commodities.setCommodityName(couponBean.commodityName);
                commodities.setSelected(false);
                BringGoodsListBean.Skus skus = new BringGoodsListBean.Skus();
                List<BringGoodsListBean.Skus> skusList = new ArrayList<>();
                skus.setSkuId(couponBean.skuId);
                skus.setAttributesCombination(couponBean.attributesCombination);
                skus.setSalePrice(couponBean.salePrice);
                skusList.add(skus);
                commodities.setSkus(skusList);
                orderBean = new BringGoodsOrderBean(myCartLiveBean.isHeader(), myCartLiveBean.shopId, myCartLiveBean.shopName, myCartLiveBean.shopType, commodities);
            } else {
                orderBean = new BringGoodsOrderBean(myCartLiveBean.isHeader(), myCartLiveBean.shopId, myCartLiveBean.shopName, myCartLiveBean.shopType, null);
            }
            myBringGoodsOderBeans.add(orderBean);
        }
        dealWithBringGoodResult(myBringGoodsOderBeans);
    }

    private void dealWithBringGoodResult(List<BringGoodsOrderBean> bringGoodsOrderBeans) {
        // Replaces the adapter's rows as a whole; the empty view, with the status line hidden and
        // a no-products message, is set up only when the new data is empty.
        bringGoodsOrderAdapter.setNewInstance(bringGoodsOrderBeans);
        if (bringGoodsOrderAdapter.getData().isEmpty()) {
            bringGoodsOrderAdapter.setEmptyView(R.layout.empty_view);
            ((TextView) bringGoodsOrderAdapter.getEmptyLayout().findViewById(R.id.tv_review_status)).setVisibility(View.GONE);
            ((TextView) bringGoodsOrderAdapter.getEmptyLayout().findViewById(R.id.tv_review_des)).setText("暂无带货商品");
        }
    }

    @OnClick({R.id.ll_select_all, R.id.tv_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                // Rebuilds the list from nothing: every row, headers included, takes the opposite
                // of isAllSelected. When ticking, every row is added, so the sizes match. When
                // unticking, the remove calls act on the list that was just cleared. With no rows,
                // ticking adds nothing, and 0 equals 0 sets the flag to true.
                bringGoodsOrderBeans.clear();
                List<BringGoodsOrderBean> adapterData = bringGoodsOrderAdapter.getData();
                for (BringGoodsOrderBean orderBean : adapterData) {
                    orderBean.isTitleSelected = !isAllSelected;
                    BringGoodsListBean.Commodities contentBean =  orderBean.getContent();
                    if (contentBean != null) {
                        contentBean.setSelected(!isAllSelected);
                    }
                    if (orderBean.isTitleSelected) {
                        bringGoodsOrderBeans.add(orderBean);
                    } else {
                        bringGoodsOrderBeans.remove(orderBean);
                    }
                }
                // Flipped before judgeIsAllSelected, which then sets the same value again from the
                // size comparison.
                isAllSelected = !isAllSelected;
                judgeIsAllSelected(adapterData);
                bringGoodsOrderAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_btn_ok:
                finishActivity(commoditySkuIdsBeanList);
                break;
        }
    }


    private void finishActivity(List<CommoditySkuIdsBean> commoditySkuIdsBeanList) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen rows under the key "bringGoodsOrderBeans"; the result code
        // passed is 0.
        bundle.putSerializable("bringGoodsOrderBeans", bringGoodsOrderBeans);
        data.putExtras(bundle);
        setResult(0, data);
        finish();
    }
}
