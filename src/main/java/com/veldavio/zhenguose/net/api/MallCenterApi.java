/*
 * Declares the Retrofit calls for browsing the mall: home page sections, categories and their
 * goods, product detail with comments and coupons, search and hot words, activities, shop pages,
 * topics, and group-buy, flash-sale and discount listings, plus a few writes such as claiming a
 * coupon, liking a product, adding to the cart, buying directly and following a shop. Paged
 * listings take pageNo as a query value, a String everywhere except getShopList, where it is an
 * int. Methods with @QueryMap send whatever keys the caller puts in the map, and Retrofit throws
 * if one of its values is null.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.module.main.bean.LiveingBean;
import com.veldavio.zhenguose.module.mall.bean.ActiveDetailBean;
import com.veldavio.zhenguose.module.mall.bean.CategoriesBean;
import com.veldavio.zhenguose.module.mall.bean.CommentListBean;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MainOtherPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.bean.ShopCaseBean;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeActiveBean;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.bean.ShopListBean;
import com.veldavio.zhenguose.module.mall.bean.ShopNewBean;
import com.veldavio.zhenguose.module.mall.bean.ShopSeriesBean;
import com.veldavio.zhenguose.module.mall.bean.ThematicDetailBean;
import com.veldavio.zhenguose.module.mall.bean.TopicBean;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述:商城模块的接口
 */
public interface MallCenterApi {

    //主页 首页 第一部分
    @GET("zhenguose/app/v1/mall/home/part1")
    Observable<BaseResp<MainMallPart1Bean>> getMallPart1Data();

    @GET("zhenguose/app/v1/mall/home/part1")
    Observable<ResponseBody> getMallPart11Data();

    //主页 首页 第二部分
    @GET("zhenguose/app/v1/mall/home/part2")
    Observable<BaseResp<List<MallGoodsBean>>> getMallPart2Data(@Query("dataType") String dataType,
                                                         @Query("pageNo") String pageNo);

    //用户有没有直播
    @GET("zhenguose/app/v1/live/going")
    Observable<BaseResp<LiveingBean>> getGoingLive();

    //赠送goods
    @GET("zhenguose/app/v1/mall/givecoins")
    Observable<BaseResp<List<MallGoodsBean>>> giveGoodsData(@Query("pageNo") String pageNo);

    //赠送专题
    @GET("zhenguose/app/v1/mall/topics")
    Observable<BaseResp<List<TopicBean>>> giveTopicsData(@Query("commodityId") String commodityId,
                                                   @Query("pageNo") String pageNo);

    //更多
    @GET("zhenguose/app/v1/mall/categories")
    Observable<BaseResp<List<CategoriesBean>>> getCategoryData();

    //更多下 列表商品
    @GET("zhenguose/app/v1/mall/second/category/{categoryId}/all/commodity")
    Observable<BaseResp<List<MallGoodsBean>>> getCateGoodsListData(@Path("categoryId") String categoryId,
                                                             @Query("pageNo") String PageNo,
                                                             @Query("dataType") String dataType,
                                                             @Query("orderBy") String orderBy);

    //其他 类别 商城
    @GET("zhenguose/app/v1/mall/categories/{categoryId}")
    Observable<BaseResp<MainOtherPart1Bean>> getMallOtherPart1Data(@Path("categoryId") String categoryId);
    //类别 商品内容
    @GET("zhenguose/app/v1/mall/categories/{categoryId}/commodities")
    Observable<BaseResp<List<MallGoodsBean>>> getMallOtherPart2Data(@Path("categoryId") String categoryId,
                                                              @Query("pageNo") String PageNo,
                                                              @Query("orderRule") String orderRule,
                                                              @Query("orderBy") String orderBy);

    //商品详情
    @GET("zhenguose/app/v1/mall/commodities/{commodityId}")
    Observable<BaseResp<GoodsDetailBean>> getGoodsDetail(@Path("commodityId") String commodityId);

    //评论列表
    @GET("zhenguose/app/v1/mall/commodities/{commodityId}/comments")
    Observable<BaseResp<CommentListBean>> getCommentListData(@Path("commodityId") String commodityId,
                                                       @QueryMap Map<String, String> paramsMap);

    //商品详情的优惠券
    @GET("zhenguose/app/v1/mall/commodity/{commodityId}/available/coupon")
    Observable<BaseResp<List<GoodsQuanBean>>> getGoodsQuan(@Path("commodityId") String commodityId);

    //领取优惠券
    @POST("zhenguose/app/v1/mall/receive/coupon/{couponId}")
    Observable<BaseData> getQuan(@Path("couponId") String couponId);

    //点击心
    @POST("zhenguose/app/v1/mall/commodities/{commodityId}/collect")
    Observable<BaseData> updateLike(@Path("commodityId") String commodityId);

