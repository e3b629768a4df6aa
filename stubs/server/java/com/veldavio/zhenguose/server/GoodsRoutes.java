// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MallCenterApi.java (called through
// ApiService), the goods calls and the goods coupons (getGoodsQuan,
// getQuan); answers follow module/mall/bean/GoodsDetailBean, CommentListBean, CommentBean, WaitGroupBean,
// GoodsQuanBean and how GoodsDetailFragment, the GoodsDetail* item views, PopSelectGoodsSkuView,
// PopSelectQuanView / QuanAdapter, PopWaitGroupListView / WaitGroupAdapter and CommentListFragment read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods detail (common / flash sale / group buying), comments, collect, waiting groups, goods coupons.
 * Browsing is open to anyone (the per-account parts then read as not collected / not received); collect
 * and receiving a coupon need a login. Data: {@link Store#mall()}, {@link Store#goodsData()}.
 */
public final class GoodsRoutes {

    /** Error codes of the stand-in's choosing (the app only shows errorMessage). Unknown ids: {@link MallRoutes#NOT_FOUND}. */
    public static final String NOT_IN_CAMPAIGN = "100301";
    public static final String COUPON_RECEIVED = "100302";
    public static final String COUPON_GONE = "100303";
    public static final String COUPON_NOT_NOW = "100304";
    /** How many comments the detail shows, how many waiting groups it shows, how many goods per recommendation row. */
    public static final int LATEST_COMMENTS = 2;
    public static final int DETAIL_WAIT_GROUPS = 2;
    public static final int RECOMMEND_SIZE = 6;

    private GoodsRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();
        GoodsData data = store.goodsData();

        // getGoodsDetail (COMMON, and AGENT / anything else the app asks) -> GoodsDetailBean.
        server.route("GET", API + "mall/commodities/{commodityId}", req ->
                ok(detail(server, store, requireGoods(mall, req.param("commodityId")), "COMMON", req.account(), LocalDateTime.now())));

        // getFlashGoodsDetail: goods whose flash sale is on or coming (else NOT_IN_CAMPAIGN) -> GoodsDetailBean.
        server.route("GET", API + "mall/flashsales/{commodityId}", req -> {
            MallData.Goods g = requireGoods(mall, req.param("commodityId"));
            LocalDateTime now = LocalDateTime.now();
            if (g.flashState(now) == null) {
                return fail(NOT_IN_CAMPAIGN, "该商品没有进行中的限时抢购");
            }
            return ok(detail(server, store, g, "FLASH_SALE", req.account(), now));
        });

        // getGroupGoodsDetail: group-buying goods (else NOT_IN_CAMPAIGN) -> GoodsDetailBean.
        server.route("GET", API + "mall/groupbuyings/{commodityId}", req -> {
            MallData.Goods g = requireGoods(mall, req.param("commodityId"));
            if (!g.isGroupBuying()) {
                return fail(NOT_IN_CAMPAIGN, "该商品没有拼团活动");
            }
            return ok(detail(server, store, g, "GROUP_BUYING", req.account(), LocalDateTime.now()));
        });

        // getCommentListData: pageNo, dataType ALL (default) | PICTURE -> CommentListBean {commentNum (all),
        // hasPictureNum, comments (that page of the filtered list, newest first)}.
        server.route("GET", API + "mall/commodities/{commodityId}/comments", req -> {
            MallData.Goods g = requireGoods(mall, req.param("commodityId"));
            String type = req.query("dataType");
            type = type == null || type.trim().isEmpty() ? "ALL" : type.trim();
            if (!type.equals("ALL") && !type.equals("PICTURE")) {
                return fail(Request.BAD_PARAM, "不支持的评价类型 " + type);
            }
            List<GoodsData.Comment> all = data.comments(g.commodityId);
            List<GoodsData.Comment> withPictures = new ArrayList<>();
            for (GoodsData.Comment c : all) {
                if (c.hasPictures()) withPictures.add(c);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("commentNum", all.size());
            r.put("hasPictureNum", withPictures.size());
            r.put("comments", commentBeans(server, mall, MallRoutes.page(req, type.equals("PICTURE") ? withPictures : all)));
            return ok(r);
        });

        // updateLike: toggles the caller's collect of the goods (read back as commodityDetail.collectStatus).
        server.routeLoggedIn("POST", API + "mall/commodities/{commodityId}/collect", req -> {
            MallData.Goods g = requireGoods(mall, req.param("commodityId"));
            store.toggleCollect(req.account(), g.commodityId);
            return ok();
        });

        // waitGroupsList: pageNo (pageSize optional) -> [WaitGroupBean] of the goods' open groups, ending soonest first.
        server.route("GET", API + "mall/groupbuyings/{commodityId}/waitgroups", req -> {
            MallData.Goods g = requireGoods(mall, req.param("commodityId"));
            if (!g.isGroupBuying()) {
                return fail(NOT_IN_CAMPAIGN, "该商品没有拼团活动");
            }
            return ok(waitGroupBeans(server, MallRoutes.page(req, data.openGroups(g.commodityId, LocalDateTime.now()))));
        });

        // getGoodsQuan -> [GoodsQuanBean]: the shop's coupons for this goods that can be received today, with
        // whether the caller received each (a received coupon shows its own validity dates).
        server.route("GET", API + "mall/commodity/{commodityId}/available/coupon", req -> {
            MallData.Goods g = requireGoods(mall, req.param("commodityId"));
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> out = new ArrayList<>();
            for (GoodsData.Coupon c : data.couponsFor(g, today)) {
                out.add(couponBean(c, store.receivedCoupon(req.account(), c.couponId)));
            }
            return ok(out);
        });

        // getQuan: the caller receives the coupon (once per account), kept in the Store (Store.receivedCoupons).
        server.routeLoggedIn("POST", API + "mall/receive/coupon/{couponId}", req -> {
            GoodsData.Coupon c = data.coupon(MallRoutes.intValue(req.param("couponId"), "couponId"));
            if (c == null) {
                return fail(MallRoutes.NOT_FOUND, "优惠券不存在");
            }
            LocalDateTime now = LocalDateTime.now();
            if (store.receivedCoupon(req.account(), c.couponId) != null) {
                return fail(COUPON_RECEIVED, "您已领取过该优惠券");
            }
            if (!c.receivableOn(now.toLocalDate())) {
                return fail(COUPON_NOT_NOW, now.toLocalDate().isBefore(c.startDate) ? "优惠券尚未开始领取" : "优惠券已过期");
            }
            if (c.remain() <= 0) {
                return fail(COUPON_GONE, "优惠券已领完");
            }
            store.receiveCoupon(req.account(), c, now);
            return ok();
        });
    }

    // ---------------------------------------------------------------- detail

    /**
     * GoodsDetailBean of a goods as {@code type} (COMMON, FLASH_SALE, GROUP_BUYING) for the caller (null when
     * not logged in). Prices in fen (JSON numbers; the bean reads the ranges into Strings); campaign prices
     * null when the goods is not in that campaign.
     */
    public static Map<String, Object> detail(StandInServer server, Store store, MallData.Goods g, String type,
                                             Account caller, LocalDateTime now) {
        MallData mall = store.mall();
        GoodsData data = store.goodsData();
        if (caller != null) store.follows().visit(caller, g.commodityId, now); // a footprint
        MallData.Shop shop = mall.shop(g.shopId);
        boolean flash = g.flashState(now) != null;
        List<GoodsData.WaitGroup> groups = g.isGroupBuying() ? data.openGroups(g.commodityId, now) : new ArrayList<>();

        Map<String, Object> shopDetail = new LinkedHashMap<>();
        shopDetail.put("shopId", shop.shopId);
        shopDetail.put("shopName", shop.shopName);
        shopDetail.put("shopIcon", MallRoutes.media(server, shop.shopIcon));
        shopDetail.put("shopType", shop.shopType);
        shopDetail.put("fansNum", shop.fansNum);
        shopDetail.put("praiseRate", shop.praiseRate); // percent: the app appends "%"
        shopDetail.put("saleNum", mall.shopSaleNum(shop.shopId));
        shopDetail.put("levelStar", shop.levelStar);
        shopDetail.put("levelIcon", MallRoutes.media(server, shop.levelIcon));
        shopDetail.put("imId", shop.imId);

        MallData.Category second = mall.category(g.categoryId);
        MallData.Category first = mall.firstLevelOf(g.categoryId);
        List<String> categoryNames = new ArrayList<>();
        if (first != null) categoryNames.add(first.categoryName);
        if (second != null && second != first) categoryNames.add(second.categoryName);
        int groupPeople = 0;
        for (GoodsData.WaitGroup w : groups) groupPeople += w.members.size();

        Map<String, Object> c = new LinkedHashMap<>();
        c.put("commodityName", g.commodityName);
        c.put("commodityType", type);
        c.put("categoryNames", String.join(";", categoryNames));
        c.put("seriesNames", String.join(";", mall.seriesNamesOf(g.commodityId)));
        c.put("maxSalePrice", g.maxSkuPrice(k -> k.salePrice));
        c.put("minSalePrice", g.minSkuPrice(k -> k.salePrice));
        c.put("maxOriginalPrice", g.maxSkuPrice(k -> k.originalPrice));
        c.put("minOriginalPrice", g.minSkuPrice(k -> k.originalPrice));
        c.put("minFlashSalePrice", flash ? g.minSkuPrice(k -> k.flashSalePrice) : null);
        c.put("maxFlashSalePrice", flash ? g.maxSkuPrice(k -> k.flashSalePrice) : null);
        c.put("endTime", flash ? MallData.format(g.flashEnd) : null); // end of the flash sale
        c.put("minGroupBuyingPrice", g.isGroupBuying() ? g.minSkuPrice(k -> k.groupBuyingPrice) : null);
        c.put("maxGroupBuyingPrice", g.isGroupBuying() ? g.maxSkuPrice(k -> k.groupBuyingPrice) : null);
        c.put("groupBuyingNum", g.isGroupBuying() ? groupPeople : null); // people in its open groups
        c.put("commodityDetail", joinMedia(server, g.detailPictures)); // the app shows it as pictures split by ';'
        c.put("slideshow", joinMedia(server, g.slideshow));
        c.put("stockNum", g.stockNum);
        c.put("remainStock", g.stockNum);
        c.put("collectNum", g.collectNum);
        c.put("postageType", g.postageType);
        c.put("postage", g.postage);
        c.put("qrcodeUrl", MallRoutes.media(server, g.qrcode));
        c.put("saleNum", g.saleNum);
        c.put("freePostage", g.isFreePostage());
        MallData.Attribute main = g.mainAttribute();
        c.put("mainAttributeSlider", main != null);
        c.put("collectStatus", store.isCollected(caller, g.commodityId));
        c.put("cartCount", caller == null ? 0 : store.cartCount(caller));
        c.put("coinDeductAmount", g.coinDeductAmount);
        c.put("giveCoin", g.giveCoin);
        c.put("bulkNo", g.bulkNo);
        List<Map<String, Object>> mainValues = new ArrayList<>();
        if (main != null) {
            for (int i = 0; i < main.values.size(); i++) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("attributeValue", main.values.get(i));
                v.put("commodityPictures", MallRoutes.media(server, main.valuePictures.get(i)));
                mainValues.add(v);
            }
        }
        c.put("mainAttributeValues", mainValues);

        List<GoodsData.Comment> comments = data.comments(g.commodityId);
        Map<String, Object> commentDetail = new LinkedHashMap<>();
        commentDetail.put("praiseRate", praiseRate(g, comments));
        commentDetail.put("commentNum", comments.size());
        commentDetail.put("latestComment", commentBeans(server, mall, MallData.page(comments, 1, LATEST_COMMENTS)));

        List<Map<String, Object>> attributes = new ArrayList<>();
        for (MallData.Attribute a : g.attributes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("attributeId", a.attributeId);
            m.put("attributeName", a.attributeName);
            m.put("attributeValues", String.join(",", a.values)); // PopSelectGoodsSkuView splits them by ','
            m.put("mainStatus", a.main);
            attributes.add(m);
        }
        List<Map<String, Object>> skus = new ArrayList<>();
        for (MallData.Sku k : g.skus) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("skuId", k.skuId);
            m.put("attributesCombination", k.combination());
            m.put("stockNum", k.stockNum);
            m.put("salePrice", k.salePrice);
            m.put("individualPrice", k.salePrice); // buying a group goods alone costs the sale price
            m.put("agentPrice", k.agentPrice);
            m.put("groupBuyingPrice", k.groupBuyingPrice);
            m.put("flashSalePrice", flash ? k.flashSalePrice : 0);
            m.put("attributesCombinationPath", k.combinationPath());
            skus.add(m);
        }

        List<Map<String, Object>> topics = new ArrayList<>();
        for (MallData.Topic t : mall.topicsWithGoods(g.commodityId)) {
            topics.add(MallRoutes.topicBean(server, mall, t)); // RelatedTopicsBean: same keys (commodityNum is ignored)
        }
        List<Map<String, Object>> activities = new ArrayList<>();
        for (MallData.Activity a : mall.activitiesWithGoods(g.commodityId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activityId", a.activityId);
            m.put("activityPicture", MallRoutes.media(server, a.activityPicture));
            activities.add(m);
        }

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("shopDetail", shopDetail);
        r.put("commodityDetail", c);
        r.put("commentDetail", commentDetail);
        r.put("waitGroupOrders", waitGroupBeans(server, MallData.page(groups, 1, DETAIL_WAIT_GROUPS)));
        r.put("commodityAttributes", attributes);
        r.put("relatedCommodities", MallRoutes.cards(server, mall, related(mall, g), "COMMON", now));
        r.put("recommendCommodities", MallRoutes.cards(server, mall, shopRecommend(mall, g), "COMMON", now));
        r.put("skuAttributes", skus);
        r.put("relatedTopics", topics);
        r.put("activities", activities);
        r.put("commodityType", type);
        List<Map<String, Object>> selling = LiveRoutes.sellingLives(server, id -> id == g.commodityId);
        r.put("latestLive", selling.isEmpty() ? null : selling.get(0)); // the newest going live selling it
        return r;
    }

    /**
     * Percent of praise comments (one decimal) among the goods' comments; the goods' seeded praiseRate when it
     * has none. A JSON number (CommentDetailBean reads it into a String).
     */
    public static double praiseRate(MallData.Goods g, List<GoodsData.Comment> comments) {
        if (comments.isEmpty()) {
            return g.praiseRate;
        }
        int praise = 0;
        for (GoodsData.Comment c : comments) {
            if ("PRAISE_COMMENT".equals(c.commentLevel())) praise++;
        }
        return Math.round(praise * 1000.0 / comments.size()) / 10.0;
    }

    /** Same second-level category (then same first-level), other goods, best-selling first. */
    static List<MallData.Goods> related(MallData mall, MallData.Goods g) {
        Set<MallData.Goods> out = new LinkedHashSet<>();
        for (List<MallData.Goods> pool : List.of(mall.goodsOfCategory(g.categoryId),
                mall.goodsOfCategory(mall.firstLevelOf(g.categoryId).categoryId))) {
            MallData.sortGoods(pool, "SALE_NUM", "DESC");
            for (MallData.Goods x : pool) {
                if (x.commodityId != g.commodityId && out.size() < RECOMMEND_SIZE) out.add(x);
            }
        }
        return new ArrayList<>(out);
    }

    /** The shop's other goods, best-selling first. */
    static List<MallData.Goods> shopRecommend(MallData mall, MallData.Goods g) {
        List<MallData.Goods> out = new ArrayList<>();
        for (MallData.Goods x : MallData.sortGoods(mall.goodsOfShop(g.shopId), "SALE_NUM", "DESC")) {
            if (x.commodityId != g.commodityId && out.size() < RECOMMEND_SIZE) out.add(x);
        }
        return out;
    }

    // ---------------------------------------------------------------- beans

    /** [CommentBean]: attributes as "颜色：米白；尺码：M" from the SKU bought; pictures joined by ';' ("" for none). */
    public static List<Map<String, Object>> commentBeans(StandInServer server, MallData mall, List<GoodsData.Comment> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.Comment c : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", MallRoutes.media(server, c.avatar));
            m.put("nickname", c.nickname);
            m.put("commodityStar", c.commodityStar);
            m.put("attributes", skuText(mall, c.commodityId, c.skuId));
            m.put("commentLevel", c.commentLevel());
            m.put("commentContent", c.commentContent);
            m.put("commentPictures", joinMedia(server, c.pictures));
            m.put("createTime", MallData.format(c.createTime)); // not in the bean (ignored by the app)
            out.add(m);
        }
        return out;
    }

    /** "颜色：米白；尺码：M" for a SKU; "" if unknown. */
    public static String skuText(MallData mall, int commodityId, int skuId) {
        MallData.Goods g = mall.goods(commodityId);
        MallData.Sku k = g == null ? null : g.sku(skuId);
        if (k == null) return "";
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < k.values.size() && i < g.attributes.size(); i++) {
            parts.add(g.attributes.get(i).attributeName + "：" + k.values.get(i));
        }
        return String.join("；", parts);
    }

    /**
     * [WaitGroupBean]: groupMembers (avatar URLs) and groupMemberNames joined by ';' in the same order,
     * groupBuyingStatus true (open, can be joined), endTime "yyyy-MM-dd HH:mm:ss".
     */
    public static List<Map<String, Object>> waitGroupBeans(StandInServer server, List<GoodsData.WaitGroup> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.WaitGroup w : list) {
            List<String> avatars = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (GoodsData.GroupMember m : w.members) {
                avatars.add(MallRoutes.media(server, m.avatar));
                names.add(m.nickname);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupId", w.groupId);
            m.put("bulkNo", w.bulkNo);
            m.put("groupBuyingStatus", true);
            m.put("endTime", MallData.format(w.endTime));
            m.put("groupMembers", String.join(";", avatars));
            m.put("groupMemberNames", String.join(";", names));
            out.add(m);
        }
        return out;
    }

    /**
     * GoodsQuanBean. Amounts in fen as JSON numbers; dates "yyyy-MM-dd". A received coupon has receiveStatus
     * true and its own validity (startDate/endDate); an AFTER_RECEIVING_DAYS coupon not received has no dates.
     */
    public static Map<String, Object> couponBean(GoodsData.Coupon c, GoodsData.ReceivedCoupon received) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponId", c.couponId);
        m.put("couponName", c.couponName);
        m.put("couponType", c.couponType);
        m.put("deductAmount", c.deductAmount);
        m.put("couponLimit", c.couponLimit);
        m.put("deadlineType", c.deadlineType);
        LocalDate start = received != null ? received.startDate : c.startDate;
        LocalDate end = received != null ? received.endDate : c.endDate;
        m.put("startDate", start == null ? null : GoodsData.DATE.format(start));
        m.put("endDate", end == null ? null : GoodsData.DATE.format(end));
        m.put("afterDays", c.afterDays);
        m.put("instruction", c.instruction);
        m.put("receiveStatus", received != null);
        m.put("remain", c.remain());
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private static String joinMedia(StandInServer server, List<String> paths) {
        List<String> urls = new ArrayList<>();
        for (String p : paths) urls.add(MallRoutes.media(server, p));
        return String.join(";", urls);
    }

    static MallData.Goods requireGoods(MallData mall, String id) {
        MallData.Goods g = mall.goods(MallRoutes.intValue(id, "commodityId"));
        if (g == null) {
            throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "商品不存在");
        }
        return g;
    }
}
