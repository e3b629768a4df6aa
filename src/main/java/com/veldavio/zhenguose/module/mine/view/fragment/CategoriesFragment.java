/*
 * Shows a single, unpaged list of MyCartLiveBean rows loaded through CategoriesPresenter.cartLive.
 * processLogic builds the adapter and sends the one request, and the MineView onResult callback
 * either fills the list or shows an empty view. A tap on a row's title opens that shop's home
 * page, and a tap on its content opens the goods detail for the row's coupon bean.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mine.adapter.CategoriesAdapter;
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.CategoriesPresenter;

import java.util.List;

public class CategoriesFragment extends BaseFragment<CategoriesPresenter> implements MineView {
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    private String title;
    private CategoriesAdapter categoriesAdapter;

    public static CategoriesFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CategoriesPresenter createPresenter() {
        return new CategoriesPresenter();
    }

    @Override
    protected void setListener() {
        // Only registered child ids reach the listener; setListener dereferences
        // categoriesAdapter, so processLogic must already have created it.
        categoriesAdapter.addChildClickViewIds(R.id.rl_title_root, R.id.cl_item_bring_goods_order_content);
        categoriesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyCartLiveBean myCartLiveBean = (MyCartLiveBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.cl_item_bring_goods_order_content:
                        // Content taps do nothing on rows without a coupon bean, and an empty
                        // commodityType falls back to "COMMON" when the detail page opens.
                        if (myCartLiveBean.getCouponBean() != null) {
                            if (!TextUtils.isEmpty(myCartLiveBean.getCouponBean().commodityType)){
                                GoodsDetailFragment.start(getContext(), myCartLiveBean.getCouponBean().commodityId, myCartLiveBean.getCouponBean().commodityType);
                            }else {
                                GoodsDetailFragment.start(getContext(), myCartLiveBean.getCouponBean().commodityId, "COMMON");
                            }

                        }
                        break;
                    case R.id.rl_title_root:
                        ShopHomeActivity.start(getContext(), myCartLiveBean.shopId + "");
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        rvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty, and onResult supplies the rows.
        categoriesAdapter = new CategoriesAdapter(null);
        rvCategories.setAdapter(categoriesAdapter);
        rvCategories.setHasFixedSize(true);
        rvCategories.setNestedScrollingEnabled(true);

        // One request with no page number, so all rows arrive in a single onResult.
        mPresenter.cartLive();
    }

    @Override
    public void fetchData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_categories;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onResult(Object data) {
        // Unchecked cast, so the presenter must deliver a List of MyCartLiveBean.
        List<MyCartLiveBean> myCartLiveBeans = (List<MyCartLiveBean>) data;
        // A null or empty result leaves the current rows in place instead of clearing them.
        if (myCartLiveBeans != null && myCartLiveBeans.size() > 0) {
            categoriesAdapter.setNewInstance(myCartLiveBeans);
        }
        // With no rows shown, installs the empty layout, hides its status line and sets its
        // description to "暂无记录".
        if (categoriesAdapter != null && categoriesAdapter.getData().isEmpty()) {
            categoriesAdapter.setEmptyView(R.layout.empty_view);
            TextView tvReviewStatus = categoriesAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tvReviewStatus.setVisibility(View.GONE);
            TextView tvReviewDes = categoriesAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tvReviewDes.setText("暂无记录");
        }
    }
}
