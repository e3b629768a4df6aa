/*
 * Declares the account-centre calls as RxJava Observables: profile and security, addresses,
 * footprints, follows and fans, likes, orders and after-sales, reviews, coupons, wallet, recharge,
 * gold records and logistics. Paged lists take an int page and emit that page as one List. Orders
 * are keyed by a String orderNo and addresses by an int addrId. Calls that change state emit only
 * BaseData, so fresh data has to come from the matching list or detail call.
 */
package com.veldavio.zhenguose.net.service;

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

import io.reactivex.Observable;

import java.util.List;

public interface MineService {
    Observable<MineHomeBean> mineHome();

    Observable<ProfileBean> profile();

    /**
     * All five profile fields are Strings, including gender and birthday, so the caller fixes
     * their format; the signature does not.
     */
    Observable<BaseData> editProfile(String nickName, String avatar, String gender, String birthday, String signature);

    Observable<AccountSecurityBean> securityInfo();

    /**
     * Old phone, new phone and password are all Strings, so their order is not checked at compile
     * time.
     */
    Observable<BaseData> phoneRebound(String oldPhone, String newPhone, String pwd);

    Observable<BaseData> thirdUnbound(String type);

    Observable<List<AddressBean>> addressesList();

    /**
     * The id travels beside SaveAddressReq rather than inside it, so the caller must pass the
     * addrId of the address being saved.
     */
    Observable<BaseData> saveAddresses(int addrId, SaveAddressReq req);

    Observable<BaseData> addressDelete(int addrId);

    Observable<BaseData> addressSetDefault(int addrId);

    Observable<ProtocolBean> protocol(String code);

    Observable<List<MineFootBean>> footprintsList(int page);

    Observable<List<MyCartLiveBean>> cartLive();

    Observable<List<AttentionUserBean>> followingsAccountList(int page);

    Observable<List<AttentionShopBean>> followingsShopList(int page);

    Observable<List<MyFanslistBean>> fansList(int page);

    Observable<List<LikeVideoBean>> likeVideoList(int page);

    Observable<List<LikeCommoditiesBean>> likeCommoditiesList(int page);

    /**
     * Combines the page number with a String type filter, and both are sent on every request.
     */
    Observable<List<OrderListBean>> orderList(int page, String type);

    Observable<OrderInfoBean> orderDetail(String orderNo);

    Observable<BaseData> orderCancel(String orderNo);

    Observable<BaseData> orderDelete(String orderNo);

    Observable<BaseData> orderSure(String orderNo);

    /**
     * Uses the same String orderNo key as orderDetail; the after-sale details travel in
     * OrderAfterApplyReq.
     */
    Observable<BaseData> orderAfterApply(String orderNo, OrderAfterApplyReq req);

    Observable<List<AfterApplyBean>> orderAfterList(int page);

    Observable<AfterApplyDetailBean> orderAfterApplyDetail(String orderNo);

    Observable<BaseData> orderAfterCancel(String orderNo);

    Observable<BaseData> orderAfterApplySure(String orderNo);

    Observable<BaseData> orderAfterApplyReturn(String orderNo, OrderAfterApplyReturnReq req);

    /**
     * Differs from orderAfterList: it adds a type filter and emits AfterApplyListBean rather than
     * AfterApplyBean, so the two calls are not interchangeable.
     */
    Observable<List<AfterApplyListBean>> orderAfterApplyList(int page, String type);

    Observable<BaseData> orderJudge(OrderJudgeReq req);

    Observable<List<AfterJudgeBean>> afterJudgeList(int page);

    /**
     * used picks between two coupon lists that share one element type; couponsInvalid is a
     * separate call with its own element type.
     */
    Observable<List<MyCouponListBean>> coupons(boolean used,int page);

    Observable<List<MyExpiredCouponListBean>> couponsInvalid(int page);

    /**
     * Every footprint to delete is passed in this one String, not as a list of ids.
     */
    Observable<BaseData> deleteFootprints(String footprints);

    /**
     * Four String filters follow page in a fixed order (accountType, month, transType, status),
     * and the call emits a single WalletBean rather than a List.
     */
    Observable<WalletBean> walletInfo(int page, String accountType, String month, String transType, String status);

    Observable<BaseData> withdraw(WithdrawReq req);

    Observable<RechargeConfigBean> rechargeConfig();

    /**
     * Emits PayInfoBean, the same type that MallService.getPayInfo returns.
     */
    Observable<PayInfoBean> recharge(RechargeReq req);

    Observable<List<GoldCoinBean>> goldCoinRecord(int page);

    Observable<List<GoldBean>> goldBeanRecord(int page);

    Observable<BaseData> accountFollow(int accountId);

    Observable<LogisticsInfoBean> logisticsInfo(String expressNo);

    Observable<List<ExpressInfoBean>> expressList();
}
