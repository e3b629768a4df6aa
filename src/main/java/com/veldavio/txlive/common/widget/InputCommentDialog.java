/*
 * Bottom popup with one text field and a send button for writing a live comment. initPopupContent
 * binds the views and sets the hint. onCreate wires the send button and a keyboard listener that
 * closes the popup when the soft keyboard hides. A sent comment goes to the CommentListener.
 * sendToRoom builds on this by sending the text as a room text message and, on success, appending
 * it to the given LiveCommentView under the logged-in user's identity.
 */
package com.veldavio.txlive.common.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.mlvb.IMLVBLiveRoomListener;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;
import com.veldavio.txlive.common.util.KeyboardStateListener;

/**
 * 输入评论
 */
public class InputCommentDialog extends BottomPopupView {
    private static final String TAG = "InputCommentDialog";
    private Button btnComment;
    private EditText etComment;
    private CommentListener listener;
    private String hint;
    private Activity activity;

    public InputCommentDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        etComment = (EditText) findViewById(R.id.etComment);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_popup_input_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // btnComment is assigned only in initPopupContent, so this step relies on that method
        // having run before onCreate.
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored and the popup stays open. Otherwise the text is passed
                // on, the field is cleared and the popup closes.
                String comment = etComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    return;
                }
                if (listener != null) {
                    listener.onComment(comment);
                }
                etComment.setText("");
                dismiss();
            }
        });
        // 监听键盘收回事件
        KeyboardStateListener.setListener(activity, new KeyboardStateListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e(TAG, "keyboard show. height:" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e(TAG, "keyboard hide. height:" + height);
                // Dismisses only while the popup is still shown, so a keyboard hide after closing
                // has no effect.
                if (isShown()) {
                    dismiss();
                }
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 键盘是否显示
     * @return
     */
    private boolean isKeyboardShown() {
        return false;
    }

    /**
     * 获取评论文本
     * @return
     */
    public String getComment() {
        // Reads the field from the view tree each time rather than from etComment.
        return ((EditText) findViewById(R.id.etComment)).getText().toString();
    }

    /**
     * 评论经房间发出，发送成功后显示在发送者自己的评论区
     */
    public static void sendToRoom(Activity activity, String roomId, LiveCommentView commentView) {
        // The listener runs only when the user sends non-empty text. The echo into commentView
        // happens only in onSuccess, so a failed send never appears locally and is reported by a
        // toast.
        InputCommentDialog dialog = new InputCommentDialog(activity);
        dialog.setListener(comment -> MLVBLiveRoom.sharedInstance(activity).sendRoomTextMsg(comment, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.showShort("发送失败:" + errInfo);
            }

            @Override
            public void onSuccess() {
                LoginInfo me = TCLive.getLoginInfo();
                commentView.onRecvRoomTextMsg(roomId, me.userID, me.userName, me.userAvatar, comment);
            }
        }));
        new XPopup.Builder(activity).asCustom(dialog).show();
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * 设置提示文本
     * @param hint
     */
    public void setHint(String hint) {
        // The hint is stored so initPopupContent can apply it if the field is not bound yet;
        // there, an empty hint falls back to the default write-comment string.
        this.hint = hint;
        if (etComment != null) {
            etComment.setHint(hint);
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        etComment = (EditText) findViewById(R.id.etComment);
        btnComment = (Button) findViewById(R.id.btnComment);
        etComment.setHint(TextUtils.isEmpty(hint) ? getResources().getString(R.string.live_anchor_write_comment_hint) : hint);
    }

    public interface CommentListener {
        void onComment(String comment);
    }
}
