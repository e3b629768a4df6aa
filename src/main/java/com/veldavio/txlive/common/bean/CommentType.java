/*
 * Comment kinds whose int codes serve as the list's view types.
 */
package com.veldavio.txlive.common.bean;

public enum CommentType {

    COMMON(0),
    ENTER_ROOM(1),
    NOTICE(2);

    public int type;

    CommentType(int type) {
        this.type = type;
    }
}
