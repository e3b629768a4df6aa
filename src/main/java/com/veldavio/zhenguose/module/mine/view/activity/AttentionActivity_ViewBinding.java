/*
 * Looks up AttentionActivity's indicator and pager by id and assigns them to its fields. When
 * given only the activity, it searches the window's decor view. unbind nulls both fields and
 * throws IllegalStateException on a second call. No click listeners are attached, since the
 * activity declares no click handler.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionActivity_ViewBinding implements Unbinder {
    private AttentionActivity target;

    @UiThread
    public AttentionActivity_ViewBinding(AttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
        this.target = target;

        // Throws if liked_indicator is absent or is not a MagicIndicator, naming the field in the
        // message.
        target.attentionIndicator = Utils.findRequiredViewAsType(source, R.id.liked_indicator, "field 'attentionIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attentionIndicator = null;
        target.viewPager = null;
    }
}
