/*
 * Reuses UnbindTip's popup with the pop_tips_upgrade_member layout and adds a heading line. The
 * heading is set after the base onCreate has bound the message and buttons.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.widget.TextView;

import com.veldavio.zhenguose.R;

/**
 * 开通/升级会员的确认提示：UnbindTip加一行标题(content)；说明为title，按钮文字text关闭，按钮文字cancelText执行监听
 */
public class UpgradeMemberTip extends UnbindTip {
    String heading;

    public UpgradeMemberTip(Context context, String content, String title, String text, String cancelText) {
        // The base constructor receives title, text and cancelText in its content, title and text
        // slots.
        super(context, title, text, cancelText);
        this.heading = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tip_title)).setText(heading);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_upgrade_member;
    }
}
