/*
 * Shows one page at a time of after-sale applications, filtered by the State given at
 * construction: pending ones for HANDLE and the application history for RECORD. onViewCreated
 * builds an outer list whose rows each hold a nested list of returned goods, and wires
 * pull-to-refresh and load-more. Both of these set pageNo and call initData, which asks the
 * presenter for that page with the filter string. The reply arrives in onAfterApplyListResult,
 * which replaces or appends rows and turns load-more on or off. state is saved with the instance
 * state and read back in onViewCreated, because the no-argument constructor leaves it unset.
 */
package com.veldavio.zhenguose.module.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;
import com.veldavio.zhenguose.div.DividerItemLine;
import com.veldavio.zhenguose.div.DividerItemListTen;
import com.veldavio.zhenguose.module.order.presenter.AfterApplyPresenter;
import com.veldavio.zhenguose.module.order.presenter.view.AfterApplyView;
import com.veldavio.zhenguose.module.order.ui.ApplyChangeDetailActivity;
import com.veldavio.zhenguose.module.order.ui.ApplyReturnDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleFragment extends BaseFragment<AfterApplyPresenter> implements AfterApplyView {
    /**
     * Chooses the filter string that initData sends, and is set either by the constructor or from
     * the saved bundle.
     */
    private State state;

    public enum State {
        HANDLE,//待处理
        RECORD//申请记录
    }

    private SmartRefreshLayout sfView;

    private List<AfterApplyListBean> list = new ArrayList<>();
    private BaseQuickAdapter  <AfterApplyListBean, BaseViewHolder> adapter;
    /**
     * The page number starts at 1. A reply for page 1 replaces the rows and a reply for any later
     * page is appended.
     */
    private int pageNo = 1;
    /**
     * Only pull-to-refresh sets this, so finishRefresh is called only when a refresh is actually
     * showing.
     */
    private boolean isRefresh;
    /**
     * This is compared with the size of each reply. A reply of at least 5 rows means another page
     * may exist.
     */
    private int pageSize = 5;
    /**
     * One divider instance is shared by every nested list, which lets convert remove it by
     * reference before adding it again.
     */
    private DividerItemLine dividerItemLine;
    public AfterSaleFragment() {
    }

    public AfterSaleFragment(State state) {
        this.state = state;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enum is Serializable, so it can be stored directly and cast back on restore.
        outState.putSerializable("state", state);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onAfterApplyListResult(List<AfterApplyListBean> list) {
        // For example, on first load with 5 rows the adapter gets a new list and load-more is
        // enabled. If page 2 then returns 3 rows, they are appended and load-more is disabled.
        if(pageNo == 1){
            if(isRefresh) {
                isRefresh = false;
                sfView.finishRefresh();
            }
            adapter.setNewInstance(list);
        }else {
            sfView.finishLoadMore();
            adapter.addData(list);
        }
        if(list.size()>= pageSize) {
            sfView.setEnableLoadMore(true);
        }else {
            sfView.setEnableLoadMore(false);
        }
    }


    @Override
    public void onAfterApplyResult(List<AfterApplyBean> list) {

    }




    @Override
    public int getContentViewId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public AfterApplyPresenter createPresenter() {
        return new AfterApplyPresenter();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved value wins over the constructor value, so a fragment recreated by the system
        // still knows its filter.
        if (savedInstanceState != null && savedInstanceState.getSerializable("state") != null) {
            state = (State) savedInstanceState.getSerializable("state");
        }
        sfView = mContentView.findViewById(R.id.sfView);
        dividerItemLine = new DividerItemLine(getContext());
        (adapter = new BaseQuickAdapter<AfterApplyListBean, BaseViewHolder>(R.layout.item_after_sale,list) {
            @Override
            protected void convert(BaseViewHolder holder, AfterApplyListBean item) {
                // The raw status code is written first. The switch below overwrites it only for
                // the codes it knows, so any other code is shown as-is.
                holder.setText(R.id.tvOrderSn,"申请单号: "+item.applicationNo)
                        .setText(R.id.tvState,item.applicationStatus);
                switch (item.applicationStatus) {
                    case "WAIT_CHECK":
                        holder.setText(R.id.tvState, "待审核");
                        break;
                    case "WAIT_SHIPPING":
                        holder.setText(R.id.tvState, "待换货发货");
                        break;
                    case "WAIT_EXCHANGE_CONFIRM":
                        holder.setText(R.id.tvState, "待换货确认");
                        break;
                    case "FINISHED":
                        holder.setText(R.id.tvState, "退换货完成");
                        break;
                    case "WAIT_RETURN":
                        holder.setText(R.id.tvState, "待退货");
                        break;
                    case "WAIT_TAKE":
                        holder.setText(R.id.tvState, "待平台收货");
                        break;
                    case "WAIT_REFUND":
                        holder.setText(R.id.tvState, "待退款");
                        break;
                    case "WAIT_REFUND_CONFIRM":
                        holder.setText(R.id.tvState, "待用户退款确认");
                        break;
                    case "CANCELED":
                        holder.setText(R.id.tvState, "取消");
                        break;

                }
                // A fresh nested adapter is built on every bind over this application's
                // returnCommodities, so recycled rows show the current item's goods.
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<AfterApplyListBean.ReturnCommoditiesBean, BaseViewHolder>(R.layout.item_after_sale_item, item.returnCommodities) {
                    @Override
                    protected void convert( BaseViewHolder holder, AfterApplyListBean.ReturnCommoditiesBean item) {
                        setImageUrl((ImageView) holder.getView(R.id.ivIcon),item.commodityPicture);
                        holder.setText(R.id.tvText1,item.commodityName)
                                .setText(R.id.tvText2,toDesc(item.attributes,item.attributesCombination))
                                .setText(R.id.tvPrice,toYuan(item.commodityPrice))
                                .setText(R.id.tvNumber,"x"+item.returnQty)
                                .setText(R.id.tvText1,item.commodityName);

                    }

                };
                RecyclerView rvView = holder.getView(R.id.rvView);
                // The divider is removed before setAdapter adds it back. Without this, each rebind
                // of a recycled row would stack another copy of the same divider.
                rvView.removeItemDecoration(dividerItemLine);
                setAdapter(rvView,baseQuickAdapter,new LinearLayoutManager(getContext()),dividerItemLine);
                // Taps on the nested list trigger the outer item's click
                rvView.setOnTouchListener((v, event) -> {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    // Returning false leaves the event to the nested RecyclerView, so it still
                    // handles the touch itself.
                    return false;
                });
            }
        }).setEmptyView(getEmptyView());
        setAdapter(R.id.rvView,adapter,new LinearLayoutManager(getContext()),new DividerItemListTen(getContext()));
        // The detail screen is picked by applicationType: "RETURN" and "EXCHANGE" each open their
        // own activity with request code 1234, and any other type does nothing.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            AfterApplyListBean item = (AfterApplyListBean) adapter1.getItem(position);
            if (item.applicationType.equals("RETURN")) {
                startActivityForResult(new Intent(getContext(), ApplyReturnDetailActivity.class).putExtra("applicationId", item.applicationId), 1234);
            }
            if (item.applicationType.equals("EXCHANGE")) {
                startActivityForResult(new Intent(getContext(), ApplyChangeDetailActivity.class).putExtra("applicationId", item.applicationId), 1234);

            }
        });
        // A refresh resets paging to page 1 and clears the no-more-data flag that load-more may
        // have set.
        sfView.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            sfView.setNoMoreData(false);
            isRefresh = true;
            initData();
        });
        // The page number is advanced before the request, so the reply's pageNo is above 1 and the
        // result is appended.
        sfView.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            initData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the rows, including after returning from a
        // detail screen.
        pageNo = 1;
        initData();
    }

    private void initData() {

        // A null state or any other value sends no request.
        switch (state) {
            case HANDLE:
                mPresenter.orderAfterApplyList(pageNo, "PROCESSING");
                break;
            case RECORD:
                mPresenter.orderAfterApplyList(pageNo, "RECORDING");
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. A result of 4321 empties the list at once
        // and reloads page 1.
        if (resultCode == 4321) {
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }
}
