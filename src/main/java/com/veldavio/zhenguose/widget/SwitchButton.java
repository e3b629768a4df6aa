/*
 * Self-drawn toggle. A click flips checked through setChecked, which redraws and notifies the
 * listener. onDraw paints a pill track with a white knob on the left or right, chosen from that
 * single flag.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换，选中时为红色底、圆钮在右
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked));
    }

    /** 状态改变时(点击或代码设置)通知监听者，与系统开关一致 */
    public void setChecked(boolean checked) {
        // Setting the same value is a no-op, so listeners fire only on real changes, and a
        // listener that sets the same value again does not fire a second time.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48x28 dp, bounded by the parent's spec through resolveSize; at
        // density 3 that is 144x84 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? Color.parseColor("#E8383D") : Color.parseColor("#CCCCCC"));
        // Corner radius h/2 makes both ends of the track fully round.
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // Knob radius h/2 - 3 leaves a 3 px border. At 144x84 the knob's centre is at y 42 and at
        // x 42 when off or 102 when on.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
