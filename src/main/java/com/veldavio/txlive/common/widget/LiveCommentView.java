/*
 * Scrolling comment feed for a live room: a FrameLayout that builds its own RecyclerView and fills
 * it from the commentDatas list through a CommentAdapter. It implements ILiveComment, starts with
 * one notice entry, then appends an entry for each audience arrival and each room text message.
 * Anchor events, audience exits and custom messages are only logged. New entries scroll the list
 * to the bottom only while the user is already viewing the end.
 */
package com.veldavio.txlive.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.txlive.common.adapter.CommentAdapter;
import com.veldavio.txlive.common.bean.CommentBean;
import com.veldavio.txlive.common.bean.CommentType;
import com.veldavio.txlive.common.inter.ILiveComment;
import com.veldavio.txlive.mlvb.commondef.AnchorInfo;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;

import java.util.ArrayList;

/**
 * 直播中评论
 */
public class LiveCommentView extends FrameLayout implements ILiveComment {
    private static final String TAG = LiveCommentView.class.getSimpleName();
    ArrayList<CommentBean> commentDatas = new ArrayList<>();
    private RecyclerView rvComment;
    private CommentAdapter mAdapter;

    /**
     * Starts true, is updated by the scroll listener whenever the scroll state changes, and is
     * read by requestScrollToBottom.
     */
    boolean needScrollToBottom = true;

    public LiveCommentView(@NonNull Context context) {
        super(context);
        // Every constructor ends in init, so the list and the notice entry exist however the view
        // is created.
        init();
    }

    public LiveCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        initView();
    }

    private void initDefaultCommentData() {
        // A NOTICE entry with an empty user name; it always stays the first row because later
        // entries are appended.
        CommentBean defaultCommentBean = new CommentBean(CommentType.NOTICE, "", "提示：进入直播间请文明发言，提倡绿色直播。</br>以热爱祖国为荣 以危害祖国为耻</br>以服务人民为荣 以背离人民为耻</br>以崇尚科学为荣 以愚昧无知为耻</br>以辛勤劳动为荣 以好逸恶劳为耻</br>以团结互助为荣 以损人利己为耻</br>以诚实守信为荣 以见利忘义为耻</br>以遵纪守法为荣 以违法乱纪为耻</br>以艰苦奋斗为荣 以骄奢淫逸为耻");
        commentDatas.add(defaultCommentBean);
    }

    private void initView() {
        initDefaultCommentData();
        rvComment = new RecyclerView(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list aligned to the bottom of the view.
        manager.setStackFromEnd(true);
        rvComment.setLayoutManager(manager);
        mAdapter = new CommentAdapter(commentDatas);
        rvComment.setAdapter(mAdapter);
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 获取 RecyclerView 关联的 LayoutManager 实例对象
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // 列表当前显示的最后一条数据的下标。
                    int index = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // True only when the last row is visible. With 10 items the threshold is 8, so
                    // a last visible index of 9 turns auto-scroll on, while 8 or less turns it
                    // off.
                    if (index > mAdapter.getItemCount() -2 ) {
                        needScrollToBottom = true;
                    } else {
                        needScrollToBottom = false;
                    }
                }
            }
        });
        addView(rvComment);
    }

    private void requestScrollToBottom() {
        // Keeps the current position while the user has scrolled back to read older comments.
        if (!needScrollToBottom) {
            return;
        }
        rvComment.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        Log.e(TAG, "onAnchorEnter :" + anchorInfo.userID);
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        Log.e(TAG, "onAnchorExit :" + anchorInfo.userID);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        // An arrival is shown by user name with an empty message, and the whole list is redrawn
        // with notifyDataSetChanged.
        commentDatas.add(new CommentBean(CommentType.ENTER_ROOM, audienceInfo.userName, ""));
        mAdapter.notifyDataSetChanged();
        requestScrollToBottom();
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        Log.e(TAG, "onAudienceExit :" + audienceInfo.userID);
    }

    @Override
    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String message) {
        // Appends to commentDatas, the list given to the adapter, before notifying it.
        // InputCommentDialog.sendToRoom also calls this for the sender's own messages.
        commentDatas.add(new CommentBean(CommentType.COMMON, userName, message));
        mAdapter.notifyDataSetChanged();
        requestScrollToBottom();
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String message) {
        Log.e(TAG, "onRecvRoomCustomMsg:" + userId + ":" + message);
    }
}
