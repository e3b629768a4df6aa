/*
 * Centered XPopup popup with no logic of its own; everything it shows comes from the
 * pop_tips_set_pwd_success layout.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.zhenguose.R;

/**
 * 密码设置成功的提示
 */
public class SetPwdSuccessTip extends CenterPopupView {

    public SetPwdSuccessTip(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_set_pwd_success;
    }
}
