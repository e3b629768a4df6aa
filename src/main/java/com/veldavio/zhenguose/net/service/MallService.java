/*
 * Declares nearby-shop, cart, order pricing, order creation and payment-info calls as RxJava
 * Observables. Each list call emits one whole List per emission, and the cart calls that change
 * state emit only the BaseData envelope.
 */
package com.veldavio.zhenguose.net.service;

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

import io.reactivex.Observable;

import java.util.List;

public interface MallService {
    Observable<List<NearbyShopBean>> shopNearby(int type, ShopNearbyReq req);

    Observable<List<CartListBean>> cartList();

    Observable<List<CartGuessLikeBean>> cartListGuessLike();

    /**
     * Emits only BaseData, so an updated cart has to be fetched again through cartList.
     */
    Observable<BaseData> cartNumberUpdate(CartNumberUpdateReq req);

    Observable<BaseData> cartDelete(int cartId);

    Observable<OrderCalculateBean> orderCalculate(CalculateReq req);

    /**
     * type is a plain String passed beside the request body, and the signature does not limit its
     * values.
     */
    Observable<CreateOrderBean> createOrder(CreateOrderReq req ,String type);

    Observable<PayInfoBean> getPayInfo(PayInfoReq payInfoReq);


}