    //加购物车
    @POST("zhenguose/app/v1/mall/carts")
    Observable<BaseData> addToCart(@Body Map<String, String> paramsMap);

    //直接购买
    @POST("zhenguose/app/v1/cart/live")
    Observable<BaseData> addToLive(@Body Map<String, String> paramsMap);

    //--------------------------------------直播商城----------------------------------------------

    //搜索
    @GET("zhenguose/app/v1/mall/search")
    Observable<BaseResp<List<MallGoodsBean>>> search(@Query("commodityName") String commodityName);
    //搜索热词
    @GET("zhenguose/app/v1/mall/search/hot")
    Observable<BaseResp<List<String>>> searchHotStr();

    //活动展示
    @GET("zhenguose/app/v1/mall/activities/{activityId}")
    Observable<BaseResp<ActiveDetailBean>> getActiveData(@Path("activityId") String activityId);

    //店铺列表
    @GET("zhenguose/app/v1/mall/shops")
    Observable<BaseResp<List<ShopListBean>>> getShopList(@Query("categoryId") String categoryId,
                                                   @Query("pageNo") int pageNo);

    //店铺首页
    @GET("zhenguose/app/v1/mall/shops/{shopId}/home")
    Observable<BaseResp<ShopHomeBean>> getShopHomeData(@Path("shopId") String shopId);

    //店铺首页-店铺类别列表
    @GET("zhenguose/app/v1/mall/shops/{shopId}/series")
    Observable<BaseResp<List<ShopSeriesBean>>> getShopSeries(@Path("shopId") String shopId);

    //店铺首页-最新上架
    @GET("zhenguose/app/v1/mall/shops/{shopId}/news")
    Observable<BaseResp<List<ShopNewBean>>> getShopHomeNew(@Path("shopId") String shopId);

    //店铺首页-店铺作品展示列表
    @GET("zhenguose/app/v1/mall/shops/{shopId}/shows")
    Observable<BaseResp<List<ShopCaseBean>>> getShopHomeCase(@Path("shopId") String shopId);

    //店铺首页-默认列表商品
    @GET("zhenguose/app/v1/mall/shops/{shopId}/commodities")
    Observable<BaseResp<List<MallGoodsBean>>> getShopHomeGoodsData(@Path("shopId") String shopId,
                                                             @QueryMap Map<String, String> paramsMap);

    //店铺首页-系列详情商品
    @GET("zhenguose/app/v1/mall/shops/series/{seriesId}/commodities")
    Observable<BaseResp<List<MallGoodsBean>>> getShopHomeSeriesData(@Path("seriesId") String seriesId,
                                                              @QueryMap Map<String, String> paramsMap);

    //店铺首页-店铺活动列表
    @GET("zhenguose/app/v1/mall/shops/{shopId}/activities")
    Observable<BaseResp<ShopHomeActiveBean>> getShopHomeActive(@Path("shopId") String shopId);

    //店铺首页-店铺更新关注
    @POST("zhenguose/app/v1/mall/shops/{shopId}/follow")
    Observable<BaseData> updateShopFollow(@Path("shopId") String shopId);

    //专题详情
    @GET("zhenguose/app/v1/mall/topics/{topicId}")
    Observable<BaseResp<ThematicDetailBean>> getTopicDetail(@Path("topicId") String topicId,
                                                      @Query("pageNo") String pageNo);

    //专享单品
    @GET("zhenguose/app/v1/mall/flashsales")
    Observable<BaseResp<List<MallGoodsBean>>> flashGoodsData(@Query("dataType") String dataType,
                                                       @Query("pageNo") String pageNo);

    //拼团俱乐部单品
    @GET("zhenguose/app/v1/mall/groupbuyings")
    Observable<BaseResp<List<MallGoodsBean>>> groupGoodsData(@Query("pageNo") String pageNo);

    //等待成团的列表
    @GET("zhenguose/app/v1/mall/groupbuyings/{commodityId}/waitgroups")
    Observable<BaseResp<List<WaitGroupBean>>> waitGroupsList(@Path("commodityId") String commodityId,
                                                       @Query("pageNo") String pageNo);
    //拼团详情
    @GET("zhenguose/app/v1/mall/groupbuyings/{commodityId}")
    Observable<BaseResp<GoodsDetailBean>> getGroupGoodsDetail(@Path("commodityId") String commodityId);

    //限时抢购详情
    @GET("zhenguose/app/v1/mall/flashsales/{commodityId}")
    Observable<BaseResp<GoodsDetailBean>> getFlashGoodsDetail(@Path("commodityId") String commodityId);

    //折扣商品
    @GET("zhenguose/app/v1/mall/discounts")
    Observable<BaseResp<List<MallGoodsBean>>> discountGoodsData(@Query("pageNo") String pageNo);
}
