/*
 * A bottom sheet that lists a video's commodities with a count line and a close button. The list
 * held in the dialog is the same instance the adapter reads, so setVideoCommodities refills it in
 * place and then refreshes the adapter and the count. It can be called before or after the views
 * are created. Tapping a row's detail button opens the goods detail screen for that video and
 * commodity.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.videobroswer.adapter.VideoCommodityAdapter;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoCommodity;

import java.util.ArrayList;
import java.util.List;

public class VideoCommodityDialog extends BottomPopupView {
    private RecyclerView rvCommodity;
    private VideoCommodityAdapter videoCommodityAdapter;


    /**
     * Never reassigned, because the adapter keeps a reference to this exact list.
     */
    private List<VideoCommodity> videoCommodities = new ArrayList<>();
    private TextView tvCommodityCount;

    public VideoCommodityDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_video_commodity;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        rvCommodity = findViewById(R.id.rvCommodity);
        tvCommodityCount = findViewById(R.id.tvCommodityCount);

        videoCommodityAdapter = new VideoCommodityAdapter(getContext(), videoCommodities);
        videoCommodityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the detail button reacts; clicks on other child views are ignored.
                if (view.getId() == R.id.tvCommodityDetail) {
                    VideoCommodity videoCommodity = videoCommodityAdapter.getItem(position);
                    // Passes the video id, the commodity id and the fixed source value "COMMON".
                    GoodsDetailFragment.fromShortVideoStart(getContext(), videoCommodity.getVideoId(), videoCommodity.getCommodityId(), "COMMON");
                }
            }
        });
        // The count is the list's current size, e.g. three commodities fill the format's argument
        // with 3; items set before the view existed are counted here.
        String commodityLikeCount = String.format(StringUtils.getString(R.string.video_browser_video_commodity_like_count), videoCommodities.size());
        tvCommodityCount.setText(commodityLikeCount);
        rvCommodity.setAdapter(videoCommodityAdapter);
        rvCommodity.setLayoutManager(new LinearLayoutManager(getContext()));


        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null list leaves the dialog empty. The rows and the count text update at once once the
     * view exists.
     */
    public void setVideoCommodities(List<VideoCommodity> videoCommodities) {
        // Cleared and refilled rather than replaced, so the adapter sees the new items.
        this.videoCommodities.clear();
        if (videoCommodities != null) {
            this.videoCommodities.addAll(videoCommodities);
        }

        // These views are null until onCreate, whose initView then shows the stored list.
        if (tvCommodityCount != null) {
            String commodityLikeCount = String.format(StringUtils.getString(R.string.video_browser_video_commodity_like_count), this.videoCommodities.size());
            this.tvCommodityCount.setText(commodityLikeCount);
        }
        if (videoCommodityAdapter != null) {
            videoCommodityAdapter.notifyDataSetChanged();
        }
    }
}
