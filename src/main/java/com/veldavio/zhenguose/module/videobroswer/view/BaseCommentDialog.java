/*
 * Shows a bottom-sheet popup that lists a video's comments in two levels, fetched through an
 * IVideoCommentDataFeeder that reports back through callbacks registered in the constructor.
 * onCreate builds the views and issues the first query, and show() queries again only when the
 * feeder's video id has changed or nothing has loaded yet. User actions route either to the feeder
 * or to two child popups: paging, sorting, expanding replies, liking, posting, copying, replying,
 * reporting and deleting. Results arrive in onLoadedVideoCommentData, onLoadedSecondCommentData
 * and onAddComment, which update the adapter, and count changes are also sent as local broadcasts
 * carrying a signed offset.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.videobroswer.adapter.VideoCommentAdapter;
import com.veldavio.zhenguose.module.videobroswer.bean.FirstLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.MoreComment;
import com.veldavio.zhenguose.module.videobroswer.bean.SecondLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.datafeeder.IVideoCommentDataFeeder;
import com.veldavio.zhenguose.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the feeder's data callback, the operator menu's listener and the click
 * listener for its own views, so all these events meet here and share the adapter and fields
 * below.
 */
public class BaseCommentDialog extends BottomPopupView implements IVideoCommentDataFeeder.VideoCommentDataCallback, CommentOperatorDialog.CommentOperatorListener, View.OnClickListener {

    private static final String TAG = "BaseCommentDialog";

    /**
     * Sent through LocalBroadcastManager whenever this dialog changes the comment count locally.
     */
    public static final String ACTION_COMMENT_UPDATE = "action.comment.update";
    /**
     * Carries a signed int offset: +1 after a successful post, -1 after deleting a reply, and
     * -(replies + 1) after deleting a top-level comment.
     */
    public static final String EXTRA_COMMENT_UPDATE_OFFSET = "extra.comment.update.offset";

    /**
     * These are the sort keys passed to the feeder. They are also stored as tags on the two sort
     * views, so onClick reads the key back from the clicked view.
     */
    private static final String SORT_TYPE_BY_TIME = "createTime";
    private static final String SORT_TYPE_BY_HOT = "likeNum";

    private static final String SORT_ASC = "ASC";
    private static final String SORT_DESC = "DESC";

    /**
     * Starts as the time key with DESC order, which is the order used for the first query until a
     * sort view is tapped.
     */
    private String sortType = "createTime";
    private String sort = SORT_DESC;

    private TextView tvTotalCommentCount;
    private RecyclerView rvComment;
    private ConstraintLayout clComment;
    private TextView tvNoComment;

    private TextView tvSortByHot;
    private TextView tvSortByTime;

    /**
     * Set once a non-null page of first-level comments arrives. Together with curVideoId, it lets
     * show() reuse the loaded list instead of querying again.
     */
    private boolean isLoadComment;

    private IVideoCommentDataFeeder dataFeeder;
    private InputCommentDialog inputCommentDialog;
    private CommentOperatorDialog commentOperatorDialog;
    private BasePopupView inputCommentPopup;

    private VideoCommentAdapter commentAdapter;
    private MineHomeBean.AccountDetailBean accountDetail;

    private Activity activity;

    /**
     * Id of the video whose comments are in the adapter. show() compares it with the feeder's
     * current id to detect a switch to another video.
     */
    private int curVideoId;

    private VideoInfo videoInfo;


