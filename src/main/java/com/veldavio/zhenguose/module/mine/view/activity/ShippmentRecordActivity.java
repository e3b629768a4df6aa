/*
 * Paged list of stock records whose kind is chosen by two Intent extras, a role string and
 * isInputGood. The role 商家 with isInputGood shows inbound purchase records, 商家 without it shows
 * outbound records, and any other role, null included, shows agent shipment records. The same
 * three-way split picks the title, the adapter and the presenter call, so all three must change
 * together. Refresh, load-more and onResume all go through getData, and each result callback hands
 * its list to updateList, which replaces or appends depending on pageNo.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.AgentShippmentRecordAdapter;
import com.veldavio.zhenguose.module.mine.adapter.ShopPurchaseRecordAdapter;
import com.veldavio.zhenguose.module.mine.adapter.ShopShippmentRecordAdapter;
import com.veldavio.zhenguose.module.mine.bean.AgentShippmentRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordListBean;
import com.veldavio.zhenguose.module.mine.model.ShippmentRecordView;
import com.veldavio.zhenguose.module.mine.presenter.ShippmentRecordPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

/**
 * description: 出入库记录。代理商看出货记录；商家按 isInputGood 看入库(进货)记录或出库记录。
 */
public class ShippmentRecordActivity extends BaseActivity<ShippmentRecordPresenter> implements ShippmentRecordView {

    @BindView(R.id.shippment_record_toolbar)
    TitleToolBar shippmentRecordToolbar;
    @BindView(R.id.rv_shippment_record)
    RecyclerView rvShippmentRecord;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;

    /**
     * 代理商 或 商家
     */
    private String character;
    /**
     * Only matters for the 商家 role; it defaults to false when the extra is missing, which selects
     * outbound records.
     */
    private boolean isInputGood;
    /**
     * Raw type because it holds one of three adapters with different item beans; each result
     * callback must deliver the bean type of the adapter picked in processLogic.
     */
    private BaseQuickAdapter adapter;
    /**
     * Set only by pull-to-refresh, so updateList knows to call finishRefresh; the page-1 reload in
     * onResume leaves it false.
     */
    private boolean isRefresh;
    /**
     * Page shared by all three requests. It is reset to 1 on refresh and resume, raised on
     * load-more, and read again in updateList to choose between replace and append.
     */
    int pageNo = 1;
    /**
     * Used only as the load-more threshold against the returned list size; it is never sent with a
     * request.
     */
    int pageSize = 10;

    public static void start(Context context, String character, boolean isInputGood) {
        Intent intent = new Intent(context, ShippmentRecordActivity.class);
        intent.putExtra("character", character);
        intent.putExtra("isInputGood", isInputGood);
        context.startActivity(intent);
    }

    @Override
    public ShippmentRecordPresenter createPresenter() {
        return new ShippmentRecordPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shippment_record;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        character = getIntent().getStringExtra("character");
        isInputGood = getIntent().getBooleanExtra("isInputGood", false);
        // "商家".equals(character) cannot throw on null, so a missing role extra falls through to
        // the agent title.
        if ("商家".equals(character)) {
            shippmentRecordToolbar.setTitle(isInputGood ? "入库记录" : "出库记录");
        } else {
            shippmentRecordToolbar.setTitle("出货记录");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {
        rvShippmentRecord.setLayoutManager(new LinearLayoutManager(this));
        // Same branches as getData, so each presenter result lands in the adapter built for its
        // bean type.
        if (!"商家".equals(character)) {
            adapter = new AgentShippmentRecordAdapter(null);
        } else if (isInputGood) {
            adapter = new ShopPurchaseRecordAdapter(null);
        } else {
            adapter = new ShopShippmentRecordAdapter(null);
        }
        rvShippmentRecord.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // 添加出入库记录
        shippmentRecordToolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen gets the same role and direction, and onResume reloads page 1 on
                // return.
                AddShippmentGoodsRecordActivity.start(ShippmentRecordActivity.this, character, isInputGood);
            }
        });
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh starts again from page 1, and the flag makes updateList close the refresh
            // header.
            pageNo = 1;
            isRefresh = true;
            getData();
        });
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, so when pageNo is 2 the result is appended
            // and the load-more footer is finished.
            pageNo++;
            getData();
        });
    }

    /**
     * Reloads page 1 on every return, so a record just added shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        // This is also the first load, because initData requests nothing and onResume runs after
        // the screen is created.
        getData();
    }

    /**
     * Sends the current pageNo to whichever presenter call matches the role and direction fixed in
     * initView.
     */
    private void getData() {
        if (!"商家".equals(character)) {
            presenter.shippmentRecord(pageNo);
        } else if (isInputGood) {
            presenter.shopPurchaseRecord(pageNo);
        } else {
            presenter.shopShipmentRecord(pageNo);
        }
    }

    @Override
    public void onShopResult(List<ShopShipmentRecordListBean> data) {
        updateList(data);
    }

    @Override
    public void onShopInboundResult(List<ShopInboundRecordListBean> data) {
        updateList(data);
    }

    @Override
    public void onAgentResult(List<AgentShippmentRecordListBean> data) {
        updateList(data);
    }

    /**
     * Page 1 replaces all rows and page 2 or later appends. For example, with pageSize 10, a page
     * of 10 rows keeps load-more enabled and a page of 7 turns it off.
     */
    private void updateList(List data) {
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            adapter.setNewInstance(data);
        } else {
            adapter.addData(data);
            smRefreshLayout.finishLoadMore();
        }
        // Rows hold a header per record plus its goods, so a full page has at least pageSize rows.
        smRefreshLayout.setEnableLoadMore(data.size() >= pageSize);
        // The empty view is set up only when the adapter holds no rows at all. The shared empty
        // layout's status line is hidden and its description is set to the no-records text.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.empty_view);
            TextView tvReviewStatus = adapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tvReviewStatus.setVisibility(View.GONE);
            TextView tvReviewDes = adapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tvReviewDes.setText("暂无记录");
        }
    }
}
