/*
 * Shows a paged, pull-to-refresh list of either followed accounts or followed shops. The choice
 * comes from the "title" argument: "用户" selects the account adapter, "店铺" selects the shop
 * adapter, and any other title leaves the list with no adapter and sends no requests. processLogic
 * creates the adapter, setListener wires refresh, load-more and row clicks, and initData asks
 * AttentionUserPresenter for page pageNo. The presenter answers through the AttentionUserView
 * callbacks, which share pageNo and isRefresh with the listeners to decide whether to replace or
 * append rows and which indicator to stop.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mine.adapter.AttentionShopListAdapter;
import com.veldavio.zhenguose.module.mine.adapter.AttentionUserListAdapter;
import com.veldavio.zhenguose.module.mine.bean.AttentionShopBean;
import com.veldavio.zhenguose.module.mine.bean.AttentionUserBean;
import com.veldavio.zhenguose.module.mine.model.AttentionUserView;
import com.veldavio.zhenguose.module.mine.presenter.AttentionUserPresenter;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.List;

public class AttentionFragment extends BaseFragment<AttentionUserPresenter> implements AttentionUserView {
    @BindView(R.id.rv_attention_user)
    RecyclerView rvAttentionUser;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;
    private String title;
    private AttentionUserListAdapter attentionUserListAdapter;
    private AttentionShopListAdapter attentionShopListAdapter;
    /**
     * Set only by pull-to-refresh and cleared by the page-1 result, so finishRefresh runs only
     * when a refresh gesture is pending; the reload in onResume leaves it false.
     */
    private boolean isRefresh;


    /**
     * Puts the title in the arguments bundle, which Android keeps across fragment re-creation;
     * processLogic reads it back.
     */
    public static AttentionFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AttentionUserPresenter createPresenter() {
        return new AttentionUserPresenter();
    }

    @Override
    protected void setListener() {
        // Refresh goes back to page 1 and clears the no-more-data state, so load-more works again
        // after an earlier short page had stopped it.
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smRefreshLayout.setNoMoreData(false);
            pageNo = 1;
            isRefresh = true;
            initData();
        });
        // Load-more advances pageNo before fetching, so the result callback sees a page above 1
        // and appends instead of replacing.
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            initData();

        });
        // Only the adapter built for this title is non-null, so at most one of these blocks
        // attaches listeners.
        if (attentionUserListAdapter != null) {
            attentionUserListAdapter.addChildClickViewIds(R.id.tv_attention_status);
            // A tap on the status label of an account row passes that row's bean to
            // accountUserFollow.
            attentionUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                AttentionUserBean attentionUserBean = (AttentionUserBean) adapter.getItem(position);
                mPresenter.accountUserFollow(attentionUserBean);
            });
        }

        if (attentionShopListAdapter != null) {
            attentionShopListAdapter.addChildClickViewIds(R.id.tv_attention_status);
            attentionShopListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                AttentionShopBean attentionUserBean = (AttentionShopBean) adapter.getItem(position);
                mPresenter.accountShopFollow(attentionUserBean);
            });

            // A shop row tap opens the shop home page, unless shopStatus equals "CLOSED", in which
            // case only a toast appears; shopId becomes a String through concatenation.
            attentionShopListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    AttentionShopBean attentionShopBean = (AttentionShopBean) adapter.getItem(position);
                    if (TextUtils.equals("CLOSED", attentionShopBean.shopStatus)) {
                        ToastUtil.showToast("店铺已关闭");
                    } else {
                        ShopHomeActivity.start(getContext(), attentionShopBean.shopId + "");
                    }
                }
            });
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }

        rvAttentionUser.setLayoutManager(new LinearLayoutManager(getContext()));


        // Both adapters start with a null list, and rows arrive only through the result callbacks.
        if (!TextUtils.isEmpty(title)) {
            switch (title) {
                case "用户":
                    attentionUserListAdapter = new AttentionUserListAdapter(null, false);
                    rvAttentionUser.setAdapter(attentionUserListAdapter);
                    break;
                case "店铺":
                    attentionShopListAdapter = new AttentionShopListAdapter(null, true);
                    rvAttentionUser.setAdapter(attentionShopListAdapter);
                    break;

            }
        }

    }

    @Override
    public void fetchData() {
    }

    /**
     * Every resume reloads from page 1, and the page-1 result replaces the list, which drops any
     * pages appended earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        initData();
    }

    /**
     * Requests the current pageNo from the presenter method that matches the title; an empty or
     * unmatched title sends nothing.
     */
    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            switch (title) {
                case "用户":
                    mPresenter.followingsAccountList(pageNo);
                    break;
                case "店铺":
                    mPresenter.followingsShopList(pageNo);
                    break;

            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initImmersionBar() {

    }


    /**
     * Page 1 replaces the adapter data, and later pages are appended after finishLoadMore;
     * load-more stays on only for a full page, so with pageSize 10 a result of 10 keeps it on and
     * a result of 7 turns it off.
     */
    @Override
    public void onGetAttentionUserListResult(boolean isSuccess, List<AttentionUserBean> results, String msg) {
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            attentionUserListAdapter.setNewInstance(results);
        } else {
            smRefreshLayout.finishLoadMore();
            attentionUserListAdapter.addData(results);
        }
        if (results.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Applies the same paging rules as the account callback, but to the shop adapter.
     */
    @Override
    public void onGetAttentionShopListResult(boolean isSuccess, List<AttentionShopBean> results, String msg) {
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            attentionShopListAdapter.setNewInstance(results);
        } else {
            smRefreshLayout.finishLoadMore();
            attentionShopListAdapter.addData(results);
        }
        if (results.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 1-based number of the page last requested, shared by the listeners, initData and both
     * callbacks.
     */
    int pageNo = 1;
    /**
     * Compared only with the result count to decide whether more pages may exist; it is not sent
     * with the request.
     */
    int pageSize = 10;
}
