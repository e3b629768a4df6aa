/*
 * Shows one topic's detail page: a header with the topic picture, name and introduction above a
 * paged product list. start passes the topic id in the intent, and initView reads it. initView
 * also inserts the header at the top of the scroller layout, wires refresh and load-more to the
 * presenter, and requests page 1. onResult fills the header only on a first or refreshed load,
 * then replaces or appends products.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mall.adapter.GoodsHAdapter;
import com.veldavio.zhenguose.module.mall.bean.ThematicDetailBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.ThematicDetailPresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.widget.Divider;

public class ThematicDetailActivity extends BaseActivity<ThematicDetailPresenter> implements MallCenterRefreshView<ThematicDetailBean> {
    private static final String TOPIC_ID_KEY = "TOPIC_ID_KEY";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    private String topicId;
    private GoodsHAdapter mAdapter;
    /**
     * Current page. Refresh resets it to 1, and load-more raises it before requesting.
     */
    int pageNo = 1;

    /**
     * These header views come from a separately inflated layout, not from view binding, so
     * initView looks them up by hand.
     */
    ImageView bgImg;
    TextView thTitle;
    TextView thDesc;

    public static void start(Context context, String topicId){
        Intent intent = new Intent(context, ThematicDetailActivity.class);
        intent.putExtra(TOPIC_ID_KEY, topicId);
        context.startActivity(intent);
    }

    @Override
    public ThematicDetailPresenter createPresenter() {
        return new ThematicDetailPresenter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initView() {
        // The topic id is read before anything else because every presenter call below sends it.
        topicId = getIntent().getStringExtra(TOPIC_ID_KEY);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new GoodsHAdapter(null);
        View headView = View.inflate(this, R.layout.item_head_thematic_rec,null);
        bgImg = headView.findViewById(R.id.bg_img);
        thTitle = headView.findViewById(R.id.th_title);
        thDesc = headView.findViewById(R.id.th_desc);
        // Index 0 places the header before the list inside the scroller layout.
        scrollerLayout.addView(headView,0);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().height(20).width(20).build());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageNo = 1;
            // isLoadMore false makes onResult redraw the header and replace the products.
            presenter.getShopHomeData(topicId, pageNo, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            pageNo++;
            // isLoadMore true makes onResult append products and leave the header unchanged.
            presenter.getShopHomeData(topicId, pageNo, true);
        });
        presenter.getShopHomeData(topicId, pageNo, false);
    }

    /**
     * Bound to the back view; closes this page.
     */
    @OnClick(R.id.m_back)
    public void click(){
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_thematic_detail;
    }

    @Override
    public void onResult(ThematicDetailBean results, boolean isLoadMore) {
        // The header is updated only on loads that are not further pages and that carry topic
        // details. Load-more pages leave it as it is.
        if (!isLoadMore && results.topicDetail !=null ) {
            GlideUtils.setImageView(this, results.topicDetail.topicPicture, bgImg);
            thTitle.setText(results.topicDetail.topicName);
            thDesc.setText(results.topicDetail.introduction);
        }
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            mAdapter.addData(results.commodities);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            mAdapter.setList(results.commodities);
        }
        // A page with fewer than 10 items is taken as the last one, so load-more is switched off;
        // for example, 7 items ends paging. A refresh turns it back on before this check.
        if (results != null && results.commodities != null && results.commodities.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        }
    }
}
