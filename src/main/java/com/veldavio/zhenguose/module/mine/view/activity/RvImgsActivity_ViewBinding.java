/*
 * Connects RvImgsActivity's toolbar, picture list and apply button to the views of its layout, and
 * sends the button's clicks to onViewClicked. Each view is found by id, and the message names the
 * field when a view is missing or of another type. unbind clears the fields and the listener
 * again.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class RvImgsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, so a second unbind throws.
     */
    private RvImgsActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View btnApplyView;

    @UiThread
    public RvImgsActivity_ViewBinding(RvImgsActivity target) {
        // With no root view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RvImgsActivity_ViewBinding(final RvImgsActivity target, View source) {
        this.target = target;

        View view;
        target.ttbRvImgsTitle = Utils.findRequiredViewAsType(source, R.id.ttb_rv_imgs_title, "field 'ttbRvImgsTitle'", TitleToolBar.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not send two apply requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RvImgsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttbRvImgsTitle = null;
        target.rvImgs = null;
        target.btnApply = null;

        // Removes the listener so the button no longer points back to the activity.
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
    }
}
