/*
 * Shows short messages to the user as Android toasts, all built with the application context from
 * BaseApplication. showToast, showLongToast and showCenterToast post their work to a Handler on
 * the main Looper, so they may be called from any thread. toast and toastImg build and show the
 * toast on the calling thread, which therefore needs a Looper, normally the main thread. Every
 * centred variant uses Gravity.CENTER with zero offsets.
 */
package com.veldavio.zhenguose.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.BaseApplication;

/**
 * toast工具类
 */
public class ToastUtil {

    private ToastUtil() {
    }//工具类，不允许实例化


    /**
     * 显示短时间的toast
     */
    public static void showToast(final String message) {
        // A new Handler bound to the main Looper is created on each call. Posting to it moves
        // makeText and show onto the UI thread, so a call from a worker thread returns before the
        // toast appears.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示长时间toast
     */
    public static void showLongToast(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 显示在中间的toast
     *
     * @param message
     */
    public static void showCenterToast(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT);
                // Zero x and y offsets keep the toast at the exact centre of the screen.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }


    public static void toast(Object object) {
        // object must be non-null, because its toString() supplies the text; a number such as 42
        // is shown as "42".
        Toast toast = Toast.makeText(BaseApplication.getApplication(), object.toString(), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Toast.getView() is restyled directly when the toast has its default text view
        // (android.R.id.message); a text toast of an app targeting Android 11+ has no view (the
        // system draws it), so it is shown unstyled.
        if (toast.getView() != null) {
            toast.getView().setBackground(ContextCompat.getDrawable(BaseApplication.getApplication(), R.drawable.shape_toast_bg));
            ((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
            // The padding of 15 is in pixels, not dp, and applies to the left and right only.
            toast.getView().findViewById(android.R.id.message).setPadding(15, 0, 15, 0);
        }
        toast.show();
    }

    public static void toastImg(Object object) {
        Toast toast = Toast.makeText(BaseApplication.getApplication(), object.toString(), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (toast.getView() == null) { // a system-drawn text toast (see toast()): shown unstyled
            toast.show();
            return;
        }
        toast.getView().setBackground(ContextCompat.getDrawable(BaseApplication.getApplication(), R.drawable.shape_toast_bg));
        ((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
        toast.getView().findViewById(android.R.id.message).setPadding(15, 0, 15, 0);
        ((TextView) toast.getView().findViewById(android.R.id.message)).setGravity(Gravity.CENTER);

        // The success icon goes into the top compound-drawable slot below, so it sits above the
        // text with 5 px between them.
        Drawable drawable = BaseApplication.getApplication().getResources().getDrawable(R.mipmap.ic_action_success);
        // setCompoundDrawables draws the icon with its current bounds, so the bounds are set here
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) toast.getView().findViewById(android.R.id.message)).setCompoundDrawables(null, drawable, null, null);
        ((TextView) toast.getView().findViewById(android.R.id.message)).setCompoundDrawablePadding(5);

        toast.show();
    }
}
