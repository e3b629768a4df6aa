/*
 * Shows a paged list of withdrawal records fetched through WalletPresenter, with an optional
 * status filter. onViewCreated calls initView, which builds an adapter that maps each record's
 * withdrawStatus to a label, colour and sign. initView also wires pull-to-refresh, load-more and a
 * filter popup, each of which resets or advances pageNo and status before asking the presenter for
 * a page. Results arrive in onWalletInfoResult, which appends them to the shared list behind the
 * adapter. For that reason every path that requests page 1 clears the list first.
 */
package com.veldavio.zhenguose.module.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.dialog.WalletStateDialog;
import com.veldavio.zhenguose.div.DividerItemWalletRecord;
import com.veldavio.zhenguose.module.wallet.presenter.WalletPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.WalletView;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragment extends BaseFragment<WalletPresenter> implements WalletView {

    /**
     * Backing data for the adapter; results only append to it, and refresh and filter changes
     * clear it.
     */
    private List<WalletBean.WithdrawDetailsBean> list = new ArrayList<>();
    private BaseQuickAdapter<WalletBean.WithdrawDetailsBean, BaseViewHolder> adapter;
    /**
     * Page number sent to walletInfo: starts at 1, goes back to 1 on refresh or a filter change,
     * and goes up by one on each load more.
     */
    private int pageNo = 1;
    /**
     * Status filter passed to walletInfo; it stays null until the dialog picks index 2 to 4, and
     * index 1 sets it back to null.
     */
    private String status;
    private SmartRefreshLayout sfView;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void fetchData() {
        
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the first request so that sfView and adapter exist by the time
        // onWalletInfoResult uses them.
        initView();
        initData();

    }

    private void initView() {
        sfView = mContentView.findViewById(R.id.sfView);
        adapter = new BaseQuickAdapter<WalletBean.WithdrawDetailsBean, BaseViewHolder>(R.layout.item_wallet_record, list) {
            @Override
            protected void convert(BaseViewHolder helper, WalletBean.WithdrawDetailsBean item) {
                // The amount is passed through toYuan before display, while channel and createTime
                // are shown as given.
                helper.setText(R.id.tvType, item.channel)
                        .setText(R.id.tvTime, item.createTime)
                        .setText(R.id.tvDetail, toYuan(item.withdrawAmount));
                //WAIT_PROCESS,PROCESSING, FAILED, REJECT, REACHED
                switch (item.withdrawStatus) {
                    case "WAIT_PROCESS":
                        helper.setText(R.id.tvState, "待处理");
                        helper.setTextColor(R.id.tvState, ContextCompat.getColor(getContext(), R.color.orange));
                        helper.setText(R.id.tvTag, "-");
                        break;
                    case "PROCESSING":
                        helper.setText(R.id.tvState, "处理中");
                        helper.setTextColor(R.id.tvState, R.color.orange);
                        helper.setTextColor(R.id.tvState, ContextCompat.getColor(getContext(), R.color.orange));
                        helper.setText(R.id.tvTag, "-");
                        break;
                    case "FAILED":
                        helper.setText(R.id.tvState, "提现失败");
                        helper.setTextColor(R.id.tvState, ContextCompat.getColor(getContext(), R.color.gray_99));
                        // FAILED and REJECT show a "+" tag, while WAIT_PROCESS, PROCESSING and
                        // REACHED show "-".
                        helper.setText(R.id.tvTag, "+");
                        break;
                    case "REJECT":
                        helper.setText(R.id.tvState, "驳回");
                        helper.setTextColor(R.id.tvState, ContextCompat.getColor(getContext(), R.color.red));
                        helper.setText(R.id.tvTag, "+");
                        break;
                    case "REACHED":
                        helper.setText(R.id.tvState, "提现成功");
                        helper.setTextColor(R.id.tvState, ContextCompat.getColor(getContext(), R.color.gray_99));
                        helper.setText(R.id.tvTag, "-");
                        break;
                }

            }
        };
        // The empty view appears whenever list holds no items, including right after a refresh or
        // filter change clears it.
        adapter.setEmptyView(getEmptyView());
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(getContext()), new DividerItemWalletRecord(getContext()));

        sfView.setOnRefreshListener(refreshLayout -> {
            // Results are appended, so refresh clears the list before reloading page 1; status is
            // kept, so the current filter is reloaded.
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            initData();
        });

        sfView.setOnLoadMoreListener(refreshLayout -> {
            // Load more requests the next page with the status filter picked from the dialog.
            pageNo += 1;
            initData();
        });

        // The popup is built once here and shown again on every tap of tvScreen.
        BasePopupView view = new XPopup.Builder(getContext())
                .asCustom(new WalletStateDialog(getContext(), new WalletStateDialog.OnSingleListener() {
                    @Override
                    public void onSelectText(int index) {
                        pageNo = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        // Index 1 clears the filter, and 2, 3 and 4 pick PROCESSING, REACHED and
                        // FAILED and request page 1. Any other index leaves the list cleared with
                        // no new request.
                        switch (index) {
                            case 1:
                                status = null;
                                initData();
                                setText(R.id.tvScreen, "全部");
                                break;
                            case 2:
                                setText(R.id.tvScreen, "处理中");
                                status = "PROCESSING";
                                mPresenter.walletInfo(pageNo, null, null, status, null);
                                break;
                            case 3:
                                setText(R.id.tvScreen, "提现成功");
                                status = "REACHED";
                                mPresenter.walletInfo(pageNo, null, null, status, null);
                                break;
                            case 4:
                                setText(R.id.tvScreen, "提现失败，金额已退回");
                                status = "FAILED";
                                mPresenter.walletInfo(pageNo, null, null, status, null);
                                break;
                        }
                    }
                }));

        setOnClick(R.id.tvScreen, v -> view.show());
    }

    private void initData() {
        mPresenter.walletInfo(pageNo, null, null, status, null);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recyclerview_withdrawal;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onWalletInfoResult(WalletBean data) {
        // Both spinners are stopped whichever gesture started the request, since the result does
        // not say which one it answers.
        sfView.finishLoadMore();
        sfView.finishRefresh();
        // The new page is appended to what is already loaded, so page 2 with 10 records after a
        // first page of 10 leaves 20 rows; a null withdrawDetails would make addAll throw.
        list.addAll(data.withdrawDetails);
        adapter.notifyDataSetChanged();
    }
}
