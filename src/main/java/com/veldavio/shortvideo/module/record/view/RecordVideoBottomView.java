/*
 * Bottom control bar of the recording screen. It owns the speed, ratio and duration pickers, the
 * segmented progress ring, and the album, delete, finish and filter buttons, and it forwards taps
 * to a single OperatorListener. The chosen duration is kept in recordTime and pushed to both the
 * progress ring and the listener. The recording screen drives the bar's look through the refresh
 * methods for the record, pause and normal states, and pushes swipe-driven filter changes into the
 * filter dialog built here.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.widget.HorizontalChooseView;
import com.veldavio.shortvideo.widget.SegmentCircleProgressBar;

import java.util.List;

/**
 * 录制页底部栏：变速、比例、时长选择，相册、录制按钮、回删、完成、滤镜
 */
public class RecordVideoBottomView extends FrameLayout implements View.OnClickListener {
    /**
     * 时长选择的秒数，与时长选项的顺序一致
     */
    private static final int[] RECORD_TIMES = new int[]{15, 60};

    private SegmentCircleProgressBar recordProgressBar;
    private HorizontalChooseView videoSpeedView;     // 变速
    private HorizontalChooseView videoScaleView;     // 视频比例
    private HorizontalChooseView recordTimeView;     // 录制时长
    private TextView tvAlbum;
    private TextView tvDelete;
    private TextView tvFinish;
    private TextView tvFilter;
    private VideoEffectDialog filterDialog;
    /**
     * Starts at the first duration, 15 seconds, which initView also gives to the ring before any
     * tap.
     */
    private int recordTime = RECORD_TIMES[0];

    /**
     * May be null; until it is set, button clicks are ignored.
     */
    private OperatorListener operatorListener;

    public interface OperatorListener {
        void onClickRecord();

        void onClickAlbum();       // 相册导入

        void onClickDelete();      // 回删

        void onClickFinish();      // 完成

        void onChangeRecordTime(int time); // 录制时长(秒)

        void onClickFilter();      // 滤镜
    }

    public RecordVideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.sv_layout_record_video_bottom_view, this);
        recordProgressBar = findViewById(R.id.recordProgressBar);
        videoSpeedView = findViewById(R.id.videoSpeedView);
        videoScaleView = findViewById(R.id.videoScaleView);
        recordTimeView = findViewById(R.id.recordTimeView);
        tvAlbum = findViewById(R.id.tvAlbum);
        tvDelete = findViewById(R.id.tvDelete);
        tvFinish = findViewById(R.id.tvFinish);
        tvFilter = findViewById(R.id.tvFilter);
        tvAlbum.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        // 默认标准速度、9:16
        videoSpeedView.setItems(getResources().getStringArray(R.array.sv_record_video_speeds));
        // Positions 2 and 3 index into the string array resources, so reordering those arrays
        // changes which options are the defaults.
        videoSpeedView.setSelectPosition(2);
        videoScaleView.setItems(getResources().getStringArray(R.array.sv_record_video_scales));
        videoScaleView.setSelectPosition(3);
        recordTimeView.setItems(getResources().getStringArray(R.array.sv_record_video_times));
        recordProgressBar.setTime(recordTime);
        recordTimeView.setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position maps straight into RECORD_TIMES, so the duration array
                // resource must list its items in the same order and must not have more items than
                // RECORD_TIMES. For example, tapping position 1 sets 60 seconds on both the ring
                // and the listener.
                recordTime = RECORD_TIMES[position];
                recordProgressBar.setTime(recordTime);
                // The ring is updated even when no listener is set.
                if (operatorListener != null) {
                    operatorListener.onChangeRecordTime(recordTime);
                }
            }
        });
        // Built once and reused on every tap, so the filter index set from swiping stays in the
        // panel between openings.
        filterDialog = new VideoEffectDialog(getContext(), VideoEffectDialog.EFFECT_TYPE_FILTER);
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, nothing happens at all, and the filter panel does not open either.
        if (operatorListener == null) return;
        int i = v.getId();
        if (i == R.id.tvAlbum) {
            operatorListener.onClickAlbum();
        } else if (i == R.id.tvDelete) {
            operatorListener.onClickDelete();
        } else if (i == R.id.tvFinish) {
            operatorListener.onClickFinish();
        } else if (i == R.id.tvFilter) {
            // The listener is told first, and then the filter panel opens without a shadow or
            // status bar over the preview.
            operatorListener.onClickFilter();
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .asCustom(filterDialog)
                    .show();
        }
    }

    public SegmentCircleProgressBar getRecordProgressBar() {
        return recordProgressBar;
    }

    public HorizontalChooseView getVideoScaleView() {
        return videoScaleView;
    }

    public HorizontalChooseView getVideoSpeedView() {
        return videoSpeedView;
    }

    public void setVideoScaleViewVisible(boolean visible) {
        // GONE frees the view's space in the layout, unlike INVISIBLE.
        videoScaleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoSpeedViewVisible(boolean visible) {
        videoSpeedView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isVideoScaleViewShow() {
        // Compares against VISIBLE, so INVISIBLE and GONE both count as not shown.
        return videoScaleView.getVisibility() == VISIBLE;
    }

    /**
     * 滑动切换的滤镜同步到滤镜面板
     */
    public void setVideoEffectFilter(int index) {
        // The same filterDialog object is the one that opens on tap, so it shows the filter chosen
        // by swiping.
        filterDialog.setFilterIndex(index);
    }

    public List<ItemInfo> getBeautyFilterItems() {
        return filterDialog.getFilterEffects();
    }

    /**
     * 当前选择的录制时长(秒)
     */
    public int getRecordTime() {
        return recordTime;
    }

    public void setDeleteButtonVisible(boolean visible) {
        tvDelete.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFinishButtonVisible(boolean visible) {
        tvFinish.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 录制中：相册、时长、滤镜、回删都不可用
     */
    public void refreshViewToRecordState() {
        // Album, duration and filter use INVISIBLE, so they keep their space and the bar does not
        // shift while recording; delete uses GONE instead.
        tvAlbum.setVisibility(INVISIBLE);
        recordTimeView.setVisibility(INVISIBLE);
        tvFilter.setVisibility(INVISIBLE);
        tvDelete.setVisibility(GONE);
    }

    /**
     * 暂停：已有分段，相册与时长仍不可用
     */
    public void refreshViewToPauseState() {
        // Only the filter button comes back here. Album and duration stay as the record state left
        // them, and delete and finish are left to their own setters.
        tvFilter.setVisibility(VISIBLE);
    }

    public void refreshViewToNormalState() {
        // Restores every control the record state hid, and hides both delete and finish.
        tvAlbum.setVisibility(VISIBLE);
        recordTimeView.setVisibility(VISIBLE);
        tvFilter.setVisibility(VISIBLE);
        tvDelete.setVisibility(GONE);
        tvFinish.setVisibility(GONE);
    }
}
