/*
 * Declares Retrofit endpoints for the account's distribution roles: member, video merchant, shop
 * manager, agent, subcontractor and investor. Most roles share one pattern: an introduction call
 * returning text as BaseResp<String>, an apply call, and a paged "my" call returning that role's
 * summary bean. Member upgrade orders, shop certification payment and video merchant applications
 * return a PayInfoBean, as the wallet recharge call in MineApi does. Shop managers and agents also
 * have endpoints that read pending goods and read or add purchase and shipment records.
 */
package com.veldavio.zhenguose.net.api;

import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseBean;
import com.veldavio.zhenguose.module.mine.bean.AgentWaitPurchaseBean;
import com.veldavio.zhenguose.module.mine.bean.InvestmentMyBean;
import com.veldavio.zhenguose.module.mine.bean.MineMemberInfoBean;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.module.mine.bean.QrcodeBean;
import com.veldavio.zhenguose.module.mine.bean.SelectShipmentObjectBean;
import com.veldavio.zhenguose.module.mine.bean.ServiceFeeBean;
import com.veldavio.zhenguose.module.mine.bean.ShippmentRecordBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordBean;
import com.veldavio.zhenguose.module.mine.bean.SubcontractorMyBean;
import com.veldavio.zhenguose.module.mine.bean.UpgradeMemberBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserRoleApi {

    /**
     * 获取我的分销信息
     * income：收入。
     * expenditure：支出。
     * <p>
     * 0：会员，1：视联销售商，2：店长，3：代理，4：分包商。
     */
    @GET("zhenguose/app/v1/account/my")
    Observable<BaseResp<MyDistributionBean>> myDistribution(@Query("pageNo") Integer pageNo, @Query("dataType") String dataType, @Query("reachStatus") String reachStatus, @Query("accountRole") String orderStatus);

    /**
     * 获取会员升级详情
     */
    @GET("zhenguose/app/v1/account/upgrade/member")
    Observable<BaseResp<UpgradeMemberBean>> upgradeMember(@Query("settingId") Integer settingId);

    /**
     * 获取会员信息
     */
    @GET("zhenguose/app/v1/account/member")
    Observable<BaseResp<MineMemberInfoBean>> memberInfo();

    /**
     * 升级会员
     */
    @POST("zhenguose/app/v1/account/member/order")
    Observable<BaseResp<PayInfoBean>> memberOrder(@Body Map<String, Object> map);

    /**
     * 获取我的店长信息
     */
    @GET("zhenguose/app/v1/account/shop/my")
    Observable<BaseResp<ShopMyBean>> shopMy(@Query("pageNo") Integer pageNo);

    /**
     * 店长申请
     */
    @POST("zhenguose/app/v1/account/shop/apply")
    Observable<BaseData> shopApply(@Body Map<String, Object> map);

    /**
     * 店长认证支付
     */
    @POST("zhenguose/app/v1/account/shop/pay")
    Observable<BaseResp<PayInfoBean>> shopPay(@Body Map<String, Object> map);

    /**
     * 获取店长认证介绍
     */
    @GET("zhenguose/app/v1/account/shop/introduction")
    Observable<BaseResp<String>> shopIntroduction();

    /**
     * 获取店长入货记录
     */
    @GET("zhenguose/app/v1/account/shop/purchase/record")
    Observable<BaseResp<List<ShopInboundRecordBean>>> shopPurchaseRecord(@Query("pageNo") Integer pageNo);

    /**
     * 获取店长购买出货记录
     */
    @GET("zhenguose/app/v1/account/shop/shipment/record")
    Observable<BaseResp<List<ShopShipmentRecordBean>>> shopShipmentRecord(@Query("pageNo") Integer pageNo);

    /**
     * 获取所有待出货商品
     */
    @GET("zhenguose/app/v1/account/shop/wait/shipment/commodity")
    Observable<BaseResp<List<WaitShipmentCommodityBean>>> shopWaitShipmentCommodity(@Query("pageNo") Integer pageNo);

    /**
     * 增加购买出货记录
     */
    @POST("zhenguose/app/v1/account/shop/shipment/purchase/record")
    Observable<BaseData> shopShipmentPurchaseRecord(@Body Map<String, Object> map);

    /**
     * 获取我的代理信息
     */
    @GET("zhenguose/app/v1/account/agent/my")
    Observable<BaseResp<AgentMyBean>> agentMy(@Query("pageNo") Integer pageNo);

    /**
     * 代理申请
     */
    @POST("zhenguose/app/v1/account/agent/apply")
    Observable<BaseData> agentApply(@Body Map<String, String> map);

    /**
     * 获取待入货记录
     */
    @GET("zhenguose/app/v1/account/agent/wait/purchase")
    Observable<BaseResp<List<AgentWaitPurchaseBean>>> agentWaitPurchase(@Query("pageNo") Integer pageNo);

    /**
     * 获取入货记录
     */
    @GET("zhenguose/app/v1/account/agent/purchase")
    Observable<BaseResp<List<AgentPurchaseBean>>> agentPurchase(@Query("pageNo") Integer pageNo);

    /**
     * 获取所有待出货店铺
     */
    @GET("zhenguose/app/v1/account/agent/wait/shipment/shop")
    Observable<BaseResp<List<SelectShipmentObjectBean>>> waitShipmentShop(@Query("pageNo") Integer pageNo);

    /**
     * 获取所有待出货商品
     */
    @GET("zhenguose/app/v1/account/agent/wait/shipment/commodity")
    Observable<BaseResp<List<WaitShipmentCommodityBean>>> waitShipmentCommodity(@Query("pageNo") Integer pageNo);

    /**
     * 获取所有直属店下的待出货商品
     */
    @GET("zhenguose/app/v1/account/all/direct/shop/commodities")
    Observable<BaseResp<List<WaitShipmentCommodityBean>>> allDirectShopCommodities(@Query("pageNo") Integer pageNo);

    /**
     * 增加出货记录
     */
    @POST("zhenguose/app/v1/account/agent/shippment/record")
    Observable<BaseData> addShippmentRecord(@Body Map<String, Object> map);

    /**
     * 获取出货记录
     */
    @GET("zhenguose/app/v1/account/agent/shippment/record")
    Observable<BaseResp<List<ShippmentRecordBean>>> shippmentRecord(@Query("pageNo") Integer pageNo);

    /**
     * 获取代理介绍
     */
    @GET("zhenguose/app/v1/account/agent/introduction")
    Observable<BaseResp<String>> agentIntroduction();

    /**
     * 获取我的分包商信息
     */
    @GET("zhenguose/app/v1/account/subcontractor/my")
    Observable<BaseResp<SubcontractorMyBean>> subcontractorMy(@Query("pageNo") Integer pageNo);

    /**
     * 分包商申请
     */
    @POST("zhenguose/app/v1/account/subcontractor/apply")
    Observable<BaseData> subcontractorApply(@Body Map<String, String> map);

    /**
     * 获取分包商介绍
     */
    @GET("zhenguose/app/v1/account/subcontractor/introduction")
    Observable<BaseResp<String>> subcontractorIntroduction();

    /**
     * 获取我的视联销售商信息
     * 0：待赢取商品，1：待收货。
     */
    @GET("zhenguose/app/v1/account/videomerchant/my")
    Observable<BaseResp<VisualQuotientBean>> videomerchantMy(@Query("pageNo") Integer pageNo, @Query("dataType") String dataType);

    /**
     * 获取视联销售商信息
     */
    @GET("zhenguose/app/v1/account/videomerchant/info")
    Observable<BaseResp<ServiceFeeBean>> videomerchantInfo();

    /**
     * 视联销售商申请
     */
    @POST("zhenguose/app/v1/account/videomerchant/apply")
    Observable<BaseResp<PayInfoBean>> videomerchantApply(@Body Map<String, Object> map);

    /**
     * 获取视联销售商介绍
     */
    @GET("zhenguose/app/v1/account/videomerchant/introduction")
    Observable<BaseResp<String>> videomerchantIntroduction();

    /**
     * 获取推广二维码
     * 1：代理推广码分享，2：视联销售商推广码分享。
     */
    @GET("zhenguose/app/v1/account/qrcode")
    Observable<BaseResp<QrcodeBean>> qrcode(@Query("qrcodeType") String qrcodeType);

    /**
     * 搜索地址
     */
    @GET("zhenguose/app/v1/common/addresses")
    Observable<BaseResp<List<AddressSelectedBean>>> commonAddresses(@Query("districtName") String districtName, @Query("districtLevel") String districtLevel);

    /**
     * 获取投资人信息
     */
    @GET("zhenguose/app/v1/account/investment/my")
    Observable<BaseResp<InvestmentMyBean>> investmentMy(@Query("pageNo") Integer pageNo);

    /**
     * 获取投资人介绍
     */
    @GET("zhenguose/app/v1/account/investment/introduction")
    Observable<BaseResp<String>> investmentIntroduction();

    /**
     * 投资人申请
     */
    @POST("zhenguose/app/v1/account/investment/apply")
    Observable<BaseData> investmentApply();
}
