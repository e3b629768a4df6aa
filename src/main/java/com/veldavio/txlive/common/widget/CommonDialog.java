/*
 * Centered confirm/cancel popup built on XPopup's CenterPopupView that inflates live_dialog_common
 * and routes its two buttons to a caller-supplied OnClickListener. The button colors, the button
 * texts and the message are kept in fields, so the setters work before or after the popup is
 * created. Each setter stores its value and, if the views already exist, applies it at once, while
 * onCreate applies whatever was stored. Clicks are sent by view id to onCancel or onConfirm, and
 * the dialog never dismisses itself.
 */
package com.veldavio.txlive.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.txlive.R;

/**
 * 提示对话框
 */
public class CommonDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * 取消文本颜色
     */
    private int cancelTextColor = R.color.live_color_cancel;
    /**
     * 确定文本颜色
     */
    private int confirmTextColor = R.color.live_color_confirm;
    /**
     * 取消文案
     */
    private String cancelText;
    /**
     * 确认文案
     */
    private String confirmText;
    /**
     * 文本内容
     */
    private String content;
    /**
     * 取消按钮
     */
    private TextView tvCancel;
    /**
     * 确定按钮
     */
    private TextView tvConfirm;
    /**
     * 内容
     */
    private TextView tvContent;
    /**
     * 监听
     */
    private OnClickListener onClickListener;

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvContent = (TextView) findViewById(R.id.tvContent);
        // The color fields hold color resource ids, not ARGB values, and are resolved through
        // ContextCompat.getColor. A raw color passed to setCancelTextColor or setConfirmTextColor
        // would be looked up as a resource id.
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), cancelTextColor));
        tvConfirm.setTextColor(ContextCompat.getColor(getContext(), confirmTextColor));
        // Null or empty texts are skipped, so the view keeps the text its layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * 设置监听
     * @param onClickListener
     */

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set. Neither branch calls dismiss, so the
        // listener has to close the popup.
        if (onClickListener == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tvCancel) {
            onClickListener.onCancel();
        } else if (i == R.id.tvConfirm) {
            onClickListener.onConfirm();
        }
    }

    /**
     * 设置取消文本颜色
     * @param cancelTextColor
     */
    public void setCancelTextColor( int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        if (tvCancel != null) {
            tvCancel.setTextColor(ContextCompat.getColor(getContext(), cancelTextColor));
        }
    }

    /**
     * 设置取消文本
     * @param res
     */
    public void setCancelText( int res) {
        // Resolves the string resource, then delegates to the String overload, which stores the
        // value and shows it if the view exists.
        cancelText = getContext().getString(res);
        setCancelText(cancelText);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    /**
     * 设置确定文本颜色
     * @param confirmTextColor
     */
    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        if (tvConfirm != null) {
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), confirmTextColor));
        }
    }

   /**
     * 设置确定文本
     * @param res
     */
    public void setConfirmText( int res) {
        // Follows the same resolve-then-delegate path as setCancelText(int).
        confirmText = getContext().getString(res);
        setConfirmText(confirmText);
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (tvConfirm != null) {
            tvConfirm.setText(confirmText);
        }
    }

    /**
     * 设置内容
     * @param res
     */
    public void setContent(int res) {
        // Follows the same resolve-then-delegate path as setCancelText(int).
        content = getContext().getString(res);
        setContent(content);
    }

    public void setContent(String content) {
        this.content = content;
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    /**
     * Callback for the two buttons: onCancel maps to tvCancel and onConfirm to tvConfirm.
     */
    public interface OnClickListener {
        void onCancel();
        void onConfirm();
    }
}
