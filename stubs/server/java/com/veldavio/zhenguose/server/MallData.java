// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is the mall's in-memory data (categories,
// goods, shops, shop series, topics, activities, home banners, hot search words), seeded here, and the
// filtering / sorting / paging the mall endpoints share. Held by the Store (Store.mall()).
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
    }

    /** A shop's series of goods (SHOP_SERIES banners/links point at one). */
    public static class Series {
        public final int seriesId;
        public final int shopId;
        public String seriesName;
        public String seriesIcon;
        public String seriesDesc;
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

    public synchronized List<Series> seriesOfShop(int shopId) {
        List<Series> out = new ArrayList<>();
        for (Series s : series.values()) {
            if (s.shopId == shopId) out.add(s);
        }
        return out;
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
