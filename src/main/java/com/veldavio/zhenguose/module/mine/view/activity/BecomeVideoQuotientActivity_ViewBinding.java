/*
 * Binds BecomeVideoQuotientActivity's eight bound fields to views in its layout and wires the
 * get-code label and next button to onViewClicked, in ButterKnife's generated form. Six fields are
 * plain typed lookups. The two clickable views are found once, cast into their fields, kept in
 * private fields here and given debounced listeners. unbind nulls all eight activity fields,
 * removes both listeners and may run only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class BecomeVideoQuotientActivity_ViewBinding implements Unbinder {
    private BecomeVideoQuotientActivity target;

    @UiThread
    public BecomeVideoQuotientActivity_ViewBinding(BecomeVideoQuotientActivity target) {
        // Searches from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BecomeVideoQuotientActivity_ViewBinding(final BecomeVideoQuotientActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.ttbBecomeVideoQuotientTitle = Utils.findRequiredViewAsType(source, R.id.ttb_become_video_quotient_title, "field 'ttbBecomeVideoQuotientTitle'", TitleToolBar.class);
        target.tvBecomeVideoQuotient = Utils.findRequiredViewAsType(source, R.id.tv_become_video_quotient, "field 'tvBecomeVideoQuotient'", TextView.class);
        target.tvBecomeVideoQuotientDes = Utils.findRequiredViewAsType(source, R.id.tv_become_video_quotient_des, "field 'tvBecomeVideoQuotientDes'", TextView.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.ivVerificationCodeLine = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_line, "field 'ivVerificationCodeLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
        target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
        // Held apart from the activity field so unbind can still detach the listener after nulling
        // that field.
        tvGetVerificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Debounced, so a second tap while the first is still being handled does not start the
        // payment screen twice.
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
        BecomeVideoQuotientActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttbBecomeVideoQuotientTitle = null;
        target.tvBecomeVideoQuotient = null;
        target.tvBecomeVideoQuotientDes = null;
        target.etTelephone = null;
        target.etVerificationCode = null;
        target.ivVerificationCodeLine = null;
        target.tvGetVerificationCode = null;
        target.btnNext = null;

        // Clearing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        tvGetVerificationCodeView.setOnClickListener(null);
        tvGetVerificationCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }

    private View tvGetVerificationCodeView;
    private View btnNextView;
}
