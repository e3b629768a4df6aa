// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is the mall's in-memory data (categories,
// goods with their attributes / SKUs / pictures, shops, shop series and sub-series, topics, activities, home
// banners, hot search words), seeded here, and the filtering / sorting / paging the mall endpoints share.
// Held by the Store (Store.mall()).
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The mall catalogue. Pictures are kept as paths relative to the stand-in's base URL (e.g.
 * {@code media/goods/1015.jpg}); the routes answer them as URLs on the stand-in's own host
 * ({@link MallRoutes#media}). Money is in fen. Public methods are synchronized and return copies, so a
 * test may read them at any time.
 */
public class MallData {

    /** Default page size of mall lists when the app sends none (ThematicDetailActivity stops loading below 10). */
    public static final int PAGE_SIZE = 10;
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // Ids a test can rely on (see the seed below for the rest).
    public static final int CATEGORY_CLOTHING = 1;   // 服饰鞋包: 6 goods
    public static final int CATEGORY_DIGITAL = 2;    // 数码家电: 8 goods
    public static final int CATEGORY_FOOD = 3;       // 食品生鲜: 12 goods (two pages of 10)
    public static final int CATEGORY_BEAUTY = 4;     // 美妆个护: 4 goods
    public static final int SUB_CATEGORY_TEA = 301;  // 茶叶: 5 goods
    public static final int SUB_CATEGORY_PHONE = 201; // 手机: 3 goods
    public static final int SHOP_SELF = 3001;
    public static final int SHOP_TEA = 3002;
    public static final int SERIES_TEA = 9001;
    public static final int TOPIC_SPRING_TEA = 7001;
    public static final int TOPIC_DIGITAL = 7002;
    public static final int TOPIC_NEW_YEAR = 7003;   // 12 goods (two pages of 10)
    public static final int ACTIVITY_NEW_YEAR = 8001;
    public static final int ACTIVITY_DIGITAL = 8002;
    /** Sub-series of {@link #SERIES_TEA}: 绿茶 (1015), 乌龙茶 (1016, 1018), 黑茶 (1017). */
    public static final int SUB_SERIES_GREEN_TEA = 9101;
    public static final int SUB_SERIES_OOLONG = 9102;
    /** Shop 3001's nut series (sub-series 9104 礼盒 [1020], 9105 散装坚果 [1021, 1022, 1023]). */
    public static final int SERIES_NUTS = 9003;

    // ---------------------------------------------------------------- model

    public static class Category {
        public final int categoryId;
        /** 0 for a first-level category. */
        public final int parentId;
        public String categoryName;
        public String categoryIcon;
        /** Shown among the home page's icon entries (recommendCategories). */
        public boolean recommended;

        Category(int categoryId, int parentId, String categoryName, String categoryIcon) {
            this.categoryId = categoryId;
            this.parentId = parentId;
            this.categoryName = categoryName;
            this.categoryIcon = categoryIcon;
        }

        public boolean isFirstLevel() {
            return parentId == 0;
        }
    }

    public static class Shop {
        public final int shopId;
        public String shopName;
        public String shopIcon;
        /** DIRECT_OPERATION (自营) or JOINT_OPERATION. */
        public String shopType;
        public String levelIcon;
        public int levelStar;
        public int fansNum;
        /** Percent, e.g. 98.6. */
        public double praiseRate;
        public String openingTime;
        public String imId;
        public String introduction;
        /** Introduction video (a path, "" for none) and qualification pictures (paths) of the shop page. */
        public String introductionVideo = "";
        public final List<String> certificatePictures = new ArrayList<>();
        /** The shop home's seeded PICTURE components (its goods grid is built per request from its best sellers). */
        public final List<Component> components = new ArrayList<>();

        Shop(int shopId, String shopName, String shopType, int levelStar, int fansNum, double praiseRate, String openingTime) {
            this.shopId = shopId;
            this.shopName = shopName;
            this.shopType = shopType;
            this.levelStar = levelStar;
            this.fansNum = fansNum;
            this.praiseRate = praiseRate;
            this.openingTime = openingTime;
            this.shopIcon = "media/shop/" + shopId + ".png";
            this.levelIcon = "media/shop/level-star.png";
            this.imId = "shop" + shopId;
            this.introduction = shopName;
        }
    }

    /** One commodity. Campaign fields are 0/null when the goods is not in that campaign. */
    public static class Goods {
        public final int commodityId;
        public String commodityName;
        /** Second-level category. */
        public int categoryId;
        public int shopId;
        public String commodityPicture;
        /** Fen. */
        public int salePrice;
        /** Fen; greater than salePrice when the goods is discounted, else equal. */
        public int originalPrice;
        public int saleNum;
        public int stockNum;
        public double praiseRate;
        public int collectNum;
        public boolean newStatus;
        /** When it went on sale, "yyyy-MM-dd HH:mm:ss" (the NEW sort key). */
        public String shelfTime;
        /** Flash sale: price in fen and window; 0/null when none. */
        public int flashSalePrice;
        public LocalDateTime flashStart;
        public LocalDateTime flashEnd;
        /** Group buying: price in fen, people buying now, their avatars (paths); 0 when none. */
        public int groupBuyingPrice;
        public int groupBuyingNum;
        public final List<String> groupMemberAvatars = new ArrayList<>();
        /** Coins given with a purchase; 0 when none. */
        public int giveCoin;
        /** Coins (fen) that may be deducted when paying. */
        public int coinDeductAmount;
        /** Group buying: people a group needs to form; 0 when none. */
        public int bulkNo;
        /** Slideshow pictures (paths; the first is commodityPicture; a .mp4 entry is a video). */
        public final List<String> slideshow = new ArrayList<>();
        /** Pictures of the detail section (CommodityDetailBean.commodityDetail). */
        public final List<String> detailPictures = new ArrayList<>();
        /** QR code picture (path) for sharing. */
        public String qrcode;
        /**
         * FREE_POSTAGE, UNFREE_POSTAGE (postage always paid) or REMOTE_AREA_UNFREE (free, except remote areas
         * pay postage). Postage in fen.
         */
        public String postageType = "FREE_POSTAGE";
        public int postage;
        /** Selectable attributes in display order; SKUs, one per combination of their values. */
        public final List<Attribute> attributes = new ArrayList<>();
        public final List<Sku> skus = new ArrayList<>();

        Goods(int commodityId, String commodityName, int categoryId, int shopId, int salePrice, int saleNum) {
            this.commodityId = commodityId;
            this.commodityName = commodityName;
            this.categoryId = categoryId;
            this.shopId = shopId;
            this.salePrice = salePrice;
            this.originalPrice = salePrice;
            this.saleNum = saleNum;
            this.commodityPicture = "media/goods/" + commodityId + ".jpg";
        }

        public boolean isDiscounted() {
            return originalPrice > salePrice;
        }

        /** originalPrice - salePrice over originalPrice; 0 when not discounted. */
        public double discountDepth() {
            return isDiscounted() ? (originalPrice - salePrice) / (double) originalPrice : 0;
        }

        public boolean isGroupBuying() {
            return groupBuyingPrice > 0;
        }

        /** "IN_SALE", "WAIT_SALE" or null (no flash sale, or it is over). */
        public String flashState(LocalDateTime now) {
            if (flashSalePrice <= 0 || flashStart == null || flashEnd == null || !now.isBefore(flashEnd)) {
                return null;
            }
            return now.isBefore(flashStart) ? "WAIT_SALE" : "IN_SALE";
        }

        /** MallGoodsBean.activityAttributes at {@code now} (NEW is added by the app from newStatus). */
        public List<String> activityAttributes(LocalDateTime now) {
            List<String> out = new ArrayList<>();
            String flash = flashState(now);
            if (flash != null) out.add(flash);
            if (isGroupBuying()) out.add("GROUP_BUYING");
            if (isDiscounted()) out.add("DISCOUNT");
            if (giveCoin > 0) out.add("REWARD_COIN");
            return out;
        }

        public boolean isPromoted(LocalDateTime now) {
            return !activityAttributes(now).isEmpty();
        }

        /** False only for UNFREE_POSTAGE. */
        public boolean isFreePostage() {
            return !"UNFREE_POSTAGE".equals(postageType);
        }

        public Sku sku(int skuId) {
            for (Sku k : skus) {
                if (k.skuId == skuId) return k;
            }
            return null;
        }

        /** The attribute whose values carry pictures (mainStatus), or null. */
        public Attribute mainAttribute() {
            for (Attribute a : attributes) {
                if (a.main) return a;
            }
            return null;
        }

        public int minSkuPrice(java.util.function.ToIntFunction<Sku> price) {
            return skus.stream().mapToInt(price).min().orElse(0);
        }

        public int maxSkuPrice(java.util.function.ToIntFunction<Sku> price) {
            return skus.stream().mapToInt(price).max().orElse(0);
        }
    }

    /** A selectable attribute of a goods (颜色, 尺码, 规格...). */
    public static class Attribute {
        public final int attributeId;
        public final String attributeName;
        public final List<String> values = new ArrayList<>();
        /** The main attribute: each of its values has a picture. */
        public final boolean main;
        /** Main attribute only: picture (path) of each value, same order as values. */
        public final List<String> valuePictures = new ArrayList<>();

        Attribute(int attributeId, String attributeName, boolean main) {
            this.attributeId = attributeId;
            this.attributeName = attributeName;
            this.main = main;
        }
    }

    /**
     * One SKU: a value of each attribute. Prices in fen. skuId = commodityId * 100 + n (n from 1, in
     * combination order: the last attribute varies fastest).
     */
    public static class Sku {
        public final int skuId;
        public final int commodityId;
        /** The chosen value of each attribute, in attribute order. */
        public final List<String> values = new ArrayList<>();
        /** 1-based index of each chosen value in its attribute (SkuAttributesBean.attributesCombinationPath). */
        public final List<Integer> path = new ArrayList<>();
        public int salePrice;
        public int originalPrice;
        /** 0 when the goods has no flash sale / group buying. */
        public int flashSalePrice;
        public int groupBuyingPrice;
        public int agentPrice;
        public int stockNum;

        Sku(int skuId, int commodityId) {
            this.skuId = skuId;
            this.commodityId = commodityId;
        }

        /** The values joined by "," (what the SKU popup shows, e.g. "米白,M"). */
        public String combination() {
            return String.join(",", values);
        }

        /** e.g. "1,2" (the SKU popup matches it against its selection). */
        public String combinationPath() {
            StringBuilder b = new StringBuilder();
            for (int i : path) {
                if (b.length() > 0) b.append(',');
                b.append(i);
            }
            return b.toString();
        }
    }

    /** A shop's series of goods (SHOP_SERIES banners/links point at one). */
    public static class Series {
        public final int seriesId;
        public final int shopId;
        public String seriesName;
        public String seriesIcon;
        public String seriesDesc;
        /** 0 for a top-level series; else the series this sub-series belongs to. */
        public int parentId;
        public final List<Integer> commodityIds = new ArrayList<>();

        Series(int seriesId, int shopId, String seriesName, String seriesDesc) {
            this.seriesId = seriesId;
            this.shopId = shopId;
            this.seriesName = seriesName;
            this.seriesDesc = seriesDesc;
            this.seriesIcon = "media/series/" + seriesId + ".png";
        }
    }

    public static class Topic {
        public final int topicId;
        public String topicName;
        public String topicPicture;
        public String introduction;
        /** In display order. */
        public final List<Integer> commodityIds = new ArrayList<>();

        Topic(int topicId, String topicName, String introduction) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.introduction = introduction;
            this.topicPicture = "media/topic/" + topicId + ".jpg";
        }
    }

    /** A tap target of a PICTURE component or a home banner: linkType COMMODITY/TOPIC/SHOP/ACTIVITY/SHOP_SERIES/LINK. */
    public static class Link {
        public final String linkType;
        public final int linkTypeId;
        public String linkPicture;
        public String seriesName;
        public String commodityType;

        Link(String linkType, int linkTypeId, String linkPicture) {
            this.linkType = linkType;
            this.linkTypeId = linkTypeId;
            this.linkPicture = linkPicture;
        }
    }

    /** DynamicComponentsBean: PICTURE (picture row split by hotspotRatio into links) or SPU (goods grid). */
    public static class Component {
        public final String componentType;
        public String picture = "";
        public String hotspotRatio;
        public final List<Link> links = new ArrayList<>();
        public final List<Integer> commodityIds = new ArrayList<>();

        Component(String componentType) {
            this.componentType = componentType;
        }
    }

    public static class Activity {
        public final int activityId;
        public String activityName;
        /** Poster shown on the home page's activity row. */
        public String activityPicture;
        public String backgroundPicture;
        public String topPicture;
        public final List<Component> components = new ArrayList<>();

        Activity(int activityId, String activityName) {
            this.activityId = activityId;
            this.activityName = activityName;
            this.activityPicture = "media/activity/" + activityId + "-poster.jpg";
            this.backgroundPicture = "media/activity/" + activityId + "-bg.jpg";
            this.topPicture = "media/activity/" + activityId + "-top.jpg";
        }
    }

    /** Home banner: bannerType COMMODITY/TOPIC/SHOP/SHOP_SERIES/LINK (ShopItemBannerView's cases). */
    public static class Banner {
        public final String bannerType;
        /** Id of what the banner opens, as the app's String; "" for LINK. */
        public final String bannerTypeId;
        public String bannerPicture;
        /** LINK only: a path on the stand-in's host (answered as a full URL). */
        public String linkUrl;
        public String commodityType;
        public String seriesName;

        Banner(String bannerType, String bannerTypeId, String bannerPicture) {
            this.bannerType = bannerType;
            this.bannerTypeId = bannerTypeId;
            this.bannerPicture = bannerPicture;
        }
    }

    // ---------------------------------------------------------------- state

    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Shop> shops = new LinkedHashMap<>();
    private final Map<Integer, Series> series = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final Map<Integer, Activity> activities = new LinkedHashMap<>();
    private final List<Banner> banners = new ArrayList<>();
    private final List<Component> homeComponents = new ArrayList<>();
    /** Search word -> times searched with a hit (the hot list ranks by this). */
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /** When the data was seeded: flash-sale windows are relative to it. */
    private final LocalDateTime seededAt = LocalDateTime.now().withNano(0);

    public MallData() {
        seed();
    }

    // ---------------------------------------------------------------- seed

    protected void seed() {
        category(1, 0, "服饰鞋包", true);
        category(101, 1, "女装", false);
        category(102, 1, "男装", false);
        category(103, 1, "鞋靴", false);
        category(2, 0, "数码家电", true);
        category(201, 2, "手机", true);
        category(202, 2, "耳机音箱", false);
        category(203, 2, "智能家居", false);
        category(3, 0, "食品生鲜", true);
        category(301, 3, "茶叶", true);
        category(302, 3, "坚果零食", true);
        category(303, 3, "新鲜水果", false);
        category(4, 0, "美妆个护", true);
        category(401, 4, "护肤", true);
        category(402, 4, "彩妆", false);

        shop(3001, "臻果色官方自营店", "DIRECT_OPERATION", 5, 128000, 99.2, "2019-03-01 09:00:00");
        shop(3002, "茗香茶庄", "JOINT_OPERATION", 4, 35600, 98.7, "2019-06-18 10:00:00");
        shop(3003, "星耀数码专营店", "JOINT_OPERATION", 4, 86200, 97.9, "2019-08-08 08:00:00");
        shop(3004, "衣橱时尚馆", "JOINT_OPERATION", 3, 21400, 96.5, "2020-01-10 09:30:00");
        shop(3005, "臻选数码生活馆", "DIRECT_OPERATION", 5, 64300, 98.9, "2019-11-11 00:00:00");

        // id, name, second-level category, shop, price (fen), sales, stock, praise %, collects, shelf time
        g(1001, "真丝印花连衣裙", 101, 3004, 39900, 320, 80, 97.5, 210, "2023-03-12 10:00:00").originalPrice = 59900;
        g(1002, "羊毛针织开衫", 101, 3004, 25900, 210, 150, 96.8, 130, "2024-01-05 10:00:00").newStatus = true;
        g(1003, "商务修身衬衫", 102, 3004, 15900, 540, 300, 95.9, 260, "2022-09-01 10:00:00");
        g(1004, "纯棉休闲夹克", 102, 3004, 29900, 150, 120, 96.1, 90, "2023-02-20 10:00:00");
        g(1005, "轻便透气跑步鞋", 103, 3004, 35900, 780, 260, 98.1, 420, "2023-05-06 10:00:00");
        g(1006, "真皮休闲板鞋", 103, 3004, 42900, 260, 90, 97.2, 150, "2023-04-15 10:00:00");
        g(1007, "星耀 X5 智能手机", 201, 3003, 299900, 1200, 500, 98.3, 1600, "2023-06-01 10:00:00");
        g(1008, "星耀 X5 Pro 智能手机", 201, 3003, 399900, 860, 300, 98.6, 1200, "2024-01-20 10:00:00").newStatus = true;
        g(1009, "青柚 Lite 手机", 201, 3005, 129900, 640, 400, 96.4, 520, "2022-11-11 10:00:00").originalPrice = 149900;
        g(1010, "降噪蓝牙耳机", 202, 3003, 59900, 2300, 800, 98.8, 2100, "2023-03-03 10:00:00");
        g(1011, "便携蓝牙音箱", 202, 3005, 19900, 930, 600, 97.0, 680, "2022-12-12 10:00:00");
        g(1012, "头戴式无线耳机", 202, 3003, 89900, 410, 200, 97.7, 370, "2023-07-07 10:00:00");
        g(1013, "智能扫地机器人", 203, 3005, 159900, 350, 150, 97.4, 450, "2023-08-18 10:00:00");
        g(1014, "智能空气净化器", 203, 3005, 129900, 220, 100, 96.9, 260, "2024-02-01 10:00:00").newStatus = true;
        g(1015, "西湖龙井茶 250g", 301, 3002, 26800, 1500, 400, 99.1, 980, "2023-04-01 10:00:00");
        g(1016, "安溪铁观音茶 500g", 301, 3002, 19800, 980, 350, 98.2, 610, "2022-10-01 10:00:00").originalPrice = 25800;
        g(1017, "云南普洱茶饼 357g", 301, 3002, 35800, 640, 200, 98.5, 430, "2024-01-15 10:00:00").newStatus = true;
        g(1018, "武夷山大红袍茶", 301, 3002, 42800, 420, 180, 98.0, 300, "2023-05-20 10:00:00");
        g(1019, "福鼎白茶 寿眉", 301, 3001, 16800, 760, 260, 97.8, 390, "2023-06-20 10:00:00");
        g(1020, "每日坚果礼盒 750g", 302, 3001, 12900, 3200, 1200, 98.9, 2600, "2023-01-10 10:00:00");
        g(1021, "手剥山核桃", 302, 3001, 6900, 1800, 900, 97.6, 1100, "2022-09-20 10:00:00");
        g(1022, "盐焗腰果", 302, 3001, 4900, 2100, 1000, 97.9, 1300, "2022-08-08 10:00:00").originalPrice = 6900;
        g(1023, "奶香碧根果", 302, 3001, 5900, 1300, 700, 98.4, 860, "2024-01-25 10:00:00").newStatus = true;
        g(1024, "赣南脐橙 5kg", 303, 3001, 5990, 4100, 2000, 98.7, 3100, "2023-11-20 10:00:00");
        g(1025, "烟台红富士苹果 5kg", 303, 3001, 6990, 2700, 1500, 98.3, 1900, "2023-10-15 10:00:00");
        g(1026, "海南金煌芒果 5kg", 303, 3001, 7990, 1900, 800, 97.1, 1200, "2023-05-01 10:00:00");
        g(1027, "玻尿酸补水面膜", 401, 3001, 9900, 5200, 3000, 98.6, 4200, "2022-07-01 10:00:00").originalPrice = 12900;
        g(1028, "烟酰胺精华液", 401, 3005, 23900, 1700, 600, 98.1, 1500, "2024-02-10 10:00:00").newStatus = true;
        g(1029, "丝绒哑光口红", 402, 3005, 15900, 3300, 1100, 97.5, 2800, "2023-09-09 10:00:00");
        g(1030, "持妆粉底液", 402, 3001, 27900, 1100, 500, 97.3, 900, "2023-03-25 10:00:00");

        // Flash sales: three on now, one starting tomorrow.
        flash(1005, 28700, seededAt.minusHours(1), seededAt.plusDays(2));
        flash(1010, 49900, seededAt.minusHours(2), seededAt.plusDays(1));
        flash(1020, 9900, seededAt.minusHours(3), seededAt.plusDays(3));
        flash(1029, 12900, seededAt.plusDays(1), seededAt.plusDays(3));
        // Group buying.
        group(1004, 24900, 3);
        group(1012, 79900, 5);
        group(1018, 36800, 2);
        group(1025, 5990, 6);
        // Coins given with a purchase.
        goods.get(1006).giveCoin = 20;
        goods.get(1013).giveCoin = 100;
        goods.get(1019).giveCoin = 10;
        goods.get(1030).giveCoin = 15;
        for (Goods item : goods.values()) {
            item.coinDeductAmount = item.salePrice / 100; // up to 1% of the price in coins
        }

        Series teaSeries = series(SERIES_TEA, 3002, "名茶系列", "明前采摘，产地直发");
        teaSeries.commodityIds.addAll(List.of(1015, 1016, 1017, 1018));
        Series phoneSeries = series(9002, 3003, "星耀手机系列", "星耀全系手机");
        phoneSeries.commodityIds.addAll(List.of(1007, 1008));

        topic(TOPIC_SPRING_TEA, "春茶上新", "一杯春茶，品味江南", 1015, 1016, 1017, 1018, 1019);
        topic(TOPIC_DIGITAL, "数码焕新季", "手机耳机智能家居，一站焕新", 1007, 1008, 1010, 1011, 1012, 1013, 1014);
        topic(TOPIC_NEW_YEAR, "年货囤货清单", "好茶好果好坚果，年货一次备齐",
                1015, 1016, 1017, 1018, 1019, 1020, 1021, 1022, 1023, 1024, 1025, 1026);

        Activity newYear = activity(ACTIVITY_NEW_YEAR, "年货节");
        Component newYearPics = picture("1:1",
                new Link("TOPIC", TOPIC_NEW_YEAR, "media/activity/8001-topic.jpg"),
                new Link("SHOP", 3001, "media/activity/8001-shop.jpg"));
        newYear.components.add(newYearPics);
        newYear.components.add(spu(1020, 1021, 1022, 1024, 1025));

        Activity digital = activity(ACTIVITY_DIGITAL, "数码狂欢周");
        Link phone = new Link("COMMODITY", 1007, "media/activity/8002-phone.jpg");
        phone.commodityType = "COMMON";
        Link phoneSeriesLink = new Link("SHOP_SERIES", 9002, "media/activity/8002-series.jpg");
        phoneSeriesLink.seriesName = phoneSeries.seriesName;
        digital.components.add(picture("1:2:1", phone, phoneSeriesLink,
                new Link("ACTIVITY", ACTIVITY_NEW_YEAR, "media/activity/8002-newyear.jpg")));
        digital.components.add(spu(1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014));

        Banner b1 = banner("COMMODITY", "1007");
        b1.commodityType = "COMMON";
        banner("TOPIC", String.valueOf(TOPIC_SPRING_TEA));
        banner("SHOP", String.valueOf(SHOP_TEA));
        Banner b4 = banner("SHOP_SERIES", String.valueOf(SERIES_TEA));
        b4.seriesName = teaSeries.seriesName;
        Banner b5 = banner("LINK", "");
        b5.linkUrl = "h5/mall/notice";

        Link mask = new Link("COMMODITY", 1027, "media/home/dynamic-3.jpg");
        mask.commodityType = "COMMON";
        homeComponents.add(picture("1:1:1",
                new Link("ACTIVITY", ACTIVITY_DIGITAL, "media/home/dynamic-1.jpg"),
                new Link("TOPIC", TOPIC_SPRING_TEA, "media/home/dynamic-2.jpg"),
                mask));
        homeComponents.add(spu(1008, 1014, 1017, 1023, 1028));

        String[] hot = {"茶", "手机", "耳机", "智能", "坚果", "面膜", "口红", "连衣裙"};
        int[] counts = {120, 95, 80, 66, 52, 40, 33, 21};
        for (int i = 0; i < hot.length; i++) {
            searchCounts.put(hot[i], counts[i]);
        }

        seedSeries();
        seedShopPages();
        seedGoodsDetails();
    }

    // ---------------------------------------------------------------- seed: series, shop pages, goods details

    private void seedSeries() {
        sub(series(SUB_SERIES_GREEN_TEA, 3002, "绿茶", "明前嫩芽，清香鲜爽"), SERIES_TEA, 1015);
        sub(series(SUB_SERIES_OOLONG, 3002, "乌龙茶", "半发酵，岩韵花香"), SERIES_TEA, 1016, 1018);
        sub(series(9103, 3002, "黑茶", "越陈越香"), SERIES_TEA, 1017);

        series(SERIES_NUTS, 3001, "坚果零食", "每日一把，营养均衡").commodityIds.addAll(List.of(1020, 1021, 1022, 1023));
        sub(series(9104, 3001, "坚果礼盒", "送礼佳品"), SERIES_NUTS, 1020);
        sub(series(9105, 3001, "散装坚果", "现炒现发"), SERIES_NUTS, 1021, 1022, 1023);
        series(9004, 3001, "当季鲜果", "产地直采，新鲜到家").commodityIds.addAll(List.of(1024, 1025, 1026));
        series(9005, 3001, "美妆个护", "自营正品").commodityIds.addAll(List.of(1027, 1030));
        series(9006, 3001, "茗茶", "自营好茶").commodityIds.add(1019);

        series(9007, 3003, "影音耳机", "好声音，随身听").commodityIds.addAll(List.of(1010, 1012));
        series(9008, 3004, "女装", "当季新款").commodityIds.addAll(List.of(1001, 1002));
        series(9009, 3004, "男装", "商务休闲").commodityIds.addAll(List.of(1003, 1004));
        series(9010, 3004, "鞋靴", "舒适百搭").commodityIds.addAll(List.of(1005, 1006));
        series(9011, 3005, "智能生活", "智能家居，轻松生活").commodityIds.addAll(List.of(1011, 1013, 1014));
        series(9012, 3005, "美妆", "大牌好物").commodityIds.addAll(List.of(1028, 1029));
        series(9013, 3005, "青柚手机", "轻薄长续航").commodityIds.add(1009);
    }

    private static void sub(Series s, int parentId, Integer... commodityIds) {
        s.parentId = parentId;
        s.commodityIds.addAll(List.of(commodityIds));
    }

    /** Shop videos, certificates and home PICTURE components (links to its series and its best seller). */
    private void seedShopPages() {
        for (Shop shop : shops.values()) {
            int id = shop.shopId;
            if (id == 3001 || id == 3002 || id == 3003) {
                shop.introductionVideo = "media/shop/" + id + "-intro.mp4";
            }
            shop.certificatePictures.add("media/shop/" + id + "-license.jpg");
            shop.certificatePictures.add("media/shop/" + id + "-permit.jpg");
            if (shop.shopType.equals("DIRECT_OPERATION")) {
                shop.certificatePictures.add("media/shop/" + id + "-brand.jpg");
            }
            List<Link> links = new ArrayList<>();
            for (Series s : series.values()) {
                if (s.shopId == id && s.parentId == 0 && links.size() < 2) {
                    Link l = new Link("SHOP_SERIES", s.seriesId, "media/shop/" + id + "-banner-" + (links.size() + 1) + ".jpg");
                    l.seriesName = s.seriesName;
                    links.add(l);
                }
            }
            Goods best = null;
            for (Goods g : goods.values()) {
                if (g.shopId == id && (best == null || g.saleNum > best.saleNum)) best = g;
            }
            if (best != null) {
                Link l = new Link("COMMODITY", best.commodityId, "media/shop/" + id + "-banner-" + (links.size() + 1) + ".jpg");
                l.commodityType = "COMMON";
                links.add(l);
            }
            if (!links.isEmpty()) {
                shop.components.add(picture(String.join(":", java.util.Collections.nCopies(links.size(), "1")),
                        links.toArray(new Link[0])));
            }
        }
    }

    /** An attribute of a category's SKUs: values, each adding a share of the base price. */
    private static final class AttrSpec {
        final String name;
        final boolean main;
        final String[] values;
        final double[] factors;

        AttrSpec(String name, boolean main, String[] values, double[] factors) {
            this.name = name;
            this.main = main;
            this.values = values;
            this.factors = factors;
        }
    }

    private static AttrSpec attr(String name, boolean main, String values, double... factors) {
        String[] v = values.split(",");
        double[] f = new double[v.length];
        for (int i = 0; i < f.length && i < factors.length; i++) f[i] = factors[i];
        return new AttrSpec(name, main, v, f);
    }

    /** The attributes of a goods' SKUs, by its second-level category (at most 9 values each: the popup matches one digit). */
    private static List<AttrSpec> skuSpec(Goods g) {
        switch (g.categoryId) {
            case 101: return List.of(attr("颜色", true, "米白,藏青,酒红"), attr("尺码", false, "S,M,L,XL"));
            case 102: return List.of(attr("颜色", true, "白色,浅蓝,黑色"), attr("尺码", false, "M,L,XL,XXL"));
            case 103: return List.of(attr("颜色", true, "黑色,白色"), attr("尺码", false, "39,40,41,42,43"));
            case 201: return List.of(attr("颜色", true, "星空黑,冰川银,晨曦金"),
                    attr("存储", false, "8GB+128GB,8GB+256GB,12GB+256GB", 0, 0.1, 0.2));
            case 202: return List.of(attr("颜色", true, "曜石黑,珍珠白,雾霾蓝"));
            case 203: return List.of(attr("颜色", true, "月光白,深空灰"), attr("版本", false, "标准版,尊享版", 0, 0.15));
            case 301: return List.of(attr("包装", true, "罐装,礼盒装", 0, 0.25));
            case 302: return List.of(attr("规格", true, "单袋装,三袋装", 0, 1.8));
            case 303: return List.of(attr("果径", true, "中果,大果", 0, 0.2));
            case 401: return List.of(attr("规格", true, "30ml,50ml", 0, 0.6));
            case 402: return List.of(attr("色号", true, "01号,02号,03号"));
            default: return List.of(attr("规格", true, "标准装"));
        }
    }

    private static int roundYuan(double fen) {
        return (int) Math.round(fen / 100.0) * 100;
    }

    private static int scale(int price, int numerator, int denominator) {
        return (int) Math.round((double) price * numerator / denominator);
    }

    /**
     * Pictures, postage, group sizes, attributes and SKUs of every goods. SKU prices: base salePrice plus each
     * value's share; original / flash / group prices keep the goods' ratio to salePrice (so the cheapest SKU
     * has exactly the goods' prices); agent price 80%. SKU stocks add up to the goods' stockNum; with 4 or more
     * SKUs the last one is sold out.
     */
    private void seedGoodsDetails() {
        goods.get(1004).bulkNo = 3;
        goods.get(1012).bulkNo = 3;
        goods.get(1018).bulkNo = 2;
        goods.get(1025).bulkNo = 5;
        for (Goods g : goods.values()) {
            String base = "media/goods/" + g.commodityId;
            g.slideshow.add(g.commodityPicture);
            if (g.categoryId == 201) g.slideshow.add(base + "-video.mp4");
            g.slideshow.add(base + "-2.jpg");
            g.slideshow.add(base + "-3.jpg");
            for (int i = 1; i <= 3; i++) g.detailPictures.add(base + "-detail-" + i + ".jpg");
            g.qrcode = "media/qrcode/goods-" + g.commodityId + ".png";
            if (g.categoryId == 303) {
                g.postageType = "REMOTE_AREA_UNFREE";
                g.postage = 1000;
            } else if (g.salePrice >= 9900) {
                g.postageType = "FREE_POSTAGE";
                g.postage = 0;
            } else {
                g.postageType = "UNFREE_POSTAGE";
                g.postage = 600;
            }

            List<AttrSpec> spec = skuSpec(g);
            for (int a = 0; a < spec.size(); a++) {
                AttrSpec s = spec.get(a);
                Attribute attribute = new Attribute(g.commodityId * 10 + a + 1, s.name, s.main);
                attribute.values.addAll(List.of(s.values));
                if (s.main) {
                    for (int v = 1; v <= s.values.length; v++) attribute.valuePictures.add(base + "-attr-" + v + ".jpg");
                }
                g.attributes.add(attribute);
            }
            int[] idx = new int[spec.size()];
            int n = 0;
            while (true) {
                Sku k = new Sku(g.commodityId * 100 + (++n), g.commodityId);
                int price = g.salePrice;
                for (int a = 0; a < spec.size(); a++) {
                    k.values.add(spec.get(a).values[idx[a]]);
                    k.path.add(idx[a] + 1);
                    price += roundYuan(g.salePrice * spec.get(a).factors[idx[a]]);
                }
                k.salePrice = price;
                k.originalPrice = scale(price, g.originalPrice, g.salePrice);
                k.flashSalePrice = g.flashSalePrice > 0 ? scale(price, g.flashSalePrice, g.salePrice) : 0;
                k.groupBuyingPrice = g.groupBuyingPrice > 0 ? scale(price, g.groupBuyingPrice, g.salePrice) : 0;
                k.agentPrice = scale(price, 80, 100);
                g.skus.add(k);
                int a = spec.size() - 1;
                while (a >= 0 && ++idx[a] == spec.get(a).values.length) {
                    idx[a] = 0;
                    a--;
                }
                if (a < 0) break;
            }
            int inStock = g.skus.size() >= 4 ? g.skus.size() - 1 : g.skus.size();
            for (int i = 0; i < g.skus.size(); i++) {
                Sku k = g.skus.get(i);
                k.stockNum = i >= inStock ? 0 : g.stockNum / inStock + (i == 0 ? g.stockNum % inStock : 0);
            }
        }
    }

    private void category(int id, int parentId, String name, boolean recommended) {
        Category c = new Category(id, parentId, name, "media/category/" + id + ".png");
        c.recommended = recommended;
        categories.put(id, c);
    }

    private void shop(int id, String name, String type, int levelStar, int fansNum, double praiseRate, String openingTime) {
        shops.put(id, new Shop(id, name, type, levelStar, fansNum, praiseRate, openingTime));
    }

    private Goods g(int id, String name, int categoryId, int shopId, int price, int saleNum, int stock,
                    double praiseRate, int collectNum, String shelfTime) {
        Goods item = new Goods(id, name, categoryId, shopId, price, saleNum);
        item.stockNum = stock;
        item.praiseRate = praiseRate;
        item.collectNum = collectNum;
        item.shelfTime = shelfTime;
        goods.put(id, item);
        return item;
    }

    private void flash(int id, int price, LocalDateTime start, LocalDateTime end) {
        Goods item = goods.get(id);
        item.flashSalePrice = price;
        item.flashStart = start;
        item.flashEnd = end;
    }

    private void group(int id, int price, int buying) {
        Goods item = goods.get(id);
        item.groupBuyingPrice = price;
        item.groupBuyingNum = buying;
        for (int i = 1; i <= buying; i++) {
            item.groupMemberAvatars.add("media/avatar/" + i + ".png");
        }
    }

    private Series series(int id, int shopId, String name, String desc) {
        Series s = new Series(id, shopId, name, desc);
        series.put(id, s);
        return s;
    }

    private void topic(int id, String name, String intro, Integer... commodityIds) {
        Topic t = new Topic(id, name, intro);
        t.commodityIds.addAll(List.of(commodityIds));
        topics.put(id, t);
    }

    private Activity activity(int id, String name) {
        Activity a = new Activity(id, name);
        activities.put(id, a);
        return a;
    }

    private static Component picture(String ratio, Link... links) {
        Component c = new Component("PICTURE");
        c.hotspotRatio = ratio;
        c.links.addAll(List.of(links));
        return c;
    }

    private static Component spu(Integer... commodityIds) {
        Component c = new Component("SPU");
        c.commodityIds.addAll(List.of(commodityIds));
        return c;
    }

    private Banner banner(String type, String typeId) {
        Banner b = new Banner(type, typeId, "media/banner/" + (banners.size() + 1) + ".jpg");
        banners.add(b);
        return b;
    }

    // ---------------------------------------------------------------- categories

    /** Every category, first and second level, in seeding order. */
    public synchronized List<Category> categories() {
        return new ArrayList<>(categories.values());
    }

    public synchronized List<Category> firstCategories() {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.isFirstLevel()) out.add(c);
        }
        return out;
    }

    /** The second-level categories of a first-level one (empty for a second-level or unknown id). */
    public synchronized List<Category> subCategories(int categoryId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parentId == categoryId && categoryId != 0) out.add(c);
        }
        return out;
    }

    public synchronized List<Category> recommendedCategories() {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.recommended) out.add(c);
        }
        return out;
    }

    public synchronized Category category(int categoryId) {
        return categories.get(categoryId);
    }

    /** The first-level category of a category (itself when first-level); null if unknown. */
    public synchronized Category firstLevelOf(int categoryId) {
        Category c = categories.get(categoryId);
        return c == null || c.isFirstLevel() ? c : categories.get(c.parentId);
    }

    // ---------------------------------------------------------------- goods

    public synchronized Goods goods(int commodityId) {
        return goods.get(commodityId);
    }

    /** Every goods in seeding order (ids 1001..1030). */
    public synchronized List<Goods> allGoods() {
        return new ArrayList<>(goods.values());
    }

    /** Goods of a category: a second-level category's own, or all of a first-level one's sub-categories. Seeding order. */
    public synchronized List<Goods> goodsOfCategory(int categoryId) {
        List<Goods> out = new ArrayList<>();
        for (Goods item : goods.values()) {
            Category c = categories.get(item.categoryId);
            if (item.categoryId == categoryId || (c != null && c.parentId == categoryId)) out.add(item);
        }
        return out;
    }

    public synchronized List<Goods> goodsOfShop(int shopId) {
        List<Goods> out = new ArrayList<>();
        for (Goods item : goods.values()) {
            if (item.shopId == shopId) out.add(item);
        }
        return out;
    }

    /** Goods whose name contains the word (case-insensitive, trimmed), best-selling first; empty for a blank word. */
    public synchronized List<Goods> searchGoods(String word) {
        List<Goods> out = new ArrayList<>();
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        if (w.isEmpty()) return out;
        for (Goods item : goods.values()) {
            if (item.commodityName.toLowerCase(Locale.ROOT).contains(w)) out.add(item);
        }
        out.sort(Comparator.comparingInt((Goods x) -> -x.saleNum).thenComparingInt(x -> x.commodityId));
        return out;
    }

    /** The goods with exactly this name, or null. */
    public synchronized Goods goodsByName(String name) {
        for (Goods item : goods.values()) {
            if (item.commodityName.equals(name)) return item;
        }
        return null;
    }

    /** Home "guess you like" goods for a dataType (RECOMMEND, HOT_SALE, PROMOTE_SALE, NEW), unpaged; null for an unknown type. */
    public synchronized List<Goods> homeGoods(String dataType, LocalDateTime now) {
        List<Goods> out = new ArrayList<>();
        switch (dataType == null || dataType.isEmpty() ? "RECOMMEND" : dataType) {
            case "RECOMMEND": // the stand-in's curated order: seeding order
                out.addAll(goods.values());
                return out;
            case "HOT_SALE":
                out.addAll(goods.values());
                return sortGoods(out, "SALE_NUM", "DESC");
            case "PROMOTE_SALE":
                for (Goods item : goods.values()) {
                    if (item.isPromoted(now)) out.add(item);
                }
                return sortGoods(out, "SALE_NUM", "DESC");
            case "NEW":
                for (Goods item : goods.values()) {
                    if (item.newStatus) out.add(item);
                }
                return sortGoods(out, "NEW", "DESC");
            default:
                return null;
        }
    }

    /**
     * Sorts a goods list in place and returns it. Rule SALE_NUM (default DESC), PRICE or SALE_PRICE (by
     * salePrice, default ASC), NEW (by shelfTime, default DESC), DISCOUNT (by discount depth, default DESC:
     * deepest discount first, undiscounted last); null/"" rule = SALE_NUM. orderBy ASC/DESC, null/"" = the
     * rule's default. Ties go by commodityId ascending.
     *
     * @throws IllegalArgumentException for an unknown rule or orderBy
     */
    public static List<Goods> sortGoods(List<Goods> list, String rule, String orderBy) {
        String r = rule == null || rule.trim().isEmpty() ? "SALE_NUM" : rule.trim().toUpperCase(Locale.ROOT);
        Comparator<Goods> key;
        boolean defaultDesc;
        switch (r) {
            case "SALE_NUM":
                key = Comparator.comparingInt(x -> x.saleNum);
                defaultDesc = true;
                break;
            case "PRICE":
            case "SALE_PRICE":
                key = Comparator.comparingInt(x -> x.salePrice);
                defaultDesc = false;
                break;
            case "NEW":
                key = Comparator.comparing(x -> x.shelfTime == null ? "" : x.shelfTime);
                defaultDesc = true;
                break;
            case "DISCOUNT":
                key = Comparator.comparingDouble(Goods::discountDepth);
                defaultDesc = true;
                break;
            default:
                throw new IllegalArgumentException("不支持的排序规则 " + rule);
        }
        String o = orderBy == null ? "" : orderBy.trim().toUpperCase(Locale.ROOT);
        boolean desc;
        if (o.isEmpty()) {
            desc = defaultDesc;
        } else if (o.equals("DESC") || o.equals("ASC")) {
            desc = o.equals("DESC");
        } else {
            throw new IllegalArgumentException("不支持的排序方向 " + orderBy);
        }
        list.sort((desc ? key.reversed() : key).thenComparingInt(x -> x.commodityId));
        return list;
    }

    /** Page {@code pageNo} (1-based; below 1 counts as 1) of {@code pageSize} items; empty past the end. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int size = pageSize < 1 ? PAGE_SIZE : pageSize;
        long from = (long) (Math.max(pageNo, 1) - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    // ---------------------------------------------------------------- shops

    public synchronized Shop shop(int shopId) {
        return shops.get(shopId);
    }

    public synchronized List<Shop> shops() {
        return new ArrayList<>(shops.values());
    }

    /** Total sales of the shop's goods. */
    public synchronized int shopSaleNum(int shopId) {
        int sum = 0;
        for (Goods item : goods.values()) {
            if (item.shopId == shopId) sum += item.saleNum;
        }
        return sum;
    }

    /** First-level categories the shop sells in (from its goods), in category order. */
    public synchronized List<Integer> shopCategoryIds(int shopId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Category c : categories.values()) {
            if (!c.isFirstLevel()) continue;
            for (Goods item : goods.values()) {
                Category gc = categories.get(item.categoryId);
                if (item.shopId == shopId && gc != null && (gc.categoryId == c.categoryId || gc.parentId == c.categoryId)) {
                    ids.add(c.categoryId);
                    break;
                }
            }
        }
        return new ArrayList<>(ids);
    }

    /**
     * Shops selling in a category (first or second level; null = every shop), best-selling first
     * (ties by shopId).
     */
    public synchronized List<Shop> shopsOfCategory(Integer categoryId) {
        List<Shop> out = new ArrayList<>();
        for (Shop s : shops.values()) {
            if (categoryId == null) {
                out.add(s);
                continue;
            }
            for (Goods item : goodsOfCategory(categoryId)) {
                if (item.shopId == s.shopId) {
                    out.add(s);
                    break;
                }
            }
        }
        Map<Integer, Integer> sales = new LinkedHashMap<>();
        for (Shop s : out) sales.put(s.shopId, shopSaleNum(s.shopId));
        out.sort(Comparator.comparingInt((Shop s) -> -sales.get(s.shopId)).thenComparingInt(s -> s.shopId));
        return out;
    }

    public synchronized Series series(int seriesId) {
        return series.get(seriesId);
    }

    /** The shop's top-level series, in seeding order (sub-series: {@link #subSeries}). */
    public synchronized List<Series> seriesOfShop(int shopId) {
        List<Series> out = new ArrayList<>();
        for (Series s : series.values()) {
            if (s.shopId == shopId && s.parentId == 0) out.add(s);
        }
        return out;
    }

    /** The sub-series of a series (empty for a sub-series or unknown id). */
    public synchronized List<Series> subSeries(int seriesId) {
        List<Series> out = new ArrayList<>();
        for (Series s : series.values()) {
            if (s.parentId == seriesId && seriesId != 0) out.add(s);
        }
        return out;
    }

    /** Goods of a series: its own and its sub-series', each once, in listing order; empty for an unknown id. */
    public synchronized List<Goods> seriesGoods(int seriesId) {
        Series s = series.get(seriesId);
        Set<Integer> ids = new LinkedHashSet<>();
        if (s == null) return new ArrayList<>();
        ids.addAll(s.commodityIds);
        for (Series sub : subSeries(seriesId)) ids.addAll(sub.commodityIds);
        List<Goods> out = new ArrayList<>();
        for (int id : ids) {
            Goods g = goods.get(id);
            if (g != null) out.add(g);
        }
        return out;
    }

    /** Names of the series (top-level or sub) listing the goods, in seeding order. */
    public synchronized List<String> seriesNamesOf(int commodityId) {
        List<String> out = new ArrayList<>();
        for (Series s : series.values()) {
            if (s.commodityIds.contains(commodityId)) out.add(s.seriesName);
        }
        return out;
    }

    // ---------------------------------------------------------------- SKUs, stock, counters

    /** The SKU with this id (any goods), or null. */
    public synchronized Sku sku(int skuId) {
        Goods g = goods.get(skuId / 100);
        return g == null ? null : g.sku(skuId);
    }

    /**
     * Changes a SKU's stock by delta (negative to take stock) and the goods' stockNum with it; false (and no
     * change) for an unknown SKU or when the stock would go below 0.
     */
    public synchronized boolean changeSkuStock(int skuId, int delta) {
        Sku k = sku(skuId);
        if (k == null || k.stockNum + delta < 0) return false;
        k.stockNum += delta;
        goods.get(k.commodityId).stockNum += delta;
        return true;
    }

    /** Adds delta to the goods' collectNum (never below 0). */
    public synchronized void changeCollectNum(int commodityId, int delta) {
        Goods g = goods.get(commodityId);
        if (g != null) g.collectNum = Math.max(0, g.collectNum + delta);
    }

    /** Adds delta to the shop's fansNum (never below 0). */
    public synchronized void changeFansNum(int shopId, int delta) {
        Shop s = shops.get(shopId);
        if (s != null) s.fansNum = Math.max(0, s.fansNum + delta);
    }

    // ---------------------------------------------------------------- topics, activities, home

    public synchronized Topic topic(int topicId) {
        return topics.get(topicId);
    }

    public synchronized List<Topic> topics() {
        return new ArrayList<>(topics.values());
    }

    /** Topics that list the goods, in topic order. */
    public synchronized List<Topic> topicsWithGoods(int commodityId) {
        List<Topic> out = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (t.commodityIds.contains(commodityId)) out.add(t);
        }
        return out;
    }

    /** Activities whose components show the goods (in an SPU grid or as a COMMODITY link), in activity order. */
    public synchronized List<Activity> activitiesWithGoods(int commodityId) {
        List<Activity> out = new ArrayList<>();
        for (Activity a : activities.values()) {
            boolean hit = false;
            for (Component c : a.components) {
                if (c.commodityIds.contains(commodityId)) hit = true;
                for (Link l : c.links) {
                    if ("COMMODITY".equals(l.linkType) && l.linkTypeId == commodityId) hit = true;
                }
            }
            if (hit) out.add(a);
        }
        return out;
    }

    public synchronized Activity activity(int activityId) {
        return activities.get(activityId);
    }

    public synchronized List<Activity> activities() {
        return new ArrayList<>(activities.values());
    }

    /** Home banners, one of each type: COMMODITY 1007, TOPIC 7001, SHOP 3002, SHOP_SERIES 9001, LINK. */
    public synchronized List<Banner> banners() {
        return new ArrayList<>(banners);
    }

    /** Home dynamic components: a PICTURE row (ACTIVITY 8002, TOPIC 7001, COMMODITY 1027) and an SPU grid. */
    public synchronized List<Component> homeComponents() {
        return new ArrayList<>(homeComponents);
    }

    public LocalDateTime seededAt() {
        return seededAt;
    }

    // ---------------------------------------------------------------- search words

    /** Up to {@code limit} words, most searched first (ties keep their first-seen order). */
    public synchronized List<String> hotWords(int limit) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
        entries.sort(Comparator.comparingInt((Map.Entry<String, Integer> e) -> -e.getValue()));
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries) {
            if (out.size() >= limit) break;
            out.add(e.getKey());
        }
        return out;
    }

    /** Counts one search of the word (trimmed); the routes call it only for searches that found goods. */
    public synchronized void recordSearch(String word) {
        String w = word == null ? "" : word.trim();
        if (!w.isEmpty()) searchCounts.merge(w, 1, Integer::sum);
    }

    public synchronized int searchCount(String word) {
        return searchCounts.getOrDefault(word == null ? "" : word.trim(), 0);
    }

    public static String format(LocalDateTime time) {
        return time == null ? null : TIME.format(time);
    }
}
