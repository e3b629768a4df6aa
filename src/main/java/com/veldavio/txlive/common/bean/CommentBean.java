/*
 * Chat row model whose getters return the stored text with <br/> turned into newlines and every
 * other tag removed. For null or empty input they return an empty string. The list row type comes
 * from commentType.
 */
package com.veldavio.txlive.common.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentBean implements MultiItemEntity {

    public CommentType commentType;
    private String username;
    private String msg;

    public String getUsername(){
        return getHTMLStr(username);
    }

    public String getMsg(){
        return getHTMLStr(msg);
    }

    /**
     * Matching ignores case, so "Hi<BR/><b>there</b>" becomes "Hi\nthere". Only the exact form
     * <br/> becomes a newline; <br> or <br /> are removed like any other tag.
     */
    private String getHTMLStr(String value){
        if(TextUtils.isEmpty(value)){
            return "";
        }
        Pattern pattern = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(value);
        String msg = matcher.replaceAll("\n");

        pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(msg);
        msg = matcher.replaceAll("");
        return msg;
    }

    @Override
    public int getItemType() {
        // Throws if commentType is null, as it is after the no-arg constructor.
        return commentType.type;
    }

    public CommentBean() {
    }

    public CommentBean(CommentType commentType, String username, String msg) {
        this.commentType = commentType;
        this.username = username;
        this.msg = msg;
    }
}
