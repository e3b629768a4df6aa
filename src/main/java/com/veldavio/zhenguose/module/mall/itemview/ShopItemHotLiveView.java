/*
 * Builds a horizontal strip of live-stream cards inside a supplied container, framed by two 5dp
 * spacers, and keeps the first fully visible card emphasized while the list scrolls. produceView
 * must run first: it inflates the layout, creates the adapter and wires the click and scroll
 * listeners, and showDatas then feeds the adapter. Tapping a card copies that card's fields into a
 * StartLiveBean and opens the audience page for the stream.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.MainOtherPart1Bean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.List;

public class ShopItemHotLiveView {
    private BaseQuickAdapter<MainOtherPart1Bean.HotLivesBean, BaseViewHolder> mAdapter;
    RecyclerView recyclerView;
    private View view;
    private ViewGroup root;

    public ShopItemHotLiveView produceView(Context context, ViewGroup root) {
        this.root = root;
        new ShopItemSpaceView().produceView(context, root, 5);
        view = LayoutInflater.from(context).inflate(R.layout.shop_item_hot_live_view, null, true);
        recyclerView = view.findViewById(R.id.hot_rv);
        mAdapter = new BaseQuickAdapter<MainOtherPart1Bean.HotLivesBean, BaseViewHolder>(R.layout.recycle_item_hot_live, null) {
            @Override
            protected void convert(BaseViewHolder helper, MainOtherPart1Bean.HotLivesBean item) {
                // The cover is loaded as a rounded rectangle with radius 5 and the avatar as a
                // circle. live_state is visible only while liveStatus is true.
                GlideUtils.setRectangleImageView(getContext(), item.coverUrl, 5, (ImageView) helper.getView(R.id.riv_shop_url));
                GlideUtils.setCircleImageView(getContext(), item.avatar, (ImageView) helper.getView(R.id.live_avatar));
                helper.setVisible(R.id.live_state, item.liveStatus)
                        .setText(R.id.nick_name, item.nickname)
                        .setText(R.id.live_title, item.liveTitle);
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter item at the tapped position is copied field by field into a new
                // StartLiveBean. A null item ends the tap without navigating.
                MainOtherPart1Bean.HotLivesBean item = (MainOtherPart1Bean.HotLivesBean) adapter.getItem(position);
                if (item == null) return;
                StartLiveBean curLiveInfo = new StartLiveBean();
                curLiveInfo.nickname = item.nickname;
                curLiveInfo.avatar = item.avatar;
                curLiveInfo.liveTitle = item.liveTitle;
                curLiveInfo.liveImg = item.coverUrl;
                // liveId becomes a String by concatenation, so 1024 becomes "1024".
                curLiveInfo.liveId = "" + item.liveId;
                curLiveInfo.groupId = item.groupId;
                curLiveInfo.playUrl = item.playUrl;
                TCLive.openAudiencePage(context, curLiveInfo);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // 15dp in pixels. A card gets this padding back once it loses emphasis.
        int padWidth = ScreenUtils.dip2px(context, 15);
        // A one-element array lets the anonymous scroll listener remember the last emphasized card
        // across calls, because a captured local must be effectively final.
        View[] oldView = new View[]{null};
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the RecyclerView to use a LinearLayoutManager. Child 0 is the
                // leftmost attached card.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                View childAt = layout.getChildAt(0);
                // If the leftmost card is partly scrolled off to the left, the next card is chosen
                // instead. For example, a left edge of -40px moves the choice to child 1.
                if (childAt != null && childAt.getLeft() < 0) {
                    childAt = layout.getChildAt(1);
                }
                if (childAt == null) return;
                // The chosen card loses its padding and so fills more of its slot. The previously
                // chosen card, when it is a different view, gets the 15dp padding back, so the
                // emphasis moves instead of building up.
                childAt.setPadding(0, 0, 0, 0);
                if (childAt != oldView[0] && oldView[0] != null) {
                    oldView[0].setPadding(padWidth, padWidth, padWidth, padWidth);
                }
                oldView[0] = childAt;
            }
        });
        root.addView(view);
        new ShopItemSpaceView().produceView(context, root, 5);
        return this;
    }

    public ShopItemHotLiveView showDatas(List<MainOtherPart1Bean.HotLivesBean> hotLives) {
        // A null list leaves the current cards as they are. Any other list replaces them.
        if (hotLives == null) return this;
        mAdapter.setList(hotLives);
        return this;
    }
}
