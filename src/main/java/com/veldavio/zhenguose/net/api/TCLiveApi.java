/*
 * Declares the Retrofit endpoints for live rooms. They cover creating, starting and ending a
 * broadcast, managing the goods attached to a room, entering and leaving as a viewer, following,
 * adding looping videos and blacklisting viewers. createLive and startLive both take a
 * CreateLiveReq, and every room id placed in a path is passed as a String.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.StopLiveBean;
import com.veldavio.txlive.common.bean.StopLiveReq;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveGoodsBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveInfoBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.PeopleIntoRoomBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.req.GoodsActiveReq;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.req.SaveLiveReq;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TCLiveApi {

    /**
     * Api前缀
     */
    public final static String BASE_V1 = "zhenguose/app/v1";

    /**
     * 创建房间
     */
    @POST("zhenguose/app/v1/live/create")
    Observable<BaseResp<Integer>> createLive(@Body CreateLiveReq req);

    /**
     * 上传直播间拥有的商品
     */
    @PUT("zhenguose/app/v1/account/live/{liveId}/activate")
    Observable<BaseData> liveGoodsActive(@Path("liveId") String liveId, @Body GoodsActiveReq req);

    /**
     * 删除直播间拥有的商品
     */
    @HTTP(method = "DELETE", path = "zhenguose/app/v1/cart/live", hasBody = true)
    Observable<BaseData> liveGoodsDel(@Body GoodsActiveReq req);

    /**
     * 获取直播间拥有的商品列表
     */
    @GET("zhenguose/app/v1/account/live/{liveId}/list")
    Observable<BaseResp<List<LiveGoodsBean>>> getLiveGoodsList(@Path("liveId") String liveId);

    /**
     * 获取直播房间信息
     */
    @GET("zhenguose/app/v1/live/{liveId}")
    Observable<BaseResp<LiveInfoBean>> getLiveInfo(@Path("liveId") String liveId,@Query("pageNo") String pageNo,@Query("pageSize") String pageSize);

    /**
     * 人进入直播间
     */
    @POST("zhenguose/app/v1/account/into/live/{liveId}")
    Observable<PeopleIntoRoomBean> peopleIntoRoom(@Path("liveId") String liveId);

    /**
     * 人出直播间
     */
    @DELETE("zhenguose/app/v1/account/exit/live/{liveId}")
    Observable<BaseData> peopleOutRoom(@Path("liveId") String liveId);

    /**
     * 直播间关注
     */
    @PUT("zhenguose/app/v1/live/{liveId}/follow")
    Observable<BaseData> liveFollow(@Path("liveId") String liveId);

    /**
     * 直播间关注，取消关注
     */
    @PUT("zhenguose/app/v1/live/{liveId}/follow")
    Observable<BaseData> updateLiveFollow(@Path("liveId") String liveId);

    /**
     * 新增直播房间轮播视频
     */
    @POST("zhenguose/app/v1/live/video")
    Observable<BaseData> saveLiveVideo(@Body SaveLiveReq req);

    /**
     * 将用户踢出直播间并拉入黑名单
     */
    @PUT("zhenguose/app/v1/live/{liveId}/blacklist/{accountId}")
    Observable<BaseData> liveBlack(@Path("liveId") String liveId, @Path("accountId") String accountId);

    /**
     * 开始直播
     */
    @POST("zhenguose/app/v1/live/start")
    Observable<BaseResp<StartLiveBean>> startLive(@Body CreateLiveReq req);

    /**
     * 直播结束
     */
    @POST("zhenguose/app/v1/live/end")
    Observable<BaseResp<StopLiveBean>> stopLive(@Body StopLiveReq req);
}
