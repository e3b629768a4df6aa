/*
 * Connects LoginActivity's annotated view fields to the views in its layout and routes clicks on
 * the two agreement text views to onViewClicked. Each lookup is a required one, so a missing id or
 * the wrong widget type fails during binding instead of leaving a null field. References to the
 * two clickable views are kept so that unbind can detach their listeners. unbind nulls every
 * field, and calling it a second time throws.
 */
package com.veldavio.zhenguose.module.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on the two agreement views.
     */
    private View view7f090955;
    private View view7f090957;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivLogoinEliminate = Utils.findRequiredViewAsType(source, R.id.iv_logoin_eliminate, "field 'ivLogoinEliminate'", ImageView.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        target.ivHide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'ivHide'", ImageView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
        target.groupPwd = Utils.findRequiredViewAsType(source, R.id.group_pwd, "field 'groupPwd'", Group.class);
        target.tvSwitchLoginMode = Utils.findRequiredViewAsType(source, R.id.tv_switch_login_mode, "field 'tvSwitchLoginMode'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
        target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
        target.rivQq = Utils.findRequiredViewAsType(source, R.id.riv_qq, "field 'rivQq'", RoundedImageView.class);
        target.rivWeChat = Utils.findRequiredViewAsType(source, R.id.riv_we_chat, "field 'rivWeChat'", RoundedImageView.class);
        target.rivSina = Utils.findRequiredViewAsType(source, R.id.riv_sina, "field 'rivSina'", RoundedImageView.class);
        target.tvUsePrivacyPart1 = Utils.findRequiredViewAsType(source, R.id.tv_use_privacy_part_1, "field 'tvUsePrivacyPart1'", TextView.class);
        // Finds the view first and casts it afterwards, because the same view is both stored in
        // the field and given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_use_privacy_part_2, "field 'tvUsePrivacyPart2' and method 'onViewClicked'");
        target.tvUsePrivacyPart2 = Utils.castView(view, R.id.tv_use_privacy_part_2, "field 'tvUsePrivacyPart2'", TextView.class);
        view7f090955 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the earlier one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUsePrivacyPart3 = Utils.findRequiredViewAsType(source, R.id.tv_use_privacy_part_3, "field 'tvUsePrivacyPart3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_use_privacy_part_4, "field 'tvUsePrivacyPart4' and method 'onViewClicked'");
        target.tvUsePrivacyPart4 = Utils.castView(view, R.id.tv_use_privacy_part_4, "field 'tvUsePrivacyPart4'", TextView.class);
        view7f090957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind, which would otherwise try to use fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivLogo = null;
        target.etPhone = null;
        target.ivLogoinEliminate = null;
        target.etPsw = null;
        target.ivHide = null;
        target.tvForget = null;
        target.groupPwd = null;
        target.tvSwitchLoginMode = null;
        target.btnLogin = null;
        target.tvCodeHint = null;
        target.tvOr = null;
        target.rivQq = null;
        target.rivWeChat = null;
        target.rivSina = null;
        target.tvUsePrivacyPart1 = null;
        target.tvUsePrivacyPart2 = null;
        target.tvUsePrivacyPart3 = null;
        target.tvUsePrivacyPart4 = null;

        // Removes the listeners so the views no longer hold references back to the activity
        // through the inner classes.
        view7f090955.setOnClickListener(null);
        view7f090955 = null;
        view7f090957.setOnClickListener(null);
        view7f090957 = null;
    }
}
