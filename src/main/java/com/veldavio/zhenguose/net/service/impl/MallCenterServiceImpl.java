/*
 * Wraps the mall and shop endpoints of RetrofitManager's API service, and the mall API for order
 * calculation, as RxJava Observables for the home page, category pages, shop pages, promotions,
 * goods detail, comments, search and cart. Most methods pass their arguments straight through or
 * pack them into a string map. They then flatMap the response with the shared BaseFunc instance
 * when a bean or list is returned, or with BaseFuncT when BaseData is returned, and a few return
 * the response untouched. Sort-type strings containing PRICE are rewritten before sending, to
 * PRICE or SALE_PRICE depending on the endpoint. Callers obtain the shared instance through
 * getInstance.
 */
package com.veldavio.zhenguose.net.service.impl;

import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.protocal.CalculateReq;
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
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;
import com.veldavio.zhenguose.net.BaseResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MallCenterServiceImpl {
    /**
     * Holds the instance created by getInstance. It stays null until the first call.
     */
    static MallCenterServiceImpl impl;

    public MallCenterServiceImpl() {
    }

    /**
     * Double-checked creation. The outer null check skips locking once the instance exists, and
     * the inner check inside the lock stops two threads that both saw null from each creating one.
     * The lock is taken on the MallServiceImpl class object. The constructor is public, so
     * instances can still be made outside this method.
     */
    public static MallCenterServiceImpl getInstance() {
        if (impl == null) {
            synchronized (MallServiceImpl.class) {
                if (impl == null)
                    impl = new MallCenterServiceImpl();
            }
        }
        return impl;

    }

    /**
     * 返回当前直播间
     */
    public Observable<LiveingBean> getGoingLive() {
        // This class holds no function fields. Every bean-returning method here uses the shared
        // BaseFunc.getInstance function instead.
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().getGoingLive().flatMap(BaseFunc.getInstance());

        return observable;
    }

    /**
     * 主界面第一部分数据
     */
    public Observable<MainMallPart1Bean> getHomeMallPart1() {
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getMallPart1Data()
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 主界面第一部分数据（原始响应体）
     */
    public Observable<ResponseBody> getHomeMallPart11() {
        // There is no flatMap step, so the subscriber receives the raw OkHttp ResponseBody and
        // reads it itself.
        Observable<ResponseBody> observable = RetrofitManager.getRetrofitManager().getApiService().getMallPart11Data();
        return observable;
    }

    /**
     * 主界面第二部分数据
     */
    public Observable<List<MallGoodsBean>> getHomeMallPart2(String watchType, String lastId) {
        // watchType and lastId pass to the API unchanged.
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getMallPart2Data(watchType, lastId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 分类页第一部分数据
     */
    public Observable<MainOtherPart1Bean> getMallOtherPart1(String categoryId) {
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getMallOtherPart1Data(categoryId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 分类页第二部分数据，含 PRICE 的排序类型统一按 PRICE 提交
     */
    public Observable<List<MallGoodsBean>> getMallOtherPart2(String categoryId, String orderBy, String type, String pageNo) {
        // Any type containing the substring PRICE, for example PRICE_DESC, is sent as PRICE, and
        // other values go as they are. A null type throws NullPointerException before any request
        // is built. orderBy is passed separately and untouched.
        String order = type.contains("PRICE") ? "PRICE" : type;
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getMallOtherPart2Data(categoryId, orderBy, order, pageNo)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<MallGoodsBean>> getCateGoodsListData(String categoryId, String orderBy, String type, String pageNo) {
        // Uses the same substring test as getMallOtherPart2, but a matching type is sent as
        // SALE_PRICE instead of PRICE, so PRICE_ASC becomes SALE_PRICE here. A null type also
        // throws NullPointerException.
        String order = type.contains("PRICE") ? "SALE_PRICE" : type;
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getCateGoodsListData(categoryId, orderBy, order, pageNo)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }


    /**
     * 获取分类列表
     */
    public Observable<List<CategoriesBean>> getCategoryData() {
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getCategoryData()
                .flatMap(BaseFunc.getInstance());
        return observable;
    }


    /**
     * page is an int handed to the API as is, while most other paged methods here convert it to a
     * String first.
     */
    public Observable<List<ShopListBean>> getShopList(String areaCode, int page) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopList(areaCode, page)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<ShopHomeBean> getShopHomeData(String shopId) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopHomeData(shopId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<MallGoodsBean>> getShopHomeGoodsData(String shopId, int pageNo, String type, String orderBy, String seriesId) {
        // This is a raw Map. The int page becomes a String by concatenation, so 2 is sent as "2",
        // and seriesId is put even when null. The sort rule goes under the key orderRule and is
        // rewritten to PRICE as in getMallOtherPart2, while shopId is passed as a separate
        // argument.
        Map map = new HashMap();
        map.put("seriesId", seriesId);
        map.put("pageNo", pageNo + "");
        String order = type.contains("PRICE") ? "PRICE" : type;
        map.put("orderRule", order);
        map.put("orderBy", orderBy);
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopHomeGoodsData(shopId, map)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<MallGoodsBean>> getShopHomeSeriesData(int page, String type, String orderBy, String seriesId) {
        // Unlike getShopHomeGoodsData, the sort type goes under dataType and maps to SALE_PRICE.
        // seriesId is not put in the map but is the first API argument, and no shop id is sent.
        Map map = new HashMap();
        map.put("pageNo", page + "");
        String order = type.contains("PRICE") ? "SALE_PRICE" : type;
        map.put("dataType", order);
        map.put("orderBy", orderBy);
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopHomeSeriesData(seriesId, map)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<ShopHomeActiveBean> getShopHomeActive(String shopId) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopHomeActive(shopId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<ShopCaseBean>> getShopHomeCase(String shopId) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopHomeCase(shopId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<ShopNewBean>> getShopHomeNew(String shopId) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopHomeNew(shopId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<ShopSeriesBean>> getShopSeries(String shopId) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getShopSeries(shopId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }


    /**
     * This call returns BaseData, so it flatMaps with BaseFuncT.getInstance rather than BaseFunc.
     */
    public Observable<BaseData> updateShopFollow(String shopId) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .updateShopFollow(shopId)
                .flatMap(BaseFuncT.getInstance());
        return observable;
    }


    /**
     * 限时列表
     */
    public Observable<List<MallGoodsBean>> flashGoodsData(String period, int pageNo) {
        // period passes unchanged and pageNo is turned into its decimal string, so page 1 is sent
        // as "1". The list methods that follow convert pageNo the same way.
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .flashGoodsData(period, pageNo + "")
                .flatMap(BaseFunc.getInstance());
        return observable;

    }

    /**
     * 折扣商品列表
     */
    public Observable<List<MallGoodsBean>> discountGoodsData(int pageNo) {
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().discountGoodsData(pageNo + "").flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 拼团商品列表
     */
    public Observable<List<MallGoodsBean>> groupGoodsData(int pageNo) {
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().groupGoodsData(pageNo + "").flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 赠品列表
     */
    public Observable<List<MallGoodsBean>> giveGoodsData(int pageNo) {
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().giveGoodsData(pageNo + "").flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 专题商品列表
     */
    public Observable<List<MallGoodsBean>> giveTopicsData(String id, int pageNo) {
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().giveTopicsData(id, pageNo + "")
                        .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 专题详情
     */
    public Observable<ThematicDetailBean> getTopicDetail(String id, int pageNo) {
        // Takes a page number like the topic goods list, yet returns a single ThematicDetailBean.
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().getTopicDetail(id, pageNo + "")
                        .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 获取活动详情
     */
    public Observable<ActiveDetailBean> getActiveData(String topicId) {
        Observable observable =
                RetrofitManager.getRetrofitManager().getApiService().getActiveData(topicId)
                        .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<CommentListBean> getCommentListData(String goodsId, String dataType, String pageNo) {
        // pageNo is already a String, so prefixing "" only changes a null into the text "null".
        // dataType is put as given.
        Map map = new HashMap();
        map.put("pageNo", "" + pageNo);
        map.put("dataType", dataType);
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .getCommentListData(goodsId, map)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * itemName goes to the API unchanged. An empty search string is not filtered here.
     */
    public Observable<List<MallGoodsBean>> search(String itemName) {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .search(itemName)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<List<String>> searchHotStr() {
        Observable observable = RetrofitManager.getRetrofitManager().getApiService()
                .searchHotStr()
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    public Observable<GoodsDetailBean> getGoodsDetail(String productId, String dataType) {
        Observable observable;
        // Appending "" turns a null dataType into "null", so the switch cannot throw and null
        // falls to default. COMMON and default call the same endpoint, while FLASH_SALE and
        // GROUP_BUYING each pick their own detail endpoint. Matching is case-sensitive, so
        // flash_sale also ends in default.
        switch (dataType + "") {
            case "COMMON":
                observable = RetrofitManager.getRetrofitManager().getApiService()
                        .getGoodsDetail(productId)
                        .flatMap(BaseFunc.getInstance());
                break;
            case "FLASH_SALE":
                observable = RetrofitManager.getRetrofitManager().getApiService()
                        .getFlashGoodsDetail(productId)
                        .flatMap(BaseFunc.getInstance());
                break;
            case "GROUP_BUYING":
                observable = RetrofitManager.getRetrofitManager().getApiService()
                        .getGroupGoodsDetail(productId)
                        .flatMap(BaseFunc.getInstance());
                break;
            default:
                observable = RetrofitManager.getRetrofitManager().getApiService()
                        .getGoodsDetail(productId)
                        .flatMap(BaseFunc.getInstance());
        }


        return observable;
    }

    /**
     * 订单核算，返回未拆包的完整响应
     */
    public Observable<BaseResp<OrderCalculateBean>> orderCalculateCheck(CalculateReq req) {
        // Uses getMallApi rather than getApiService, the same call that
        // MallServiceImpl.orderCalculate makes, but without the flatMap, so the caller gets
        // BaseResp itself.
        Observable observable = RetrofitManager.getRetrofitManager()
                .getMallApi()
                .orderCalculate(req);
        return observable;
    }

    /**
     * 加入购物车
     */
    public Observable<BaseData> addToCart(String brandId, String skuId, int count) {

        // brandId is sent under commodityId, and count becomes a String under commodityQty, so 3
        // is sent as "3". No check keeps count positive.
        Map map = new HashMap();

        map.put("commodityId", brandId);
        map.put("skuId", skuId);
        map.put("commodityQty", count + "");

        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .addToCart(map)
                .flatMap(BaseFuncT.getInstance());
        return observable;
    }

    /**
     * 加入直播间，数量不提交
     */
    public Observable<BaseData> addToLive(String brandId, String skuId, int count) {

        Map<String, String> map = new HashMap<>();
        map.put("commodityId", brandId);
        map.put("skuId", skuId);

        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .addToLive(map)
                .flatMap(BaseFuncT.getInstance());
        return observable;
    }


    /**
     * Follows the same BaseFuncT pattern as addToCart, sending only the goods id.
     */
    public Observable<BaseData> updateLike(String goodsId) {
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .updateLike(goodsId)
                .flatMap(BaseFuncT.getInstance());
        return observable;
    }


    /**
     * Sends only the id. The result is BaseData, so BaseFuncT is used.
     */
    public Observable<BaseData> getQuan(String id) {
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getQuan(id)
                .flatMap(BaseFuncT.getInstance());
        return observable;
    }


    /**
     * 等待成团列表
     *
     * @param groupId 拼团ID
     */
    public Observable<List<WaitGroupBean>> waitGroupsList(String groupId, String pageNo) {
        // groupId and pageNo, both Strings, pass straight through without building a map.
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .waitGroupsList(groupId, pageNo)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }

    /**
     * 优惠券列表
     *
     * @param productId 商品id
     */
    public Observable<List<GoodsQuanBean>> getGoodsQuan(String productId) {
        // The coupon list goes through BaseFunc like the other list calls.
        Observable observable = RetrofitManager.getRetrofitManager()
                .getApiService()
                .getGoodsQuan(productId)
                .flatMap(BaseFunc.getInstance());
        return observable;
    }


}
