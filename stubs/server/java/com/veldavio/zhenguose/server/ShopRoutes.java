// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MallCenterApi.java (called through
// ApiService), the shop calls less mall/shops (MallRoutes) and the nearby shops; answers
// follow module/mall/bean/ShopHomeBean, ShopSeriesBean, ShopNewBean, ShopCaseBean, ShopHomeActiveBean,
// MallGoodsBean and how ShopHomeActivity, ShopHomeHomeFragment, SHH*Fragment, ShopHomeSeriesFragment and
// ShopDetailActivity read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop home, series, new arrivals, buyer shows, goods (by series, sorted, paged), activities and follow.
 * Reading is open to anyone (followStatus false when not logged in); follow needs a login.
 */
public final class ShopRoutes {

    /** How many best sellers the shop home's goods grid shows. */
    public static final int HOME_GOODS = 6;

    private ShopRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();
        GoodsData data = store.goodsData();

        // getShopHomeData -> ShopHomeBean {shopDetail (followStatus of the caller), lives, dynamicComponents}.
        server.route("GET", API + "mall/shops/{shopId}/home", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            LocalDateTime now = LocalDateTime.now();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("shopId", shop.shopId);
            d.put("shopIcon", MallRoutes.media(server, shop.shopIcon));
            d.put("shopName", shop.shopName);
            d.put("shopType", shop.shopType);
            d.put("levelIcon", MallRoutes.media(server, shop.levelIcon));
            d.put("levelStar", shop.levelStar);
            d.put("fansNum", shop.fansNum);
            d.put("saleNum", mall.shopSaleNum(shop.shopId));
            d.put("praiseRate", shop.praiseRate); // percent, a JSON number (the bean's String; the app appends "%")
            d.put("openingTime", shop.openingTime);
            d.put("imId", shop.imId);
            d.put("introductionVideo", MallRoutes.media(server, shop.introductionVideo)); // "" when none
            d.put("followStatus", store.isFollowingShop(req.account(), shop.shopId));
            List<String> certificates = new ArrayList<>();
            for (String p : shop.certificatePictures) certificates.add(MallRoutes.media(server, p));
            d.put("certificatePictures", String.join(";", certificates));

            List<MallData.Component> components = new ArrayList<>(shop.components);
            MallData.Component grid = new MallData.Component("SPU");
            for (MallData.Goods g : MallData.page(MallData.sortGoods(mall.goodsOfShop(shop.shopId), "SALE_NUM", "DESC"), 1, HOME_GOODS)) {
                grid.commodityIds.add(g.commodityId);
            }
            components.add(grid);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("shopDetail", d);
            r.put("lives", LiveRoutes.shopLives(server, shop.shopId));
            r.put("dynamicComponents", MallRoutes.components(server, mall, components, now));
            return ok(r);
        });

        // getShopSeries -> [ShopSeriesBean]: top-level series with their sub-series; commodityNum counts both.
        server.route("GET", API + "mall/shops/{shopId}/series", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Series s : mall.seriesOfShop(shop.shopId)) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (MallData.Series sub : mall.subSeries(s.seriesId)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("seriesId", sub.seriesId);
                    m.put("seriesName", sub.seriesName);
                    subs.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("seriesId", s.seriesId);
                m.put("seriesIcon", MallRoutes.media(server, s.seriesIcon));
                m.put("seriesName", s.seriesName);
                m.put("seriesDesc", s.seriesDesc);
                m.put("commodityNum", mall.seriesGoods(s.seriesId).size());
                m.put("subSeries", subs);
                out.add(m);
            }
            return ok(out);
        });

        // getShopHomeNew -> [ShopNewBean {saleDate "yyyy-MM-dd", commodities}]: the shop's goods by the day they
        // went on sale, newest day first.
        server.route("GET", API + "mall/shops/{shopId}/news", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            LocalDateTime now = LocalDateTime.now();
            Map<String, List<MallData.Goods>> byDay = new LinkedHashMap<>();
            for (MallData.Goods g : MallData.sortGoods(mall.goodsOfShop(shop.shopId), "NEW", "DESC")) {
                String day = g.shelfTime == null ? "" : g.shelfTime.substring(0, Math.min(10, g.shelfTime.length()));
                byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(g);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<MallData.Goods>> e : byDay.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("saleDate", e.getKey());
                m.put("commodities", MallRoutes.cards(server, mall, e.getValue(), "COMMON", now));
                out.add(m);
            }
            return ok(out);
        });

        // getShopHomeCase -> [ShopCaseBean]: buyer shows = comments with pictures on the shop's goods, newest
        // first (the app sends no page; pageNo/pageSize page it).
        server.route("GET", API + "mall/shops/{shopId}/shows", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            List<GoodsData.Comment> shows = data.pictureCommentsOfShop(shop.shopId);
            if (req.query("pageNo") != null) {
                shows = MallRoutes.page(req, shows);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (GoodsData.Comment c : shows) {
                MallData.Goods g = mall.goods(c.commodityId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commentContent", c.commentContent);
                m.put("commentPicture", MallRoutes.media(server, c.pictures.get(0)));
                m.put("commodityName", g.commodityName);
                m.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                m.put("commodityType", "COMMON");
                m.put("nickname", c.nickname);
                m.put("avatar", MallRoutes.media(server, c.avatar));
                m.put("commodityStar", c.commodityStar);
                m.put("commodityId", c.commodityId);
                m.put("type", 0); // ShopCaseAdapter's full case card
                out.add(m);
            }
            return ok(out);
        });

        // getShopHomeGoodsData: seriesId ("" = all the shop's goods; else that series and its sub-series), pageNo,
        // orderRule SALE_NUM|DISCOUNT|PRICE|NEW, orderBy DESC|ASC -> [MallGoodsBean].
        server.route("GET", API + "mall/shops/{shopId}/commodities", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            String seriesId = req.query("seriesId");
            List<MallData.Goods> list;
            if (seriesId == null || seriesId.trim().isEmpty()) {
                list = mall.goodsOfShop(shop.shopId);
            } else {
                MallData.Series s = mall.series(MallRoutes.intValue(seriesId, "seriesId"));
                if (s == null || s.shopId != shop.shopId) {
                    return fail(MallRoutes.NOT_FOUND, "系列不存在");
                }
                list = mall.seriesGoods(s.seriesId);
            }
            list = MallRoutes.sorted(list, req.query("orderRule"), req.query("orderBy"));
            return ok(MallRoutes.cards(server, mall, MallRoutes.page(req, list), "COMMON", LocalDateTime.now()));
        });

        // getShopHomeSeriesData: pageNo, dataType SALE_NUM|DISCOUNT|SALE_PRICE|NEW, orderBy DESC|ASC -> [MallGoodsBean]
        // of the series (a top-level series includes its sub-series' goods).
        server.route("GET", API + "mall/shops/series/{seriesId}/commodities", req -> {
            MallData.Series s = mall.series(MallRoutes.intValue(req.param("seriesId"), "seriesId"));
            if (s == null) {
                return fail(MallRoutes.NOT_FOUND, "系列不存在");
            }
            List<MallData.Goods> list = MallRoutes.sorted(mall.seriesGoods(s.seriesId), req.query("dataType"), req.query("orderBy"));
            return ok(MallRoutes.cards(server, mall, MallRoutes.page(req, list), "COMMON", LocalDateTime.now()));
        });

        // getShopHomeActive -> ShopHomeActiveBean: the shop's goods in each campaign (lists never null).
        server.route("GET", API + "mall/shops/{shopId}/activities", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            LocalDateTime now = LocalDateTime.now();
            List<MallData.Goods> flash = new ArrayList<>();
            List<MallData.Goods> waiting = new ArrayList<>();
            List<MallData.Goods> discount = new ArrayList<>();
            List<MallData.Goods> coins = new ArrayList<>();
            List<MallData.Goods> group = new ArrayList<>();
            for (MallData.Goods g : mall.goodsOfShop(shop.shopId)) {
                String state = g.flashState(now);
                if ("IN_SALE".equals(state)) flash.add(g);
                if ("WAIT_SALE".equals(state)) waiting.add(g);
                if (g.isDiscounted()) discount.add(g);
                if (g.giveCoin > 0) coins.add(g);
                if (g.isGroupBuying()) group.add(g);
            }
            flash.sort(Comparator.comparing((MallData.Goods x) -> x.flashEnd).thenComparingInt(x -> x.commodityId)); // ending soonest
            waiting.sort(Comparator.comparing((MallData.Goods x) -> x.flashStart).thenComparingInt(x -> x.commodityId)); // starting soonest
            MallData.sortGoods(discount, "DISCOUNT", "DESC");
            coins.sort(Comparator.comparingInt((MallData.Goods x) -> -x.giveCoin).thenComparingInt(x -> x.commodityId));
            MallData.sortGoods(group, "SALE_NUM", "DESC");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("falshSaleCommodities", MallRoutes.cards(server, mall, flash, "FLASH_SALE", now)); // sic: the bean's name
            r.put("discountCommodities", MallRoutes.cards(server, mall, discount, "COMMON", now));
            r.put("waitSaleCommodities", MallRoutes.cards(server, mall, waiting, "FLASH_SALE", now));
            r.put("giveCoinCommodities", MallRoutes.cards(server, mall, coins, "COMMON", now));
            r.put("groupBuyingCommodities", MallRoutes.cards(server, mall, group, "GROUP_BUYING", now));
            return ok(r);
        });

        // updateShopFollow: toggles the caller's follow of the shop (read back as shopDetail.followStatus, fansNum).
        server.routeLoggedIn("POST", API + "mall/shops/{shopId}/follow", req -> {
            MallData.Shop shop = requireShop(mall, req.param("shopId"));
            store.toggleShopFollow(req.account(), shop.shopId);
            return ok();
        });
    }

    static MallData.Shop requireShop(MallData mall, String id) {
        MallData.Shop s = mall.shop(MallRoutes.intValue(id, "shopId"));
        if (s == null) {
            throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "店铺不存在");
        }
        return s;
    }
}
