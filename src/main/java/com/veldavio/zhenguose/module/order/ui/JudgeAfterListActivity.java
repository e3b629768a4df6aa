/*
 * Shows a paged list of commodities to be reviewed, with pull-to-refresh and load-more. The
 * refresh and load-more listeners share pageNo and isRefresh with onAfterJudgeResult, which
 * replaces the adapter data on page 1, appends on later pages, and turns load-more off after a
 * short page. Tapping an item's right button opens OrderJudgeActivity with that item, and a 4321
 * result reloads the list from page 1.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.AfterJudgeBean;
import com.veldavio.zhenguose.div.DividerItemListTwelve;
import com.veldavio.zhenguose.module.order.presenter.AfterJudgePresenter;
import com.veldavio.zhenguose.module.order.presenter.view.AfterJudgeView;

import java.util.List;

/**
 * 评价
 */
public class JudgeAfterListActivity extends BaseActivity<AfterJudgePresenter> implements AfterJudgeView {
    private SmartRefreshLayout sfView;
    private BaseQuickAdapter<AfterJudgeBean, BaseViewHolder> adapter;
    /**
     * True only while a pull-to-refresh request is pending, so the result handler knows to stop
     * the refresh animation; the first load leaves it false.
     */
    private boolean isRefresh;

    /**
     * Current 1-based page; it decides whether a result replaces or extends the list.
     */
    int pageNo = 1;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    int pageSize = 10;

    @Override
    public AfterJudgePresenter createPresenter() {
        return new AfterJudgePresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        sfView = findViewById(R.id.sfView);
        (adapter = new BaseQuickAdapter<AfterJudgeBean, BaseViewHolder>(R.layout.item_after_judge, null) {
            @Override
            protected void convert(BaseViewHolder holder, AfterJudgeBean itemData) {
                setImageUrl(holder.getView(R.id.ivImage), itemData.commodityPicture);
                holder.setText(R.id.tvContent, itemData.commodityName)
                        .setText(R.id.tvDesc, toDesc(itemData.attributes, itemData.attributesCombination))
                        .setText(R.id.tvPrice, toYuan(itemData.commodityPrice))
                        .setText(R.id.tvNumber, "x" + itemData.commodityQty);
            }
        }).addChildClickViewIds(R.id.tvRight);
        // Placeholder until the first result; when the list turns out empty, the result handler
        // swaps it for empty_view.
        adapter.setEmptyView(getEmptyView());
        setAdapter(R.id.rvView, adapter
                , new LinearLayoutManager(this), new DividerItemListTwelve(this));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Passes the tapped item under "mData"; on return only the result code is checked.
            startActivityForResult(new Intent(this, OrderJudgeActivity.class).putExtra("mData", (AfterJudgeBean) adapter.getItem(position)), 1234);
        });
        sfView.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            presenter.afterJudgeList(pageNo);
        });
        sfView.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is raised before the request, so when the result arrives it is not 1 and the
            // new items are appended.
            pageNo++;
            presenter.afterJudgeList(pageNo);
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_judge_after_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.afterJudgeList(pageNo);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onAfterJudgeResult(List<AfterJudgeBean> data) {
        // The branch depends on pageNo when the result arrives: page 1 replaces everything, while
        // any later page stops the load-more animation and appends.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                sfView.finishRefresh();
            }
            adapter.setNewInstance(data);
        } else {
            sfView.finishLoadMore();
            adapter.addData(data);
        }
        // With a pageSize of 10, a full page of 10 keeps load-more on, while a page of 7 turns it
        // off.
        if (data.size() >= pageSize) {
            sfView.setEnableLoadMore(true);
        } else {
            sfView.setEnableLoadMore(false);
        }
        // When nothing has been loaded at all, the empty layout hides the status text and shows a
        // no-reviews message.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.empty_view);
            TextView tv_review_status = adapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tv_review_status.setVisibility(View.GONE);
            TextView tvText = adapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tvText.setText("暂无评价");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4321) {
            // After a review is submitted the list is cleared and page 1 is loaded again. pageNo
            // is reset here, so the reload starts from the first page.
            adapter.getData().clear();
            pageNo = 1;
            adapter.notifyDataSetChanged();
            initData();
        }
    }

}