    /**
     * The callback is registered before any query runs, so every result from the feeder reaches
     * this dialog.
     */
    public BaseCommentDialog(Activity activity, IVideoCommentDataFeeder dataFeeder) {
        super(activity);
        this.dataFeeder = dataFeeder;
        this.activity = activity;
        this.dataFeeder.setVideoCommentDataCallback(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e(TAG, "BaseCommentDialog onCreate");
        // Views and listeners must exist before the query, because the feeder callbacks write
        // straight into the adapter and text views.
        initView();
        initListener();
        curVideoId = dataFeeder.getVideoId();
        // The loading text stays visible until the first page decides between hiding it and
        // showing the no-comment text.
        tvNoComment.setVisibility(VISIBLE);
        tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_loading));
        this.dataFeeder.queryVideoComments();
    }

    private void initView() {
        rvComment = findViewById(R.id.rvComment);
        tvTotalCommentCount = findViewById(R.id.tvTotalCommentCount);
        clComment = findViewById(R.id.clComment);
        tvNoComment = findViewById(R.id.tvNoComment);
        clComment.setOnClickListener(this);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled only by the feeder callbacks.
        commentAdapter = new VideoCommentAdapter(getContext(), new ArrayList<>());
        rvComment.setAdapter(commentAdapter);
        // Reaching the end of the list asks the feeder for the next page. onLoadedVideoCommentData
        // then marks the load as complete or ended, depending on hasMoreData.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                dataFeeder.loadMoreVideoComments();
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(this);
        // The input popup is built once and reused for both new comments and replies. The builder
        // flags focus the edit text and open the soft keyboard on show.
        inputCommentDialog = new InputCommentDialog(activity);
        inputCommentPopup = new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);
        commentOperatorDialog = new CommentOperatorDialog(getContext());
        tvSortByHot = findViewById(R.id.tvSortByHot);
        // The tags hold the sort keys that onClick passes to sortComments.
        tvSortByHot.setTag(SORT_TYPE_BY_HOT);
        tvSortByTime = findViewById(R.id.tvSortByTime);
        tvSortByTime.setTag(SORT_TYPE_BY_TIME);
    }

    private void initListener() {
        commentOperatorDialog.setOperatorListener(this);
        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
            @Override
            public void onComment(int replyCommentPosition, String comment) {
                if (replyCommentPosition < 0) {
                    if (accountDetail == null) {
                        ToastUtils.showShort("获取用户信息失败");
                        return;
                    }
                    FirstLevelComment newComment = new FirstLevelComment();
                    newComment.setAvatar(accountDetail.avatar);
                    newComment.setUserId(accountDetail.accountId);
                    // Creation time is stored in seconds, not milliseconds.
                    newComment.setCreateTime(System.currentTimeMillis() / 1000);
                    newComment.setNickname(accountDetail.nickname);
                    // The id is 0 until onAddComment writes in the id the feeder reports after
                    // committing.
                    newComment.setCommentId(0);
                    newComment.setCommentContent(comment);
                    newComment.setCommentCount(0);
                    // A top-level comment is committed with 0 for both the parent id and the reply
                    // id.
                    dataFeeder.commitComment( 0, 0, newComment);
                } else {
                    int commentId = 0;
                    int replyId = 0;
                    FirstLevelComment firstComment = null;
                    // For a first-level target, replyId stays 0. For a second-level target, the
                    // parent is looked up by the reply's stored parent position, commentId becomes
                    // the parent's id and replyId the reply's own id.
                    MultiItemEntity commentEntity = commentAdapter.getItem(replyCommentPosition);
                    if (commentEntity instanceof FirstLevelComment) {
                        firstComment = (FirstLevelComment) commentEntity;
                        commentId = firstComment.getCommentId();
                    } else if (commentEntity instanceof SecondLevelComment) {
                        SecondLevelComment replyComment = (SecondLevelComment) commentEntity;
                        firstComment = (FirstLevelComment) commentAdapter.getItem(replyComment.getParentPosition());
                        commentId = firstComment.getCommentId();
                        replyId = replyComment.getCommentId();
                    } else {
                        Log.e(TAG, "Commit Reply comment error, reply position error, is not first or second comment");
                        return;
                    }
                    // The account check comes after resolving the target, so an invalid target
                    // only logs and returns without a toast.
                    if (accountDetail == null) {
                        ToastUtils.showShort("获取用户信息失败");
                        return;
                    }
                    SecondLevelComment secondLevelComment = new SecondLevelComment();
                    secondLevelComment.setUserId(accountDetail.accountId);
                    secondLevelComment.setParentCommentId(commentId);
                    secondLevelComment.setCreateTime(System.currentTimeMillis() / 1000);
                    secondLevelComment.setCommentContent(comment);
                    // The parent's position lets the adapter place the new reply under its parent
                    // when onAddComment inserts it.
                    secondLevelComment.setParentPosition(firstComment.getPosition());
                    secondLevelComment.setNickname(accountDetail.nickname);
                    secondLevelComment.setAvatar(accountDetail.avatar);
                    secondLevelComment.setParentCommentId(firstComment.getCommentId());

                    dataFeeder.commitComment(commentId, replyId, secondLevelComment);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemChildClick view.getId:" + view.getId());
                switch (view.getId()) {
                    // The expand control toggles. If this parent's replies were never fetched
                    // (hasLoadMore is false), it fetches a page; otherwise it collapses the
                    // replies and scrolls back to the parent.
                    case R.id.ivMoreComment:
                        Log.e(TAG, "more comment click position:" + position);
                        MoreComment moreComment = (MoreComment) commentAdapter.getItem(position);
                        FirstLevelComment firstComment = (FirstLevelComment) commentAdapter.getItem(moreComment.getParentPosition());
                        if (!firstComment.hasLoadMore()) {
                            loadMoreSecondComment(firstComment);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(firstComment.getPosition());
                        }
                        break;
                    case R.id.tvLike:
                        Log.e(TAG, "like");
                        // Optimistic toggle: flip the flag, send the new state to the feeder,
                        // adjust the count by one and redraw the row. For example, an unliked
                        // comment with 5 likes becomes liked with 6.
                        FirstLevelComment likeComment = (FirstLevelComment) commentAdapter.getItem(position);
                        likeComment.setLike(!likeComment.isLike());
                        dataFeeder.likeComment(likeComment.getCommentId(), likeComment.isLike());
                        likeComment.setLikeCount(likeComment.isLike() ? likeComment.getLikeCount() + 1 : likeComment.getLikeCount() - 1);
                        commentAdapter.notifyItemChanged(position);
                        break;
                    // Unlike the icon above, this row checks isCanLoadMore. It keeps fetching
                    // further reply pages while the parent reports more, and collapses once none
                    // remain.
                    case R.id.llMoreComment:
                        Log.e(TAG, "Load more comment, position:" + position);
                        MoreComment moreComment1 = (MoreComment) commentAdapter.getData().get(position);
                        FirstLevelComment firstComment1 = (FirstLevelComment) commentAdapter.getItem(moreComment1.getParentPosition());
                        Log.e(TAG, "Load more comment, parentPosition:" + firstComment1.getPosition());
                        if (firstComment1.isCanLoadMore()) {
                            loadMoreSecondComment(firstComment1);
                        } else {
                            commentAdapter.hideSecondComment(position);
                            rvComment.smoothScrollToPosition(firstComment1.getPosition());
                        }
                        break;
                }
            }
        });
        commentAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The defaults differ (0 for no account, -1 for an unmatched view), so a missing
                // account or any other view never marks the comment as the user's own.
                int accountId = 0;
                if (accountDetail != null) {
                    accountId = accountDetail.accountId;
                }
                int commentAccountId = -1;
                switch (view.getId()) {
                    case R.id.clFirstCommentItem:
                        Log.e(TAG, "clFirstCommentItem");
                        commentAccountId = ((FirstLevelComment) adapter.getItem(position)).getUserId();
                        break;
                    case R.id.clSecondCommentItem:
                        commentAccountId = ((SecondLevelComment) adapter.getItem(position)).getUserId();
                        break;
                    default:
                        break;
                }
                Log.e(TAG, "showCommentOperator accountId:" + accountId + ", commentAccountId:" + commentAccountId);
                // The operator dialog learns whether the comment belongs to the user and keeps the
                // position, which it hands back to onCopy, onReply, onReport or onDelete.
                commentOperatorDialog.setSelfComment(accountId == commentAccountId);
                commentOperatorDialog.setPosition(position);
                // A new builder wraps the same operator dialog instance on each long press.
                new XPopup.Builder(getContext()).asCustom(commentOperatorDialog).show();

                return true;
            }
        });
        tvSortByHot.setOnClickListener(this);
        tvSortByTime.setOnClickListener(this);
    }

    /**
     * Tapping the active key flips the order; tapping the other key switches key and keeps the
     * order. From createTime/DESC, tapping time gives createTime:ASC, then tapping hot gives
     * likeNum:ASC.
     */
    private void sortComments(String sortType) {
        if (this.sortType.equalsIgnoreCase(sortType)) {
            sort = sort.equals(SORT_DESC) ? SORT_ASC : SORT_DESC;
        }
        this.sortType = sortType;
        // The active view gets the ascending or descending icon and the other view the unsorted
        // icon. setCompoundDrawables draws with the bounds already set, so each drawable is sized
        // to its minimum width and height first.
        Drawable checkSortDrawable = ContextCompat.getDrawable(getContext(), sort.equalsIgnoreCase(SORT_DESC) ? R.mipmap.video_browser_comment_sort_desc : R.mipmap.video_browser_comment_sort_asc);
        int checkSortDrawableWidth = checkSortDrawable.getMinimumWidth();
        int checkSortDrawableHeight = checkSortDrawable.getMinimumHeight();
        checkSortDrawable.setBounds(0, 0, checkSortDrawableWidth, checkSortDrawableHeight);
        Drawable notSortDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.video_browser_comment_unsort);
        int notSortDrawableWidth = notSortDrawable.getMinimumWidth();
        int notSortDrawableHeight = notSortDrawable.getMinimumHeight();
        notSortDrawable.setBounds(0, 0, notSortDrawableWidth, notSortDrawableHeight);
        int selectColor = ContextCompat.getColor(getContext(), R.color.video_browser_color_33);
        int unselectColor = ContextCompat.getColor(getContext(), R.color.video_browser_color_33_60);
        // The feeder receives the key and order as a single "key:order" string before the query is
        // issued.
        dataFeeder.setSort(sortType + ":" + sort);
        switch (sortType) {
            case SORT_TYPE_BY_HOT:
                tvSortByHot.setTextColor(selectColor);
                tvSortByHot.setCompoundDrawables(checkSortDrawable, null, null, null);
                tvSortByTime.setTextColor(unselectColor);
                tvSortByTime.setCompoundDrawables(notSortDrawable, null, null, null);
                break;
            case SORT_TYPE_BY_TIME:
                tvSortByTime.setTextColor(selectColor);
                tvSortByTime.setCompoundDrawables(checkSortDrawable, null, null, null);
                tvSortByHot.setTextColor(unselectColor);
                tvSortByHot.setCompoundDrawables(notSortDrawable, null, null, null);
                break;
            default:
                break;
        }
        // The new results replace the list only when the feeder reports page 1 in
        // onLoadedVideoCommentData; otherwise they are appended.
        this.dataFeeder.queryVideoComments();
    }

    private void loadMoreSecondComment(FirstLevelComment firstComment) {
        Log.e(TAG, "Load more second comments, parent position::" + firstComment.getPosition() + ", pageNo:" + firstComment.getPageNo());
        // The parent's adapter position travels with the request, so onLoadedSecondCommentData
        // knows where to insert the replies.
        dataFeeder.loadMoreSecondComments(dataFeeder.getVideoId(), firstComment.getCommentId(), firstComment.getPosition());
    }

    @Override
    public void onLoadedVideoCommentData(final List comments) {
        // A null list only ends paging. The current rows and isLoadComment stay as they are.
        if (comments == null) {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        isLoadComment = true;
        // The update is posted to the view's queue, so adapter and text changes run on the UI
        // thread.
        clComment.post(new Runnable() {
            @Override
            public void run() {
                // Page 1 means a fresh query, so old rows are cleared and an empty result shows
                // the no-comment text.
                if (dataFeeder.getCurrentPage() == 1) {
                    Log.e(TAG, "onAddComment Load data page:1");
                    commentAdapter.getData().clear();
                    commentAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isEmpty(comments)) {
                        tvNoComment.setVisibility(VISIBLE);
                        tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
                    } else {
                        tvNoComment.setVisibility(GONE);
                    }
                }
                // Rows are appended after the optional clear. hasMoreData then chooses between
                // loadMoreComplete, which allows another load, and loadMoreEnd.
                commentAdapter.addFirstLevelComments(comments);
                if (dataFeeder.hasMoreData()) {
                    Log.e(TAG, "has more data");
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    Log.e(TAG, "no more data");
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                }
                // The header count comes from the feeder, followed by a fixed text suffix.
                tvTotalCommentCount.setText( dataFeeder.getVideoCommentCount() + "条评论");
            }
        });
    }

    @Override
    public void onLoadedSecondCommentData(List comments, int parentPosition) {
        // parentPosition must still point at the same first-level row. Setting hasLoadMore makes
        // the next tap on the expand icon collapse instead of fetching again.
        FirstLevelComment firstLevelComment = (FirstLevelComment) commentAdapter.getData().get(parentPosition);
        firstLevelComment.setHasLoadMore(true);
        commentAdapter.addSecondLevelComments(parentPosition, comments);
    }

    @Override
    public BasePopupView show() {
        Log.e(TAG, "show()");
        // The account is read from Hawk's "userInfo" entry on each show until it is found. It may
        // still be null, which the comment and long-press handlers check.
        if (accountDetail == null) {
            accountDetail = Hawk.get("userInfo");
        }
        // The loaded list is reused only when something has loaded and the feeder still points at
        // the same video.
        if (isLoadComment && curVideoId == dataFeeder.getVideoId()) {
            return super.show();
        }
        // commentAdapter is null until onCreate runs initView, so on a first show this branch is
        // skipped and onCreate issues the query instead. Otherwise the list is cleared, a new
        // query runs and the new video id is recorded.
        if (commentAdapter != null) {
            isLoadComment = false;
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            tvNoComment.setVisibility(VISIBLE);
            tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_loading));
            dataFeeder.queryVideoComments();
            curVideoId = dataFeeder.getVideoId();
        }
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_comment;
    }

    /**
     * Resets the target to a top-level comment (position -1) before opening the reused input
     * popup, so a previous reply target does not carry over.
     */
    private void showInputComment() {
        inputCommentDialog.setReplyTo("");
        inputCommentDialog.setReplyCommentPosition(-1);
        inputCommentPopup.show();
    }

    @Override
    public void onCopy(int position) {
        String comment = "";
        // Any entity that is neither comment type copies an empty string.
        MultiItemEntity commentEntity = commentAdapter.getItem(position);
        if (commentEntity instanceof FirstLevelComment) {
            FirstLevelComment firstComment = (FirstLevelComment) commentEntity;
            comment = firstComment.getCommentContent();
        } else if (commentEntity instanceof SecondLevelComment) {
            SecondLevelComment secondComment = (SecondLevelComment) commentEntity;
            comment = secondComment.getCommentContent();
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", comment);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort(R.string.video_browser_comment_operator_copy_tips);
    }

    @Override
    public void onReply(int position) {
        MultiItemEntity commentEntity = commentAdapter.getItem(position);
        if (commentEntity instanceof FirstLevelComment) {
            FirstLevelComment firstComment = (FirstLevelComment) commentEntity;
            inputCommentDialog.setReplyTo(firstComment.getNickname());
            inputCommentDialog.setReplyCommentPosition(firstComment.getPosition());
        } else if (commentEntity instanceof SecondLevelComment) {
            SecondLevelComment secondComment = (SecondLevelComment) commentEntity;
            inputCommentDialog.setReplyTo(secondComment.getNickname());
            inputCommentDialog.setReplyCommentPosition(secondComment.getPosition());
        }
        inputCommentPopup.show();
    }

    /**
     * 举报
     *
     * @param position position
     */
    @Override
    public void onReport(int position) {
        int commentId;
        String commentContent;
        MultiItemEntity commentEntity = commentAdapter.getItem(position);
        // Item type 1 is treated as a first-level comment; every other type is cast as a
        // second-level reply.
        if (commentEntity.getItemType() == 1) {
            FirstLevelComment firstComment = (FirstLevelComment) commentEntity;
            commentId = firstComment.getCommentId();
            commentContent = firstComment.getCommentContent();
        } else {
            SecondLevelComment secondComment = (SecondLevelComment) commentEntity;
            commentId = secondComment.getCommentId();
            commentContent = secondComment.getCommentContent();
        }
        // Passes whatever setVideoInfo last stored, which is null if it was never called.
        ChooseReportTypeActivity.start(getContext(),videoInfo, commentId, commentContent);
    }

    /**
     * The row is removed and the count updated locally first; the feeder's delete call comes last,
     * after the UI has already changed.
     */
    @Override
    public void onDelete(int position) {
        Log.e(TAG, "On delete comment, position:" + position);
        int commentId = 0;
        MultiItemEntity commentEntity = commentAdapter.getItem(position);
        if (commentEntity instanceof FirstLevelComment) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) commentEntity;
            commentId = firstLevelComment.getCommentId();
            commentAdapter.removeFirstLevelComment(firstLevelComment);
            // A top-level comment takes its replies with it. One with 3 replies gives an offset of
            // -(3 + 1) = -4.
            int commentCount = -(firstLevelComment.getCommentCount() + 1);
            sendCommentUpdateBroadcast(commentCount);
            // The two ints are added before the string is appended. For example, a feeder count of
            // 20 and an offset of -4 shows 16. The feeder's own count is not changed here.
            tvTotalCommentCount.setText(dataFeeder.getVideoCommentCount() + commentCount + "条评论");
            rvComment.smoothScrollToPosition(firstLevelComment.getPosition());
        } else if (commentEntity instanceof SecondLevelComment) {
            SecondLevelComment secondLevelComment = (SecondLevelComment) commentEntity;
            commentId = secondLevelComment.getCommentId();
            commentAdapter.removeSecondLevelComment(secondLevelComment);
            sendCommentUpdateBroadcast(-1);
            // A reply removes exactly one comment, so the count shown is the feeder's count minus
            // 1.
            tvTotalCommentCount.setText((dataFeeder.getVideoCommentCount() - 1) + "条评论");
        } else {
            Log.e(TAG, "Delete comment error, is invalid position.");
        }
        // When the last row is removed, the no-comment text returns.
        if (commentAdapter.getItemCount() == 0) {
            tvNoComment.setText(StringUtils.getString(R.string.video_browser_video_comment_no_comment));
            tvNoComment.setVisibility(VISIBLE);
        }
        dataFeeder.deleteComment(commentId);
    }

    /**
     * The local broadcast reaches only receivers registered in this app process.
     */
    private void sendCommentUpdateBroadcast(int offset) {
        Intent intent = new Intent(ACTION_COMMENT_UPDATE);
        intent.putExtra(EXTRA_COMMENT_UPDATE_OFFSET, offset);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clComment:
                // Users who are not logged in are sent to the login screen instead of the input
                // popup.
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(getContext());
                } else {
                    showInputComment();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSortByTime:
            case R.id.tvSortByHot:
                // The clicked view's tag holds the sort key set in initView.
                sortComments((String) v.getTag());
                break;
        }
    }

    @Override
    public void onAddComment(Integer commentId, MultiItemEntity newComment, boolean success) {
        if (!success) {
            ToastUtils.showShort(StringUtils.getString(R.string.video_browser_video_comment_failed));
            return;
        }
        // Item type 1 marks a first-level comment, as in onReport.
        boolean isFirstLevelComment = newComment.getItemType() == 1;
        if (isFirstLevelComment) {
            FirstLevelComment firstComment = (FirstLevelComment) newComment;
            firstComment.setCommentId(commentId);
            commentAdapter.addFirstLevelReply(firstComment);
        } else {
            SecondLevelComment secondComment = (SecondLevelComment) newComment;
            secondComment.setCommentId(commentId);
            SecondLevelComment secondLevelComment = secondComment;
            commentAdapter.addSecondLevelReply(secondLevelComment);
        }
        Log.e(TAG, "onAddComment");
        // Both levels raise the count by one.
        sendCommentUpdateBroadcast(1);
        // Posted so the scroll and text changes run after the adapter insert. Only a first-level
        // comment scrolls to the top, and the no-comment text is hidden since the list now holds
        // at least one row.
        tvTotalCommentCount.post(new Runnable() {
            @Override
            public void run() {
                if (isFirstLevelComment) {
                    rvComment.smoothScrollToPosition(0);
                }
                tvTotalCommentCount.setText(dataFeeder.getVideoCommentCount() + "条评论");
                tvNoComment.setVisibility(GONE);
            }
        });
    }

    /**
     * videoInfo is read only by onReport, which passes it to the report screen.
     */
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
