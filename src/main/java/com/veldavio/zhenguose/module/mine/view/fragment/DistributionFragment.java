/*
 * Shows one paged list of distribution data, either team invitees or income records, chosen by the
 * "title" argument given to newInstance. processLogic reads the title and installs the matching
 * adapter. onResume restarts from page 1, and load-more increments pageNo before asking
 * DistributionPresenter for the next page. The presenter answers through onResult, which replaces
 * or appends items depending on pageNo, switches load-more on or off from the page size, and shows
 * an empty-list message. The title string is compared in several places and must match the case
 * labels exactly.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mine.adapter.DistributionTeamAdapter;
import com.veldavio.zhenguose.module.mine.adapter.RevenueRecordAdapter;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.DistributionPresenter;

/**
 * 分销我的分销页面
 */
public class DistributionFragment extends BaseFragment<DistributionPresenter> implements MineView {
    @BindView(R.id.rv_distribution)
    RecyclerView rvDistribution;
    private MyDistributionBean myDistributionBean;

    private DistributionTeamAdapter distributionTeamAdapter;
    private RevenueRecordAdapter revenueRecordAdapter;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;
    /**
     * Read from the arguments; it selects both the adapter built in processLogic and the list
     * taken from each response in onResult, and only the two titles handled in processLogic create
     * an adapter.
     */
    private String title;
    /**
     * 1-based index of the last requested page; onResult treats 1 as a fresh list and any higher
     * value as an append.
     */
    private int pageNo = 1;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    int pageSize = 10;

    /**
     * Stores the title in the arguments Bundle so it survives fragment recreation and is read back
     * in processLogic.
     */
    public static DistributionFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        DistributionFragment fragment = new DistributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_distribution;
    }

    @Override
    public DistributionPresenter createPresenter() {
        return new DistributionPresenter();
    }

    @Override
    protected void setListener(){
        // Refresh is disabled in processLogic, so load-more is the only gesture; pageNo is
        // advanced before the request so onResult sees a value above 1 and appends.
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getData();
        });

    }


    private void getData(){
        // The second argument tells the presenter which list to return; the other two are passed
        // empty.
        mPresenter.myDistribution(pageNo, getDateType(), "", "");
    }

    private String getDateType(){
        // Any title other than "分销团队" maps to "INCOME", so a "收益记录" fragment requests income
        // details.
        return TextUtils.equals(title, "分销团队")?"INVITEE":"INCOME";
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        if (!TextUtils.isEmpty(title)) {
            switch (title) {
                case "分销团队": {
                    rvDistribution.setLayoutManager(new LinearLayoutManager(getContext()));
                    distributionTeamAdapter = new DistributionTeamAdapter(null);
                    rvDistribution.setAdapter(distributionTeamAdapter);
                    break;
                }
                case "收益记录": {
                    rvDistribution.setLayoutManager(new LinearLayoutManager(getContext()));
                    revenueRecordAdapter = new RevenueRecordAdapter(null);
                    rvDistribution.setAdapter(revenueRecordAdapter);
                    break;
                }
            }
        }
        // Only load-more stays available; reloading from the first page happens in onResume
        // instead.
        smRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to the first page each time the fragment becomes visible, so onResult replaces
        // the list instead of appending to stale items.
        pageNo = 1;
        getData();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onResult(Object data) {
        // The cast assumes the presenter delivers a MyDistributionBean to this view.
        MyDistributionBean distributionBean = (MyDistributionBean)data;
        // On page 1 the adapter data is replaced; the same title test as getDateType picks
        // invitees or incomeDetails, which matches the type that was requested.
        if (pageNo == 1) {
            if (TextUtils.equals(title, "分销团队")) {
                distributionTeamAdapter.setNewInstance(distributionBean.invitees);
                setMoreStatus(distributionBean.invitees.size());
            }else {
                revenueRecordAdapter.setNewInstance(distributionBean.incomeDetails);
                setMoreStatus(distributionBean.incomeDetails.size());
            }
        }else {
            // Only later pages close the load-more animation, because the first page is not
            // started by the load-more gesture.
            smRefreshLayout.finishLoadMore();
            if (TextUtils.equals(title, "分销团队")) {
                distributionTeamAdapter.addData(distributionBean.invitees);
                setMoreStatus(distributionBean.invitees.size());
            }else {
                revenueRecordAdapter.addData(distributionBean.incomeDetails);
                setMoreStatus(distributionBean.incomeDetails.size());
            }
        }
        // Each adapter is null-checked because only the one matching the title exists. If its data
        // is empty after the update, it shows the empty layout with the status line hidden and the
        // description set to "暂无记录".
        if (distributionTeamAdapter!=null){
            if (distributionTeamAdapter.getData().isEmpty()) {
                distributionTeamAdapter.setEmptyView(R.layout.empty_view);
                TextView tv = distributionTeamAdapter.getEmptyLayout()
                        .findViewById(R.id.tv_review_status);
                tv.setVisibility(View.GONE);
                TextView tv_des = distributionTeamAdapter.getEmptyLayout()
                        .findViewById(R.id.tv_review_des);
                tv_des.setText("暂无记录");
            }
        }
        if (revenueRecordAdapter!=null){
            if (revenueRecordAdapter.getData().isEmpty()) {
                revenueRecordAdapter.setEmptyView(R.layout.empty_view);
                TextView tv = revenueRecordAdapter.getEmptyLayout()
                        .findViewById(R.id.tv_review_status);
                tv.setVisibility(View.GONE);
                TextView tv_des = revenueRecordAdapter.getEmptyLayout()
                        .findViewById(R.id.tv_review_des);
                tv_des.setText("暂无记录");
            }
        }
    }

    /**
     * Example: with pageSize 10, a page of 10 items keeps load-more enabled, while 7 items
     * disables it. A final page of exactly 10 still allows one more request, which then returns
     * fewer items.
     */
    private void setMoreStatus(int pageCount){
        if (pageCount>=pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        }else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }
}
