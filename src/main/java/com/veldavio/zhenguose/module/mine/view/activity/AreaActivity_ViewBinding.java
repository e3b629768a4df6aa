/*
 * Connects AreaActivity's bound fields and click handler to views in its layout, in ButterKnife's
 * generated form. The one-argument constructor searches the window's decor view. The other looks
 * up each required id, casts it into the activity's field, and routes debounced clicks from the
 * three clickable ids to onViewClicked. unbind nulls the activity's fields, detaches those
 * listeners and may be called only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class AreaActivity_ViewBinding implements Unbinder {
    private AreaActivity target;

    @UiThread
    public AreaActivity_ViewBinding(AreaActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaActivity_ViewBinding(final AreaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_not_set, "field 'tvNotSet' and method 'onViewClicked'");
        target.tvNotSet = Utils.castView(view, R.id.tv_not_set, "field 'tvNotSet'", TextView.class);
        // Kept apart from the activity field so unbind can still remove the listener after that
        // field is nulled.
        tvNotSetView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCurCity = Utils.findRequiredViewAsType(source, R.id.tv_cur_city, "field 'tvCurCity'", TextView.class);
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_set_cur_position, "field 'rlSetCurPosition' and method 'onViewClicked'");
        target.rlSetCurPosition = Utils.castView(view, R.id.rl_set_cur_position, "field 'rlSetCurPosition'", RelativeLayout.class);
        rlSetCurPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cur_position, "field 'llCurPosition' and method 'onViewClicked'");
        target.llCurPosition = Utils.castView(view, R.id.ll_cur_position, "field 'llCurPosition'", LinearLayout.class);
        llCurPositionView = view;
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
        AreaActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNotSet = null;
        target.tvCurCity = null;
        target.rvArea = null;
        target.rlSetCurPosition = null;
        target.llCurPosition = null;

        // Removing the listeners drops the views' references to the activity that the anonymous
        // listeners hold.
        tvNotSetView.setOnClickListener(null);
        tvNotSetView = null;
        rlSetCurPositionView.setOnClickListener(null);
        rlSetCurPositionView = null;
        llCurPositionView.setOnClickListener(null);
        llCurPositionView = null;
    }

    private View tvNotSetView;
    private View rlSetCurPositionView;
    private View llCurPositionView;
}
