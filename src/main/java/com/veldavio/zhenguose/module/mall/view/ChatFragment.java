/*
 * Hosts a one-to-one IM chat screen inside CommonActivity. start stores the peer's user id and
 * display name in the arguments and uses the name as the page title. onViewCreated hides the chat
 * layout's own title bar, initialises the layout with defaults and hands it a ChatInfo built from
 * those arguments. No presenter is created, so the fragment loads no data of its own.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.widget.CommonActivity;

public class ChatFragment extends BaseFragment {
    private static final String USER_ID_KEY = "USER_ID_KEY";
    private static final String CHAT_NAME_KEY = "CHAT_NAME_KEY";
    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;

    public static void start(Context context, String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID_KEY, userId);
        bundle.putString(CHAT_NAME_KEY, userName);
        CommonActivity.start(context, userName, true, bundle, ChatFragment.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host already shows the peer's name as its title, passed in from start, so the
        // layout's built-in bar is hidden.
        chatLayout.getTitleBar().setVisibility(View.GONE);
        // initDefault runs before setChatInfo, so the conversation details are applied to a layout
        // that has already been set up.
        chatLayout.initDefault();

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setChatName(getArguments().getString(CHAT_NAME_KEY));
        // The id is the peer user id from start, and it addresses the single-chat conversation set
        // just below.
        chatInfo.setId(getArguments().getString(USER_ID_KEY));
        chatInfo.setTopChat(false);
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);// 单聊
        chatLayout.setChatInfo(chatInfo);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
