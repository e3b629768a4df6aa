/*
 * Lists a product's comments with an "all" or "with pictures" filter and paged loading. The
 * fragment keeps the commodity id, the current page and the filter type. Tapping a filter tab
 * resets to page 1 and asks the presenter for a fresh list, while the load-more listener advances
 * the page and asks for the next slice. onResult either appends to or replaces the adapter data,
 * and on a fresh load it also updates the counts shown on both tabs.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.CommentAdapter;
import com.veldavio.zhenguose.module.mall.bean.CommentListBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.CommentListPresenter;
import com.veldavio.zhenguose.widget.CommonActivity;

public class CommentListFragment extends BaseFragment<CommentListPresenter> implements MallCenterRefreshView<CommentListBean> {
    /**
     * Argument key used by both start and onViewCreated to pass the commodity id.
     */
    private static final String COMMODITYIDKEY = "";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CommentAdapter mAdapter;
    @BindView(R.id.all_com)
    TextView allCom;
    @BindView(R.id.img_com)
    TextView imgCom;

    private String commentId;
    /**
     * 1-based page index. A tab click resets it to 1, so load-more continues within the current
     * filter.
     */
    int page = 1;
    /**
     * Filter value sent with each request, either ALL or PICTURE, switched by the two tabs.
     */
    String dataType = "ALL";

    @OnClick({R.id.all_com, R.id.img_com})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.all_com:
                // Selected state and colour are set as a pair for both tabs, so exactly one tab
                // looks active.
                allCom.setSelected(true);
                allCom.setTextColor(Color.parseColor("#F2840E"));
                imgCom.setSelected(false);
                imgCom.setTextColor(Color.parseColor("#333333"));
                page = 1;
                dataType = "ALL";
                // false marks a fresh load, so onResult replaces the list and refreshes both tab
                // counts.
                mPresenter.getShopHomeData(commentId, dataType, page, false);
                break;
            case R.id.img_com:
                imgCom.setSelected(true);
                imgCom.setTextColor(Color.parseColor("#F2840E"));
                allCom.setSelected(false);
                allCom.setTextColor(Color.parseColor("#333333"));
                page = 1;
                dataType = "PICTURE";
                mPresenter.getShopHomeData(commentId, dataType, page, false);
                break;
        }
    }

    public static void start(Context context, String commodityId) {
        Bundle bundle = new Bundle();
        bundle.putString(COMMODITYIDKEY, commodityId);
        CommonActivity.start(context, "商品评价", true, bundle, CommentListFragment.class);
    }

    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commentId actually holds the commodity id passed to start, and it is reused for every
        // page request.
        commentId = getArguments().getString(COMMODITYIDKEY);
        allCom.setSelected(true);
        // Pull-to-refresh is off. A fresh list comes only from the first request or a tab click,
        // and load-more drives paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after two load-more pulls page is 3, and the next tab click sets it
            // back to 1.
            page++;
            mPresenter.getShopHomeData(commentId, dataType, page, true);
        });
        mPresenter.getShopHomeData(commentId, dataType, page, false);
        // The adapter starts empty, and the first fresh result fills it through setList.
        mAdapter = new CommentAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResult(CommentListBean resultBody, boolean loadMore) {
        // A load-more result ends the footer indicator and appends. A fresh result ends the
        // refresh state and replaces the list.
        if (loadMore) {
            refreshLayout.finishLoadMore();
            mAdapter.addData(resultBody.comments);
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(resultBody.comments);
            // The tab labels take their counts from the response. For example, commentNum 12 shows
            // (12) on the all tab.
            allCom.setText(String.format("全部(%s)", resultBody.commentNum));
            imgCom.setText(String.format("有图(%s)", resultBody.hasPictureNum));
        }
    }
}
