/*
 * Shows a bottom popup built from layout_profit with twenty option views and a cancel view.
 * Tapping an option passes its fixed index, from 0 to 19, to the listener given at construction
 * and then closes the popup. Cancel only closes it. The index is the only data that leaves the
 * popup, so the caller must map it back to a choice. Click handlers are attached in onCreate, once
 * the layout returned by getImplLayoutId is in place.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

/**
 * 收益说明
 *
 */
public class WalletProfitDialog extends BottomPopupView {

    /**
     * Receives the chosen index. It is called with no null check, so it must be non-null before
     * any option is tapped, or the tap throws.
     */
    public WalletProfitDialog.OnSingleListener onSingleListener;
    private String text;

    /**
     * Only stores the callback; the views are looked up later in onCreate, not here.
     */
    public WalletProfitDialog(Context context, OnSingleListener onSingleListener) {
        super(context);
        this.onSingleListener = onSingleListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_profit;
    }

    @Override
    protected void onCreate() {
        // The super call comes first so the popup content exists before the ids below are looked
        // up.
        super.onCreate();
        // Cancel closes the popup without calling the listener, so the caller sees no selection.
        findViewById(R.id.tvCancel).setOnClickListener(view -> {
            dismiss();

        });
        findViewById(R.id.tvZero).setOnClickListener(view -> {
            // The listener runs before dismiss, so it is called while the popup is still showing.
            // Each later view reports the next index in turn, e.g. tvFive reports 5.
            onSingleListener.onSelectText(0);
            dismiss();

        });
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
        findViewById(R.id.tvFive).setOnClickListener(view -> {
            onSingleListener.onSelectText(5);
            dismiss();
        });
        findViewById(R.id.tvSix).setOnClickListener(view -> {
            onSingleListener.onSelectText(6);
            dismiss();
        });
        findViewById(R.id.tvSeven).setOnClickListener(view -> {
            onSingleListener.onSelectText(7);
            dismiss();
        });
        findViewById(R.id.tvEight).setOnClickListener(view -> {
            onSingleListener.onSelectText(8);
            dismiss();
        });
        findViewById(R.id.tvNine).setOnClickListener(view -> {
            onSingleListener.onSelectText(9);
            dismiss();
        });

        // The id is spelled tvTent and still maps to index 10, so the layout must use that exact
        // id.
        findViewById(R.id.tvTent).setOnClickListener(view -> {
            onSingleListener.onSelectText(10);
            dismiss();
        });
        findViewById(R.id.tvEleven).setOnClickListener(view -> {
            onSingleListener.onSelectText(11);
            dismiss();
        });
        findViewById(R.id.tvTwelve).setOnClickListener(view -> {
            onSingleListener.onSelectText(12);
            dismiss();
        });
        findViewById(R.id.tvThirteen).setOnClickListener(view -> {
            onSingleListener.onSelectText(13);
            dismiss();
        });
        findViewById(R.id.tvFourteen).setOnClickListener(view -> {
            onSingleListener.onSelectText(14);
            dismiss();
        });
        findViewById(R.id.tvFifteen).setOnClickListener(view -> {
            onSingleListener.onSelectText(15);
            dismiss();
        });
        findViewById(R.id.tvSixteen).setOnClickListener(view -> {
            onSingleListener.onSelectText(16);
            dismiss();
        });
        findViewById(R.id.tvSeventeen).setOnClickListener(view -> {
            onSingleListener.onSelectText(17);
            dismiss();
        });
        findViewById(R.id.tvEighteen).setOnClickListener(view -> {
            onSingleListener.onSelectText(18);
            dismiss();
        });
        // tvNineteen is the last option, so the largest index the listener can receive is 19.
        findViewById(R.id.tvNineteen).setOnClickListener(view -> {
            onSingleListener.onSelectText(19);
            dismiss();
        });
    }

    /**
     * The position is the fixed index wired to the tapped view in onCreate, not an adapter
     * position.
     */
    public interface OnSingleListener {
        void onSelectText(int position);
    }
}
