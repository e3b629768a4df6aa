/*
 * Implements the MineService calls for orders, after-sale applications, wallet, recharge and
 * withdrawal, security, addresses, follows, likes, profile, fans, footprints, protocols, coupons
 * and the cart as thin adapters over the mine API that RetrofitManager supplies afresh on every
 * call. Each method issues a single API request and returns its RxJava Observable. Calls declared
 * to return a typed payload pass the response to the shared baseFunc through flatMap, and calls
 * returning BaseData pass it to baseFuncT. Some methods build a form map first. fansList, coupons,
 * couponsInvalid and cartLive instead map the raw BaseResp themselves, flattening grouped server
 * data into one list of rows.
 */
package com.veldavio.zhenguose.net.service.impl;

import android.text.TextUtils;

import com.veldavio.zhenguose.base.network.RetrofitManager;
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
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.module.mine.bean.MyCouponListBean;
import com.veldavio.zhenguose.module.mine.bean.MyExpiredCouponListBean;
import com.veldavio.zhenguose.module.mine.bean.MyFanslistBean;
import com.veldavio.zhenguose.module.mine.bean.ProfileBean;
import com.veldavio.zhenguose.module.mine.bean.ProtocolBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;
import com.veldavio.zhenguose.net.BaseResp;
import com.veldavio.zhenguose.net.service.MineService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineServiceImpl implements MineService {

    /**
     * Reused by every method here that flatMaps its response to a typed payload, so a single
     * instance serves all requests made through this service object.
     */
    private BaseFunc baseFunc = new BaseFunc();
    /**
     * Reused by every method whose declared result is BaseData, which covers all the action calls
     * such as cancel, delete, confirm, unbind, follow and save.
     */
    private BaseFuncT baseFuncT = new BaseFuncT();

    /**
     * page and type are forwarded unchanged, with no validation or default, so a null type is
     * handed to the API as is.
     */
    @Override
    public Observable<List<OrderListBean>> orderList(int page, String type) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderList(page, type)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> orderCancel(String orderId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderCancel(orderId)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<BaseData> orderDelete(String orderId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderDelete(orderId)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<LogisticsInfoBean> logisticsInfo(String orderId) {
        return RetrofitManager.getRetrofitManager().getMineApi().logisticsInfo(orderId)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> orderSure(String orderId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderSure(orderId)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<OrderInfoBean> orderDetail(String orderId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderDetail(orderId)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> orderJudge(OrderJudgeReq req) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderJudge(req)
                .flatMap(baseFuncT);
    }

    /**
     * The order id goes as its own argument beside the request body, because the API method takes
     * them separately; the result is only BaseData, not the created application.
     */
    @Override
    public Observable<BaseData> orderAfterApply(String orderId, OrderAfterApplyReq req) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterApply(orderId, req)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<List<AfterApplyBean>> orderAfterList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterList(page)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> orderAfterCancel(String applyId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterCancel(applyId)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<List<AfterApplyListBean>> orderAfterApplyList(int page, String applyType) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterApplyList(page, applyType)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<AfterApplyDetailBean> orderAfterApplyDetail(String applyId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterApplyDetail(applyId)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> orderAfterApplyReturn(String applyId, OrderAfterApplyReturnReq req) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterApplyReturn(applyId, req)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<BaseData> orderAfterApplySure(String applyId) {
        return RetrofitManager.getRetrofitManager().getMineApi().orderAfterApplySure(applyId)
                .flatMap(baseFuncT);
    }

    /**
     * All five filters are passed by position in the order page, startDate, endDate, type, sign.
     * The API method must declare them in that same order, since swapping two String arguments
     * would still compile and send the wrong filter.
     */
    @Override
    public Observable<WalletBean> walletInfo(int page, String startDate, String endDate, String type, String sign) {
        return RetrofitManager.getRetrofitManager().getMineApi().walletInfo(page, startDate, endDate, type, sign)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<RechargeConfigBean> rechargeConfig() {
        return RetrofitManager.getRetrofitManager().getMineApi().rechargeConfig()
                .flatMap(baseFunc);
    }

    /**
     * Unlike withdraw below, recharge yields a payload (PayInfoBean), so it goes through baseFunc
     * rather than baseFuncT.
     */
    @Override
    public Observable<PayInfoBean> recharge(RechargeReq req) {
        return RetrofitManager.getRetrofitManager().getMineApi().recharge(req)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> withdraw(WithdrawReq req) {
        return RetrofitManager.getRetrofitManager().getMineApi().withdraw(req).flatMap(baseFuncT);
    }

    /**
     * Page 0 selects the API overload that takes no page, so no page value is sent at all; any
     * other value, for example 2, goes through the one-argument overload. Both branches use
     * baseFunc and give callers the same result type.
     */
    @Override
    public Observable<List<AfterJudgeBean>> afterJudgeList(int page) {
        if (page == 0) {
            return RetrofitManager.getRetrofitManager().getMineApi().afterJudgeList()
                    .flatMap(baseFunc);
        } else {
            return RetrofitManager.getRetrofitManager().getMineApi().afterJudgeList(page)
                    .flatMap(baseFunc);
        }
    }

    @Override
    public Observable<List<ExpressInfoBean>> expressList() {
        return RetrofitManager.getRetrofitManager().getMineApi().expressList().flatMap(baseFunc);
    }

    @Override
    public Observable<List<GoldCoinBean>> goldCoinRecord(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().goldCoinRecord(page).flatMap(baseFunc);
    }

    @Override
    public Observable<List<GoldBean>> goldBeanRecord(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().goldBeanRecord(page).flatMap(baseFunc);
    }

    @Override
    public Observable<AccountSecurityBean> securityInfo() {
        return RetrofitManager.getRetrofitManager().getMineApi().securityInfo().flatMap(baseFunc);
    }

    /**
     * Wraps the single account type in a string map under the key accountType, the form the API
     * method accepts.
     */
    @Override
    public Observable<BaseData> thirdUnbound(String accountType) {
        Map<String, String> params = new HashMap<>();
        params.put("accountType", accountType);
        return RetrofitManager.getRetrofitManager().getMineApi().thirdUnbound(params).flatMap(baseFuncT);
    }

    @Override
    public Observable<List<AddressBean>> addressesList() {
        return RetrofitManager.getRetrofitManager().getMineApi().addressesList().flatMap(baseFunc);
    }

    @Override
    public Observable<BaseData> addressSetDefault(int addressId) {
        return RetrofitManager.getRetrofitManager().getMineApi().addressSetDefault(addressId).flatMap(baseFuncT);
    }

    @Override
    public Observable<BaseData> addressDelete(int addressId) {
        return RetrofitManager.getRetrofitManager().getMineApi().addressDelete(addressId).flatMap(baseFuncT);
    }

    @Override
    public Observable<List<AttentionUserBean>> followingsAccountList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().followingsAccountList(page).flatMap(baseFunc);
    }

    @Override
    public Observable<List<AttentionShopBean>> followingsShopList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().followingsShopList(page).flatMap(baseFunc);
    }

    /**
     * Sends the current-number code together with the new number and its code in one map. A null
     * argument is still stored under its key, because HashMap accepts null values.
     */
    @Override
    public Observable<BaseData> phoneRebound(String validateCode, String newPhoneNumber, String newPhoneValidateCode) {
        Map<String, String> params = new HashMap<>();
        params.put("validateCode", validateCode);
        params.put("newPhoneNumber", newPhoneNumber);
        params.put("newPhoneValidateCode", newPhoneValidateCode);
        return RetrofitManager.getRetrofitManager().getMineApi().phoneRebound(params).flatMap(baseFuncT);
    }

    @Override
    public Observable<List<LikeCommoditiesBean>> likeCommoditiesList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().likeCommoditiesList(page).flatMap(baseFunc);
    }

    @Override
    public Observable<List<LikeVideoBean>> likeVideoList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().likeVideoList(page).flatMap(baseFunc);
    }

    /**
     * addressId travels as its own argument beside the SaveAddressReq body; this method makes no
     * check on its value.
     */
    @Override
    public Observable<BaseData> saveAddresses(int addressId, SaveAddressReq req) {
        return RetrofitManager.getRetrofitManager().getMineApi().saveAddresses(addressId, req).flatMap(baseFuncT);
    }

    @Override
    public Observable<MineHomeBean> mineHome() {
        return RetrofitManager.getRetrofitManager().getMineApi().mineHome().flatMap(baseFunc);
    }

    @Override
    public Observable<ProfileBean> profile() {
        return RetrofitManager.getRetrofitManager().getMineApi().profile().flatMap(baseFunc);
    }

    /**
     * Builds a partial update in which only non-empty arguments become entries, so passing null or
     * an empty string for a field leaves that field out of the request entirely.
     */
    @Override
    public Observable<BaseData> editProfile(String avatar, String nickname, String gender, String birthDate, String region) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        // Gender is translated from one of two display labels into the server values FEMALE or
        // MALE. A non-empty gender that matches neither label adds no gender entry at all.
        if (!TextUtils.isEmpty(gender)) {
            if (TextUtils.equals("女", gender)) {
                params.put("gender", "FEMALE");
            }
            if (TextUtils.equals("男", gender)) {
                params.put("gender", "MALE");
            }
        }
        if (!TextUtils.isEmpty(birthDate)) {
            params.put("birthDate", birthDate);
        }
        if (!TextUtils.isEmpty(region)) {
            params.put("region", region);
        }
        // The request is still sent when every argument is empty, in that case with an empty map.
        return RetrofitManager.getRetrofitManager().getMineApi().editProfile(params).flatMap(baseFuncT);
    }

    /**
     * Bypasses baseFunc and maps the BaseResp directly, wrapping each FansBean in a MyFanslistBean
     * built with false and an empty string as its first two arguments.
     */
    @Override
    public Observable<List<MyFanslistBean>> fansList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().fansList(page)
                .map(new Function<BaseResp<List<FansBean>>, List<MyFanslistBean>>() {
                    @Override
                    public List<MyFanslistBean> apply(BaseResp<List<FansBean>> result) throws Exception {
                        List<MyFanslistBean> data = new ArrayList<>();
                        // When resultStatus is false the list stays empty, so a failed response
                        // reaches subscribers through onNext as an empty list rather than as an
                        // error.
                        if (result.resultStatus) {
                            for (FansBean fansBean : result.resultData) {
                                data.add(new MyFanslistBean(false, "", fansBean));
                            }
                        }
                        return data;
                    }
                });
    }

    /**
     * Uses an Integer-valued map, unlike the String maps above, so the followed account id is kept
     * as an Integer under followedAccountId.
     */
    @Override
    public Observable<BaseData> accountFollow(int followedAccountId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("followedAccountId", followedAccountId);
        return RetrofitManager.getRetrofitManager().getMineApi().accountFollow(params).flatMap(baseFuncT);
    }

    @Override
    public Observable<List<MineFootBean>> footprintsList(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().footprintsList(page).flatMap(baseFunc);
    }

    /**
     * footprintIds is a single string handed over as is; any joining of several ids into it is
     * left to the caller.
     */
    @Override
    public Observable<BaseData> deleteFootprints(String footprintIds) {
        return RetrofitManager.getRetrofitManager().getMineApi().deleteFootprints(footprintIds).flatMap(baseFuncT);
    }

    @Override
    public Observable<ProtocolBean> protocol(String type) {
        return RetrofitManager.getRetrofitManager().getMineApi().protocol(type).flatMap(baseFunc);
    }

    /**
     * Flattens the server's per-shop groups into one list. Each shop yields a row built with true,
     * its shop name and null, followed by one row built with false for each coupon. Example: two
     * shops holding 2 and 1 coupons give 5 rows, in the order header, coupon, coupon, header,
     * coupon.
     */
    @Override
    public Observable<List<MyCouponListBean>> coupons(boolean available, int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().coupons(available, page)
                .map(couponBeanBaseResp -> {
                    List<MyCouponListBean> beans = new ArrayList<>();
                    // A false resultStatus returns the empty list instead of an error.
                    if (couponBeanBaseResp.resultStatus) {
                        for (CouponBean bean : couponBeanBaseResp.resultData) {
                            MyCouponListBean listBean = new MyCouponListBean(true, bean.shopName, null);
                            // The constructor takes no shop id, so it is assigned afterwards, and
                            // only on the shop rows, not on the coupon rows.
                            listBean.shopId = bean.shopId;
                            beans.add(listBean);
                            for (CouponBean.CouponsBean coupon : bean.coupons) {
                                beans.add(new MyCouponListBean(false, "", coupon));
                            }
                        }
                    }
                    return beans;
                });
    }

    /**
     * Uses the same header-and-item flattening as coupons, but over expired coupon groups and
     * without copying shopId onto the shop rows.
     */
    @Override
    public Observable<List<MyExpiredCouponListBean>> couponsInvalid(int page) {
        return RetrofitManager.getRetrofitManager().getMineApi().couponsInvalid(page)
                .map(couponBeanBaseResp -> {
                    List<MyExpiredCouponListBean> beans = new ArrayList<>();
                    if (couponBeanBaseResp.resultStatus) {
                        for (ExpiredCouponBean bean : couponBeanBaseResp.resultData) {
                            beans.add(new MyExpiredCouponListBean(true, bean.shopName, null));
                            for (ExpiredCouponBean.CouponsBean coupon : bean.coupons) {
                                beans.add(new MyExpiredCouponListBean(false, "", coupon));
                            }
                        }
                    }
                    return beans;
                });
    }

    /**
     * Produces a row flagged true with a null item for each shop, then a row flagged false for
     * each of its commodities. Every row carries the shop id, name and type, so a commodity row
     * can be handled without looking back at its header. Example: one shop with 3 commodities
     * gives 4 rows.
     */
    @Override
    public Observable<List<MyCartLiveBean>> cartLive() {
        return RetrofitManager.getRetrofitManager().getMineApi().cartLive()
                .map(cartLiveBeanBaseResp -> {
                    List<MyCartLiveBean> beans = new ArrayList<>();
                    // A false resultStatus again yields an empty list rather than an error.
                    if (cartLiveBeanBaseResp.resultStatus) {
                        for (CartLiveBean bean : cartLiveBeanBaseResp.resultData) {
                            beans.add(new MyCartLiveBean(true, bean.shopId, bean.shopName, bean.shopType, null));
                            for (CartLiveBean.Commodities item : bean.commodities) {
                                beans.add(new MyCartLiveBean(false, bean.shopId, bean.shopName, bean.shopType, item));
                            }
                        }
                    }
                    return beans;
                });
    }
}
