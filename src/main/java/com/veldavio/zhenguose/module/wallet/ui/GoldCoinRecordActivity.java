/*
 * Shows the gold-bean change history as a paged list with pull to refresh and load more. Both
 * gestures change pageNo and call initData, which asks GoldCoinPresenter for that page.
 * onGoldBeanResult appends the page to the adapter's list and ends both gesture animations.
 * Refresh empties the list first, so appending rebuilds it from page one.
 */
package com.veldavio.zhenguose.module.wallet.ui;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.GoldBean;
import com.veldavio.zhenguose.div.DividerItemRecord;
import com.veldavio.zhenguose.module.wallet.presenter.GoldCoinPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.GoldCoinView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 金豆消费记录
 */
public class GoldCoinRecordActivity extends BaseActivity<GoldCoinPresenter> implements GoldCoinView {

    private SmartRefreshLayout sfView;
    private BaseQuickAdapter<GoldBean, BaseViewHolder> adapter;
    /**
     * Page number sent to the server, starting at 1; reset by refresh and raised by one on each
     * load more.
     */
    private int pageNo = 1;
    private List<GoldBean> list = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_gold_coin_record;
    }

    @Override
    public GoldCoinPresenter createPresenter() {
        return new GoldCoinPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        sfView = findViewById(R.id.sfView);
        (adapter = new BaseQuickAdapter<GoldBean, BaseViewHolder>(R.layout.item_gold_record, list) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, @NotNull GoldBean bean) {
                holder.setText(R.id.tvType, bean.detailDesc).setText(R.id.tvTime, bean.createTime);
                // The sign picks text and color. A change of 5 shows "+5" in black_33, and -3
                // shows "-3" in orange. Zero takes the else branch and shows "-0".
                if (bean.beanChange > 0) {
                    holder.setText(R.id.tvDetail, "+" + bean.beanChange);
                    holder.setTextColor(R.id.tvDetail, ContextCompat.getColor(getContext(), R.color.black_33));
                } else {
                    holder.setText(R.id.tvDetail, "-" + Math.abs(bean.beanChange));
                    holder.setTextColor(R.id.tvDetail, ContextCompat.getColor(getContext(), R.color.orange));
                }
            }
        }).setEmptyView(getEmptyView());
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(this), new DividerItemRecord(this));

        // The list is cleared before the request so that appending in onGoldBeanResult does not
        // duplicate page one.
        sfView.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            initData();
        });

        sfView.setOnLoadMoreListener(refreshLayout -> {
            // Requests the next page; the result is appended below the earlier ones.
            pageNo += 1;
            initData();
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter.goldBeanRecord(pageNo);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onGoldBeanResult(List<GoldBean> list) {
        // An empty page tells the layout there is no more data, so further load-more requests
        // stop.
        if (list.isEmpty()) {
            sfView.setNoMoreData(true);
        }
        // Both finish calls run for every result because the page may have come from either
        // gesture.
        sfView.finishRefresh();
        sfView.finishLoadMore();
        // Appends to the adapter's own list, so earlier pages stay visible.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
