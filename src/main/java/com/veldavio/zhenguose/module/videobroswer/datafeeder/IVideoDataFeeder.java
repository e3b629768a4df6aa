/*
 * Contract for a paged video feed: query and load more videos, read the page and more-data state,
 * fetch one video's detail, like videos and follow authors, with on-prefixed methods taking the
 * resulting boolean state.
 */
package com.veldavio.zhenguose.module.videobroswer.datafeeder;

public interface IVideoDataFeeder {

    /**
     * 查询视频列表
     */
    void queryVideos();

    /**
     * 加载更过视频
     */
    void loadMoreVideos();


    void onLikeVideo(boolean liked);

    /**
     * 获取加载到第几页
     *
     * @return
     */
    int getCurrentPage();

    /**
     * 是否有更多数据
     *
     * @return
     */
    boolean hasMoreData();

    void queryVideoDetail(int videoId, int pageSize);

    /**
     * 点赞
     *
     * @param videoId
     * @param like
     */
    void likeVideo(int videoId, boolean like);

    void onFocusUser(int authorId, boolean focus);

    void followUser(int authorId, boolean follow);
}
