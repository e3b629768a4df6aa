/*
 * Holds one comment from the server, either top level or a reply, with its author, reply target
 * and like state. A top-level comment also carries its reply count and a preloaded batch of
 * replies, which are VideoComment objects too. There are only getters, so values come from
 * deserialization and are read-only afterwards.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import java.util.List;

/**
 * 接口返回的评论（一级或二级）；createTime为秒
 */
public class VideoComment {
    private int commentId;
    private int accountId;
    private String avatar;
    private String nickname;
    private String replyNickname;
    private String commentContent;
    /**
     * In seconds, so multiply by 1000 before passing it to anything that expects a millisecond
     * timestamp.
     */
    private long createTime;
    private int parentCommentId;
    private int likeNum;
    private boolean likeStatus;
    /** 回复数 */
    private int totalNum;
    /** 预加载的回复 */
    private List<VideoComment> secondComments;

    public int getCommentId() {
        return commentId;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<VideoComment> getSecondComments() {
        return secondComments;
    }
}
