/*
 * Lists the items that are waiting for a review as a paged, pull-to-refresh list, and opens the
 * review screen when a row's button is tapped. Each request goes through the presenter's
 * afterJudgeList with pageNo. onAfterJudgeResult replaces the list when pageNo is 1 or appends to
 * it otherwise, and turns load-more on only after a full page of ten. onResume and a return with
 * result code 4321 both reload page 1.
 */
package com.veldavio.zhenguose.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.AfterJudgeBean;
import com.veldavio.zhenguose.div.DividerItemListTwelve;
import com.veldavio.zhenguose.module.order.presenter.AfterJudgePresenter;
import com.veldavio.zhenguose.module.order.presenter.view.AfterJudgeView;
import com.veldavio.zhenguose.module.order.ui.OrderJudgeActivity;

import java.util.List;

/**
 * 待评价订单
 */
public class OrderJudgeFragment extends BaseFragment<AfterJudgePresenter> implements AfterJudgeView {
    private BaseQuickAdapter<AfterJudgeBean, BaseViewHolder> mAdapter;
    private SmartRefreshLayout sfView;
    /**
     * Set only by pull-to-refresh, so the page-1 reply knows it must end the refresh animation.
     */
    private boolean isRefresh;
    int pageNo = 1;
    /**
     * A reply with at least this many items counts as a full page; the value is not sent with the
     * request.
     */
    int pageSize = 10;

    @Override
    public void fetchData() {

    }

    @Override
    public AfterJudgePresenter createPresenter() {
        return new AfterJudgePresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sfView = mContentView.findViewById(R.id.sfView);

        (mAdapter = new BaseQuickAdapter<AfterJudgeBean, BaseViewHolder>(R.layout.item_after_judge) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AfterJudgeBean item) {
                setImageUrl((ImageView) helper.getView(R.id.ivImage), item.commodityPicture);
                helper.setText(R.id.tvContent, item.commodityName)
                        .setText(R.id.tvDesc, toDesc(item.attributes, item.attributesCombination))
                        .setText(R.id.tvPrice, toYuan(item.commodityPrice))
                        .setText(R.id.tvNumber, "x" + item.commodityQty);
            }
        }).addChildClickViewIds(R.id.tvRight);

        setAdapter(R.id.rvView, mAdapter, new LinearLayoutManager(getContext()), new DividerItemListTwelve(getContext()));
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The whole AfterJudgeBean goes into the intent as mData; onActivityResult does not
            // check request code 1234 on return.
            startActivityForResult(new Intent(getContext(), OrderJudgeActivity.class).putExtra("mData", mAdapter.getItem(position)), 1234);
        });
        sfView.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            mPresenter.afterJudgeList(pageNo);

        });
        // pageNo is advanced before the request, so the reply appends.
        sfView.setOnLoadMoreListener(refreshLayout -> {
            pageNo += 1;
            mPresenter.afterJudgeList(pageNo);
        });
    }

    private void initData() {
        // pageNo is reset here, so resuming reloads page 1 and replaces the list.
        pageNo = 1;
        mPresenter.afterJudgeList(pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onAfterJudgeResult(List<AfterJudgeBean> data) {
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                sfView.finishRefresh();
            }
            mAdapter.setNewInstance(data);
        } else {
            sfView.finishLoadMore();
            mAdapter.addData(data);
        }
        // With pageSize 10, a reply of exactly 10 keeps load-more on, while 9 or fewer turns it
        // off.
        if (data.size() >= pageSize) {
            sfView.setEnableLoadMore(true);
        } else {
            sfView.setEnableLoadMore(false);
        }
        // Checks all the adapter's data, not just this reply, so an empty later page does not
        // bring up the empty view; the layout is set again each time the list is empty, and its
        // texts are then adjusted.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(R.layout.empty_view);
            ((TextView) mAdapter.getEmptyLayout().findViewById(R.id.tv_review_status)).setVisibility(View.GONE);
            ((TextView) mAdapter.getEmptyLayout().findViewById(R.id.tv_review_des)).setText("暂无评价列表");
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initImmersionBar() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 4321 triggers a reload, and that reload starts again from page 1.
        if (resultCode == 4321) {
            //刷新页面
            initData();
        }
    }
}
