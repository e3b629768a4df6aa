/*
 * Lists the shops of one category with pull-to-refresh and paged loading. start opens the fragment
 * inside CommonActivity with the category id in a bundle. processLogic reads the id, sets up the
 * list and refresh layout, and requests page 1. onResult then either replaces or appends rows.
 * pageNo is shared between the listeners and the presenter calls as the current page.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.ShopListAdapter;
import com.veldavio.zhenguose.module.mall.bean.ShopListBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.ShopListPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

/**
 * 商铺列表
 */
public class ShopListFragment extends BaseFragment<ShopListPresenter> implements MallCenterRefreshView<List<ShopListBean>> {

    private static final String CATEGORY_ID_KEY = "CATEGORY_ID_KEY";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ShopListAdapter mAdapter;
    private String categoryId;
    /**
     * Current page, starting at 1. Load-more raises it before requesting, and refresh resets it to
     * 1.
     */
    int pageNo = 1;

    public static void start(Context context, String categoryId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID_KEY, categoryId);
        CommonActivity.start(context, title, true, bundle, ShopListFragment.class);
    }

    @Override
    public ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recycler_base;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        categoryId = arguments.getString(CATEGORY_ID_KEY);
        mAdapter = new ShopListAdapter(null);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more increments first. From page 1, the next request asks for page 2 with
        // isLoadMore true, which makes onResult append.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            pageNo++;
            mPresenter.getShopList(categoryId, pageNo, true);
        });
        // Refresh goes back to page 1 with isLoadMore false, so onResult replaces the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            mPresenter.getShopList(categoryId, pageNo, false);
        });
        // Initial request for page 1, made once the adapter and listeners are in place.
        mPresenter.getShopList(categoryId, pageNo, false);
        recyclerView.addItemDecoration(Divider.builder().height(20).build());
    }

    @Override
    public void onResult(List<ShopListBean> results, boolean isLoadMore) {
        // Each branch stops the matching refresh-layout indicator before updating the rows.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            mAdapter.addData(results);
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(results);
        }
    }
}
