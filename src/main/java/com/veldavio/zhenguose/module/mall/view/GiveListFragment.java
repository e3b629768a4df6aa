/*
 * Shows a paged list of goods on a screen opened through CommonActivity. processLogic sets up a
 * vertical list with a GroupListAdapter in HomeGoodsType.DOU mode and a divider of height 10. It
 * connects refresh and load-more to the presenter's getShopHomeData and requests the first page.
 * The presenter replies through onResult, which appends or replaces the items depending on the
 * loadMore flag. pageNo holds the page shared by the first request and both listeners.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.GroupListAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.itemview.HomeGoodsType;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.GiveListPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class GiveListFragment extends BaseFragment<GiveListPresenter> implements MallCenterRefreshView<List<MallGoodsBean>> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private GroupListAdapter mAdapter;

    public static void start(Context context) {
        // Opens in CommonActivity with this title and an empty Bundle.
        CommonActivity.start(context, "买送金币", true,new Bundle(), GiveListFragment.class);
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; setType is called before it is attached to the list.
        mAdapter = new GroupListAdapter(null);
        mAdapter.setType(HomeGoodsType.DOU);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().height(10).build());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 with loadMore false, so onResult replaces the list.
                pageNo = 1;
                mPresenter.getShopHomeData(pageNo, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, e.g. 1 to 2, and loadMore true makes
                // onResult append.
                pageNo++;
                mPresenter.getShopHomeData(pageNo, true);
            }
        });
        // Initial request, with pageNo still 1.
        mPresenter.getShopHomeData(pageNo, false);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recycler_base;
    }

    @Override
    public GiveListPresenter createPresenter() {
        return new GiveListPresenter();
    }

    /**
     * Current page number, starting at 1.
     */
    int pageNo = 1;

    @Override
    public void onResult(List<MallGoodsBean> object, boolean loadMore) {
        // loadMore chooses which refresh-layout animation ends and whether the items are appended
        // or replace the list.
        if (loadMore) {
            refreshLayout.finishLoadMore();
            mAdapter.addData(object);
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(object);
        }
    }
}
