/*
 * Shows a paged coupon list whose kind comes from the title argument: "未使用" asks
 * CouponFPresenter.coupons for unused coupons and "已使用" for used ones. onResume and
 * pull-to-refresh load page 1, load-more raises pageNo, and onResult replaces or appends rows and
 * decides whether more pages may load, sharing pageNo and isRefresh with the listeners. Child
 * clicks in a row show the coupon instructions or open the shop, and a plain row click posts a
 * MainSwitchFragmentEvent and closes the host activity. A separate label opens the expired-coupon
 * screen.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.event.MainSwitchFragmentEvent;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mine.adapter.CouponAdapter;
import com.veldavio.zhenguose.module.mine.bean.MyCouponListBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.CouponFPresenter;
import com.veldavio.zhenguose.module.mine.view.activity.ExpiredCouponActivity;
import com.veldavio.zhenguose.util.XPopHelp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponFragment extends BaseFragment<CouponFPresenter> implements MineView {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_coupon_expired)
    TextView tvCouponExpired;
    private String title;
    private CouponAdapter couponAdapter;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;
    private boolean isRefresh;


    public static CouponFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CouponFPresenter createPresenter() {
        return new CouponFPresenter();
    }

    @Override
    protected void setListener() {
        // Resets to page 1 and clears the no-more-data state; isRefresh tells onResult to stop the
        // refresh indicator.
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smRefreshLayout.setNoMoreData(false);
            pageNo = 1;
            isRefresh = true;
            getData();
        });
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getData();

        });
        // Each child id must be registered before its clicks reach the child listener below.
        couponAdapter.addChildClickViewIds(R.id.tv_shop_name);
        couponAdapter.addChildClickViewIds(R.id.tv_coupon_instruction);
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyCouponListBean myCouponListBean = (MyCouponListBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_coupon_instruction:
                    // Shows the coupon's instruction text in a centered dialog; the confirm
                    // callback is empty, so the dialog only informs.
                    XPopHelp.showCenter(getContext(), myCouponListBean.getContent().instruction, "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    break;
                case R.id.tv_shop_name:

                    ShopHomeActivity.start(getContext(), myCouponListBean.shopId + "");
                    break;
            }
        });

        // Posts a MainSwitchFragmentEvent on the default EventBus and then finishes the host
        // activity, so getActivity() must be non-null when a row is tapped.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new MainSwitchFragmentEvent(2));
            getActivity().finish();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }

        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new CouponAdapter(null);
        rvCoupon.setAdapter(couponAdapter);


        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
    }

    @Override
    public void fetchData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        getData();
    }

    /**
     * Maps the title to the used flag for coupons; a switch on a String throws
     * NullPointerException when title is null, so the title argument has to be set.
     */
    private void getData() {
        switch (title) {
            case "未使用":
                mPresenter.coupons(false, pageNo);

                break;
            case "已使用":
                mPresenter.coupons(true, pageNo);

                break;

        }
    }

    @Override
    public void onResult(Object data) {
        // Unchecked cast, and results must be non-null because size() is called on it below.
        List<MyCouponListBean> results = (List<MyCouponListBean>) data;
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            couponAdapter.setNewInstance(results);
        } else {
            smRefreshLayout.finishLoadMore();
            couponAdapter.addData(results);
        }
        // A full page, for example 10 results with pageSize 10, keeps load-more enabled, while 4
        // results disable it.
        if (results.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
        // Checked after the replace or append, so an empty first page shows the empty view with
        // "暂无消费券".
        if (couponAdapter.getData().isEmpty()) {
            couponAdapter.setEmptyView(R.layout.empty_view);
            TextView tvReviewStatus = couponAdapter.getEmptyLayout().findViewById(R.id.tv_review_status);
            tvReviewStatus.setVisibility(View.GONE);
            TextView tvReviewDes = couponAdapter.getEmptyLayout().findViewById(R.id.tv_review_des);
            tvReviewDes.setText("暂无消费券");
        }
    }

    /**
     * 1-based page last requested, shared by the listeners, getData and onResult.
     */
    int pageNo = 1;
    int pageSize = 10;

    /**
     * The generated binding attaches this handler to the expired-coupon label through a debouncing
     * listener.
     */
    @OnClick(R.id.tv_coupon_expired)
    public void onViewClicked() {
        ExpiredCouponActivity.start(getContext());
    }
}
