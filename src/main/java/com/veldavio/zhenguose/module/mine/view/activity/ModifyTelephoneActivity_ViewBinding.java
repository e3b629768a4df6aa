/*
 * Binds the telephone-change screen's views onto fields of its activity, and sends taps on the
 * verification-code text and the next button to the activity's onViewClicked. The constructor
 * looks up each id in the source tree and throws if a view is missing or has the wrong type. It
 * also keeps the two clickable views so that unbind can detach their listeners. unbind clears
 * every field and may run only once per binding.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class ModifyTelephoneActivity_ViewBinding implements Unbinder {
    private ModifyTelephoneActivity target;

    /**
     * Kept in its own field because unbind nulls the activity's fields before it removes the
     * listeners.
     */
    private View tvGetVerificationCodeView;
    private View btnNextView;

    /**
     * Lookup starts at the window's decor view, so the activity's content view must already be set
     * before this runs.
     */
    public ModifyTelephoneActivity_ViewBinding(ModifyTelephoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyTelephoneActivity_ViewBinding(final ModifyTelephoneActivity target, View source) {
        this.target = target;

        target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tv_phone_des, "field 'tvPhoneDes'", TextView.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        View view;
        // One lookup serves both the typed field and the listener. The description string only
        // appears in the exception message when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
        target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
        tvGetVerificationCodeView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives while an earlier one is
        // still being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ModifyTelephoneActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneDes = null;
        target.etTelephone = null;
        target.etVerificationCode = null;
        target.tvGetVerificationCode = null;
        target.btnNext = null;

        // The anonymous listeners capture the activity, so they are removed from the views to
        // release that reference.
        tvGetVerificationCodeView.setOnClickListener(null);
        tvGetVerificationCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

    }

}
