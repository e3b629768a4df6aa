/*
 * Stand-in for TUIKit's ChatLayout (TUIKit is a demo source module of Tencent IM, not published;
 * the IM server can't be had): a chat screen with a title bar, the conversation's messages and an
 * input with a send button. Messages go to and come from the in-process IM server
 * (com.tencent.imsdk.v2.StandInImServer), as the signed-in user (TUIKit.login).
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.StandInImServer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.blankj.utilcode.util.SizeUtils;

public class ChatLayout extends LinearLayout {

    private final TextView titleBar;
    private final ScrollView scroll;
    private final LinearLayout messageList;
    private final EditText input;
    private final Runnable refresh = () -> post(this::showMessages);
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setTextSize(17);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48)));
        scroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scroll.addView(messageList);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setBackgroundColor(Color.WHITE);
        input = new EditText(context);
        input.setHint("请输入消息");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        inputBar.addView(send);
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns a plain TextView holding the chat name in this stub, whereas TUIKit returns its own
     * title bar layout with separate left, middle and right parts.
     */
    public TextView getTitleBar() {
        return titleBar;
    }

    /**
     * Does nothing in this stub, since the constructor already builds the title bar, message list
     * and input; TUIKit's initDefault is what sets up its default chat layout.
     */
    public void initDefault() {
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo.getChatName());
        showMessages();
    }

    private void send() {
        String text = input.getText().toString().trim();
        String me = StandInImServer.loginUser();
        if (text.isEmpty() || chatInfo == null) return;
        if (me == null) {
            Toast.makeText(getContext(), "未登录，消息发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        StandInImServer.send(me, chatInfo.getId(), text, chatInfo.getChatName());
        input.setText("");
    }

    private void showMessages() {
        messageList.removeAllViews();
        String me = StandInImServer.loginUser();
        if (chatInfo == null || me == null) return;
        for (StandInImServer.Message message : StandInImServer.messages(me, chatInfo.getId())) {
            boolean mine = me.equals(message.from);
            TextView row = new TextView(getContext());
            row.setText(message.text);
            row.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(10), SizeUtils.dp2px(8));
            row.setBackgroundColor(mine ? Color.parseColor("#9EEA6A") : Color.WHITE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = mine ? Gravity.END : Gravity.START;
            params.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(6), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
            messageList.addView(row, params);
        }
        scroll.post(() -> scroll.fullScroll(FOCUS_DOWN));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInImServer.addListener(refresh);
    }

    @Override
    protected void onDetachedFromWindow() {
        StandInImServer.removeListener(refresh);
        super.onDetachedFromWindow();
    }
}
