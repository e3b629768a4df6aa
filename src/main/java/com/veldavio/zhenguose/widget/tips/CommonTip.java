/*
 * A centred popup that shows an optional message with an OK button, which closes it.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.veldavio.zhenguose.R;

public class CommonTip extends CenterPopupView {
    Context mContext;
    String content;

    /**
     * With this constructor content stays null, so the layout's own text is shown.
     */
    public CommonTip(Context context) {
        super(context);

        this.mContext = context;
    }

    public CommonTip(Context context, String content) {
        super(context);

        this.mContext = context;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvComment = findViewById(R.id.tv_comment_content);
        TextView tvOk = findViewById(R.id.tv_ok);

        // Null or empty content leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(content)) {
            tvComment.setText(content);
        }

        tvOk.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_common;
    }
}
