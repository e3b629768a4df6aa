package com.veldavio.zhenguose.module.videobroswer.datafeeder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Loads, pages, posts, deletes and likes the comments of one video, reporting results through
 * VideoCommentDataCallback.
 */
public interface IVideoCommentDataFeeder {

    /**
     * 查询评论列表,但需设置videoId
     */
    void queryVideoComments();

    /**
     * 提交评论
     *
     * @param parentCommentId
     * @param replyCommentId
     * @param comment         FirstLevelComment or SecondLevelComment
     */
    void commitComment(int parentCommentId, int replyCommentId, MultiItemEntity comment);

    /**
     * 删除评论
     *
     * @param commentId 评论Id
     */
    void deleteComment(int commentId);

    /**
     * 点赞评论
     *
     * @param commentId  评论Id
     * @param likeStatus 点赞状态,true为点赞,false为取消点赞
     */
    void likeComment(int commentId, boolean likeStatus);

    /**
     * 排序获取评论。  默认是createTime:DESC
     * createTime：时间
     * hotIndex：热度 （结合视频评论量指数）
     * totalNum：评论数 主评论数
     * <p>
     * 升序排列：
     * createTime:ASC
     * 降序排列：
     * createTime:DESC
     * <p>
     * 多条件排列数据格式:
     * 降序（downOrder,upDate）
     * sort=totalNum:DESC&sort=createTime:DESC
     *
     * @param sort 查询参数
     */
    void setSort(String sort);

    /**
     * 设置回调
     *
     * @param videoCommentDataCallback
     */
    void setVideoCommentDataCallback(VideoCommentDataCallback videoCommentDataCallback);

    /**
     * 是否有更多数据
     *
     * @return
     */
    boolean hasMoreData();

    /**
     * 获取视频评论数量
     *
     * @return
     */
    int getVideoCommentCount();

    /**
     * 获取视频id
     *
     * @return
     */
    int getVideoId();

    /**
     * 获取加载到第几页
     *
     * @return
     */
    int getCurrentPage();

    /**
     * 加载视频更多评论
     */
    void loadMoreVideoComments();

    /**
     * 加载更多二级评论
     *
     * @param videoId
     * @param commentId
     * @param position
     */
    void loadMoreSecondComments(int videoId, int commentId, int position);

    /**
     * Hands a posted comment's result on to the callback; commentId and comment are null when the
     * post failed.
     */
    void onAddComment(Integer commentId, MultiItemEntity comment, boolean success);

    /**
     * Results arrive from network subscribers, so they may not come on the thread that started the
     * request.
     */
    interface VideoCommentDataCallback {

        /**
         * 第一次加载到评论后回调
         *
         * @param allComments
         */
        void onLoadedVideoCommentData(List allComments);

        /**
         * 加载到第二次评论数据后回调
         *
         * @param data
         * @param position
         */
        void onLoadedSecondCommentData(List data, int position);

        /**
         * 评论后回调
         *
         * @param commentId
         * @param comment
         * @param success
         */
        void onAddComment(Integer commentId, MultiItemEntity comment, boolean success);
    }
}
