/*
 * Data for one top-level comment row in a multi-type comment list, reported as
 * TYPE_COMMENT_FIRST_LEVEL. Besides the comment's own fields it carries paging state for its
 * replies: the next reply page, how many replies are loaded against the total, and any replies
 * delivered together with the comment. setPreLoadSecondLevelComments keeps that reply list, its
 * count and each reply's preLoadComment flag in step. isCanLoadMore compares the loaded count with
 * the total.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veldavio.zhenguose.module.videobroswer.constant.VideoConstant;

import java.util.List;

/**
 * 评论列表中的一级评论；position为其在列表中的下标
 */
public class FirstLevelComment implements MultiItemEntity {
    private int commentId;
    private String nickname;
    private String avatar;
    private String commentContent;
    private long createTime;
    private int likeCount;
    private boolean like;
    /** 回复总数 */
    private int commentCount;
    private int userId;
    /**
     * A stored value, not a computed one; if rows before this comment are inserted or removed, it
     * stays unchanged until setPosition is called.
     */
    private int position;
    /** 回复加载到的页 */
    private int pageNo = 1;
    /**
     * Replies loaded so far. isCanLoadMore compares it with commentCount; for example, 3 loaded of
     * 8 still allows loading.
     */
    private int loadedChildCommentCount;
    /**
     * The list setter keeps this equal to the size of preLoadSecondLevelComments, or 0 for a null
     * list, but setPreLoadSecondCommentCount can still overwrite it on its own.
     */
    private int preLoadSecondCommentCount;
    private List<SecondLevelComment> preLoadSecondLevelComments;
    private boolean hasLoadMore;
    /**
     * Plain flags read through hasLoadMore() and hasMoreCommentItem(); nothing in this class sets
     * them except their setters.
     */
    private boolean hasMoreCommentItem;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getLoadedChildCommentCount() {
        return loadedChildCommentCount;
    }

    public void setLoadedChildCommentCount(int loadedChildCommentCount) {
        this.loadedChildCommentCount = loadedChildCommentCount;
    }

    public int getPreLoadSecondCommentCount() {
        return preLoadSecondCommentCount;
    }

    public void setPreLoadSecondCommentCount(int preLoadSecondCommentCount) {
        this.preLoadSecondCommentCount = preLoadSecondCommentCount;
    }

    public List<SecondLevelComment> getPreLoadSecondLevelComments() {
        return preLoadSecondLevelComments;
    }

    /**
     * 预加载的回复，同时记下其条数并标记为预加载
     */
    public void setPreLoadSecondLevelComments(List<SecondLevelComment> preLoadSecondLevelComments) {
        this.preLoadSecondLevelComments = preLoadSecondLevelComments;
        // A null list and an empty list both give a count of 0.
        this.preLoadSecondCommentCount = preLoadSecondLevelComments == null ? 0 : preLoadSecondLevelComments.size();
        if (preLoadSecondLevelComments != null) {
            for (SecondLevelComment comment : preLoadSecondLevelComments) {
                // Uses the package-private setter of SecondLevelComment, which is why this call
                // must stay in the same package as that class.
                comment.setPreLoadComment(true);
            }
        }
    }

    public boolean hasLoadMore() {
        return hasLoadMore;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    public boolean hasMoreCommentItem() {
        return hasMoreCommentItem;
    }

    public void setHasMoreCommentItem(boolean hasMoreCommentItem) {
        this.hasMoreCommentItem = hasMoreCommentItem;
    }

    /**
     * 还有未加载的回复
     */
    public boolean isCanLoadMore() {
        // The comparison is strict, so with commentCount 5 and 5 loaded it returns false, and a
        // comment with 0 replies returns false from the start.
        return loadedChildCommentCount < commentCount;
    }

    @Override
    public int getItemType() {
        // The multi-item adapter reads this type to choose the row layout for a top-level comment.
        return VideoConstant.TYPE_COMMENT_FIRST_LEVEL;
    }
}
