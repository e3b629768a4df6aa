/*
 * Shows a payment countdown across three text views. startCountTime formats a number of seconds
 * with DateUtil.formatTime and splits the result into its first two characters, the next two and
 * the rest. A CountDownTimer then repeats this every second with the remaining time. Only the
 * first call starts a timer.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.util.DateUtil;

/**
 * 支付倒计时
 */
public class CountDownTextPayView extends LinearLayout {
    private CountDownTimer countDownTimer;// 倒计时
    private TextView tvOne, tvTwo, tvThree;


    public CountDownTextPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_count_down_pay, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvOne = view.findViewById(R.id.tvOne);
        tvTwo = view.findViewById(R.id.tvTwo);
        tvThree = view.findViewById(R.id.tvThree);

    }

    /**
     * payTime is in seconds, and the formatted string must have at least four characters or
     * substring throws.
     */
    public void startCountTime(long payTime) {
        String time = DateUtil.formatTime((int) payTime);
        tvOne.setText(time.substring(0, 2));
        tvTwo.setText(time.substring(2, 4));
        tvThree.setText(time.substring(4));

        // Once a timer exists, later calls only refresh the displayed time; the running timer
        // keeps its original length.
        if (countDownTimer != null) {
            return;
        }
        // Example: payTime 90 gives a 90000 ms timer ticking every 1000 ms; a tick with 89000 ms
        // left shows the text for 89 seconds.
        countDownTimer = new CountDownTimer(payTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = DateUtil.formatTime((int) millisUntilFinished / 1000);
                tvOne.setText(time.substring(0, 2));
                tvTwo.setText(time.substring(2, 4));
                tvThree.setText(time.substring(4));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }
}
