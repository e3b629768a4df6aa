/*
 * Shows a bottom share sheet with an optional title override. Each of the three targets dismisses
 * the sheet and then reports 0, 1 or 2 to the listener. The image option stays hidden unless
 * setShowShareImg(true) is called before onCreate.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

public class PopShareView extends BottomPopupView {
    boolean showImg = false;
    private String mtitle;
    private TextView title;

    public PopShareView(Context context) {
        super(context);
    }

    public PopShareView(Context context, String title) {
        super(context);
        mtitle = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title = findViewById(R.id.tv);
        // A null or empty title leaves the layout's default text.
        if (!TextUtils.isEmpty(mtitle)){
            title.setText(mtitle);
        }
        findViewById(R.id.close_view).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.share_wx).setOnClickListener(view -> {
            dismiss();
            listener.onClick(0);
        });

        findViewById(R.id.share_quan).setOnClickListener(view -> {
            dismiss();
            listener.onClick(1);
        });
        View imgView = findViewById(R.id.share_img);
        // Visibility is read only here, so calling setShowShareImg after the popup is created does
        // not change the button.
        imgView.setVisibility(showImg ? View.VISIBLE : View.GONE);

        imgView.setOnClickListener(v -> {
            dismiss();
            listener.onClick(2);
        });
    }

    public void setShowShareImg(boolean show) {
        showImg = show;
    }

    //0分享给朋友
    //1分享到朋友圈
    //2显示成图片
    ShareClickListener listener;

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    public interface ShareClickListener {
        void onClick(int model);
    }
}
