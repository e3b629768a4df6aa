/*
 * Data for one reply row in the comment list, typed TYPE_COMMENT_SECOND_LEVEL. It carries the
 * reply's author and content fields plus two stored list indexes, its own and its parent's. Its
 * preLoadComment flag can be set only from this package, and FirstLevelComment does so when it
 * receives replies together with the parent comment.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veldavio.zhenguose.module.videobroswer.constant.VideoConstant;

/**
 * 评论列表中的回复；position为其下标，parentPosition为所属一级评论的下标
 */
public class SecondLevelComment implements MultiItemEntity {
    private int commentId;
    private String nickname;
    private String replayNickname;
    private String avatar;
    private String commentContent;
    private long createTime;
    private int userId;
    private int parentCommentId;
    /**
     * A stored value, not computed; it changes only through setPosition when rows move.
     */
    private int position;
    private int parentPosition;
    /** 随一级评论预加载的回复 */
    private boolean preLoadComment;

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

    public void setReplayNickname(String replayNickname) {
        this.replayNickname = replayNickname;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * False for any reply that was never passed through
     * FirstLevelComment.setPreLoadSecondLevelComments, since the field defaults to false.
     */
    public boolean isPreLoadComment() {
        return preLoadComment;
    }

    /**
     * Package-private, so code outside this package cannot mark a reply as preloaded;
     * FirstLevelComment sets it to true for each reply in the list it is given.
     */
    void setPreLoadComment(boolean preLoadComment) {
        this.preLoadComment = preLoadComment;
    }

    @Override
    public int getItemType() {
        // The multi-item adapter reads this type to pick the reply row layout, separate from
        // top-level comments and the expand row.
        return VideoConstant.TYPE_COMMENT_SECOND_LEVEL;
    }
}
