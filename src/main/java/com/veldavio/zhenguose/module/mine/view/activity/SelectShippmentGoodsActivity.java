/*
 * Pages through goods and returns the one the user picks as "waitShipmentCommodityBean". The
 * character and isInputGood extras decide which list getData requests, on the first load and on
 * every load-more alike. All three result callbacks go through updateList, which replaces or
 * appends depending on pageNo. Item taps keep a single selected bean. The toolbar's right button
 * returns it with RESULT_OK, or finishes without a result when nothing is picked.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.SelectShippmentGoodsAdapter;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.module.mine.model.SelectShippmentGoodsView;
import com.veldavio.zhenguose.module.mine.presenter.SelectShippmentGoodsPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.List;

/**
 * description: 选择出入库商品。代理商选自己的待出货商品；商家进货(isInputGood)选直属店商品，出货选自己的待出货商品。
 */
public class SelectShippmentGoodsActivity extends BaseActivity<SelectShippmentGoodsPresenter> implements SelectShippmentGoodsView {

    @BindView(R.id.select_shippment_goods_toolbar)
    TitleToolBar selectShippmentGoodsToolbar;
    @BindView(R.id.rv_shippment_goods)
    RecyclerView rvShippmentGoods;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;

    private SelectShippmentGoodsAdapter selectShippmentGoodsAdapter;
    private WaitShipmentCommodityBean selectedBean;
    /**
     * Role name from the intent; only "商家" reaches the shop branches in getData.
     */
    private String character;
    /**
     * Defaults to true when the extra is absent, so a 商家 caller that does not set it gets the
     * shopWaitShipmentCommodity list.
     */
    private boolean isInputGood;
    int pageNo = 1;
    int pageSize = 10;

    @Override
    public SelectShippmentGoodsPresenter createPresenter() {
        return new SelectShippmentGoodsPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_shippment_goods;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        character = getIntent().getStringExtra("character");
        isInputGood = getIntent().getBooleanExtra("isInputGood", true);
        smRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // Any role other than 商家, including a null one, uses waitShipmentCommodity, whatever
        // isInputGood holds. For 商家, true requests shopWaitShipmentCommodity and false requests
        // purchaseGoods.
        if (!"商家".equals(character)) {
            presenter.waitShipmentCommodity(pageNo);
        } else if (isInputGood) {
            presenter.shopWaitShipmentCommodity(pageNo);
        } else {
            presenter.purchaseGoods(pageNo);
        }
    }

    @Override
    protected void processLogic() {
        rvShippmentGoods.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, and updateList supplies the rows. initListener attaches the click listener
        // to this adapter, so it has to exist first.
        selectShippmentGoodsAdapter = new SelectShippmentGoodsAdapter(this, null);
        rvShippmentGoods.setAdapter(selectShippmentGoodsAdapter);
    }

    @Override
    public void initListener() {
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before getData, so the same branch loads the next page and updateList appends
            // it.
            pageNo++;
            getData();
        });
        // 单选
        selectShippmentGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (WaitShipmentCommodityBean bean : selectShippmentGoodsAdapter.getData()) {
                bean.isSelected = false;
            }
            selectedBean = selectShippmentGoodsAdapter.getItem(position);
            // Flagged after every row is cleared, so at most one item is marked as selected.
            selectedBean.isSelected = true;
            selectShippmentGoodsAdapter.notifyDataSetChanged();
        });
        selectShippmentGoodsToolbar.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick, the activity finishes and the result stays at its default,
                // canceled.
                if (selectedBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("waitShipmentCommodityBean", selectedBean);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onAgentShipGoodsResult(List<WaitShipmentCommodityBean> data) {
        updateList(data);
    }

    @Override
    public void onShopPurchasedGoodsResult(List<WaitShipmentCommodityBean> data) {
        updateList(data);
    }

    @Override
    public void onShopShipGoodsResult(List<WaitShipmentCommodityBean> data) {
        updateList(data);
    }

    /**
     * Shared by the three callbacks. Page 1 replaces the list, and later pages append and end the
     * load-more animation.
     */
    private void updateList(List<WaitShipmentCommodityBean> data) {
        if (pageNo == 1) {
            selectShippmentGoodsAdapter.setNewInstance(data);
        } else {
            selectShippmentGoodsAdapter.addData(data);
            smRefreshLayout.finishLoadMore();
        }
        // A page of pageSize or more keeps load-more on. For example, 10 rows keep it on and 4
        // rows turn it off.
        smRefreshLayout.setEnableLoadMore(data.size() >= pageSize);
    }
}
