/*
 * Lists the user's liked items as either commodities or videos, picked by the "title" argument.
 * "商品" uses a vertical list backed by CommodityAdapter, and "种草" uses a two-column staggered grid
 * backed by ZcFallAdapter. onResume and pull-to-refresh restart at page 1, load-more advances
 * pageNo, and initData sends the request matching the title to CommodityPresenter. The
 * CommodityView callbacks replace the list on page 1 and append on later pages. They close
 * whichever refresh or load-more animation is running and enable load-more only after a full page.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mine.adapter.CommodityAdapter;
import com.veldavio.zhenguose.module.mine.adapter.ZcFallAdapter;
import com.veldavio.zhenguose.module.mine.bean.LikeCommoditiesBean;
import com.veldavio.zhenguose.module.mine.bean.LikeVideoBean;
import com.veldavio.zhenguose.module.mine.model.CommodityView;
import com.veldavio.zhenguose.module.mine.presenter.CommodityPresenter;
import com.veldavio.zhenguose.module.mine.view.activity.ShortVideoPlayerActivity;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.List;

/**
 * 分销我的收藏页面
 */
public class LikedFragment extends BaseFragment<CommodityPresenter> implements CommodityView {
    private String title;

    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;

    private CommodityAdapter commodityAdapter;
    private ZcFallAdapter zcFallAdapter;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;

    /**
     * True only between a pull-to-refresh and its result, so the callbacks know the refresh header
     * needs finishing; page-1 loads from onResume leave it false.
     */
    private boolean isRefresh;
    /**
     * Page number sent with the request; the callbacks compare it to 1 to choose between replacing
     * and appending.
     */
    int pageNo = 1;
    /**
     * A result shorter than this disables load-more.
     */
    int pageSize = 10;

    public static LikedFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        LikedFragment fragment = new LikedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_liked;
    }

    @Override
    public CommodityPresenter createPresenter() {
        return new CommodityPresenter();
    }

    @Override
    protected void setListener() {
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears any no-more-data state so load-more works again once the list is reloaded
            // from page 1.
            smRefreshLayout.setNoMoreData(false);
            pageNo = 1;
            isRefresh = true;
            initData();

        });
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; if it fails, onGetLikeCommoditiesListResult steps it
            // back so the same page is requested next time.
            pageNo++;
            initData();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        if (!TextUtils.isEmpty(title)){
            switch (title) {
                case "商品": {
                    rvCommodity.setLayoutManager(new LinearLayoutManager(getContext()));
                    commodityAdapter = new CommodityAdapter(null);
                    rvCommodity.setAdapter(commodityAdapter);
                    commodityAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            LikeCommoditiesBean likeCommoditiesBean = (LikeCommoditiesBean)adapter.getItem(position);
                            // An item whose saleStatus is false is not opened; a toast saying the
                            // commodity is off sale is shown instead.
                            if (likeCommoditiesBean.saleStatus){
                                GoodsDetailFragment.start(getContext(), likeCommoditiesBean.commodityId, likeCommoditiesBean.commodityType);
                            }else {
                                ToastUtil.showToast("该商品已下架");
                            }
                        }
                    });
                    break;
                }
                case "种草": {
                    rvCommodity.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Two vertical columns, letting items of different heights pack into a
                    // waterfall layout.
                    StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    rvCommodity.setLayoutManager(mStaggeredGridLayoutManager);
                    zcFallAdapter = new ZcFallAdapter(getActivity(), null);
                    zcFallAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Opens the player with the tapped item's videoUrl, read through the
                            // field adapter rather than the callback argument.
                            ShortVideoPlayerActivity.start(getContext(), ((LikeVideoBean)zcFallAdapter.getItem(position)).videoUrl);
                        }
                    });
                    rvCommodity.setAdapter(zcFallAdapter);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads page 1 and discards any appended pages.
        pageNo=1;
        initData();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initImmersionBar() {

    }

    private void initData(){
        // Titles other than "商品" and "种草" send no request.
        if (!TextUtils.isEmpty(title)){
            switch (title) {
                case "商品": {
                    mPresenter.likeCommoditiesList(pageNo);
                    break;
                }
                case "种草": {
                    mPresenter.likeVideoList(pageNo);
                    break;
                }
            }
        }
    }

    @Override
    public void onGetLikeCommoditiesListResult(boolean isSuccess, List<LikeCommoditiesBean> likeCommoditiesList, String message) {
        // On failure, a failed refresh clears isRefresh and ends the header in a failed state. A
        // failed later page undoes the increment (pageNo 3 goes back to 2, for example) and ends
        // load-more as failed. In both cases the adapter data is left unchanged.
        if (!isSuccess) {
            if (pageNo == 1) {
                if (isRefresh) {
                    isRefresh = false;
                    smRefreshLayout.finishRefresh(false);
                }
            } else {
                pageNo--;
                smRefreshLayout.finishLoadMore(false);
            }
            return;
        }
        // On success, page 1 replaces the whole list and later pages append to it.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            commodityAdapter.setNewInstance(likeCommoditiesList);
        }else {
            smRefreshLayout.finishLoadMore();
            commodityAdapter.addData(likeCommoditiesList);
        }
        // Example: 10 items keep load-more on, while 4 items mark this as the last page and turn
        // it off.
        if (likeCommoditiesList.size()>=pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        }else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onGetLikeVideosListResult(List<LikeVideoBean> likeVideoList) {
        // Applies the same replace-or-append and load-more rules as the commodity callback to the
        // video adapter; this callback receives no success flag.
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            zcFallAdapter.setNewInstance(likeVideoList);
        }else {
            smRefreshLayout.finishLoadMore();
            zcFallAdapter.addData(likeVideoList);
        }
        if (likeVideoList.size()>=pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        }else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }
}
