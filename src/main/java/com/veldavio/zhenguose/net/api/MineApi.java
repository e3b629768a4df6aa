/*
 * Declares the Retrofit endpoints behind the personal account area. These cover profile and
 * security settings, follows and fans, liked items and footprints, coupons, wallet records and
 * top-ups, delivery addresses, orders, reviews and after-sale applications. Each method maps one
 * HTTP call onto a path under zhenguose/app/v1, and Retrofit builds the implementation from the
 * annotations, so the signature is the whole client-side contract. Calls that carry data return
 * Observable<BaseResp<T>> with T as the payload type. Calls that only report an outcome return
 * Observable<BaseData>. With an RxJava call adapter, the request is sent when the Observable is
 * subscribed, not when the method is called.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.AfterApplyDetailBean;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;
import com.veldavio.zhenguose.data.entity.AfterJudgeBean;
import com.veldavio.zhenguose.data.entity.ExpressInfoBean;
import com.veldavio.zhenguose.data.entity.GoldBean;
import com.veldavio.zhenguose.data.entity.GoldCoinBean;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.data.entity.OrderListBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.RechargeConfigBean;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReq;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReturnReq;
import com.veldavio.zhenguose.data.protocal.OrderJudgeReq;
import com.veldavio.zhenguose.data.protocal.RechargeReq;
import com.veldavio.zhenguose.data.protocal.SaveAddressReq;
import com.veldavio.zhenguose.data.protocal.WithdrawReq;
import com.veldavio.zhenguose.module.mine.bean.AccountSecurityBean;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;
import com.veldavio.zhenguose.module.mine.bean.AttentionShopBean;
import com.veldavio.zhenguose.module.mine.bean.AttentionUserBean;
import com.veldavio.zhenguose.module.mine.bean.CartLiveBean;
import com.veldavio.zhenguose.module.mine.bean.CouponBean;
import com.veldavio.zhenguose.module.mine.bean.ExpiredCouponBean;
import com.veldavio.zhenguose.module.mine.bean.FansBean;
import com.veldavio.zhenguose.module.mine.bean.LikeCommoditiesBean;
import com.veldavio.zhenguose.module.mine.bean.LikeVideoBean;
import com.veldavio.zhenguose.module.mine.bean.MineFootBean;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.bean.ProfileBean;
import com.veldavio.zhenguose.module.mine.bean.ProtocolBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MineApi {

    /**
     * 获取个人主页数据
     */
    @GET("zhenguose/app/v1/account/home")
    Observable<BaseResp<MineHomeBean>> mineHome();

    /**
     * 获取购物车正在直播数据
     */
    @GET("zhenguose/app/v1/cart/live")
    Observable<BaseResp<List<CartLiveBean>>> cartLive();

    /**
     * 获取安全设置信息
     */
    @GET("zhenguose/app/v1/account/securityinfo")
    Observable<BaseResp<AccountSecurityBean>> securityInfo();

    /**
     * 手机号换绑
     */
    @POST("zhenguose/app/v1/account/phone/rebound")
    Observable<BaseData> phoneRebound(@Body Map<String, String> map);

    /**
     * 第三方解绑
     */
    @POST("zhenguose/app/v1/account/third/unbound")
    Observable<BaseData> thirdUnbound(@Body Map<String, String> map);

    /**
     * 获取个人信息
     */
    @GET("zhenguose/app/v1/account/profile")
    Observable<BaseResp<ProfileBean>> profile();

    /**
     * 修改个人信息
     */
    @PUT("zhenguose/app/v1/account/profile")
    Observable<BaseData> editProfile(@Body Map<String, String> map);

    /**
     * 获取物流公司列表
     */
    @GET("zhenguose/app/v1/common/expresses")
    Observable<BaseResp<List<ExpressInfoBean>>> expressList();

    /**
     * 获取关注商铺
     */
    @GET("zhenguose/app/v1/account/followings/shop")
    Observable<BaseResp<List<AttentionShopBean>>> followingsShopList(@Query("pageNo") Integer pageNo);

    /**
     * 获取关注用户
     */
    @GET("zhenguose/app/v1/account/followings/account")
    Observable<BaseResp<List<AttentionUserBean>>> followingsAccountList(@Query("pageNo") Integer pageNo);

    /**
     * 获取粉丝
     */
    @GET("zhenguose/app/v1/account/fans")
    Observable<BaseResp<List<FansBean>>> fansList(@Query("pageNo") Integer pageNo);

    /**
     * 关注，取消用户
     */
    @POST("zhenguose/app/v1/account/follow")
    Observable<BaseData> accountFollow(@Body Map<String, Integer> map);

    /**
     * 获取收藏商品列表
     */
    @GET("zhenguose/app/v1/account/like/commodities")
    Observable<BaseResp<List<LikeCommoditiesBean>>> likeCommoditiesList(@Query("pageNo") Integer pageNo);

    /**
     * 获取收藏视频列表
     */
    @GET("zhenguose/app/v1/account/like/video")
    Observable<BaseResp<List<LikeVideoBean>>> likeVideoList(@Query("pageNo") Integer pageNo);

    /**
     * 获取足迹列表
     */
    @GET("zhenguose/app/v1/account/footprints")
    Observable<BaseResp<List<MineFootBean>>> footprintsList(@Query("pageNo") Integer pageNo);

    /**
     * 删除足迹
     */
    @DELETE("zhenguose/app/v1/account/footprints")
    Observable<BaseData> deleteFootprints(@Query("commodityIds") String ids);

    /**
     * 协议信息
     * 用户协议：USER_AGREEMENT。
     * 服务协议：SERVICE_AGREEMENT。
     * 隐私协议：PRIVATE_AGREEMENT。
     * 关于我们：ABOUT。
     * 清除缓存：CLEAR_CACHE。
     * 提现说明：WITHDRAW。
     * 代理须知：AGENT_NOTIFICATION。
     * 积分乐豆：SCORE_BEANS.
     */
    @GET("zhenguose/app/v1/account/protocol")
    Observable<BaseResp<ProtocolBean>> protocol(@Query("protocolType") String type);

    /**
     * 获取可领取的优惠券
     */
    @GET("zhenguose/app/v1/account/coupons")
    Observable<BaseResp<List<CouponBean>>> coupons(@Query("useStatus") boolean useStatus, @Query("pageNo") Integer pageNo);

    /**
     * 我的优惠券已失效
     */
    @GET("zhenguose/app/v1/account/coupons/invalid")
    Observable<BaseResp<List<ExpiredCouponBean>>> couponsInvalid(@Query("pageNo") Integer pageNo);

    /**
     * 获取钱包详情
     * income：收入。
     * expenditure：支出。
     */
    @GET("zhenguose/app/v1/account/wallet")
    Observable<BaseResp<WalletBean>> walletInfo(@Query("pageNo") int pageNo, @Query("dataType") String income, @Query("reachStatus") String undeliveredStatus, @Query("withdrawStatus") String withdrawStatus, @Query("incomeType") String incomeType);

    /**
     * 获取乐豆明细
     */
    @GET("zhenguose/app/v1/account/wallet/beans/details")
    Observable<BaseResp<List<GoldBean>>> goldBeanRecord(@Query("pageNo") int pageNo);

    /**
     * 获取金币明细
     */
    @GET("zhenguose/app/v1/account/wallet/coins/details")
    Observable<BaseResp<List<GoldCoinBean>>> goldCoinRecord(@Query("pageNo") int pageNo);

    /**
     * 提现
     */
    @POST("zhenguose/app/v1/account/wallet/withdraw")
    Observable<BaseData> withdraw(@Body WithdrawReq req);

    /**
     * 获取充值配置项
     */
    @GET("zhenguose/app/v1/account/wallet/beans/depositconfigs")
    Observable<BaseResp<RechargeConfigBean>> rechargeConfig();

    /**
     * 充值
     */
    @POST("zhenguose/app/v1/account/wallet/beans/deposit")
    Observable<BaseResp<PayInfoBean>> recharge(@Body RechargeReq req);

    /**
     * 获取个人地址列表
     */
    @GET("zhenguose/app/v1/account/addresses")
    Observable<BaseResp<List<AddressBean>>> addressesList();

    /**
     * 添加编辑地址
     */
    @POST("zhenguose/app/v1/account/addresses/{addressId}")
    Observable<BaseData> saveAddresses(@Path("addressId") Integer addressId, @Body SaveAddressReq map);

    /**
     * 设为默认地址
     */
    @PUT("zhenguose/app/v1/account/addresses/{addressId}/default")
    Observable<BaseData> addressSetDefault(@Path("addressId") Integer addressId);

    /**
     * 删除地址
     */
    @DELETE("zhenguose/app/v1/account/addresses/{addressId}")
    Observable<BaseData> addressDelete(@Path("addressId") Integer addressId);

    /**
     * 获取订单列表
     */
    @GET("zhenguose/app/v1/account/orders")
    Observable<BaseResp<List<OrderListBean>>> orderList(@Query("pageNo") int pageNo, @Query("orderStatus") String orderStatus);

    /**
     * 获取订单详情
     */
    @GET("zhenguose/app/v1/account/orders/{orderId}")
    Observable<BaseResp<OrderInfoBean>> orderDetail(@Path("orderId") String orderId);

    /**
     * 取消订单
     */
    @POST("zhenguose/app/v1/account/orders/{orderId}/cancel")
    Observable<BaseData> orderCancel(@Path("orderId") String orderId);

    /**
     * 确认收货
     */
    @POST("zhenguose/app/v1/account/orders/{orderId}/confirm")
    Observable<BaseData> orderSure(@Path("orderId") String orderId);

    /**
     * 删除订单
     */
    @DELETE("zhenguose/app/v1/account/orders/{orderId}")
    Observable<BaseData> orderDelete(@Path("orderId") String orderId);

    /**
     * 获取订单物流信息
     */
    @GET("zhenguose/app/v1/account/orders/tracking")
    Observable<BaseResp<LogisticsInfoBean>> logisticsInfo(@Query("packageId") String packageId);

    /**
     * 获取待评价列表
     */
    @GET("zhenguose/app/v1/account/orders/wait/comment")
    Observable<BaseResp<List<AfterJudgeBean>>> afterJudgeList();

    /**
     * 获取待评价列表
     */
    @GET("zhenguose/app/v1/account/orders/wait/comment")
    Observable<BaseResp<List<AfterJudgeBean>>> afterJudgeList(@Query("pageNo") int page);

    /**
     * 提交订单评价
     */
    @POST("zhenguose/app/v1/account/orders/comment")
    Observable<BaseData> orderJudge(@Body OrderJudgeReq req);

    /**
     * 申请售后
     */
    @POST("zhenguose/app/v1/account/orders/{orderId}/apply")
    Observable<BaseData> orderAfterApply(@Path("orderId") String orderId, @Body OrderAfterApplyReq req);

    /**
     * 获取售后列表
     */
    @GET("zhenguose/app/v1/account/aftersale")
    Observable<BaseResp<List<AfterApplyBean>>> orderAfterList(@Query("pageNo") int page);

    /**
     * 获取售后详情
     */
    @GET("zhenguose/app/v1/account/applications/{applicationId}")
    Observable<BaseResp<AfterApplyDetailBean>> orderAfterApplyDetail(@Path("applicationId") String applicationId);

    /**
     * 获取售后申请列表
     * applicationReturnType	售后种类。
     * RETURN_MONEY：退款。
     * RETURN_GOOD：退货退款。
     * EXCHANGE：换货。
     * APPLYING_AFTERSALE：售后申请中。
     * REFUSED：拒绝。
     * REFUNDING：退款中。
     * REFUNDED：已完成。
     * CANCELED：已取消。
     */
    @GET("zhenguose/app/v1/account/applications")
    Observable<BaseResp<List<AfterApplyListBean>>> orderAfterApplyList(@Query("pageNo") int page, @Query("applicationReturnType") String orderStatus);

    /**
     * 售后确认收货
     */
    @POST("zhenguose/app/v1/account/applications/{applicationId}/confirm")
    Observable<BaseData> orderAfterApplySure(@Path("applicationId") String orderId);

    /**
     * 取消售后申请
     */
    @POST("zhenguose/app/v1/account/applications/{applicationId}/cancel")
    Observable<BaseData> orderAfterCancel(@Path("applicationId") String orderId);

    /**
     * 售后申请退货
     */
    @POST("zhenguose/app/v1/account/applications/{applicationId}/return")
    Observable<BaseData> orderAfterApplyReturn(@Path("applicationId") String orderId, @Body OrderAfterApplyReturnReq req);
}
