/*
 * Lists topics with pull-to-refresh and paging. start opens the fragment inside CommonActivity,
 * titled 专题, with a commodity id in a bundle. onViewCreated reads that id, builds the adapter and
 * refresh listeners, and requests page 1. onResult then replaces or appends topics. Tapping a
 * topic opens ThematicDetailActivity with that topic's id.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.ThematicAdapter;
import com.veldavio.zhenguose.module.mall.bean.TopicBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.ThematicListPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

/**
 * @Description 专题列表
 */
public class ThematicListFragment extends BaseFragment<ThematicListPresenter> implements MallCenterRefreshView<List<TopicBean>> {
    private static final String COMMODITYIDKEY = "COMMODITYIDKEY";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ThematicAdapter adapter;
    private String commodityId;
    /**
     * Current page. Refresh sets it to 1, and load-more increments it before requesting.
     */
    int pageNo = 1;

    public static void start(Context context, String commodityId){
        Bundle bundle = new Bundle();
        bundle.putString(COMMODITYIDKEY, commodityId);
        CommonActivity.start(context,"专题",true, bundle, ThematicListFragment.class);
    }

    @Override
    public ThematicListPresenter createPresenter() {
        return new ThematicListPresenter();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recycler_base;
    }

    /**
     * Setup runs here, after super.onViewCreated, while processLogic is left empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commodityId = getArguments().getString(COMMODITYIDKEY);
        // Clears any padding that the shared list layout gives the recycler view.
        recyclerView.setPadding(0,0,0,0);
        adapter = new ThematicAdapter(null, true);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            TopicBean item = (TopicBean) adapter.getItem(position);
            // The topic id is joined with an empty string to make the String that the detail
            // screen expects; for example, 42 becomes "42".
            ThematicDetailActivity.start(getActivity(),item.topicId + "");
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(Divider.builder().color(Color.parseColor("#F2F2F2")).height(20).build());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Refresh restarts at page 1 with isLoadMore false, so onResult replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            mPresenter.getShopHomeData(commodityId, pageNo, false);
        });
        // Load-more from page 1 requests page 2 with isLoadMore true, so onResult appends.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            pageNo++;
            mPresenter.getShopHomeData(commodityId, pageNo, true);
        });
        mPresenter.getShopHomeData(commodityId, pageNo, false);
    }

    @Override
    public void onResult(List<TopicBean> results, boolean isLoadMore) {
        // Each branch stops the matching refresh or load-more indicator before changing the rows.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            adapter.addData(results);
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(results);
        }
    }
}
