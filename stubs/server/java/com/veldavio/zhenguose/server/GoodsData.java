// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is the in-memory data of the goods and
// shop pages beyond the catalogue (MallData): product comments, shop coupons and the coupons accounts
// received, and the open group-buy groups. Held by the Store (Store.goodsData()).
package com.veldavio.zhenguose.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Comments, coupons and waiting groups, seeded relative to {@link MallData#seededAt()} (so coupon windows and
 * group deadlines are valid whenever the stand-in starts). Pictures are paths (answered as URLs by
 * {@link MallRoutes#media}); money in fen. Public methods are synchronized and return copies of lists.
 */
public class GoodsData {

    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // Ids a test can rely on (see the seed for the rest).
    /** 12 comments (5 with pictures, one MEDIUM and one POOR): two pages of 10. */
    public static final int GOODS_MANY_COMMENTS = 1015;
    /** Shop 3001, 满99减10, TIME_RANGE. */
    public static final int COUPON_SELF_LIMIT = 5001;
    /** Shop 3001, 立减5元, 7 days after receiving. */
    public static final int COUPON_SELF_REBATE = 5002;
    /** Shop 3001, 满299减40, only for goods 1020. */
    public static final int COUPON_NUTS_ONLY = 5003;
    /** Shop 3001, expired: never listed, can't be received. */
    public static final int COUPON_SELF_EXPIRED = 5004;
    /** Shop 3002, 满200减20, TIME_RANGE. */
    public static final int COUPON_TEA_LIMIT = 5005;
    /** Shop 3002, 立减10元, 15 days: one left (the first account to receive it gets it, the next is refused). */
    public static final int COUPON_TEA_LAST_ONE = 5006;
    /** Shop 3005, starts in 3 days: not listed yet, can't be received. */
    public static final int COUPON_FUTURE = 5011;

    // ---------------------------------------------------------------- model

    /** A buyer's comment on a goods (CommentBean). */
    public static class Comment {
        public final int commentId;
        public final int commodityId;
        public final int skuId;
        public String nickname;
        public String avatar;
        /** 1..5. */
        public int commodityStar;
        public String commentContent;
        /** Paths; empty when the comment has no pictures. */
        public final List<String> pictures = new ArrayList<>();
        public LocalDateTime createTime;

        Comment(int commentId, int commodityId, int skuId) {
            this.commentId = commentId;
            this.commodityId = commodityId;
            this.skuId = skuId;
        }

        /** PRAISE_COMMENT (4-5 stars), MEDIUM_COMMENT (3) or POOR_COMMENT (1-2). */
        public String commentLevel() {
            return commodityStar >= 4 ? "PRAISE_COMMENT" : commodityStar == 3 ? "MEDIUM_COMMENT" : "POOR_COMMENT";
        }

        public boolean hasPictures() {
            return !pictures.isEmpty();
        }
    }

    /** A coupon a shop hands out (GoodsQuanBean). */
    public static class Coupon {
        public final int couponId;
        public final int shopId;
        public String couponName;
        /** LIMIT_REDUCT (满减: couponLimit applies) or REBATE (立减, couponLimit 0). */
        public String couponType;
        public int deductAmount;
        public int couponLimit;
        /** TIME_RANGE (startDate..endDate) or AFTER_RECEIVING_DAYS (afterDays from receiving). */
        public String deadlineType;
        /** TIME_RANGE: when it can be received and used (inclusive). */
        public LocalDate startDate;
        public LocalDate endDate;
        public int afterDays;
        public String instruction;
        /** How many the shop hands out, and how many went out already (also to accounts not in the stand-in). */
        public int total;
        public int issued;
        /** Goods it is limited to; empty = every goods of the shop. */
        public final List<Integer> commodityIds = new ArrayList<>();

        Coupon(int couponId, int shopId) {
            this.couponId = couponId;
            this.shopId = shopId;
        }

        public int remain() {
            return Math.max(0, total - issued);
        }

        public boolean appliesTo(MallData.Goods g) {
            return g.shopId == shopId && (commodityIds.isEmpty() || commodityIds.contains(g.commodityId));
        }

        /** Can be received on this day (TIME_RANGE: within its dates; AFTER_RECEIVING_DAYS: always). */
        public boolean receivableOn(LocalDate day) {
            return !"TIME_RANGE".equals(deadlineType) || (!day.isBefore(startDate) && !day.isAfter(endDate));
        }
    }

    /** A coupon an account received (CouponBean.CouponsBean has couponReceiveId, useStatus). */
    public static class ReceivedCoupon {
        public final int couponReceiveId;
        public final long accountId;
        public final Coupon coupon;
        public final LocalDateTime receiveTime;
        /** Valid from..to (inclusive): the coupon's dates, or receiving day + afterDays. */
        public final LocalDate startDate;
        public final LocalDate endDate;
        /** Set when an order uses it. */
        public boolean used;
        public String usedOrderNo;

        ReceivedCoupon(int couponReceiveId, long accountId, Coupon coupon, LocalDateTime receiveTime) {
            this.couponReceiveId = couponReceiveId;
            this.accountId = accountId;
            this.coupon = coupon;
            this.receiveTime = receiveTime;
            if ("TIME_RANGE".equals(coupon.deadlineType)) {
                this.startDate = coupon.startDate;
                this.endDate = coupon.endDate;
            } else {
                this.startDate = receiveTime.toLocalDate();
                this.endDate = receiveTime.toLocalDate().plusDays(coupon.afterDays);
            }
        }

        public boolean isExpired(LocalDate today) {
            return today.isAfter(endDate);
        }
    }

    /** One person in a waiting group. accountId 0 for the seeded people (not stand-in accounts). */
    public static class GroupMember {
        public final long accountId;
        public final String nickname;
        public final String avatar;

        public GroupMember(long accountId, String nickname, String avatar) {
            this.accountId = accountId;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    /** An open group-buy group waiting for people (WaitGroupBean). */
    public static class WaitGroup {
        public final String groupId;
        public final int commodityId;
        /** People it needs. */
        public final int bulkNo;
        public final LocalDateTime startTime;
        public final LocalDateTime endTime;
        /** The opener first. */
        public final List<GroupMember> members = new ArrayList<>();

        WaitGroup(String groupId, int commodityId, int bulkNo, LocalDateTime startTime, LocalDateTime endTime) {
            this.groupId = groupId;
            this.commodityId = commodityId;
            this.bulkNo = bulkNo;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /** Still taking people at {@code now}: not full and not past its end. */
        public boolean isOpen(LocalDateTime now) {
            return members.size() < bulkNo && now.isBefore(endTime);
        }

        /** Has the people it needs: the group is formed. */
        public boolean isFull() {
            return members.size() >= bulkNo;
        }

        /** True if the stand-in account is one of its people. */
        public boolean hasMember(long accountId) {
            for (GroupMember m : members) {
                if (accountId != 0 && m.accountId == accountId) return true;
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- state

    private final MallData mall;
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, WaitGroup> waitGroups = new LinkedHashMap<>();
    private int nextCommentId = 40001;
    private int nextGroupId = 60001;

    public GoodsData(MallData mall) {
        this.mall = mall;
        seed();
    }

    // ---------------------------------------------------------------- seed

    private static final String[][] PEOPLE = {
            {"茶**友", "1"}, {"小**鱼", "2"}, {"Ja**ck", "3"}, {"王**", "4"}, {"爱**果", "5"}, {"李**", "6"},
            {"阿**梅", "7"}, {"Lu**cy", "8"}, {"陈**", "9"}, {"周**乐", "10"}, {"赵**", "11"}, {"吃**猫", "12"},
    };

    protected void seed() {
        LocalDateTime t = mall.seededAt();

        // Comments: goods, star, days ago, pictures, text. Each names the SKU it was bought as (in turn).
        comments(1015, t,
                5, 1, 2, "明前的龙井，豆香很足，汤色清亮，回甘明显。",
                5, 2, 0, "包装很精致，送长辈很有面子。",
                4, 3, 1, "口感不错，就是罐子小了点。",
                5, 4, 3, "第三次回购了，一直是这个味道。",
                3, 5, 0, "一般般，没有想象中那么香。",
                5, 6, 0, "物流很快，两天就到了。",
                5, 7, 1, "冲泡三次还有味道，好茶。",
                2, 8, 0, "收到时罐子有点压扁了。",
                5, 9, 0, "办公室常备，同事都说好喝。",
                4, 10, 2, "叶底鲜活，嫩芽多。",
                5, 11, 0, "性价比很高，推荐。",
                5, 12, 0, "老顾客了，品质稳定。");
        comments(1007, t,
                5, 1, 2, "屏幕很清晰，拍照效果超出预期。",
                4, 3, 0, "续航一天没问题，就是有点重。",
                5, 5, 1, "系统流畅，玩游戏不卡。",
                5, 8, 0, "给爸妈买的，字体调大后用着很方便。");
        comments(1020, t,
                5, 2, 1, "坚果很新鲜，每天一包刚刚好。",
                5, 4, 0, "孩子很爱吃，已经回购。",
                3, 6, 0, "有几颗腰果有点软。");
        comments(1005, t,
                5, 1, 1, "很轻，跑步脚感很好。",
                4, 2, 0, "尺码标准，按平时的码买就行。",
                1, 4, 0, "穿了一周就开胶了，失望。");
        comments(1024, t,
                5, 1, 2, "橙子很甜，汁水多，个头均匀。",
                4, 3, 0, "有两个磕碰了，其他都很好。");
        comments(1027, t,
                5, 1, 1, "补水效果明显，敷完脸很润。",
                5, 2, 0, "精华液很多，性价比高。");
        comments(1004, t,
                5, 2, 0, "拼团买的，很划算，面料舒服。",
                4, 5, 0, "颜色比图片深一点。");
        comments(1016, t,
                5, 1, 1, "铁观音香气浓郁，兰花香明显。",
                4, 3, 0, "比实体店便宜不少。");
        comments(1012, t,
                5, 2, 2, "降噪效果很好，戴着也不闷。");

        // Coupons. Dates relative to the seeding day.
        LocalDate d = t.toLocalDate();
        coupon(COUPON_SELF_LIMIT, 3001, "店铺满减券", "LIMIT_REDUCT", 1000, 9900, d.minusDays(10), d.plusDays(30), 0, 1000, 120,
                "全店满99元可用，每人限领1张");
        coupon(COUPON_SELF_REBATE, 3001, "新人立减券", "REBATE", 500, 0, null, null, 7, 500, 36,
                "领取后7天内有效，全店通用，每人限领1张");
        coupon(COUPON_NUTS_ONLY, 3001, "坚果礼盒专享券", "LIMIT_REDUCT", 4000, 29900, d.minusDays(5), d.plusDays(20), 0, 200, 18,
                "仅限每日坚果礼盒使用，满299元可用").commodityIds.add(1020);
        coupon(COUPON_SELF_EXPIRED, 3001, "年中满减券", "LIMIT_REDUCT", 2000, 19900, d.minusDays(40), d.minusDays(1), 0, 300, 150,
                "全店满199元可用");
        coupon(COUPON_TEA_LIMIT, 3002, "茗香满减券", "LIMIT_REDUCT", 2000, 20000, d.minusDays(3), d.plusDays(27), 0, 300, 45,
                "全店满200元可用，每人限领1张");
        coupon(COUPON_TEA_LAST_ONE, 3002, "老茶客立减券", "REBATE", 1000, 0, null, null, 15, 3, 2,
                "领取后15天内有效，每人限领1张");
        coupon(5007, 3003, "数码满减券", "LIMIT_REDUCT", 10000, 200000, d.minusDays(7), d.plusDays(23), 0, 500, 77,
                "全店满2000元可用");
        Coupon phones = coupon(5008, 3003, "星耀手机立减券", "REBATE", 5000, 0, null, null, 30, 200, 60,
                "仅限星耀 X5 系列手机，领取后30天内有效");
        phones.commodityIds.addAll(List.of(1007, 1008));
        coupon(5009, 3004, "换季满减券", "LIMIT_REDUCT", 3000, 30000, d.minusDays(2), d.plusDays(12), 0, 400, 33,
                "全店满300元可用");
        coupon(5012, 3004, "新客立减券", "REBATE", 2000, 0, null, null, 10, 300, 41,
                "领取后10天内有效，全店通用");
        coupon(5010, 3005, "生活馆满减券", "LIMIT_REDUCT", 5000, 50000, d.minusDays(1), d.plusDays(29), 0, 300, 12,
                "全店满500元可用");
        coupon(COUPON_FUTURE, 3005, "周年庆满减券", "LIMIT_REDUCT", 8000, 60000, d.plusDays(3), d.plusDays(33), 0, 300, 0,
                "周年庆期间全店满600元可用");
        coupon(5013, 3005, "美妆立减券", "REBATE", 1500, 0, null, null, 14, 200, 9,
                "仅限烟酰胺精华液、丝绒哑光口红，领取后14天内有效").commodityIds.addAll(List.of(1028, 1029));

        // Waiting groups: members add up to each group goods' groupBuyingNum (its seeded member avatars, in order).
        groups(1004, t, 2, 1);
        groups(1012, t, 2, 2, 1);
        groups(1018, t, 1, 1);
        groups(1025, t, 2, 1, 1, 1, 1);
    }

    /** Rows of (star, days ago, picture count, text); SKUs taken in turn. */
    private void comments(int commodityId, LocalDateTime t, Object... rows) {
        MallData.Goods g = mall.goods(commodityId);
        for (int i = 0; i < rows.length; i += 4) {
            int n = i / 4;
            MallData.Sku sku = g.skus.get(n % g.skus.size());
            String[] person = PEOPLE[(commodityId + n) % PEOPLE.length];
            Comment c = new Comment(nextCommentId++, commodityId, sku.skuId);
            c.commodityStar = (Integer) rows[i];
            c.createTime = t.minusDays((Integer) rows[i + 1]).minusHours(n);
            for (int p = 1; p <= (Integer) rows[i + 2]; p++) {
                c.pictures.add("media/comment/" + c.commentId + "-" + p + ".jpg");
            }
            c.commentContent = (String) rows[i + 3];
            c.nickname = person[0];
            c.avatar = "media/avatar/" + person[1] + ".png";
            comments.put(c.commentId, c);
        }
    }

    private Coupon coupon(int id, int shopId, String name, String type, int deduct, int limit, LocalDate start,
                          LocalDate end, int afterDays, int total, int issued, String instruction) {
        Coupon c = new Coupon(id, shopId);
        c.couponName = name;
        c.couponType = type;
        c.deductAmount = deduct;
        c.couponLimit = limit;
        c.deadlineType = start == null ? "AFTER_RECEIVING_DAYS" : "TIME_RANGE";
        c.startDate = start;
        c.endDate = end;
        c.afterDays = afterDays;
        c.total = total;
        c.issued = issued;
        c.instruction = instruction;
        coupons.put(id, c);
        return c;
    }

    /** Groups of the given sizes, opened 3, 6, 9... hours before seeding, each open for 24 hours. */
    private void groups(int commodityId, LocalDateTime t, int... sizes) {
        MallData.Goods g = mall.goods(commodityId);
        int avatar = 0;
        for (int i = 0; i < sizes.length; i++) {
            LocalDateTime start = t.minusHours(3L * (i + 1));
            WaitGroup w = new WaitGroup(String.valueOf(nextGroupId++), commodityId, g.bulkNo, start, start.plusHours(24));
            for (int m = 0; m < sizes[i]; m++, avatar++) {
                String path = avatar < g.groupMemberAvatars.size() ? g.groupMemberAvatars.get(avatar)
                        : "media/avatar/" + (avatar + 1) + ".png";
                w.members.add(new GroupMember(0, PEOPLE[(avatar + 3) % PEOPLE.length][0], path));
            }
            waitGroups.put(w.groupId, w);
        }
    }

    // ---------------------------------------------------------------- comments

    /** The goods' comments, newest first (ties by id). */
    public synchronized List<Comment> comments(int commodityId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.commodityId == commodityId) out.add(c);
        }
        out.sort(NEWEST_FIRST);
        return out;
    }

    /** Comments with pictures on any goods of the shop, newest first (the shop's buyer shows). */
    public synchronized List<Comment> pictureCommentsOfShop(int shopId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            MallData.Goods g = mall.goods(c.commodityId);
            if (g != null && g.shopId == shopId && c.hasPictures()) out.add(c);
        }
        out.sort(NEWEST_FIRST);
        return out;
    }

    private static final Comparator<Comment> NEWEST_FIRST =
            Comparator.comparing((Comment c) -> c.createTime).reversed().thenComparingInt(c -> c.commentId);

    /** Adds a comment (e.g. from an order's comment endpoint); returns it with its new id. */
    public synchronized Comment addComment(int commodityId, int skuId, String nickname, String avatar, int star,
                                           String content, List<String> pictures, LocalDateTime time) {
        Comment c = new Comment(nextCommentId++, commodityId, skuId);
        c.nickname = nickname;
        c.avatar = avatar;
        c.commodityStar = Math.max(1, Math.min(5, star));
        c.commentContent = content;
        if (pictures != null) c.pictures.addAll(pictures);
        c.createTime = time;
        comments.put(c.commentId, c);
        return c;
    }

    // ---------------------------------------------------------------- coupons

    public synchronized Coupon coupon(int couponId) {
        return coupons.get(couponId);
    }

    /** Every coupon, in seeding order (expired and future ones too). */
    public synchronized List<Coupon> coupons() {
        return new ArrayList<>(coupons.values());
    }

    /** Coupons that can be received for the goods on this day (its shop's, not limited to other goods), seeding order. */
    public synchronized List<Coupon> couponsFor(MallData.Goods g, LocalDate day) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (c.appliesTo(g) && c.receivableOn(day)) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- waiting groups

    public synchronized WaitGroup waitGroup(String groupId) {
        return groupId == null ? null : waitGroups.get(groupId);
    }

    /** The goods' groups still taking people at {@code now}, ending soonest first. */
    public synchronized List<WaitGroup> openGroups(int commodityId, LocalDateTime now) {
        List<WaitGroup> out = new ArrayList<>();
        for (WaitGroup w : waitGroups.values()) {
            if (w.commodityId == commodityId && w.isOpen(now)) out.add(w);
        }
        out.sort(Comparator.comparing((WaitGroup w) -> w.endTime).thenComparing(w -> w.groupId));
        return out;
    }

    /** Opens a group (e.g. when an order starts one) with its first member, open for 24 hours. */
    public synchronized WaitGroup openGroup(int commodityId, GroupMember opener, LocalDateTime now) {
        MallData.Goods g = mall.goods(commodityId);
        WaitGroup w = new WaitGroup(String.valueOf(nextGroupId++), commodityId, g == null ? 2 : g.bulkNo, now, now.plusHours(24));
        w.members.add(opener);
        waitGroups.put(w.groupId, w);
        return w;
    }

    /** Adds a person to a group (an order joined it); the caller checks it is open and not joined yet. */
    public synchronized void addMember(String groupId, GroupMember member) {
        WaitGroup w = waitGroups.get(groupId);
        if (w == null) throw new IllegalArgumentException("no group " + groupId);
        w.members.add(member);
    }

    /** Takes the account out of a group (its order was cancelled); a group left with nobody is dropped. */
    public synchronized void removeMember(String groupId, long accountId) {
        WaitGroup w = waitGroups.get(groupId);
        if (w == null) return;
        w.members.removeIf(m -> m.accountId == accountId);
        if (w.members.isEmpty()) waitGroups.remove(groupId);
    }
}
