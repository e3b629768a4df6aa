/*
 * Vertical LinearLayoutManager that settles on one full item at a time through a PagerSnapHelper
 * and turns RecyclerView events into OnViewPagerListener callbacks. Attaching to a RecyclerView
 * installs the snap helper and a child attach listener. That listener reports the first page being
 * laid out and any page leaving the screen. onScrollStateChanged reports the page settled on once
 * scrolling stops, and scrollVerticallyBy records the last scroll direction for the release
 * callback.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.module.videobroswer.widget.OnViewPagerListener;

/**
 * 竖向整页翻动的列表：每次停在一页上，并回调页面选中/释放
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /** 最近一次滚动的方向：大于0为向下一页 */
    private int drift;

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
            // 第一页铺好即初始化完成
            if (onViewPagerListener != null && getChildCount() == 1 && getPosition(child) == 0) {
                onViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
            if (onViewPagerListener != null) {
                // drift >= 0 reports a scroll toward later items or no movement; for example, a
                // last dy of -30 passes false.
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(child));
            }
        }
    };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Both the snap helper and the child listener are installed when the manager is attached,
        // so setting this manager on a RecyclerView is all a caller needs to do.
        pagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts, so the selection callback fires once per settled fling
        // rather than during the drag.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        View snapView = pagerSnapHelper.findSnapView(this);
        if (snapView != null) {
            int position = getPosition(snapView);
            // The second argument is true only for the last item; for example, with 5 items,
            // position 4 gives true.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dy is stored before scrolling; a positive dy moves toward later positions, and the
        // detach callback reads it.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
