/*
 * Looks up the agreement screen's toolbar and web view and assigns them to ProtocolActivity's
 * fields, throwing if either is missing or has the wrong type. No click handlers are bound, so
 * unbind only nulls the two fields, and a second call throws.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;

    /**
     * The activity's content view must already be set, because lookup starts at the window's decor
     * view.
     */
    public ProtocolActivity_ViewBinding(ProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
        this.target = target;

        target.ttbProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ttb_protocol_title, "field 'ttbProtocolTitle'", TitleToolBar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);

    }

    @Override
    public void unbind() {
        ProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttbProtocolTitle = null;
        target.web = null;

    }

}
