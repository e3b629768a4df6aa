/*
 * Shared keys and values for the video browser module: item type codes for comment list rows,
 * extra names for passing video, comment, report and order data, a share link format taking a
 * video id, and an order source value.
 */
package com.veldavio.zhenguose.module.videobroswer.constant;

public interface VideoConstant {

    int TYPE_COMMENT_FIRST_LEVEL = 1;
    int TYPE_COMMENT_SECOND_LEVEL = 2;

    int TYPE_COMMENT_MORE = 3;//加载更多
    int TYPE_COMMENT_EMPTY = 4;//无评论

    String VIDEO_ID = "extra_video_id";

    String EXTRA_VIDEO_URL = "extra.video.url";
    String EXTRA_COMMENT_CONTENT = "extra.video.comment.content";
    String EXTRA_REPORT_TYPE = "extra.video.report.type";

    String EXTRA_COMMENT_ID = "extra.video.comment.id";

    String EXTRA_VIDEO = "extra.video";

    /**
     * 分享视频
     */
    String VIDEO_SHARE_LINK = "http://h5.shortvideo.example/shortVideo?videoId=%s";

    /**
     * 下单来源
     */
    String EXTRA_ORDER_SOURCE = "extra.order.source";
    String ORDER_SOURCE = "VIDEO";
}
