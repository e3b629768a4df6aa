/*
 * Stand-in for TUIKit's ConversationLayout (TUIKit is a demo source module of Tencent IM, not
 * published; the IM server can't be had): the signed-in user's conversations, the latest first,
 * each with its name and last message, read from the in-process IM server
 * (com.tencent.imsdk.v2.StandInImServer) while shown and whenever it changes.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.StandInImServer;
import com.blankj.utilcode.util.SizeUtils;

public class ConversationLayout extends ScrollView {

    private final LinearLayout list;
    private final Runnable refresh = () -> post(this::showConversations);

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    private void showConversations() {
        list.removeAllViews();
        String me = StandInImServer.loginUser();
        if (me == null || StandInImServer.conversations(me).isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无会话");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, SizeUtils.dp2px(40), 0, 0);
            list.addView(empty);
            return;
        }
        for (StandInImServer.Conversation conversation : StandInImServer.conversations(me)) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(10), SizeUtils.dp2px(16), SizeUtils.dp2px(10));
            TextView name = new TextView(getContext());
            name.setText(conversation.showName);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            TextView last = new TextView(getContext());
            last.setText(conversation.last.text);
            last.setSingleLine(true);
            row.addView(name);
            row.addView(last);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 1;
            list.addView(row, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInImServer.addListener(refresh);
        showConversations();
    }

    @Override
    protected void onDetachedFromWindow() {
        StandInImServer.removeListener(refresh);
        super.onDetachedFromWindow();
    }
}
