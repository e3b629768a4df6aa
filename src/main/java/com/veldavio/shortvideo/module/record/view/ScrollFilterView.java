/*
 * Gesture layer over the camera preview. A GestureDetector turns single taps into onSingleClick
 * with the tap coordinates, and mostly horizontal flings into a step to the next or previous
 * filter. Each step updates filterIndex, applies the item through a BeautyImpl bound to the
 * current recorder's beauty manager, and then reports the new index. Flings do nothing until
 * setFilterItems has been given a non-empty list.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.liteav.demo.beauty.BeautyImpl;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;

import java.util.List;

/**
 * 预览上的手势层：左右滑动切换滤镜(作用到录制的美颜管理器)，单击回调点击位置
 */
public class ScrollFilterView extends View {
    private List<ItemInfo> filterItems;
    /**
     * Index into filterItems; it is not reset when setFilterItems swaps in a new list.
     */
    private int filterIndex = 0;
    private OnRecordFilterListener onRecordFilterListener;
    private BeautyImpl beautyImpl;
    private GestureDetector gestureDetector;

    public interface OnRecordFilterListener {
        void onSingleClick(float x, float y);

        void onFilterChange(int index);
    }

    public ScrollFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beautyImpl = new BeautyImpl(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps and flings for the
                // same gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onRecordFilterListener != null) {
                    onRecordFilterListener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 左滑下一个滤镜，右滑上一个，首尾循环
                if (filterItems == null || filterItems.isEmpty() || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int size = filterItems.size();
                // Adding size - 1 steps back by one without producing a negative remainder. With 5
                // items, a right fling from index 0 gives (0 + 4) % 5 = 4, and a left fling from
                // index 4 gives (4 + 1) % 5 = 0.
                changeFilter((filterIndex + (velocityX < 0 ? 1 : size - 1)) % size);
                return true;
            }
        });
    }

    private void changeFilter(int index) {
        filterIndex = index;
        // The beauty manager is fetched from the recorder on every change, so it always follows
        // the recorder in use at that moment.
        beautyImpl.setBeautyManager(VideoRecordSDK.getInstance().getRecorder().getBeautyManager());
        beautyImpl.dispatchFilterEffects(filterItems.get(index), index);
        if (onRecordFilterListener != null) {
            onRecordFilterListener.onFilterChange(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this view consumes the
        // event.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnRecordFilterListener(OnRecordFilterListener listener) {
        this.onRecordFilterListener = listener;
    }

    public void setFilterItems(List<ItemInfo> filterItems) {
        this.filterItems = filterItems;
    }
}
