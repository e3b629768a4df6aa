/*
 * Implements MallService for cart, order, payment and nearby-shop requests on RetrofitManager's
 * mall API. Each call passes its request object or id straight through and flatMaps the response
 * with one of two functions created in the constructor: baseFunc for calls returning a bean or
 * list, and baseFuncT for calls returning BaseData. createOrder picks one of four create endpoints
 * from the order type. orderCalculateCheck skips the flatMap and hands back the whole BaseResp.
 */
package com.veldavio.zhenguose.net.service.impl;

import com.veldavio.zhenguose.base.network.RetrofitManager;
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
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;
import com.veldavio.zhenguose.net.BaseResp;
import com.veldavio.zhenguose.net.service.MallService;

import io.reactivex.Observable;

import java.util.List;

public class MallServiceImpl implements MallService {

    /**
     * These per-instance functions are reused by every call. Unlike MallCenterServiceImpl, this
     * class does not use the static getInstance versions.
     */
    private BaseFunc baseFunc;
    private BaseFuncT baseFuncT;

    public MallServiceImpl() {
        baseFunc = new BaseFunc<>();
        baseFuncT = new BaseFuncT();
    }

    @Override
    public Observable<List<CartListBean>> cartList() {
        return RetrofitManager.getRetrofitManager().getMallApi()
                .cartList()
                .flatMap(baseFunc);
    }

    @Override
    public Observable<List<CartGuessLikeBean>> cartListGuessLike() {
        return RetrofitManager.getRetrofitManager().getMallApi()
                .cartListGuessLike()
                .flatMap(baseFunc);
    }

    /**
     * cartNumberUpdate and cartDelete both return BaseData, so they flatMap with baseFuncT instead
     * of baseFunc.
     */
    @Override
    public Observable<BaseData> cartNumberUpdate(CartNumberUpdateReq req) {
        return RetrofitManager.getRetrofitManager().getMallApi()
                .cartNumberUpdate(req)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<BaseData> cartDelete(int cartId) {
        return RetrofitManager.getRetrofitManager().getMallApi()
                .cartDelete(cartId)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<CreateOrderBean> createOrder(CreateOrderReq req, String orderType) {
        // The checks run in order and call equals on the constant, so a null or unknown orderType
        // never throws and falls to the plain createOrder endpoint. For example, COMMON and null
        // both reach the last call. Matching is case-sensitive.
        if ("FLASH_SALE".equals(orderType)) {
            return RetrofitManager.getRetrofitManager().getMallApi()
                    .createFlashOrder(req)
                    .flatMap(baseFunc);
        }
        if ("GROUP_BUYING".equals(orderType)) {
            return RetrofitManager.getRetrofitManager().getMallApi()
                    .createGroupOrder(req)
                    .flatMap(baseFunc);
        }
        if ("AGENT".equals(orderType)) {
            return RetrofitManager.getRetrofitManager().getMallApi()
                    .createAgentOrder(req)
                    .flatMap(baseFunc);
        }
        return RetrofitManager.getRetrofitManager().getMallApi()
                .createOrder(req)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<PayInfoBean> getPayInfo(PayInfoReq req) {
        return RetrofitManager.getRetrofitManager().getMallApi()
                .getPayInfo(req)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<OrderCalculateBean> orderCalculate(CalculateReq req) {
        return RetrofitManager.getRetrofitManager().getMallApi()
                .orderCalculate(req)
                .flatMap(baseFunc);
    }

    /**
     * 订单核算，返回未拆包的完整响应
     */
    public Observable<BaseResp<OrderCalculateBean>> orderCalculateCheck(CalculateReq req) {
        // Sends the same request as orderCalculate above but without the flatMap, and it carries
        // no @Override, unlike the other public methods here.
        Observable observable = RetrofitManager.getRetrofitManager()
                .getMallApi()
                .orderCalculate(req);
        return observable;
    }

    @Override
    public Observable<List<NearbyShopBean>> shopNearby(int page, ShopNearbyReq req) {
        // page goes as its own argument beside the ShopNearbyReq body, and both are passed
        // unchanged.
        return RetrofitManager.getRetrofitManager().getMallApi()
                .shopNearby(page, req)
                .flatMap(baseFunc);
    }
}
