/*
 * Declares the Retrofit calls for the cart and checkout flow: changing cart quantities, listing
 * and deleting cart items, cart recommendations, price calculation, nearby shops for an address,
 * four kinds of order creation and fetching prepayment data. Regular, agent, group-buy and
 * flash-sale orders all send the same CreateOrderReq type, so the method that is chosen, not the
 * body, decides which server path receives the order.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.data.entity.CartGuessLikeBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;
import com.veldavio.zhenguose.data.entity.NearbyShopBean;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.protocal.CalculateReq;
import com.veldavio.zhenguose.data.protocal.CartNumberUpdateReq;
import com.veldavio.zhenguose.data.protocal.CreateOrderReq;
import com.veldavio.zhenguose.data.protocal.PayInfoReq;
import com.veldavio.zhenguose.data.protocal.ShopNearbyReq;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 描述:商城模块的接口
 */
public interface MallApi {

    /**
     * This POST uses the same path that cartList reads with GET, so only the HTTP method separates
     * a quantity update from a listing.
     */
    @POST("zhenguose/app/v1/cart/my")
    Observable<BaseData> cartNumberUpdate(@Body CartNumberUpdateReq cartNumberUpdateReq);

    //购物车列表
    @GET("zhenguose/app/v1/cart/my")
    Observable<BaseResp<List<CartListBean>>> cartList();


    //删除购物车商品
    @DELETE("zhenguose/app/v1/cart/my/{cartIds}")
    Observable<BaseData> cartDelete(@Path("cartIds") int cartIds);

    //购物车猜你喜欢
    @GET("zhenguose/app/v1/cart/my/recommend")
    Observable<BaseResp<List<CartGuessLikeBean>>> cartListGuessLike();

    @POST("zhenguose/app/v1/mall/calculate")
    Observable<BaseResp<OrderCalculateBean>> orderCalculate(@Body CalculateReq calculateReq);

    @POST("zhenguose/app/v1/mall/nearby/shops/{addressId}")
    Observable<BaseResp<List<NearbyShopBean>>> shopNearby(@Path("addressId") int addressId, @Body ShopNearbyReq shopNearbyReq);

    @POST("zhenguose/app/v1/mall/order")
    Observable<BaseResp<CreateOrderBean>> createOrder(@Body CreateOrderReq createOrderReq);

    @POST("zhenguose/app/v1/mall/agent/order")
    Observable<BaseResp<CreateOrderBean>> createAgentOrder(@Body CreateOrderReq createOrderReq);

    @POST("zhenguose/app/v1/mall/groupbuyings/order")
    Observable<BaseResp<CreateOrderBean>> createGroupOrder(@Body CreateOrderReq createOrderReq);

    @POST("zhenguose/app/v1/mall/flashsales/order")
    Observable<BaseResp<CreateOrderBean>> createFlashOrder(@Body CreateOrderReq createOrderReq);

    @POST("zhenguose/app/v1/mall/prepay")
    Observable<BaseResp<PayInfoBean>> getPayInfo(@Body PayInfoReq payInfoReq);
}
