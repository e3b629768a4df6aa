/*
 * Lists group-buy goods page by page. The first page loads in processLogic. Pull-to-refresh resets
 * pageNo to 1, and load-more increments it. Both pass a loadMore flag to the presenter, and
 * onResult uses the flag it receives to either replace or append the adapter's data and stop the
 * matching spinner.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.GroupListAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.itemview.HomeGoodsType;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.GroupListPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

/**
 * Paged group-buy goods list that supports both pull-to-refresh and load-more.
 */
public class GroupListFragment extends BaseFragment<GroupListPresenter> implements MallCenterRefreshView<List<MallGoodsBean>> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created with null data and filled through onResult.
     */
    private GroupListAdapter mAdapter;
    /**
     * 1-based number of the last page requested; both refresh listeners share it.
     */
    int pageNo = 1;

    public static void start(Context context) {
        CommonActivity.start(context, "拼团专区", true, new Bundle(), GroupListFragment.class);
    }

    @Override
    public GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GroupListAdapter(null);
        // Set before the data arrives so that items render in the group-buy style.
        mAdapter.setType(HomeGoodsType.GROUP);
        recyclerView.setAdapter(mAdapter);
        // Inserts a divider of height 10 between rows.
        recyclerView.addItemDecoration(Divider.builder().height(10).build());

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh starts over from page 1 and asks for the data to be replaced (loadMore
            // false).
            pageNo = 1;
            mPresenter.getShopHomeData(pageNo, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests the next page for appending. For example, after pages 1 and 2 have loaded,
            // the request is for page 3.
            pageNo++;
            mPresenter.getShopHomeData(pageNo, true);
        });
        // The initial load takes the same non-loadMore path, so its result replaces the data and
        // calls finishRefresh.
        mPresenter.getShopHomeData(pageNo, false);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recycler_base;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResult(List<MallGoodsBean> resultBody, boolean loadMore) {
        // loadMore picks the branch: append and end load-more, or replace the list and end
        // refresh.
        if (loadMore) {
            refreshLayout.finishLoadMore();
            mAdapter.addData(resultBody);
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(resultBody);
        }
    }
}
