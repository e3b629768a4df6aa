/*
 * An edit text that keeps its cursor at the end of its text and ignores a touch that starts within
 * 500 ms of the previous one.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class DisableOnclickEditText extends AppCompatEditText {

    private long lastTime = 0;

    public DisableOnclickEditText(Context context) {
        super(context);
    }

    public DisableOnclickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableOnclickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection change, whether from a tap or a drag, is moved to the end, so the user
        // cannot place the cursor inside the text.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTimeMillis = System.currentTimeMillis();
            // lastTime is updated even when a press is swallowed, so steady fast tapping keeps
            // being ignored. Example: presses at t, t+300 and t+900 pass, are swallowed and pass,
            // because 300 < 500 but 900 - 300 = 600.
            if (currentTimeMillis - lastTime < 500) {
                lastTime = currentTimeMillis;
                return true;
            }
            lastTime = currentTimeMillis;
        }
        return super.onTouchEvent(event);
    }
}
