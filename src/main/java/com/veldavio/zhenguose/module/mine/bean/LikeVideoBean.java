/*
 * One video entry with author info, URLs, a description and counts; createTime is a long here, not
 * a String as in other beans.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class LikeVideoBean {
    public String nickname;
    public String avatar;
    public String coverUrl;
    public String videoUrl;
    public String description;
    public int videoId;
    public int likeNum;
    public int commentNum;
    public long createTime;
}
