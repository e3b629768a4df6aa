/*
 * Shows a paged inbound-goods list for one of two character values passed in the start intent: 代理商
 * selects the agent purchase list, 商家 the shop purchase record. processLogic builds the matching
 * adapter, getData asks the presenter for page pageNo, and the presenter answers through
 * onAgentResult or onShopResult. Pull-to-refresh resets to page one, load-more moves to the next
 * page, and load-more stays enabled only while full pages keep arriving. Tapping a row opens the
 * goods detail for its commodityId.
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
import com.veldavio.zhenguose.module.mine.adapter.AgentInStockAdapter;
import com.veldavio.zhenguose.module.mine.adapter.ShopInStockAdapter;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.model.InboundRecordView;
import com.veldavio.zhenguose.module.mine.presenter.AgentInStockPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

/**
 * description: 入库信息
 */
public class AgentInStockActivity extends BaseActivity<AgentInStockPresenter> implements InboundRecordView {

    @BindView(R.id.agent_in_stock_toolbar)
    TitleToolBar agentInStockToolbar;
    @BindView(R.id.rv_agent_in_stock)
    RecyclerView rvAgentInStock;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;

    /**
     * Read from the intent in initView; every switch on it needs a non-null value, since switching
     * on a null String throws NullPointerException, and any other value leaves both adapters null
     * and requests nothing.
     */
    private String character;

    private AgentInStockAdapter agentInStockAdapter;
    private ShopInStockAdapter shopInStockAdapter;


    /**
     * Set only by pull-to-refresh, so that the next first-page result ends the refresh animation;
     * the first load from initData leaves it false.
     */
    private boolean isRefresh;

    /**
     * Page requested next; it starts at 1 and is shared by both list types. After two load-mores
     * it is 3, and a refresh puts it back to 1.
     */
    int pageNo = 1;
    /**
     * Only compared with the size of each returned page; it is not sent with the request here.
     */
    int pageSize = 10;

    public static void start(Context context, String character) {
        Intent intent = new Intent(context, AgentInStockActivity.class);
        intent.putExtra("character", character);
        context.startActivity(intent);
    }

    @Override
    public AgentInStockPresenter createPresenter() {
        return new AgentInStockPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        character = getIntent().getStringExtra("character");
    }

    @Override
    public void initListener() {
        // The toolbar's right action opens the to-be-purchased screen whatever the character.
        agentInStockToolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TobePurchasedActivity.start(AgentInStockActivity.this);
            }
        });
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            getData();
        });
        // pageNo is raised before the request, so the result callbacks see a pageNo greater than 1
        // and append rows instead of replacing them.
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getData();
        });

        // Attached only if processLogic has already built this adapter; for the other character
        // this field stays null and the block is skipped.
        if (agentInStockAdapter != null) {
            agentInStockAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    AgentPurchaseListBean item = (AgentPurchaseListBean) adapter.getItem(position);
                    // Both lists open the goods detail with the same AGENT tag; only the bean type
                    // read from the row differs.
                    GoodsDetailFragment.start(AgentInStockActivity.this, item.getContent().commodityId,"AGENT");
                }
            });
        }

        if (shopInStockAdapter != null) {
            shopInStockAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ShopInboundRecordListBean item = (ShopInboundRecordListBean) adapter.getItem(position);
                    GoodsDetailFragment.start(AgentInStockActivity.this, item.getContent().commodityId,"AGENT");
                }
            });
        }

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        switch (character){
            case "代理商":
                // 代理商采购列表
                presenter.agentPurchase(pageNo);
                break;
            case "商家":
                // 商家采购列表
                presenter.shopPurchaseRecord(pageNo);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agent_in_stock;
    }

    @Override
    protected void processLogic() {

        // Picks the adapter by character; only one of the two adapter fields is set here, so each
        // result callback works only for its own character.
        switch (character){
            case "代理商":
                rvAgentInStock.setLayoutManager(new LinearLayoutManager(this));
                agentInStockAdapter = new AgentInStockAdapter(null);
                rvAgentInStock.setAdapter(agentInStockAdapter);
                break;
            case "商家":
                rvAgentInStock.setLayoutManager(new LinearLayoutManager(this));
                shopInStockAdapter = new ShopInStockAdapter(null);
                rvAgentInStock.setAdapter(shopInStockAdapter);
                break;
        }
    }

    @Override
    public void onAgentResult(List<AgentPurchaseListBean> list) {
        // Page one replaces the rows; a later page appends them and ends the load-more animation.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            agentInStockAdapter.setNewInstance(list);
        } else {
            agentInStockAdapter.addData(list);
            smRefreshLayout.finishLoadMore();
        }

        // The check uses the size of the last page. With pageSize 10, a page of 10 rows keeps
        // load-more enabled, and a page with fewer than 10 rows disables it.
        if (list != null && list.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
        // The empty view is set only when no rows are held after the update; it hides the status
        // text and shows a no-records message.
        if (agentInStockAdapter.getData().isEmpty()) {
            agentInStockAdapter.setEmptyView(R.layout.empty_view);
            TextView tv_review_status = agentInStockAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tv_review_status.setVisibility(View.GONE);
            TextView tv_review_des = agentInStockAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tv_review_des.setText("暂无记录");
        }
    }

    @Override
    public void onShopResult(List<ShopInboundRecordListBean> shopInboundRecordListBeans) {
        // Same paging flow as onAgentResult, applied to the shop adapter.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            shopInStockAdapter.setNewInstance(shopInboundRecordListBeans);
        } else {
            shopInStockAdapter.addData(shopInboundRecordListBeans);
            smRefreshLayout.finishLoadMore();
        }

        // Load-more stays enabled only while the last page brings pageSize rows.
        if (shopInboundRecordListBeans != null && shopInboundRecordListBeans.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
        if (shopInStockAdapter.getData().isEmpty()) {
            shopInStockAdapter.setEmptyView(R.layout.empty_view);
            TextView tv_review_status = shopInStockAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tv_review_status.setVisibility(View.GONE);
            TextView tv_review_des = shopInStockAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tv_review_des.setText("暂无记录");
        }
    }
}
