/*
 * Builds the recording screen's view tree by inflating one layout into itself and caching its
 * child views. Subclasses, which implement the recording kit interface, then wire those children
 * up through the getters. Each of the three constructors calls initViews, so the children exist as
 * soon as the object is built, whether it is created from code or from XML.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.ugckit.module.mixrecord.ICountDownTimerView;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldavio.shortvideo.R;

/**
 * 录制页的界面骨架：相机预览、滤镜滑动层、顶部栏、右侧栏、底部栏、倒计时与录制提示
 */
public abstract class AbsRecordVideoUI extends RelativeLayout implements IVideoRecordKit {
    private TXCloudVideoView videoView;
    private ScrollFilterView filterView;
    private RecordVideoTopView topView;
    private RecordVideoRightView rightView;
    private RecordVideoBottomView bottomView;
    private ICountDownTimerView countDownTimerView;

    public AbsRecordVideoUI(Context context) {
        super(context);
        initViews();
    }

    public AbsRecordVideoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AbsRecordVideoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates with this view as the parent so the layout's views attach directly. Every id lookup
     * below must run after the inflate, and a layout missing one of these ids leaves the matching
     * getter returning null.
     */
    private void initViews() {
        inflate(getContext(), R.layout.sv_layout_record_video, this);
        videoView = findViewById(R.id.videoView);
        filterView = findViewById(R.id.filterView);
        topView = findViewById(R.id.topView);
        rightView = findViewById(R.id.rightView);
        bottomView = findViewById(R.id.bottomView);
        // The lookup is assigned to the countdown interface type, so the view with this id in the
        // layout must implement it.
        countDownTimerView = findViewById(R.id.countDownTimerView);
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public ScrollFilterView getFilterView() {
        return filterView;
    }

    public RecordVideoTopView getTopView() {
        return topView;
    }

    public RecordVideoRightView getRightView() {
        return rightView;
    }

    public RecordVideoBottomView getBottomView() {
        return bottomView;
    }

    public ICountDownTimerView getCountDownTimerView() {
        return countDownTimerView;
    }
}
