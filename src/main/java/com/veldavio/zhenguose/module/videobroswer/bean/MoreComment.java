/*
 * A list row of type TYPE_COMMENT_MORE tied to one top-level comment. It records only that
 * comment's list index, which is stored and must be reset through setParentPosition if rows above
 * it shift.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veldavio.zhenguose.module.videobroswer.constant.VideoConstant;

/**
 * 一级评论下的“展开/收起回复”一行
 */
public class MoreComment implements MultiItemEntity {
    private int parentPosition;

    public MoreComment(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public int getItemType() {
        return VideoConstant.TYPE_COMMENT_MORE;
    }
}
