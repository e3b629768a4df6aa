/*
 * Top bar of the recording screen with a close button and a video-scale button, both of which
 * forward taps to the OperatorListener set by the host. The host's refresh methods hide the scale
 * button while recording, show it dimmed and disabled when paused, and fully enable it in the
 * normal state; the close button is never changed.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldavio.shortvideo.R;

public class RecordVideoTopView extends FrameLayout implements View.OnClickListener {
    /**
     * Kept as a field because its enabled state, opacity and visibility change after inflation.
     */
    private TextView tvVideoScale;         // 视频比例
    public OperatorListener operatorListener;

    public interface OperatorListener {
        void onClickClose();

        void onClickVideoScale();  // 视频比例
    }

    public RecordVideoTopView(Context context) {
        super(context);
        initView();
    }

    public RecordVideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordVideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RecordVideoTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.sv_layout_record_video_top_view, this);

        findViewById(R.id.ivClose).setOnClickListener(this);
        tvVideoScale = findViewById(R.id.tvVideoScale);
        tvVideoScale.setOnClickListener(this);
    }

    /**
     * Disabled means unclickable and drawn at half opacity; enabling restores full opacity.
     */
    public void setVideoScaleEnable(boolean isEnable) {
        if (isEnable) {
            tvVideoScale.setEnabled(true);
            tvVideoScale.setAlpha(1.0f);
        } else {
            tvVideoScale.setEnabled(false);
            tvVideoScale.setAlpha(0.5f);
        }
    }

    /**
     * 开始录制
     */
    public void refreshViewToRecordState() {
        // Only the scale button is hidden; close stays available while recording.
        setVideoScaleVisible(false);
    }

    public void refreshViewToPauseState() {
        setVideoScaleVisible(true);
        setVideoScaleEnable(false);
    }

    public void refreshViewToNormalState() {
        setVideoScaleVisible(true);
        setVideoScaleEnable(true);
    }

    public void setVideoScaleVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's layout unchanged when the button is hidden.
        tvVideoScale.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public void onClick(View v) {
        // Taps on either button are ignored until a listener is set.
        if (operatorListener == null) return;
        int i = v.getId();
        if (i == R.id.ivClose) {// 关闭
            operatorListener.onClickClose();
        } else if (i == R.id.tvVideoScale) {// 视频比例
            operatorListener.onClickVideoScale();
        }
    }

}
