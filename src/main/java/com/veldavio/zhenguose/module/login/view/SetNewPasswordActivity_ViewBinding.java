/*
 * Looks up the three annotated views of SetNewPasswordActivity under the given root and assigns
 * them to its fields. unbind clears them again, and a second call throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
    private SetNewPasswordActivity target;


    /**
     * Searches from the window's decor view, so it needs the content view to be set first.
     */
    public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target, View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    }

    @Override
    public void unbind() {
        SetNewPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
        target.etPwd = null;
        target.btnComplete = null;
    }
}
