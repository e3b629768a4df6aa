/*
 * Declares the calls behind the agent, shop, subcontractor, investment, video-merchant and member
 * roles as RxJava Observables. The first five roles each have a summary call, an Introduction call
 * that emits a raw String, and an apply call. videomerchantApply, memberOrder and shopPay emit
 * PayInfoBean, like the other payment calls.
 */
package com.veldavio.zhenguose.net.service;

import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseListBean;
import com.veldavio.zhenguose.module.mine.bean.AgentShippmentRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.AgentWaitPurchaseBean;
import com.veldavio.zhenguose.module.mine.bean.CommoditiesBean;
import com.veldavio.zhenguose.module.mine.bean.InvestmentMyBean;
import com.veldavio.zhenguose.module.mine.bean.MineMemberInfoBean;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.module.mine.bean.QrcodeBean;
import com.veldavio.zhenguose.module.mine.bean.SelectShipmentObjectBean;
import com.veldavio.zhenguose.module.mine.bean.ServiceFeeBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.SubcontractorMyBean;
import com.veldavio.zhenguose.module.mine.bean.UpgradeMemberBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.net.BaseData;

import io.reactivex.Observable;

import java.util.List;

public interface UserRoleService {

    Observable<AgentMyBean> agentMy(int type);

    Observable<String> agentIntroduction();

    /**
     * Twelve String parameters in a fixed order, ending with the address parts and invitationCode;
     * they are matched by position only.
     */
    Observable<BaseData> agentApply(String name, String idcard, String bankNumber, String address, String bankName, String mobile,
                                    String licenseImg, String province, String city, String district, String street, String invitationCode);

    Observable<List<WaitShipmentCommodityBean>> waitShipmentCommodity(int page);

    /**
     * Emits the same element type as waitShipmentCommodity and shopWaitShipmentCommodity.
     */
    Observable<List<WaitShipmentCommodityBean>> allDirectShopCommodities(int page);

    Observable<List<SelectShipmentObjectBean>> waitShipmentShop(int page);

    Observable<List<AddressSelectedBean>> commonAddresses(String type, String keyword);

    /**
     * totalAmount is passed as a double beside the CommoditiesBean list, and the signature does
     * not tie it to the items' sum.
     */
    Observable<BaseData> addShippmentRecord(String consigneeName, String consigneeMobile, double totalAmount, String consigneeAddress, List<CommoditiesBean> inArrays);

    /**
     * Takes a type int and no page argument, unlike the paged list calls around it.
     */
    Observable<List<AgentShippmentRecordListBean>> shippmentRecord(int type);

    Observable<List<ShopShipmentRecordListBean>> shopShipmentRecord(int type);

    Observable<MyDistributionBean> myDistribution(int page, String startTime, String endTime, String type);

    Observable<List<ShopInboundRecordBean>> purchaseGoods(int page);

    Observable<InvestmentMyBean> investmentMy(int page);

    Observable<String> investmentIntroduction();

    /**
     * Takes inboxType rather than a page number, even though it returns a list.
     */
    Observable<List<AgentPurchaseListBean>> agentPurchase(int inboxType);

    Observable<List<ShopInboundRecordListBean>> shopPurchaseRecord(int page);

    /**
     * Uses the same CommoditiesBean list as addShippmentRecord but has no amount or address
     * arguments.
     */
    Observable<BaseData> shopShipmentPurchaseRecord(String shipmentName, String shipmentMobile, List<CommoditiesBean> itemModels);

    Observable<ShopMyBean> shopMy(int page);

    Observable<String> shopIntroduction();

    /**
     * Seventeen parameters: fifteen Strings, then longitude before latitude as doubles. Swapping
     * the two coordinates would still compile.
     */
    Observable<BaseData> shopApply(String name, String idcard, String bankNumber, String address, String bankName, String mobile, String licenseImg, String shopName, String shopImg
            , String shopAddress, String province, String city, String district, String street, String invitationCode, double longitude, double latitude);

    Observable<List<AgentWaitPurchaseBean>> agentWaitPurchase(int page);

    Observable<List<WaitShipmentCommodityBean>> shopWaitShipmentCommodity(int page);

    Observable<SubcontractorMyBean> subcontractorMy(int page);

    Observable<String> subcontractorIntroduction();

    /**
     * Takes no arguments, like investmentApply, so the request carries nothing from the caller.
     */
    Observable<BaseData> subcontractorApply();

    Observable<PayInfoBean> videomerchantApply(String invitationCode);

    Observable<ServiceFeeBean> videomerchantInfo();

    Observable<VisualQuotientBean> videomerchantMy(int page, String type);

    Observable<String> videomerchantIntroduction();

    Observable<MineMemberInfoBean> memberInfo();

    /**
     * Emits PayInfoBean rather than a confirmation. level is an int and payType a String, so both
     * have to match values the server accepts.
     */
    Observable<PayInfoBean> memberOrder(int level, String payType, boolean isRenew);

    /**
     * Takes the same int level as memberOrder but emits UpgradeMemberBean instead of payment info.
     */
    Observable<UpgradeMemberBean> upgradeMember(int level);

    Observable<BaseData> investmentApply();

    Observable<PayInfoBean> shopPay(String type);

    Observable<QrcodeBean> qrcode(String type);

}
