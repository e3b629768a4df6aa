/*
 * Centered confirm dialog with a message and cancel and confirm buttons, whose texts and colors
 * can be set before or after its views exist. Setters store the value and also write it to the
 * view once onCreate has looked the views up. onCreate applies the values stored earlier. Button
 * taps are routed through the dialog's own nested OnClickListener interface.
 */
package com.veldavio.shortvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.shortvideo.R;

public class CommonDialog extends CenterPopupView implements View.OnClickListener {
    private String cancelText;
    private String confirmText;
    private String content;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;
    /**
     * These are color resource ids, not color values; they are resolved with
     * ContextCompat.getColor when applied.
     */
    private int cancelTextColor = R.color.sv_color_66;
    private int confirmTextColor = R.color.sv_color_12;
    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sv_dialog_confirm_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvContent = findViewById(R.id.tvContent);
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), cancelTextColor));
        // Empty or null texts leave the layout's own text in place.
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

    private OnClickListener onClickListener;

    /**
     * Inside this class, OnClickListener means the nested interface below, not
     * View.OnClickListener. This setter therefore overloads the View method rather than replacing
     * it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on either button do nothing. This handler never dismisses the
        // dialog.
        if (onClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvCancel) {
            onClickListener.onCancel();
        } else if (id == R.id.tvConfirm) {
            onClickListener.onConfirm();
        }
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        if(tvCancel != null){
            tvCancel.setTextColor(ContextCompat.getColor(getContext(), cancelTextColor));
        }
    }

    public void setCancelText(int cancelText) {
        // Resolves the string resource, then goes through the String overload so the view is
        // updated too. setConfirmText and setContent use the same pattern.
        setCancelText(this.cancelText = getContext().getString(cancelText));
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if(tvCancel != null){
            tvCancel.setText(cancelText);
        }
    }

    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        if(tvConfirm != null){
            tvConfirm.setTextColor(ContextCompat.getColor(getContext(), confirmTextColor));
        }
    }

    public void setConfirmText(int confirmText) {
        setConfirmText(this.confirmText = getContext().getString(confirmText));
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if(tvConfirm != null) {
            tvConfirm.setText(confirmText);
        }
    }

    public void setContent(int content) {
        setContent(this.content = getContext().getString(content));

    }

    public void setContent(String content) {
        this.content = content;
        if(tvContent != null) {
            tvContent.setText(content);
        }
    }

    public interface OnClickListener{

        void onCancel();

        void onConfirm();

    }
}
