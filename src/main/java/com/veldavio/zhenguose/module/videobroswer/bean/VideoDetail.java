/*
 * Video record from the server, used for list items and for details, with getters only. Its fields
 * mirror VideoInfo except for naming: the forward count here is transpondNum and the products sit
 * in videoCommdityDetailVO. Code that copies a VideoDetail into a VideoInfo therefore has to map
 * those names by hand. VideoInfo also carries publishTime, a loaded flag and a frame bitmap that
 * have no counterpart here.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import java.util.List;

/**
 * 接口返回的视频（列表项与详情）
 */
public class VideoDetail {
    private int videoId;
    private int accountId;
    private String coverUrl;
    private String videoUrl;
    private String bgMusicUrl;
    private String nickname;
    private String avatar;
    private String description;
    private String memberLevel;
    private int likeNum;
    private int commentNum;
    private int transpondNum;
    private boolean likeStatus;
    private boolean followStatus;
    private List<VideoCommodity> videoCommdityDetailVO;

    public int getVideoId() {
        return videoId;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBgMusicUrl() {
        return bgMusicUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getTranspondNum() {
        return transpondNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public List<VideoCommodity> getVideoCommdityDetailVO() {
        return videoCommdityDetailVO;
    }
}
