package com.veldavio.zhenguose.base.constant;

import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.module.mine.bean.OssBean;
import com.veldavio.zhenguose.module.videobroswer.bean.Gift;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoComment;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoCommentDetail;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoDetail;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoList;
import com.veldavio.zhenguose.net.api.MallCenterApi;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 商城与短视频接口
 */
public interface ApiService extends MallCenterApi {

    /**
     * 上传文件用的OSS临时凭证
     */
    @GET("zhenguose/app/v1/common/sts")
    Flowable<CommonResponse<OssBean>> getStsToken();

    /**
     * 短视频列表（分页）
     */
    @GET("zhenguose/app/v1/share/videos")
    Flowable<CommonResponse<VideoList>> fetchVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 短视频详情
     */
    @GET("zhenguose/app/v1/share/video/{videoId}/detail")
    Flowable<CommonResponse<VideoDetail>> fetchVideoDetail(@Path("videoId") int videoId);

    /**
     * 点赞/取消点赞视频 {likeStatus}
     */
    @PUT("zhenguose/app/v1/share/video/{videoId}/like")
    Flowable<CommonResponse> likeVideo(@Path("videoId") int videoId, @Body Map<String, Object> body);

    /**
     * 关注/取消关注视频作者 {followStatus}
     */
    @PUT("zhenguose/app/v1/account/{accountId}/follow")
    Flowable<CommonResponse> followUser(@Path("accountId") int accountId, @Body Map<String, Object> body);

    /**
     * 一级评论（分页），sort如 createTime:DESC
     */
    @GET("zhenguose/app/v1/share/video/{videoId}/comments")
    Flowable<CommonResponse<VideoCommentDetail>> fetchVideoComments(@Path("videoId") int videoId, @Query("pageNo") int pageNo,
                                                                     @Query("pageSize") int pageSize, @Query("sort") String sort);

    /**
     * 一级评论下预加载之外的回复
     */
    @GET("zhenguose/app/v1/share/video/{videoId}/comments/{commentId}")
    Flowable<CommonResponse<List<VideoComment>>> fetchVideoSecondComments(@Path("videoId") int videoId, @Path("commentId") int commentId,
                                                                           @Query("pageSize") int pageSize, @Query("sort") String sort);

    /**
     * 发表评论或回复 {commentContent}，返回新评论id
     */
    @POST("zhenguose/app/v1/share/video/{videoId}/comment")
    Flowable<CommonResponse<Integer>> commitVideoComment(@Path("videoId") int videoId, @Query("parentCommentId") int parentCommentId,
                                                         @Query("replyCommentId") int replyCommentId, @Body Map<String, Object> body);

    /**
     * 删除自己的评论
     */
    @DELETE("zhenguose/app/v1/share/video/comment/{commentId}")
    Flowable<CommonResponse> deleteVideoComment(@Path("commentId") int commentId);

    /**
     * 点赞/取消点赞评论 {likeStatus}
     */
    @PUT("zhenguose/app/v1/share/video/comment/{commentId}/like")
    Flowable<CommonResponse> likeVideoComment(@Path("commentId") int commentId, @Body Map<String, Object> body);

    /**
     * 现金礼物列表
     */
    @GET("zhenguose/app/v1/share/video/gifts")
    Flowable<CommonResponse<List<Gift>>> fetchVideoGifts();

    /**
     * 打赏金豆 {accountId, coinNum}
     */
    @POST("zhenguose/app/v1/share/video/{videoId}/reward")
    Flowable<CommonResponse> rewardVideo(@Path("videoId") int videoId, @Body Map<String, Object> body);

    /**
     * 赠送礼物 {videoId, giftId}
     */
    @POST("zhenguose/app/v1/share/video/gift")
    Flowable<CommonResponse> rewardVideoCrashGift(@Body Map<String, Object> body);

    /**
     * 分享数加一
     */
    @PUT("zhenguose/app/v1/share/video/{videoId}/transpond")
    Flowable<CommonResponse> accumulateVideoShare(@Path("videoId") int videoId);
}
