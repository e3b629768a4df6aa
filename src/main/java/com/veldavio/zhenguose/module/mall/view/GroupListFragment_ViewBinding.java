/*
 * Finds GroupListFragment's list and refresh views in source and assigns them to its fields, and
 * nulls them again in unbind. findRequiredViewAsType throws if either id is missing or the view
 * has the wrong type.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

/**
 * Binds the list and refresh views for GroupListFragment and clears them in unbind().
 */
public class GroupListFragment_ViewBinding implements Unbinder {
    private GroupListFragment target;

    @UiThread
    public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListFragment target = this.target;
        // A second unbind finds the target already null and throws, so unbinding happens once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping its old views after unbinding.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
