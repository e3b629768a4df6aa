/*
 * Centered popup that offers copy, reply, report or delete actions for one comment in a list. The
 * caller sets the comment's position, whether the comment belongs to the current user, and a
 * CommentOperatorListener. Each button dismisses the popup and passes that position back. Reply
 * and report first check for a stored login token and send the user to LoginActivity instead when
 * it is absent.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;

public class CommentOperatorDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Each callback receives the position stored by setPosition, not a view index.
     */
    public interface CommentOperatorListener{
        void onCopy(int pos);
        void onReply(int pos);
        void onReport(int pos);
        void onDelete(int pos);
    }
    private static final String TAG = "CommentOperatorDialog";
    private CommentOperatorListener operatorListener;
    private TextView tvCopy;
    private TextView tvReply;
    private TextView tvReport;
    private TextView tvDelete;
    /**
     * Defaults to 0 if setPosition is never called.
     */
    private int position;
    private boolean isSelfComment;
    private MineHomeBean.AccountDetailBean accountDetail;

    public CommentOperatorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e(TAG, "CommentOperatorDialog onCreate()");
        initView();
    }

    private void initView() {
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvReply = (TextView) findViewById(R.id.tvReply);
        tvReport = (TextView) findViewById(R.id.tvReport);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvCopy.setOnClickListener(this);
        tvReply.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        // Reapplies a flag that may have been set before the views existed.
        setSelfComment(isSelfComment);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_comment_operator;
    }

    public void setOperatorListener(CommentOperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /**
     * A self comment shows Delete and hides Report, and any other comment shows the reverse.
     * Before onCreate the views are null, so only the flag is stored and initView applies it
     * later.
     */
    public void setSelfComment(boolean selfComment) {
        isSelfComment = selfComment;
        if (null != tvReply) {
            if (isSelfComment) {
                tvReport.setVisibility(GONE);
                tvDelete.setVisibility(VISIBLE);
            } else {
                tvReport.setVisibility(VISIBLE);
                tvDelete.setVisibility(GONE);
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopy:
                dismiss();
                if (operatorListener!=null) {
                    operatorListener.onCopy(position);
                }
                break;
            case R.id.tvReply:
                // The popup is dismissed before the login check, so it closes even when the user
                // is redirected to log in.
                dismiss();
                // Copy and delete skip this check, and only reply and report need a logged-in
                // user.
                if (!isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                if (operatorListener!=null) {
                    operatorListener.onReply(position);
                }
                break;
            case R.id.tvReport:
                dismiss();
                if (!isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                if (operatorListener!=null) {
                    operatorListener.onReport(position);
                }
                break;
            case R.id.tvDelete:
                dismiss();
                if (operatorListener!=null) {
                    operatorListener.onDelete(position);
                }
                break;
        }
    }

    @Override
    public BasePopupView show() {
        if (null == accountDetail) {
            // Read once from Hawk and kept for later shows, so a later change to the stored
            // account is not picked up by this instance.
            accountDetail = (MineHomeBean.AccountDetailBean) Hawk.get("userInfo");
        }
        return super.show();
    }

    private boolean isLogin() {
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        // Logged in means a stored LoginResBean with a non-empty access token. A missing bean or
        // an empty token both count as logged out.
        if (loginResBean != null && !TextUtils.isEmpty(loginResBean.accessToken)) {
            return true;
        }
        return false;
    }
}
