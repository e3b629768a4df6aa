package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.data.entity.CartGuessLikeBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The base URL has no path, so each path here carries the zhenguose/app/v1 prefix that the
 * other interfaces use.
 */
public interface IndexApi {
    //购物车列表
    @GET("zhenguose/app/v1/cart/my")
    Observable<BaseResp<List<CartListBean>>> cartList();


    //删除购物车商品
    @DELETE("zhenguose/app/v1/cart/my/{cartIds}")
    Observable<BaseData> cartDelete(@Path("cartIds") String cartIds);

    //购物车猜你喜欢
    @GET("zhenguose/app/v1/cart/my/recommend")
    Observable<BaseResp<List<CartGuessLikeBean>>> cartListGuessLike();
}
