/*
 * Paged list of goods awaiting restock. Pages are requested through
 * TobPurchasedPresenter.agentWaitPurchase(pageNo) and come back through onResult, which replaces
 * the rows on page 1 and appends on later pages. The first page loads once in initData;
 * pull-to-refresh resets to page 1 and load-more advances the page, and both share pageNo with
 * onResult. Tapping a row opens the goods detail for that commodity in AGENT mode.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mine.adapter.TobePurchasedAdapter;
import com.veldavio.zhenguose.module.mine.bean.AgentWaitPurchaseBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.TobPurchasedPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

/**
 * description: 待进货商品
 */
public class TobePurchasedActivity extends BaseActivity<TobPurchasedPresenter> implements MineView<List<AgentWaitPurchaseBean>> {

    @BindView(R.id.tobe_purchased_toolbar)
    TitleToolBar tobePurchasedToolbar;
    @BindView(R.id.rv_tobe_purchased)
    RecyclerView rvTobePurchased;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;

    /**
     * initListener attaches a click listener to this, so it must already be created in
     * processLogic when initListener runs.
     */
    private TobePurchasedAdapter tobePurchasedAdapter;
    /**
     * Set only by pull-to-refresh, so onResult knows to close the refresh header once.
     */
    private boolean isRefresh;
    /**
     * Current page, shared by the requests and onResult; onResult uses it to decide between
     * replace and append.
     */
    int pageNo = 1;
    /**
     * Only compared with the returned list size to decide whether more pages may exist; it is not
     * sent with the request.
     */
    int pageSize = 10;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TobePurchasedActivity.class));
    }

    @Override
    public TobPurchasedPresenter createPresenter() {
        return new TobPurchasedPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tobe_purchased;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    protected void processLogic() {
        rvTobePurchased.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first onResult fills it.
        tobePurchasedAdapter = new TobePurchasedAdapter(this, null);
        rvTobePurchased.setAdapter(tobePurchasedAdapter);
    }

    @Override
    public void initListener() {
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            presenter.agentWaitPurchase(pageNo);
        });
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, so the result for page 2 is appended rather
            // than replacing the list.
            pageNo++;
            presenter.agentWaitPurchase(pageNo);
        });
        // 进货：打开商品详情以代理价购买
        tobePurchasedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AgentWaitPurchaseBean item = (AgentWaitPurchaseBean) adapter.getItem(position);
                // The (int) cast narrows commodityId to an int for GoodsDetailFragment.start, and
                // AGENT selects the agent-price purchase.
                GoodsDetailFragment.start(TobePurchasedActivity.this, (int) item.commodityId, "AGENT");
            }
        });
    }

    @Override
    public void initData() {
        // Loads page 1 once when the screen opens; after that the list changes only through
        // refresh or load-more.
        presenter.agentWaitPurchase(pageNo);
    }

    @Override
    public void onResult(List<AgentWaitPurchaseBean> list) {
        // For example, with pageSize 10, a first page of 10 items keeps load-more on, while a
        // later page of 4 is appended and switches load-more off.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            tobePurchasedAdapter.setNewInstance(list);
        } else {
            tobePurchasedAdapter.addData(list);
            smRefreshLayout.finishLoadMore();
        }
        smRefreshLayout.setEnableLoadMore(list.size() >= pageSize);
        // The empty view is shown only when no items are held at all. The status line of the
        // shared empty layout is hidden and the text set to the no-goods message.
        if (tobePurchasedAdapter.getData().isEmpty()) {
            tobePurchasedAdapter.setEmptyView(R.layout.empty_view);
            TextView tvReviewStatus = tobePurchasedAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tvReviewStatus.setVisibility(View.GONE);
            TextView tvReviewDes = tobePurchasedAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tvReviewDes.setText("暂无待进货商品");
        }
    }
}
