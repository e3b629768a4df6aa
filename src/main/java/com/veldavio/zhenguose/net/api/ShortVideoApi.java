/*
 * Declares the Retrofit endpoints for short videos: listing the commodities a shared video can
 * promote, reporting a video or a comment, and publishing a video.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.module.mine.bean.BringGoodsListBean;
import com.veldavio.zhenguose.module.videopublish.paramobject.ShareVideoReq;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The report bodies are free-form maps serialized by the configured converter, so their keys are
 * agreed with the server and not typed here.
 */
public interface ShortVideoApi {

    /**
     * 获取带货商品列表
     */
    @GET("zhenguose/app/v1/share/video/commodities")
    Observable<BaseResp<List<BringGoodsListBean>>> shareVideoCommodities();

    /**
     * 视频举报
     */
    @POST("zhenguose/app/v1/share/video/inform")
    Observable<BaseData> reportVideo(@Body Map<String, Object> map);

    /**
     * 评论举报
     */
    @POST("zhenguose/app/v1/share/video/comment/inform")
    Observable<BaseData> reportVideoComment(@Body Map<String, Object> map);

    /**
     * 上传视频
     */
    @POST("zhenguose/app/v1/share/video")
    Observable<BaseData> shareVideo(@Body ShareVideoReq req);
}
