/*
 * Shows the coin change history as a paged list with pull to refresh and load more. Each gesture
 * changes pageNo and calls initData, which asks ProfitPresenter for that page. onGoldCoinResult
 * appends the page to the adapter's list and ends both gesture animations. Refresh empties the
 * list first, so appending rebuilds it from page one.
 */
package com.veldavio.zhenguose.module.wallet.ui;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.GoldCoinBean;
import com.veldavio.zhenguose.div.DividerItemRecord;
import com.veldavio.zhenguose.module.wallet.presenter.ProfitPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.ProfitView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益记录
 */
public class ProfitRecordActivity extends BaseActivity<ProfitPresenter> implements ProfitView {

    private SmartRefreshLayout sfView;
    private BaseQuickAdapter<GoldCoinBean, BaseViewHolder> adapter;
    /**
     * Page number sent to the server, starting at 1; reset by refresh and raised by one on each
     * load more.
     */
    private int pageNo = 1;
    private List<GoldCoinBean> list = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_profit_record;
    }

    @Override
    public ProfitPresenter createPresenter() {
        return new ProfitPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        sfView = findViewById(R.id.sfView);

        (adapter = new BaseQuickAdapter<GoldCoinBean, BaseViewHolder>(R.layout.item_gold_record, list) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, @NotNull GoldCoinBean bean) {
                holder.setText(R.id.tvType, bean.detailDesc).setText(R.id.tvTime, bean.createTime);
                // The sign picks text and color. A change of 8 shows "+8" in black_33, and -2
                // shows "-2" in orange. Zero falls into the else branch and shows "-0".
                if (bean.coinChange > 0) {
                    holder.setText(R.id.tvDetail, "+" + bean.coinChange);
                    holder.setTextColor(R.id.tvDetail, ContextCompat.getColor(getContext(), R.color.black_33));
                } else {
                    holder.setText(R.id.tvDetail, "-" + Math.abs(bean.coinChange));
                    holder.setTextColor(R.id.tvDetail, ContextCompat.getColor(getContext(), R.color.orange));
                }
            }
        }).setEmptyView(getEmptyView());
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(this), new DividerItemRecord(this));

        // The list is cleared before the request so the append in onGoldCoinResult does not
        // duplicate page one.
        sfView.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            initData();
        });

        sfView.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the following page; the result is added after the rows already shown.
            pageNo += 1;
            initData();
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.goldCoinRecord(pageNo);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onGoldCoinResult(List<GoldCoinBean> list) {
        // An empty page tells the layout there is no more data, so further load-more requests
        // stop.
        if (list.isEmpty()) {
            sfView.setNoMoreData(true);
        }
        // Both finish calls run for every result because either gesture may have triggered the
        // request.
        sfView.finishRefresh();
        sfView.finishLoadMore();
        // Appends to the adapter's own list, so earlier pages stay visible.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
