/*
 * Plain holder for a comment total and a list of SecondLevelComment items. The total is stored
 * separately from the list, so it need not equal its size, and comments stays null until
 * setComments is called.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import java.util.List;

public class VideoDetail2 {
    private int commentNum; //评论总数
    private List<SecondLevelComment> comments; //评论列表

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Returns the very list passed to setComments, so changes through it affect this object.
     */
    public List<SecondLevelComment> getComments() {
        return comments;
    }

    public void setComments(List<SecondLevelComment> comments) {
        this.comments = comments;
    }
}
