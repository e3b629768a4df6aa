/*
 * Connects ActiveDetailFragment's three view fields to the views with matching ids under a given
 * root, and clears them again on unbind. The constructor runs on the UI thread after the layout
 * has been inflated, and unbind may be called only once.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;

public class ActiveDetailFragment_ViewBinding implements Unbinder {
    private ActiveDetailFragment target;

    @UiThread
    public ActiveDetailFragment_ViewBinding(ActiveDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout ids and field types must stay in step.
        target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailFragment target = this.target;
        // A second unbind throws instead of doing nothing, because target was cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollerLayout = null;
        target.img = null;
        target.topImg = null;
    }
}
