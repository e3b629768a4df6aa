/*
 * Read-only page of top-level comments; comparing the comments loaded so far with totalNum shows
 * whether more pages remain.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import java.util.List;

/**
 * 一级评论一页：totalNum为一级评论总数
 */
public class VideoCommentDetail {
    private int totalNum;
    private List<VideoComment> comments;

    public int getTotalNum() {
        return totalNum;
    }

    public List<VideoComment> getComments() {
        return comments;
    }
}
