/*
 * Read-only page of videos; comparing the videos loaded so far with totalNum shows whether more
 * remain.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

import java.util.List;

/**
 * 视频列表一页：totalNum为全部视频数
 */
public class VideoList {
    private int totalNum;
    private List<VideoDetail> videos;

    public int getTotalNum() {
        return totalNum;
    }

    public List<VideoDetail> getVideos() {
        return videos;
    }
}
