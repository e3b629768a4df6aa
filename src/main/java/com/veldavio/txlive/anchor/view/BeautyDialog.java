/*
 * Bottom popup with two pages, beauty and filter, each an EffectBeautyView bound to the same
 * TXBeautyManager, plus one shared level SeekBar. The pages are built in the constructor, while
 * the pager, tabs and slider are wired in onCreate once the layout exists. The slider shows and
 * edits the selected item of whichever page is current.
 */
package com.veldavio.txlive.anchor.view;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.adapter.BeautyPageAdapter;

/**
 * 主播的美颜/滤镜面板(底部弹窗)：美颜与滤镜两页
 */
public class BeautyDialog extends BottomPopupView {
    private final EffectBeautyView beautyView;
    private final EffectBeautyView filterView;

    public BeautyDialog(Context context, TXBeautyManager beautyManager) {
        super(context);
        // The pages are built here, not in onCreate, so the final fields exist and reset can run
        // even if the popup was never shown.
        beautyView = new EffectBeautyView(context, 0);
        filterView = new EffectBeautyView(context, 1);
        beautyView.setBeautyManager(beautyManager);
        filterView.setBeautyManager(beautyManager);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_beauty;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewPager viewPager = findViewById(R.id.live_beauty_pager);
        SeekBar level = findViewById(R.id.live_beauty_level);
        viewPager.setAdapter(new BeautyPageAdapter(new View[]{beautyView, filterView}));
        findViewById(R.id.live_beauty_tab_beauty).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.live_beauty_tab_filter).setOnClickListener(v -> viewPager.setCurrentItem(1));
        // 滑杆显示所选项的程度(美颜0-9，滤镜0-10)，拖动即设置当前页所选项的程度
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The max is set before the progress, so a filter level of 10 is not clamped by
                // the beauty page's maximum of 9.
                level.setMax(position == 0 ? 9 : 10);
                level.setProgress(page(position).getCurrentItem().getItemLevel());
            }
        });
        // Choosing an item on either page moves the slider to that item's level.
        EffectBeautyView.OnVideoEffectChangeListener chosen = (type, index, item) -> level.setProgress(item.getItemLevel());
        beautyView.setVideoEffectChangeListener(chosen);
        filterView.setVideoEffectChangeListener(chosen);
        // onPageSelected does not fire for the starting page, so the beauty page's level is set
        // here by hand.
        level.setProgress(beautyView.getCurrentItem().getItemLevel());
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write a level. setProgress calls from page changes or item
                // selection also land here, with fromUser false, and are skipped, so one item's
                // level is never written onto another item.
                if (fromUser) {
                    page(viewPager.getCurrentItem()).setBeautyLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private EffectBeautyView page(int position) {
        // Any position other than 0 maps to the filter page.
        return position == 0 ? beautyView : filterView;
    }

    /**
     * 美颜与滤镜回到默认
     */
    public void reset() {
        beautyView.reset();
        filterView.reset();
    }
}
