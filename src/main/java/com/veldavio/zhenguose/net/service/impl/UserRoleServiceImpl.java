/*
 * Forwards each user-role call to the role API from the RetrofitManager singleton and turns the
 * reply into an RxJava Observable. Most methods pass their arguments straight through and send the
 * reply through one of two shared flatMap functions: baseFunc for typed results, and baseFuncT for
 * the BaseData results of the apply and record-submission calls. Calls with many fields first
 * build a key-value map as the request body, and optional keys are left out when their value is
 * empty. Four record methods skip both functions and map the raw BaseResp themselves, flattening
 * each record and its commodities into one list of header and child rows.
 */
package com.veldavio.zhenguose.net.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseBean;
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
import com.veldavio.zhenguose.module.mine.bean.ShippmentRecordBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordBean;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordBean;
import com.veldavio.zhenguose.module.mine.bean.ShopShipmentRecordListBean;
import com.veldavio.zhenguose.module.mine.bean.SubcontractorMyBean;
import com.veldavio.zhenguose.module.mine.bean.UpgradeMemberBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;
import com.veldavio.zhenguose.net.BaseResp;
import com.veldavio.zhenguose.net.service.UserRoleService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:  用户权限认证相关接口
 */
public class UserRoleServiceImpl implements UserRoleService {


    /**
     * One instance is reused by every typed chain in this class, so any state it kept would be
     * shared across all of these requests.
     */
    private BaseFunc baseFunc = new BaseFunc();
    /**
     * Used only by the methods that emit BaseData: agentApply, shopApply, addShippmentRecord,
     * shopShipmentPurchaseRecord, investmentApply and subcontractorApply.
     */
    private BaseFuncT baseFuncT = new BaseFuncT();

