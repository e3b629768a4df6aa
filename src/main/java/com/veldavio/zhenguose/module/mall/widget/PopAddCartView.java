/*
 * A bottom popup from the XPopup library that inflates pop_add_cart_view and reports which of its
 * two action buttons was tapped. The close view dismisses the popup. The other two buttons call
 * the listener with index 0 or 1 and leave the popup open.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

public class PopAddCartView extends BottomPopupView {

    public PopAddCartView(Context context) {
        super(context);
    }

    ClickListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.close_view).setOnClickListener(v -> dismiss());
        // listener is used without a null check, so setListener must be called before either
        // action button is tapped.
        findViewById(R.id.add_cart).setOnClickListener(v -> listener.click(0));
        findViewById(R.id.add_zhibo).setOnClickListener(v -> listener.click(1));
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_add_cart_view;
    }


    public interface ClickListener {
        void click(int index);
    }
}
