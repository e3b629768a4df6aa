/*
 * Shows a bottom popup from layout_state with four options and a cancel view. Each option passes a
 * fixed index from 1 to 4 to the listener and then closes the popup, and cancel closes it without
 * a callback.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

public class WalletStateDialog extends BottomPopupView {

    public WalletStateDialog.OnSingleListener onSingleListener;
    private String text;

    public WalletStateDialog(Context context, OnSingleListener onSingleListener) {
        super(context);
        this.onSingleListener = onSingleListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_state;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvCancel).setOnClickListener(view -> {
            dismiss();

        });
        // Numbering starts at 1 here, unlike the profit dialog, which starts at 0, so index 0 is
        // never sent from this popup.
        findViewById(R.id.tvOne).setOnClickListener(view -> {
            onSingleListener.onSelectText(1);
            dismiss();
        });

        findViewById(R.id.tvTwo).setOnClickListener(view -> {
            onSingleListener.onSelectText(2);
            dismiss();


        });
        findViewById(R.id.tvThree).setOnClickListener(view -> {
            onSingleListener.onSelectText(3);
            dismiss();
        });
        findViewById(R.id.tvFour).setOnClickListener(view -> {
            onSingleListener.onSelectText(4);
            dismiss();
        });

    }

    /**
     * Receives the index 1 to 4 of the tapped option, called before the popup is dismissed.
     */
    public interface OnSingleListener {
        void onSelectText(int position);
    }
}
