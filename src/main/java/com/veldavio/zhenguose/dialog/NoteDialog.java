/*
 * Bottom popup built from layout_note whose cancel and confirm buttons both only close it, with no
 * callback fired.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

public class NoteDialog extends BottomPopupView {
    public OnSingleListener onSingleListener;
    private String mData = "";

    public NoteDialog(Context context, String mData, OnSingleListener onSingleListener) {
        super(context);
        this.mData = mData;
        this.onSingleListener = onSingleListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvContent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSure).setOnClickListener(v -> dismiss());
    }


    /**
     * The listener interface declares no methods, so callers have nothing to implement.
     */
    public interface OnSingleListener {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_note;
    }
}
