/*
 * A bottom popup with a comment text box and a send button. The setters store the hint, button
 * text and input type, and apply them at once if the views already exist. initPopupContent applies
 * the stored values once it has looked up the views, so setters called before showing still take
 * effect. A tap on send with non-empty text hands the list position and the text to the
 * CommentListener, clears the box and dismisses. Hiding the soft keyboard also dismisses the popup
 * while it is shown.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.util.KeyboardStateListener;

public class InputCommentDialog extends BottomPopupView {
    private static final String TAG = "InputCommentDialog";

    private Activity activity;

    private EditText etComment;
    private Button btnComment;

    /*回复评论对应的id*/
    private int parentCommentId;

    /*回复对应的用户名称*/
    private String replyTo;

    private int replyCommentId;

    private String hintText;

    private String buttonText;

    private int inputType;

    private CommentListener listener;

    /**
     * Passed back unchanged through onComment, and stays -1 until setReplyCommentPosition is
     * called.
     */
    private int replyCommentPosition = -1;

    /**
     * The stored inputType is applied only when this is true, so the layout's own input type is
     * kept by default.
     */
    private boolean isNeedInputType = false;

    public InputCommentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        etComment = findViewById(R.id.etComment);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString();
                // Empty text does nothing: no callback, the box is not cleared and the dialog
                // stays open.
                if (TextUtils.isEmpty(comment)) return;
                if (listener != null) listener.onComment(replyCommentPosition, comment);
                // Cleared before dismissing so this same instance opens empty when shown again.
                etComment.setText("");//清空输入框内容

                dismiss();
            }
        });

        KeyboardStateListener.setListener(activity, new KeyboardStateListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e(TAG, "keyboard show. height:" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e(TAG, "keyboard hide. height:" + height);
                // Checked so that a keyboard hide while the popup is already hidden does not call
                // dismiss again.
                if (isShown()) {
                    dismiss();
                }
            }
        });

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public BasePopupView show() {
        Log.e(TAG, "InputCommentDialog show()");
        return super.show();
    }

    @Override
    protected void beforeDismiss() {
        Log.e(TAG, "InputCommentDialog beforeDismiss()");
        super.beforeDismiss();
    }

    @Override
    protected void doAfterShow() {
        Log.e(TAG, "InputCommentDialog doAfterShow()");
        super.doAfterShow();
    }

    @Override
    public void dismiss() {
        Log.e(TAG, "InputCommentDialog dismiss");
        super.dismiss();
    }

    /**
     * Looks the EditText up again instead of using the field, and returns whatever text it holds
     * at the moment, possibly empty.
     */
    public String getComment() {
        EditText etComment = findViewById(R.id.etComment);
        return etComment.getText().toString();
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        // When the view does not exist yet, only the field is stored and initPopupContent sets the
        // hint later.
        if (etComment != null) this.etComment.setHint(getResources().getString(R.string.video_browser_comment_reply_to) + replyTo);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (etComment != null) this.etComment.setHint(hintText);
    }

    public void setInputType(int inputType, boolean isNeedInputType) {
        this.inputType = inputType;
        this.isNeedInputType = isNeedInputType;
        // Both conditions must hold; the value is still stored for initPopupContent when the view
        // is absent.
        if (etComment != null && isNeedInputType) this.etComment.setInputType(inputType);
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (btnComment != null) this.btnComment.setText(buttonText);
    }

    public void setReplyCommentPosition(int replyCommentPosition) {
        this.replyCommentPosition = replyCommentPosition;
    }

    /**
     * Receives the position set through setReplyCommentPosition, or -1, together with the
     * non-empty text.
     */
    public interface CommentListener {
        void onComment(int replyCommentPosition, String comment);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_popup_input_comment;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        etComment = findViewById(R.id.etComment);
        btnComment = findViewById(R.id.btnComment);

        // The reply-to hint is set first and then replaced by hintText when one is given, so an
        // explicit hint wins over the reply prefix.
        this.etComment.setHint(getResources().getString(R.string.video_browser_comment_reply_to) + replyTo);
        if (!TextUtils.isEmpty(hintText)) this.etComment.setHint(hintText);
        if (!TextUtils.isEmpty(buttonText)) this.btnComment.setText(buttonText);
        if (isNeedInputType) this.etComment.setInputType(inputType);
    }

    private boolean isKeyboardShown() {
        return false;
    }
}
