/*
 * Bottom popup with a non-cyclic wheel over the given strings, five visible at a time. The current
 * selection is tracked in text and handed to the listener on confirm, while cancel closes without
 * a callback.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

import java.util.ArrayList;
import java.util.List;

public class SingleDialog extends BottomPopupView {
    public OnSingleListener onSingleListener;
    private List<String> mData = new ArrayList<>();
    private String text;

    public SingleDialog(Context context, List<String> mData, OnSingleListener onSingleListener) {
        super(context);
        this.mData = mData;
        this.onSingleListener = onSingleListener;
        // Defaults to the first item so confirming without scrolling reports it; an empty list
        // makes this get(0) throw IndexOutOfBoundsException.
        this.text = mData.get(0);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        WheelView wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.setLineSpacingMultiplier(2);
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int index) {
                return mData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 1;
            }
        });
        wheelView.setOnItemSelectedListener(index -> {
            // The wheel index maps straight into mData, since the adapter serves items in list
            // order.
            text = mData.get(index);
        });

        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            onSingleListener.onSelectText(text);
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_wheel_single;
    }

    public interface OnSingleListener {
        void onSelectText(String text);
    }
}
