/*
 * Wires CommentListFragment's views. It assigns the refresh layout, the recycler view and the two
 * filter tabs from the given root, and routes clicks on both tabs to the fragment's click method
 * through debouncing listeners. The tab views are also kept in fields of their own, so unbind can
 * detach those listeners after nulling the fragment's fields.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    /**
     * Held so unbind can remove the click listener from this same view after target.allCom has
     * been nulled.
     */
    private View allComView;
    private View imgComView;

    @UiThread
    public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the typed field and the click listener. The message names both,
        // so a missing id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.all_com, "field 'allCom' and method 'click'");
        target.allCom = Utils.castView(view, R.id.all_com, "field 'allCom'", TextView.class);
        allComView = view;
        // DebouncingOnClickListener ignores a click that lands right after another, so a fast
        // double tap does not send two fresh requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_com, "field 'imgCom' and method 'click'");
        target.imgCom = Utils.castView(view, R.id.img_com, "field 'imgCom'", TextView.class);
        imgComView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.allCom = null;
        target.imgCom = null;

        // The listeners are removed so the tabs no longer call back into a fragment whose fields
        // are now null.
        allComView.setOnClickListener(null);
        allComView = null;
        imgComView.setOnClickListener(null);
        imgComView = null;
    }
}