    /**
     * This and the next four introduction calls take no arguments and differ only in the endpoint
     * they hit; each emits a String once baseFunc has handled the reply.
     */
    @Override
    public Observable<String> videomerchantIntroduction() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .videomerchantIntroduction()
                .flatMap(baseFunc);
    }

    @Override
    public Observable<String> agentIntroduction() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .agentIntroduction()
                .flatMap(baseFunc);
    }

    @Override
    public Observable<String> investmentIntroduction() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .investmentIntroduction()
                .flatMap(baseFunc);
    }

    @Override
    public Observable<String> subcontractorIntroduction() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .subcontractorIntroduction()
                .flatMap(baseFunc);
    }

    @Override
    public Observable<String> shopIntroduction() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopIntroduction()
                .flatMap(baseFunc);
    }

    /**
     * pageNum and code reach the endpoint unchanged; this method does not decide which page number
     * comes first or check its range.
     */
    @Override
    public Observable<VisualQuotientBean> videomerchantMy(int pageNum, String code) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .videomerchantMy(pageNum,code)
                .flatMap(baseFunc);

    }

    /**
     * Same pass-through paging as investmentMy, shopMy and agentMy: pageNum goes out unchanged and
     * baseFunc yields the typed bean.
     */
    @Override
    public Observable<SubcontractorMyBean> subcontractorMy(int pageNum) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .subcontractorMy(pageNum)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<InvestmentMyBean> investmentMy(int pageNum) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .investmentMy(pageNum)
                .flatMap(baseFunc);
    }

    /**
     * Takes no parameters and emits the ServiceFeeBean that baseFunc produces from the reply.
     */
    @Override
    public Observable<ServiceFeeBean> videomerchantInfo() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .videomerchantInfo()
                .flatMap(baseFunc);
    }

    /**
     * Builds a String-to-String body. Every field except invitationCode is put unconditionally, so
     * a null argument becomes a key with a null value rather than being dropped.
     */
    @Override
    public Observable<BaseData> agentApply(String invitationCode, String agentName,
                                           String agentType, String fromProvince,
                                           String fromCity, String fromDistrict,
                                           String fromDetailAddress, String contactName,
                                           String contactPhone, String agentProvince,
                                           String agentCity, String agentDistrict) {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing code
        // drops the key entirely: without a code the map holds 11 keys, and with a non-empty code
        // it holds 12.
        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invitationCode", invitationCode);
        }
        map.put("agentName", agentName);
        map.put("agentType", agentType);
        map.put("fromProvince", fromProvince);
        map.put("fromCity", fromCity);
        map.put("fromDistrict", fromDistrict);
        map.put("fromDetailAddress", fromDetailAddress);
        map.put("contactName", contactName);
        map.put("contactPhone", contactPhone);
        map.put("agentProvince", agentProvince);
        map.put("agentCity", agentCity);
        map.put("agentDistrict", agentDistrict);
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .agentApply(map)
                .flatMap(baseFuncT);
    }

    @Override
    public Observable<ShopMyBean> shopMy(int pageNum) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopMy(pageNum)
                .flatMap(baseFunc);
    }

    /**
     * The body is String-to-Object because it mixes strings with the two double coordinates.
     * certificatePictures and idcardPictures each go out as the single string the caller passes.
     */
    @Override
    public Observable<BaseData> shopApply(String invitationCode, String shopName, String province, String city, String district, String detailAddress, String introduction, String shopType, String shopIcon, String idcardNo, String legalPersonName, String contactName, String contactPhone, String certificatePictures, String idcardPictures, double longitude, double latitude) {
        Map<String, Object> map = new HashMap<>();
        // Same optional rule as in agentApply: without an invitation code the body has 16 keys (14
        // strings plus the two coordinates), and with one it has 17.
        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invitationCode", invitationCode);
        }
        map.put("shopName", shopName);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("detailAddress", detailAddress);
        map.put("introduction", introduction);
        map.put("shopType", shopType);
        map.put("shopIcon", shopIcon);
        map.put("idcardNo", idcardNo);
        map.put("legalPersonName", legalPersonName);
        map.put("contactName", contactName);
        map.put("contactPhone", contactPhone);
        map.put("certificatePictures", certificatePictures);
        map.put("idcardPictures", idcardPictures);

        // Both coordinates are always sent and are autoboxed to Double; 0.0 passes through like
        // any other value.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        Log.e("1111111111111111","qingsiu\n"+idcardPictures);
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopApply(map)
                .flatMap(baseFuncT);
    }

    /**
     * The selector, both dates and the keyword go to the endpoint unchanged; null or empty filters
     * are not removed here.
     */
    @Override
    public Observable<MyDistributionBean> myDistribution(int selectCode, String startDate, String endDate, String keyword) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .myDistribution(selectCode, startDate, endDate, keyword)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<QrcodeBean> qrcode(String groupCode) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .qrcode(groupCode)
                .flatMap(baseFunc);
    }

    /**
     * The body always holds exactly two entries: payType as given and isH5 as Boolean false.
     * videomerchantApply builds the same two-entry body for its own endpoint.
     */
    @Override
    public Observable<PayInfoBean> shopPay(String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("isH5", false);
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopPay(map)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<PayInfoBean> videomerchantApply(String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("isH5", false);
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .videomerchantApply(map)
                .flatMap(baseFunc);
    }

    /**
     * The agent's page uses the same pageNum pass-through as the other role pages.
     */
    @Override
    public Observable<AgentMyBean> agentMy(int pageNum) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .agentMy(pageNum)
                .flatMap(baseFunc);
    }

    /**
     * Uses map instead of baseFunc so it can reshape the reply. Each order yields one header row
     * (flag true, null commodity) followed by one child row per commodity. For example, orders
     * with 3 and 1 commodities give 6 rows in the order H, C, C, C, H, C.
     */
    @Override
    public Observable<List<AgentPurchaseListBean>> agentPurchase(int pageSize) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .agentPurchase(pageSize)
                .map(new Function<BaseResp<List<AgentPurchaseBean>>, List<AgentPurchaseListBean>>() {
                    @Override
                    public List<AgentPurchaseListBean> apply(BaseResp<List<AgentPurchaseBean>> mineGroupBeanBaseResp) throws Exception {
                        List<AgentPurchaseListBean> list = new ArrayList<>();
                        // A false resultStatus yields an empty list, not an error, so the
                        // subscriber sees a normal emission with no rows.
                        if (mineGroupBeanBaseResp.resultStatus) {
                            // A null resultData or commodities list throws a NullPointerException
                            // inside this function, and RxJava's map delivers it to the subscriber
                            // as onError.
                            for (AgentPurchaseBean bean : mineGroupBeanBaseResp.resultData) {
                                // The header label is the fixed prefix plus orderNo. Child rows
                                // repeat the same label and createTime, so every row of one order
                                // carries identical header fields.
                                list.add(new AgentPurchaseListBean(true, "进货单号："+bean.orderNo, bean.createTime, null));
                                for (AgentPurchaseBean.CommoditiesBean commoditiesBean : bean.commodities) {
                                    list.add(new AgentPurchaseListBean(false, "进货单号："+bean.orderNo, bean.createTime, commoditiesBean));
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    @Override
    public Observable<List<AgentWaitPurchaseBean>> agentWaitPurchase(int pageSize) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .agentWaitPurchase(pageSize)
                .flatMap(baseFunc);
    }

    /**
     * Same header-and-child flattening as agentPurchase, applied to shipment records. The grouping
     * fields are receiverName, shipmentType and createDate instead of an order label.
     */
    @Override
    public Observable<List<AgentShippmentRecordListBean>> shippmentRecord(int pageSize) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shippmentRecord(pageSize)
                .map(new Function<BaseResp<List<ShippmentRecordBean>>, List<AgentShippmentRecordListBean>>() {
                    @Override
                    public List<AgentShippmentRecordListBean> apply(BaseResp<List<ShippmentRecordBean>> listBaseResp) throws Exception {
                        List<AgentShippmentRecordListBean> list = new ArrayList<>();
                        // As in agentPurchase, a failed status gives an empty list instead of an
                        // error.
                        if (listBaseResp.resultStatus) {
                            for (ShippmentRecordBean bean : listBaseResp.resultData) {
                                // Each header row and every child row under it carry the same
                                // receiverName, shipmentType and createDate; only child rows hold
                                // a commodity.
                                list.add(new AgentShippmentRecordListBean(true, bean.receiverName, bean.shipmentType, bean.createDate, null));
                                for (ShippmentRecordBean.CommoditiesBean commoditiesBean : bean.commodities) {
                                    list.add(new AgentShippmentRecordListBean(false, bean.receiverName, bean.shipmentType, bean.createDate, commoditiesBean));
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * Same flattening again, this time for shop inbound records. The label argument is always the
     * empty string, so goodsType and createDate are the only per-record fields a row repeats.
     */
    @Override
    public Observable<List<ShopInboundRecordListBean>> shopPurchaseRecord(int pageSize) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopPurchaseRecord(pageSize)
                .map(listBaseResp -> {
                    List<ShopInboundRecordListBean> list = new ArrayList<>();
                    // A false resultStatus again yields an empty list rather than an error.
                    if (listBaseResp.resultStatus) {
                        for (ShopInboundRecordBean bean : listBaseResp.resultData) {
                            list.add(new ShopInboundRecordListBean(true, "", bean.goodsType, bean.createDate, null));
                            for (ShopInboundRecordBean.CommoditiesBean commoditiesBean : bean.commodities) {
                                list.add(new ShopInboundRecordListBean(false, "", bean.goodsType, bean.createDate, commoditiesBean));
                            }
                        }
                    }
                    return list;
                });
    }

    /**
     * Calls the same endpoint as shopPurchaseRecord but keeps one element per record and passes
     * the reply through baseFunc. The two methods differ only in row shape and in how a failed
     * status reaches the caller.
     */
    @Override
    public Observable<List<ShopInboundRecordBean>> purchaseGoods(int pageSize) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopPurchaseRecord(pageSize)
                .flatMap(baseFunc);
    }

    /**
     * Same empty-label header-and-child flattening as shopPurchaseRecord, applied to shop shipment
     * records.
     */
    @Override
    public Observable<List<ShopShipmentRecordListBean>> shopShipmentRecord(int pageSize) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopShipmentRecord(pageSize)
                .map(listBaseResp -> {
                    List<ShopShipmentRecordListBean> list = new ArrayList<>();
                    // An unsuccessful reply gives an empty list; a null commodities list throws
                    // inside map and surfaces as onError.
                    if (listBaseResp.resultStatus) {
                        for (ShopShipmentRecordBean bean : listBaseResp.resultData) {
                            list.add(new ShopShipmentRecordListBean(true, "", bean.goodsType, bean.createDate, null));
                            for (ShopShipmentRecordBean.CommoditiesBean commoditiesBean : bean.commodities) {
                                list.add(new ShopShipmentRecordListBean(false, "", bean.goodsType, bean.createDate, commoditiesBean));
                            }
                        }
                    }
                    return list;
                });
    }

    /**
     * Both codes pass to the endpoint unchanged; this method does not enforce any link between
     * cascadeCode and parentCode.
     */
    @Override
    public Observable<List<AddressSelectedBean>> commonAddresses(String cascadeCode, String parentCode) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .commonAddresses(cascadeCode, parentCode)
                .flatMap(baseFunc);
    }

    @Override
    public Observable<MineMemberInfoBean> memberInfo() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .memberInfo()
                .flatMap(baseFunc);
    }

    /**
     * The id passes through unchanged and baseFunc yields the UpgradeMemberBean.
     */
    @Override
    public Observable<UpgradeMemberBean> upgradeMember(int id) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .upgradeMember(id)
                .flatMap(baseFunc);
    }

    /**
     * All three keys are always present. settingId is boxed to Integer and isUp to Boolean, so the
     * body holds mixed value types.
     */
    @Override
    public Observable<PayInfoBean> memberOrder(int settingId, String payType, boolean isUp) {
        Map<String, Object> map = new HashMap<>();
        map.put("settingId", settingId);
        map.put("payType", payType);
        map.put("isUp", isUp);
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .memberOrder(map)
                .flatMap(baseFunc);
    }

    /**
     * pageNum passes through unchanged; the result is a list of SelectShipmentObjectBean produced
     * by baseFunc.
     */
    @Override
    public Observable<List<SelectShipmentObjectBean>> waitShipmentShop(int pageNum) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .waitShipmentShop(pageNum)
                .flatMap(baseFunc);
    }

    /**
     * shopId goes to the endpoint as given, and the reply becomes a list of
     * WaitShipmentCommodityBean.
     */
    @Override
    public Observable<List<WaitShipmentCommodityBean>> waitShipmentCommodity(int shopId) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .waitShipmentCommodity(shopId)
                .flatMap(baseFunc);
    }

    /**
     * showCommodityNum passes through unchanged; the result has the same element type as
     * waitShipmentCommodity.
     */
    @Override
    public Observable<List<WaitShipmentCommodityBean>> allDirectShopCommodities(int showCommodityNum) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .allDirectShopCommodities(showCommodityNum)
                .flatMap(baseFunc);
    }

    /**
     * limit passes through unchanged and yields the same WaitShipmentCommodityBean list type.
     */
    @Override
    public Observable<List<WaitShipmentCommodityBean>> shopWaitShipmentCommodity(int limit) {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopWaitShipmentCommodity(limit)
                .flatMap(baseFunc);
    }

    /**
     * shopId arrives as a double and is stored as a boxed Double. The commodities list is put into
     * the body as the same object, so changes the caller makes before the request is serialized
     * would show up in it.
     */
    @Override
    public Observable<BaseData> addShippmentRecord(String shipmentType, String shipTo, double shopId, String receiverName, List<CommoditiesBean> commodities) {
        Map<String, Object> map = new HashMap<>();
        map.put("shipmentType", shipmentType);
        map.put("shipTo", shipTo);
        map.put("shopId", shopId);
        // A null or empty receiverName leaves the key out. shipmentType, shipTo, shopId and
        // commodities are always put, even when null.
        if (!TextUtils.isEmpty(receiverName)) {
            map.put("receiverName", receiverName);
        }
        map.put("commodities", commodities);
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .addShippmentRecord(map)
                .flatMap(baseFuncT);
    }

    /**
     * goodsType and commodities are always put; only shipTo is optional.
     */
    @Override
    public Observable<BaseData> shopShipmentPurchaseRecord(String goodsType, String shipTo, List<CommoditiesBean> commodities) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsType", goodsType);
        // A null or empty shipTo omits the key, so the body has two keys instead of three.
        if (!TextUtils.isEmpty(shipTo)) {
            map.put("shipTo", shipTo);
        }
        map.put("commodities", commodities);
        Log.e("111111111", map.toString());
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .shopShipmentPurchaseRecord(map)
                .flatMap(baseFuncT);
    }

    /**
     * Sends no request body or parameters; baseFuncT turns the reply into BaseData.
     */
    @Override
    public Observable<BaseData> investmentApply() {
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .investmentApply()
                .flatMap(baseFuncT);
    }

    /**
     * Passes a newly created, always-empty map as the body, so the request carries no fields at
     * all.
     */
    @Override
    public Observable<BaseData> subcontractorApply() {
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.getRetrofitManager().getUserRoleApi()
                .subcontractorApply(map)
                .flatMap(baseFuncT);
    }


}
