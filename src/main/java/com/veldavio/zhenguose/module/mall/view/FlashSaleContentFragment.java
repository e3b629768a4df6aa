/*
 * Shows a paged list of flash-sale goods for one of two tabs. The tab is chosen by the index that
 * newInstance stores in the arguments. onActivityCreated reads that index and calls showDatas,
 * which builds the adapter, connects pull-to-refresh and load-more to the presenter, and requests
 * the first page. The presenter answers through onResult, which either appends to the list or
 * replaces it. Each bound row starts a countdown to the item's end time, and countDownMap keeps
 * those timers so onDestroyView can cancel them. The pageNo field is shared by the initial
 * request, the refresh listener and the load-more listener.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.CountDownViewHolder;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.FlashSaleContentPresenter;
import com.veldavio.zhenguose.util.CountDownTimeUtil;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class FlashSaleContentFragment extends BaseFragment<FlashSaleContentPresenter>
        implements MallCenterRefreshView<List<MallGoodsBean>> {

    /**
     * Key under which newInstance stores the tab index; onActivityCreated reads the index back
     * under the same key.
     */
    private final static String INDEX_KEY = "INDEX_KEY";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<MallGoodsBean, CountDownViewHolder> mAdapter;
    private int currentIndex;
    /**
     * Timers keyed by the hashCode of the row's countdown TextView. When a reused row is bound
     * again, its new timer is put under the same key and replaces the older entry, so the map
     * holds one timer per view.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * The index travels in the arguments Bundle rather than a constructor, so it is still there
     * when the system recreates the fragment.
     */
    public static FlashSaleContentFragment newInstance(int currentIndex) {
        Bundle args = new Bundle();
        args.putInt(INDEX_KEY, currentIndex);
        FlashSaleContentFragment fragment = new FlashSaleContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_flash_sale_content;
    }

    @Override
    public FlashSaleContentPresenter createPresenter() {
        return new FlashSaleContentPresenter();
    }

    /**
     * A CountDownTimer keeps ticking until it is cancelled, so the timers are stopped once the row
     * views are torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelAllTimers();
    }

    /**
     * Walks the sparse array by position with keyAt and cancels each timer. The entries themselves
     * stay in the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    private void showDatas() {

        // The adapter starts with no data; onResult fills it after the presenter responds.
        mAdapter = new BaseQuickAdapter<MallGoodsBean, CountDownViewHolder>(R.layout.recycle_item_flash_sale, null) {

            @Override
            protected void convert(CountDownViewHolder holder, MallGoodsBean item) {

                // Runs first so that a reused holder's old timer is cancelled before this row's
                // timer replaces it.
                showTime(holder,item);
                ProgressBar progressBar = holder.getView(R.id.q_p);
                // Only tab 0 fills the bar: stockNum is the maximum and remainStock is the
                // progress. For example, 100 and 30 draw the bar 30% full.
                if (currentIndex == 0) {
                    progressBar.setMax(item.stockNum);
                    progressBar.setProgress(item.remainStock);
                }

                GlideUtils.setRectangleImageView(getContext(), item.commodityPicture, 10, (ImageView) holder.getView(R.id.riv_shop_url));
                // The button background and the three labels below all switch on currentIndex,
                // which tells the running-sale tab (0) apart from the upcoming tab.
                holder.setBackgroundResource(R.id.sale_btn, currentIndex == 0 ? R.drawable.bg_sale_btn : R.drawable.bg_sale_right_btn);

                TextView tv_old_money = holder.getView(R.id.tv_old_money);
                // OR-ing keeps the existing paint flags and adds a strike-through to the original
                // price.
                tv_old_money.setPaintFlags(tv_old_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setVisible(R.id.iv_live, item.liveStatus)
                        .setText(R.id.sale_tv, currentIndex == 0 ? "距秒杀结束" : "开抢倒计时")
                        .setText(R.id.q_tv, currentIndex == 0 ? "去抢购" : "剩余名额")
                        .setText(R.id.tv_shop_name, item.commodityName)
                        .setText(R.id.flash_all_num, item.stockNum + "")
                        .setText(R.id.tv_shop_money, PriceUtil.changeF2Y(item.flashSalePrice + ""))
                        .setText(R.id.tv_old_money, "¥" + PriceUtil.changeF2Y(item.salePrice + ""))
                        .setText(R.id.tv_shop_count, String.format("销售量: %d", item.saleNum));
            }
            // Holders are reused across positions. Without this cancel, two timers could write
            // into the same TextView.
            private void showTime(CountDownViewHolder holder, MallGoodsBean item) {
                if(holder.countDownTimer != null)
                    holder.countDownTimer.cancel();
                TextView timeView =  holder.getView(R.id.count_down_tv);
                // Remaining milliseconds until item.endTime. Zero or a negative value skips the
                // timer and shows 00:00:00 at once.
                long timeSpan = CountDownTimeUtil.getTimeSpan(item.endTime);
                if(timeSpan > 0) {
                    // Ticks every 1000 ms. With timeSpan 5000, onTick updates the text about once
                    // a second, then onFinish writes zeros.
                    holder.countDownTimer = new CountDownTimer(timeSpan, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            timeView.setText(CountDownTimeUtil.getCountTimeByLong(millisUntilFinished));
                        }
                        @Override
                        public void onFinish() {
                            timeView.setText("00:00:00");
                        }
                    }.start();
                    // Registered so cancelAllTimers can reach it when the view is destroyed.
                    countDownMap.put(timeView.hashCode(), holder.countDownTimer);
                } else {
                    timeView.setText("00:00:00");
                }
            }
        };

        // Tab 0 opens the detail screen in "FLASH_SALE" mode; the other tab opens it in "COMMON"
        // mode.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //goto detail
            MallGoodsBean item = (MallGoodsBean) adapter.getItem(position);
            if (currentIndex == 0) { //抢购
                GoodsDetailFragment.start(getContext(), item.commodityId, "FLASH_SALE");
            } else {
                GoodsDetailFragment.start(getContext(), item.commodityId, "COMMON");
            }
        });
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with loadMore false, so onResult replaces the list
                // instead of appending.
                pageNo = 1;
                mPresenter.getShopHomeData(currentIndex == 0 ? "FLASH_SALE" : "WAIT_SALE", pageNo, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, e.g. from 1 to 2, and loadMore true
                // makes onResult append.
                pageNo++;
                mPresenter.getShopHomeData(currentIndex == 0 ? "FLASH_SALE" : "WAIT_SALE", pageNo, true);
            }
        });
        // First load uses pageNo, still 1 here, with loadMore false. The status string sent is
        // chosen by tab, as in both listeners.
        mPresenter.getShopHomeData(currentIndex == 0 ? "FLASH_SALE" : "WAIT_SALE", pageNo, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is expected to be non-null because instances are created through
        // newInstance.
        currentIndex = getArguments().getInt(INDEX_KEY);
        showDatas();
    }

    /**
     * Current page number, starting at 1.
     */
    int pageNo = 1;

    @Override
    public void onResult(List<MallGoodsBean> mallGoodsList, boolean loadMore) {
        // The loadMore flag picks both the animation to finish and whether the new items are
        // appended or replace the list.
        if (loadMore) {
            refreshLayout.finishLoadMore();
            mAdapter.addData(mallGoodsList);
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(mallGoodsList);
        }
    }
}
