/*
 * Builds a horizontal quantity stepper in code: a minus button, the value, and a plus button,
 * separated by thin dividers. Clicks on the two buttons are told apart by their string tags and
 * change the value by one with a floor of 1. The minus sign stays grey while the value is 1, and
 * each change reports the old and new values to an optional listener. reset returns to 1 without
 * notifying it.
 */
package com.veldavio.zhenguose.module.videobroswer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldavio.zhenguose.R;

public class PlusMinusView extends LinearLayout implements View.OnClickListener {

    private ValueChangeListener valueChangeListener;

    private TextView tvMinus;           //减
    private TextView tvPlus;            //加
    private TextView tvText;            //值

    /**
     * Starts at 1, and clicks never take it below 1; there is no upper limit.
     */
    private int value = 1;              //当前值

    public PlusMinusView(Context context) {
        super(context);
        init();
    }

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_border));

        //-
        tvMinus = new TextView(getContext());
        // The MINUS and PLUS tags are what onClick switches on, so they must match its case
        // labels.
        tvMinus.setTag("MINUS");
        LayoutParams params = new LayoutParams(ConvertUtils.dp2px(32), ViewGroup.LayoutParams.MATCH_PARENT);
        tvMinus.setLayoutParams(params);
        tvMinus.setText("-");
        // Stretches the minus glyph horizontally to twice its normal width.
        tvMinus.setTextScaleX(2);
        // Starts grey because the value starts at 1, where minus does nothing.
        tvMinus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_CA));
        tvMinus.setGravity(Gravity.CENTER);
        addView(tvMinus);

        //--分割线1
        View view1 = new View(getContext());
        params = new LayoutParams(ConvertUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
        view1.setLayoutParams(params);
        view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_F2));
        addView(view1);

        //1
        tvText = new TextView(getContext());
        // Zero width with weight 1 makes the value fill whatever space the two 32dp buttons and
        // the 1dp dividers leave.
        params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tvText.setLayoutParams(params);
        tvText.setText("1");
        tvText.setGravity(Gravity.CENTER);
        tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        addView(tvText);

        //--分割线2
        View view2 = new View(getContext());
        params = new LayoutParams(ConvertUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
        view2.setLayoutParams(params);
        view2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_F2));
        addView(view2);

        //+
        tvPlus = new TextView(getContext());
        tvPlus.setTag("PLUS");
        params = new LayoutParams(ConvertUtils.dp2px(32), ViewGroup.LayoutParams.MATCH_PARENT);
        tvPlus.setLayoutParams(params);
        tvPlus.setText("+");
        tvPlus.setGravity(Gravity.CENTER);
        tvPlus.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        addView(tvPlus);

        //事件监听
        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
    }

    /**
     * 接口回调
     */
    public interface ValueChangeListener {
        /**
         * isAdd is true for plus; oldValue and newValue always differ by exactly one.
         */
        void OnValueChanged(boolean isAdd, int oldValue, int newValue);
    }

    @Override
    public void onClick(View view) {
        // Only the minus and plus views carry this listener and a tag, so the cast and the switch
        // see only those two strings.
        String tag = (String) view.getTag();
        switch(tag){
            case "MINUS":
                // At 1 the click is dropped with no text change and no callback.
                if (value <= 1) //下限
                    return;
                else
                    value--;
                // For example, going from 2 to 1 shows 1, turns minus grey and sends (false, 2, 1)
                // to the listener.
                tvText.setText(value + "");

                //减到1，减号置灰
                if (value <= 1)
                    tvMinus.setTextColor(ContextCompat.getColor(getContext(),R.color.video_browser_color_CA));
                //事件响应
                if (valueChangeListener != null)
                    valueChangeListener.OnValueChanged(false, value + 1, value);
                break;
            case "PLUS":
                value++;
                tvText.setText(value + "");
                // Any increment leaves the value at 2 or more, so minus is always switched back to
                // its active colour.
                tvMinus.setTextColor(ContextCompat.getColor(getContext(),R.color.video_browser_color_33));
                //事件响应
                if (valueChangeListener != null)
                    valueChangeListener.OnValueChanged(true, value - 1, value);
                break;
        }
    }

    public int getValue() {
        return value;
    }

    /** 重置 **/
    public void reset() {
        // Restores the starting state directly and does not call the listener.
        value = 1;
        tvMinus.setTextColor(ContextCompat.getColor(getContext(),R.color.video_browser_color_CA));
        tvText.setText("1");
    }

    /**
     * 监听
     * @param valueChangeListener
     */
    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}
