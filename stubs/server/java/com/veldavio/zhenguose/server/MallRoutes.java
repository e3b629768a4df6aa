// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MallCenterApi.java (called through
// ApiService): mall home, categories, search, activities, topics and
// getShopList; answers follow module/mall/bean/* (MainMallPart1Bean, MallGoodsBean,
// CategoriesBean, MainOtherPart1Bean, ShopListBean, TopicBean, ThematicDetailBean, ActiveDetailBean,
// DynamicComponentsBean).
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Mall browsing endpoints; all readable without a login. Data: {@link Store#mall()}. */
public final class MallRoutes {

    /** Error code of the stand-in's choosing for an unknown category / topic / activity id. */
    public static final String NOT_FOUND = "100201";
    /** How many entries each home section (hot, flash, discount, group, coins) shows. */
    public static final int HOME_SECTION_SIZE = 6;
    /** How many shops a category page shows as its hot shops. */
    public static final int HOT_SHOPS = 3;
    public static final int HOT_WORDS = 10;
    /** Path prefix of the pictures the answers name (see {@link #media}); {@link #picture} serves them. */
    public static final String MEDIA = "media/";

    private MallRoutes() {
    }

    public static void register(StandInServer server) {
        MallData mall = server.store().mall();

        // getMallPart1Data / getMallPart11Data (same path, the latter reads the raw body) -> MainMallPart1Bean.
        server.route("GET", API + "mall/home/part1", req -> ok(homePart1(server, mall, LocalDateTime.now())));

        // getMallPart2Data: dataType RECOMMEND|HOT_SALE|PROMOTE_SALE|NEW, pageNo -> [MallGoodsBean].
        server.route("GET", API + "mall/home/part2", req -> {
            LocalDateTime now = LocalDateTime.now();
            List<MallData.Goods> list = mall.homeGoods(req.query("dataType"), now);
            if (list == null) {
                return fail(Request.BAD_PARAM, "不支持的数据类型 " + req.query("dataType"));
            }
            return ok(cards(server, mall, page(req, list), "COMMON", now));
        });

        // getCategoryData -> [CategoriesBean] (first level, each with its second level).
        server.route("GET", API + "mall/categories", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Category first : mall.firstCategories()) {
                Map<String, Object> c = categoryBean(server, first);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (MallData.Category sub : mall.subCategories(first.categoryId)) {
                    Map<String, Object> s = categoryBean(server, sub);
                    s.put("subCategories", new ArrayList<>());
                    subs.add(s);
                }
                c.put("subCategories", subs);
                out.add(c);
            }
            return ok(out);
        });

        // getMallOtherPart1Data -> MainOtherPart1Bean {subCategories, hotShops, hotLives}.
        server.route("GET", API + "mall/categories/{categoryId}", req -> {
            MallData.Category category = requireCategory(mall, req.param("categoryId"));
            List<Map<String, Object>> subs = new ArrayList<>();
            for (MallData.Category sub : mall.subCategories(category.categoryId)) {
                subs.add(categoryBean(server, sub));
            }
            List<Map<String, Object>> hotShops = new ArrayList<>();
            for (MallData.Shop shop : MallData.page(mall.shopsOfCategory(category.categoryId), 1, HOT_SHOPS)) {
                hotShops.add(shopBean(server, mall, shop));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("subCategories", subs);
            r.put("hotShops", hotShops);
            r.put("hotLives", LiveRoutes.hotLives(server));
            return ok(r);
        });

        // getMallOtherPart2Data: pageNo, orderRule SALE_NUM|DISCOUNT|PRICE|NEW, orderBy DESC|ASC|"" -> [MallGoodsBean].
        server.route("GET", API + "mall/categories/{categoryId}/commodities", req -> {
            MallData.Category category = requireCategory(mall, req.param("categoryId"));
            List<MallData.Goods> list = sorted(mall.goodsOfCategory(category.categoryId),
                    req.query("orderRule"), req.query("orderBy"));
            return ok(cards(server, mall, page(req, list), "COMMON", LocalDateTime.now()));
        });

        // getCateGoodsListData: pageNo, dataType SALE_NUM|DISCOUNT|SALE_PRICE|NEW, orderBy DESC|ASC -> [MallGoodsBean].
        server.route("GET", API + "mall/second/category/{categoryId}/all/commodity", req -> {
            MallData.Category category = requireCategory(mall, req.param("categoryId"));
            List<MallData.Goods> list = sorted(mall.goodsOfCategory(category.categoryId),
                    req.query("dataType"), req.query("orderBy"));
            return ok(cards(server, mall, page(req, list), "COMMON", LocalDateTime.now()));
        });

        // search: commodityName -> [MallGoodsBean] whose name contains it, best-selling first. The app sends no
        // pageNo and shows every hit; a pageNo (and pageSize) pages it.
        server.route("GET", API + "mall/search", req -> {
            String word = req.requireQuery("commodityName").trim();
            if (word.isEmpty()) {
                return fail(Request.BAD_PARAM, "请输入搜索关键词");
            }
            List<MallData.Goods> hits = mall.searchGoods(word);
            if (!hits.isEmpty()) {
                mall.recordSearch(word);
            }
            if (req.query("pageNo") != null) {
                hits = page(req, hits);
            }
            return ok(cards(server, mall, hits, "COMMON", LocalDateTime.now()));
        });

        // searchHotStr -> [String]: the most searched words (seeded counts plus searches that found goods).
        server.route("GET", API + "mall/search/hot", req -> ok(mall.hotWords(HOT_WORDS)));

        // getShopList: categoryId (first or second level; absent = all shops), pageNo -> [ShopListBean].
        server.route("GET", API + "mall/shops", req -> {
            String categoryId = req.query("categoryId");
            Integer id = null;
            if (categoryId != null && !categoryId.trim().isEmpty()) {
                id = requireCategory(mall, categoryId).categoryId;
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Shop shop : page(req, mall.shopsOfCategory(id))) {
                out.add(shopBean(server, mall, shop));
            }
            return ok(out);
        });

        // giveTopicsData: commodityId (absent = every topic), pageNo -> [TopicBean] of the topics listing it.
        server.route("GET", API + "mall/topics", req -> {
            String commodityId = req.query("commodityId");
            List<MallData.Topic> list = commodityId == null || commodityId.trim().isEmpty()
                    ? mall.topics() : mall.topicsWithGoods(intValue(commodityId, "commodityId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Topic topic : page(req, list)) {
                out.add(topicBean(server, mall, topic));
            }
            return ok(out);
        });

        // getTopicDetail: pageNo -> ThematicDetailBean {topicDetail, commodities (that page of the topic's goods)}.
        server.route("GET", API + "mall/topics/{topicId}", req -> {
            MallData.Topic topic = mall.topic(intValue(req.param("topicId"), "topicId"));
            if (topic == null) {
                return fail(NOT_FOUND, "专题不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("topicId", topic.topicId);
            detail.put("topicName", topic.topicName);
            detail.put("topicPicture", media(server, topic.topicPicture));
            detail.put("introduction", topic.introduction);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("topicDetail", detail);
            r.put("commodities", cards(server, mall, page(req, goodsOf(mall, topic.commodityIds)), "COMMON", LocalDateTime.now()));
            return ok(r);
        });

        // getActiveData -> ActiveDetailBean {activityDetail, dynamicComponents}.
        server.route("GET", API + "mall/activities/{activityId}", req -> {
            MallData.Activity activity = mall.activity(intValue(req.param("activityId"), "activityId"));
            if (activity == null) {
                return fail(NOT_FOUND, "活动不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("activityId", activity.activityId);
            detail.put("activityName", activity.activityName);
            detail.put("backgroundPicture", media(server, activity.backgroundPicture));
            detail.put("topPicture", media(server, activity.topPicture));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("activityDetail", detail);
            r.put("dynamicComponents", components(server, mall, activity.components, LocalDateTime.now()));
            return ok(r);
        });
    }

    // ---------------------------------------------------------------- home

    static Map<String, Object> homePart1(StandInServer server, MallData mall, LocalDateTime now) {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (MallData.Banner b : mall.banners()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bannerPicture", media(server, b.bannerPicture));
            m.put("bannerType", b.bannerType);
            m.put("bannerTypeId", b.bannerTypeId);
            m.put("linkUrl", b.linkUrl == null ? null : media(server, b.linkUrl));
            m.put("commodityType", b.commodityType);
            m.put("seriesName", b.seriesName);
            banners.add(m);
        }
        List<Map<String, Object>> first = new ArrayList<>();
        for (MallData.Category c : mall.firstCategories()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("categoryId", c.categoryId);
            m.put("categoryName", c.categoryName);
            first.add(m);
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (MallData.Category c : mall.recommendedCategories()) {
            recommend.add(categoryBean(server, c));
        }
        List<Map<String, Object>> activities = new ArrayList<>();
        for (MallData.Activity a : mall.activities()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activityId", a.activityId);
            m.put("activityPicture", media(server, a.activityPicture));
            activities.add(m);
        }
        List<Map<String, Object>> topics = new ArrayList<>();
        for (MallData.Topic t : mall.topics()) {
            topics.add(topicBean(server, mall, t));
        }

        List<MallData.Goods> all = mall.allGoods();
        List<MallData.Goods> discount = new ArrayList<>();
        List<MallData.Goods> flash = new ArrayList<>();
        List<MallData.Goods> group = new ArrayList<>();
        List<MallData.Goods> coins = new ArrayList<>();
        for (MallData.Goods item : all) {
            if (item.isDiscounted()) discount.add(item);
            if ("IN_SALE".equals(item.flashState(now))) flash.add(item);
            if (item.isGroupBuying()) group.add(item);
            if (item.giveCoin > 0) coins.add(item);
        }
        MallData.sortGoods(discount, "DISCOUNT", "DESC");
        flash.sort(Comparator.comparing((MallData.Goods x) -> x.flashEnd).thenComparingInt(x -> x.commodityId)); // ending soonest first
        MallData.sortGoods(group, "SALE_NUM", "DESC");
        coins.sort(Comparator.comparingInt((MallData.Goods x) -> -x.giveCoin).thenComparingInt(x -> x.commodityId));
        MallData.sortGoods(all, "SALE_NUM", "DESC");

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("banners", banners);
        r.put("firstCategories", first);
        r.put("recommendCategories", recommend);
        r.put("activities", activities);
        r.put("topics", topics);
        r.put("liveDetail", LiveRoutes.liveDetail(server)); // null when no live is going: the app leaves the live row out
        r.put("discountCommodities", cards(server, mall, MallData.page(discount, 1, HOME_SECTION_SIZE), "COMMON", now));
        r.put("flashSales", cards(server, mall, MallData.page(flash, 1, HOME_SECTION_SIZE), "FLASH_SALE", now));
        r.put("groupBuyingCommodities", cards(server, mall, MallData.page(group, 1, HOME_SECTION_SIZE), "GROUP_BUYING", now));
        r.put("giveCoinCommodities", cards(server, mall, MallData.page(coins, 1, HOME_SECTION_SIZE), "COMMON", now));
        r.put("hotCommodities", cards(server, mall, MallData.page(all, 1, HOME_SECTION_SIZE), "COMMON", now));
        r.put("dynamicComponents", components(server, mall, mall.homeComponents(), now));
        return r;
    }

    /**
     * GET media/...: a placeholder picture (PNG, 600x300) for every picture path the answers name, so the
     * app's image loads succeed (ShopItemDynamicView sizes its PICTURE rows from the first picture).
     */
    static void picture(HttpExchange exchange) throws IOException {
        try {
            BufferedImage image = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xF2, 0xF2, 0xF2));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- beans (public: later groups reuse them)

    /** A picture path of the data as a URL on the stand-in's own host; "" for none. */
    public static String media(StandInServer server, String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return server.url() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** MallGoodsBean of a goods; commodityType COMMON, FLASH_SALE or GROUP_BUYING (what its detail page opens). */
    public static Map<String, Object> goodsCard(StandInServer server, MallData mall, MallData.Goods g,
                                                String commodityType, LocalDateTime now) {
        MallData.Shop shop = mall.shop(g.shopId);
        String flashState = g.flashState(now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commodityId", g.commodityId);
        m.put("shopId", g.shopId);
        m.put("commodityPicture", media(server, g.commodityPicture));
        m.put("shopName", shop == null ? "" : shop.shopName);
        m.put("shopType", shop == null ? "" : shop.shopType);
        m.put("commodityName", g.commodityName);
        m.put("salePrice", g.salePrice);
        m.put("saleNum", g.saleNum);
        m.put("activityAttributes", g.activityAttributes(now));
        m.put("groupBuyingPrice", g.isGroupBuying() ? String.valueOf(g.groupBuyingPrice) : null);
        m.put("flashSalePrice", flashState != null ? String.valueOf(g.flashSalePrice) : null);
        m.put("giveCoin", g.giveCoin > 0 ? String.valueOf(g.giveCoin) : null);
        // Flash sale on: when it ends; flash sale to come: when it starts.
        m.put("endTime", flashState == null ? null
                : MallData.format("IN_SALE".equals(flashState) ? g.flashEnd : g.flashStart));
        m.put("groupBuyingNum", g.groupBuyingNum);
        m.put("coinDeductAmount", String.valueOf(g.coinDeductAmount));
        m.put("liveStatus", false);
        m.put("newStatus", g.newStatus);
        m.put("praiseRate", g.praiseRate);
        m.put("collectNum", g.collectNum);
        m.put("fansNum", shop == null ? 0 : shop.fansNum);
        m.put("stockNum", g.stockNum);
        List<String> avatars = new ArrayList<>();
        for (String a : g.groupMemberAvatars) {
            avatars.add(media(server, a));
        }
        m.put("groupMembers", avatars.isEmpty() ? null : String.join(";", avatars));
        m.put("commodityType", commodityType);
        m.put("remainStock", g.stockNum);
        return m;
    }

    public static List<Map<String, Object>> cards(StandInServer server, MallData mall, List<MallData.Goods> list,
                                                  String commodityType, LocalDateTime now) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (MallData.Goods g : list) {
            out.add(goodsCard(server, mall, g, commodityType, now));
        }
        return out;
    }

    /** ShopListBean. */
    public static Map<String, Object> shopBean(StandInServer server, MallData mall, MallData.Shop s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopId", s.shopId);
        m.put("shopIcon", media(server, s.shopIcon));
        m.put("shopName", s.shopName);
        m.put("shopType", s.shopType);
        m.put("levelIcon", media(server, s.levelIcon));
        m.put("levelStar", s.levelStar);
        m.put("fansNum", s.fansNum);
        m.put("saleNum", mall.shopSaleNum(s.shopId));
        m.put("praiseRate", s.praiseRate);
        return m;
    }

    /** TopicBean: its goods as thumbnails {commodityId, commodityPicture, commodityType}. */
    public static Map<String, Object> topicBean(StandInServer server, MallData mall, MallData.Topic t) {
        List<Map<String, Object>> thumbs = new ArrayList<>();
        for (MallData.Goods g : goodsOf(mall, t.commodityIds)) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commodityId", g.commodityId);
            c.put("commodityPicture", media(server, g.commodityPicture));
            c.put("commodityType", "COMMON");
            thumbs.add(c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("topicId", t.topicId);
        m.put("topicName", t.topicName);
        m.put("topicPicture", media(server, t.topicPicture));
        m.put("introduction", t.introduction);
        m.put("commodityNum", thumbs.size());
        m.put("commodities", thumbs);
        return m;
    }

    /** {categoryId, categoryName, categoryIcon} (RecommendCategoriesBean, SubCategoriesBean, CategoriesBean less subCategories). */
    static Map<String, Object> categoryBean(StandInServer server, MallData.Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categoryId", c.categoryId);
        m.put("categoryName", c.categoryName);
        m.put("categoryIcon", media(server, c.categoryIcon));
        return m;
    }

    /** [DynamicComponentsBean]: links and commodities are never null. */
    public static List<Map<String, Object>> components(StandInServer server, MallData mall,
                                                       List<MallData.Component> list, LocalDateTime now) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (MallData.Component c : list) {
            List<Map<String, Object>> links = new ArrayList<>();
            for (MallData.Link l : c.links) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commodityType", l.commodityType);
                m.put("linkType", l.linkType);
                m.put("linkTypeId", l.linkTypeId);
                m.put("linkPicture", media(server, l.linkPicture));
                m.put("seriesName", l.seriesName);
                links.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("componentType", c.componentType);
            m.put("links", links);
            m.put("commodities", cards(server, mall, goodsOf(mall, c.commodityIds), "COMMON", now));
            m.put("multiHospotStatus", String.valueOf(links.size() > 1)); // a String in the bean; nothing reads it
            m.put("hotspotNum", links.size());
            m.put("hotspotRatio", c.hotspotRatio);
            m.put("picture", media(server, c.picture));
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers (package-visible: GoodsRoutes and ShopRoutes use them)

    static List<MallData.Goods> goodsOf(MallData mall, List<Integer> ids) {
        List<MallData.Goods> out = new ArrayList<>();
        for (int id : ids) {
            MallData.Goods g = mall.goods(id);
            if (g != null) out.add(g);
        }
        return out;
    }

    static List<MallData.Goods> sorted(List<MallData.Goods> list, String rule, String orderBy) {
        try {
            return MallData.sortGoods(list, rule, orderBy);
        } catch (IllegalArgumentException e) {
            throw new StandInServer.Failure(Request.BAD_PARAM, e.getMessage());
        }
    }

    /** The request's page: pageNo (default 1), pageSize (default {@link MallData#PAGE_SIZE}; the app sends none). */
    static <T> List<T> page(Request req, List<T> list) {
        return MallData.page(list, req.queryInt("pageNo", 1), req.queryInt("pageSize", MallData.PAGE_SIZE));
    }

    private static MallData.Category requireCategory(MallData mall, String id) {
        MallData.Category c = mall.category(intValue(id, "categoryId"));
        if (c == null) {
            throw new StandInServer.Failure(NOT_FOUND, "分类不存在");
        }
        return c;
    }

    static int intValue(String value, String name) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }
}
