/*
 * One video on the browse screen, assembled through setters from list data and, later, detail
 * data. The loaded flag records whether the detail part has been merged in yet. The class is
 * Serializable so it can be put into an Intent, which requires every non-transient field, the
 * VideoCommodity list included, to be serializable as well.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * 视频浏览页的一条视频：列表数据加详情数据；举报时随Intent传递
 */
public class VideoInfo implements Serializable {
    private int videoId;
    private int accountId;
    private String coverUrl;
    private String videoUrl;
    private String bgMusicUrl;
    private String nickname;
    private String avatar;
    private String description;
    private String memberLevel;
    /**
     * Kept as a String rather than a numeric timestamp, so it has to be parsed before it can be
     * compared as a time.
     */
    private String publishTime;
    /**
     * likeNum and likeStatus are separate fields, so toggling a like means updating both through
     * their setters to keep the count and the flag consistent.
     */
    private int likeNum;
    private int commentNum;
    /**
     * Matches VideoDetail's transpondNum.
     */
    private int forwardNum;
    private boolean likeStatus;
    private boolean followStatus;
    /** 详情是否已加载 */
    private boolean loaded;
    /**
     * setVideoCommodities stores the reference it is given without copying, so later changes to
     * the caller's list show up here.
     */
    private List<VideoCommodity> videoCommodities;
    /** 最后一帧截图，Bitmap不能序列化 */
    private transient Bitmap lastCoverPic;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setBgMusicUrl(String bgMusicUrl) {
        this.bgMusicUrl = bgMusicUrl;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public List<VideoCommodity> getVideoCommodities() {
        return videoCommodities;
    }

    public void setVideoCommodities(List<VideoCommodity> videoCommodities) {
        this.videoCommodities = videoCommodities;
    }

    public Bitmap getLastCoverPic() {
        return lastCoverPic;
    }
}
