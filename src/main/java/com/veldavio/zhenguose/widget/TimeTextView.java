/*
 * Shows a time string derived from a stored date-time text and reformats it every second for five
 * minutes, using a single CountDownTimer created on the first call.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldavio.zhenguose.util.DateUtil;

public class TimeTextView extends AppCompatTextView {

    private String time;
    private CountDownTimer countDownTimer;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountTime(String time) {
        this.time = time;

        String countTime = DateUtil.getCountTime(time, "yyyy-MM-dd HH:mm:ss");
        String text = "";
        // A four-character result such as "1234" shows as "12:34". Any other result, such as
        // "123456", is split into "12:34:56".
        if(countTime.length()==4){
             text = countTime.substring(0, 2) + ":" + countTime.substring(2);

        }else{
             text = countTime.substring(0, 2) + ":" + countTime.substring(2, 4) + ":" + countTime.substring(4);
        }

        setText(text );
        // The first call creates the only timer. Its ticks re-enter this method and stop here, so
        // they just refresh the text.
        if (countDownTimer!=null){
            return;
        }
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                startCountTime(TimeTextView.this.time);
            }

            @Override
            public void onFinish() {
                // Clears the text once the five-minute run ends.
                setText("");

            }
        };
        countDownTimer.start();
    }
}
