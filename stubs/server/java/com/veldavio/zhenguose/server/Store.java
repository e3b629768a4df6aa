// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is its in-memory data, seeded here.
package com.veldavio.zhenguose.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory data of the stand-in, seeded on construction. The server runs every handler while holding
 * this object's monitor, and the public methods are synchronized, so tests may read it at any time.
 */
public class Store {

    /** Seeded account 1: phone/password login works with these. */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";
    /** Seeded account 2, also bound to WeChat with {@link #SECOND_WX_OPENID}. */
    public static final String SECOND_PHONE = "13900139000";
    public static final String SECOND_PASSWORD = "654321";
    public static final String SECOND_WX_OPENID = "wx-openid-13900139000";
    /** Gold coins the seeded accounts hold. */
    public static final int DEMO_COINS = 1000;
    public static final int SECOND_COINS = 200;

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> accountIdByPhone = new HashMap<>();
    /** "WX:openid" -> accountId. */
    private final Map<String, Long> accountIdByThird = new HashMap<>();
    private final Map<String, Long> accountIdByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Profile sent by a third-party login that has no account yet, used when it binds a phone. */
    private final Map<String, Map<String, String>> pendingThirdProfiles = new HashMap<>();
    private long nextAccountId = 10001;
    /** protocolType -> {protocolId, protocolType, protocolName, protocolContent, createTime, updateTime}. */
    private final Map<String, Map<String, Object>> protocols = new LinkedHashMap<>();
    /** The mall catalogue (categories, goods, shops, topics, activities, banners), seeded on construction. */
    private final MallData mall = new MallData();
    /** Comments, coupons and waiting groups of the goods and shop pages. */
    private final GoodsData goodsData = new GoodsData(mall);
    /** accountId -> commodityIds the account collected (favourites), in collecting order. */
    private final Map<Long, LinkedHashSet<Integer>> collects = new HashMap<>();
    /** accountId -> shopIds the account follows, in following order. */
    private final Map<Long, LinkedHashSet<Integer>> shopFollows = new HashMap<>();
    /** couponReceiveId -> coupon an account received, in receiving order. */
    private final Map<Integer, GoodsData.ReceivedCoupon> receivedCoupons = new LinkedHashMap<>();
    private int nextCouponReceiveId = 70001;
    /** Recharge tiers and recharges, bean / coin records, income and withdrawals (see {@link #wallet()}). */
    private final WalletData wallet = new WalletData();
    /** Carts, live selling lists, addresses, orders and flash quotas (see {@link #shopping()}). */
    private final ShoppingData shopping = new ShoppingData(mall, goodsData, wallet);
    /** Packages and tracking, express companies, reviews and after-sale applications (see {@link #orderLife()}). */
    private final OrderLifeData orderLife = new OrderLifeData(mall, goodsData, shopping);
    /** Account follows and footprints (see {@link #follows()}). */
    private final FollowData follows = new FollowData();
    /** Memberships, role applications and their payments (see {@link #roles()}). */
    private final RoleData roles = new RoleData(this);

    public Store() {
        seed();
    }

    protected void seed() {
        Account demo = createAccount(DEMO_PHONE, md5Hex(DEMO_PASSWORD));
        Account second = createAccount(SECOND_PHONE, md5Hex(SECOND_PASSWORD));
        // Gold coins to spend at checkout, and one (default) shipping address each: demo 20001 in 杭州,
        // second 20002 in 上海.
        demo.coinNum = DEMO_COINS;
        second.coinNum = SECOND_COINS;
        shopping.saveAddress(demo, 0, "李明", DEMO_PHONE, "浙江省", "杭州市", "西湖区",
                "文三路 478 号华星时代广场 A 座 1201 室", true);
        shopping.saveAddress(second, 0, "王芳", SECOND_PHONE, "上海市", "上海市", "浦东新区",
                "世纪大道 100 号环球金融中心 2305 室", true);
        bindThird(second, "WX", SECOND_WX_OPENID);
        // The second account already follows the tea shop and collected its 龙井 (counted in the seeded
        // fansNum / collectNum); the demo account starts with no follows, collects or coupons.
        collectedIds(second).add(1015);
        followedIds(second).add(MallData.SHOP_TEA);
        addProtocol("ACCOUNT_REGISTER", "用户注册协议", "<h3>用户注册协议</h3><p>注册即表示您同意遵守本平台的各项规则。</p>");
        addProtocol("PRIVACY_PROTECTION", "隐私保护指引", "<h3>隐私保护指引</h3><p>我们仅在提供服务所必需的范围内收集和使用您的信息。</p>");
        addProtocol("ACCOUNT_RECHARGE", "充值协议", "<h3>充值协议</h3><p>充值的金豆仅限在本平台内使用。</p>");
        addProtocol("MEMBER", "会员服务协议", "<h3>会员服务协议</h3><p>会员权益在有效期内享有。</p>");
        addProtocol("INVITE_ACCOUNT", "邀请规则", "<h3>邀请规则</h3><p>好友通过您的邀请注册后成为您的团队成员。</p>");
        addProtocol("OPEN_SHOP", "开店协议", "<h3>开店协议</h3><p>店铺须如实提交资质并遵守平台经营规范。</p>");
        addProtocol("APPLY_AGENT", "代理协议", "<h3>代理协议</h3><p>代理须按约定区域和价格经营。</p>");
    }

    // ---------------------------------------------------------------- mall

    /** The mall's categories, goods, shops, series, topics, activities, banners and search words. */
    public MallData mall() {
        return mall;
    }

    /** Comments, coupons (and the ones accounts received: see below) and group-buy waiting groups. */
    public GoodsData goodsData() {
        return goodsData;
    }

    /** Account follows (the follow lists' and the video feed's) and footprints. */
    public FollowData follows() {
        return follows;
    }

    // ---------------------------------------------------------------- collects (favourite goods)

    private LinkedHashSet<Integer> collectedIds(Account a) {
        return collects.computeIfAbsent(a.accountId, k -> new LinkedHashSet<>());
    }

    public synchronized boolean isCollected(Account account, int commodityId) {
        return account != null && collectedIds(account).contains(commodityId);
    }

    /** Collects or un-collects the goods for the account, adjusting its collectNum; returns the new state. */
    public synchronized boolean toggleCollect(Account account, int commodityId) {
        LinkedHashSet<Integer> ids = collectedIds(account);
        boolean now = !ids.remove(commodityId);
        if (now) ids.add(commodityId);
        mall.changeCollectNum(commodityId, now ? 1 : -1);
        return now;
    }

    /** The goods the account collected, most recent first. */
    public synchronized List<Integer> collectedGoods(Account account) {
        List<Integer> out = new ArrayList<>(collectedIds(account));
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- shop follows

    private LinkedHashSet<Integer> followedIds(Account a) {
        return shopFollows.computeIfAbsent(a.accountId, k -> new LinkedHashSet<>());
    }

    public synchronized boolean isFollowingShop(Account account, int shopId) {
        return account != null && followedIds(account).contains(shopId);
    }

    /** Follows or un-follows the shop for the account, adjusting its fansNum; returns the new state. */
    public synchronized boolean toggleShopFollow(Account account, int shopId) {
        LinkedHashSet<Integer> ids = followedIds(account);
        boolean now = !ids.remove(shopId);
        if (now) ids.add(shopId);
        mall.changeFansNum(shopId, now ? 1 : -1);
        return now;
    }

    /** The shops the account follows, most recent first. */
    public synchronized List<Integer> followedShops(Account account) {
        List<Integer> out = new ArrayList<>(followedIds(account));
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- received coupons

    /**
     * Records that the account received the coupon at {@code time} (one more issued). The caller checks the
     * rules first ({@link #receivedCoupon(Account, int)} null, coupon receivable that day, remain > 0); this
     * throws IllegalStateException if they are broken.
     */
    public synchronized GoodsData.ReceivedCoupon receiveCoupon(Account account, GoodsData.Coupon coupon, LocalDateTime time) {
        if (receivedCoupon(account, coupon.couponId) != null || coupon.remain() <= 0
                || !coupon.receivableOn(time.toLocalDate())) {
            throw new IllegalStateException("coupon " + coupon.couponId + " can't be received by " + account.accountId);
        }
        coupon.issued++;
        GoodsData.ReceivedCoupon r = new GoodsData.ReceivedCoupon(nextCouponReceiveId++, account.accountId, coupon, time);
        receivedCoupons.put(r.couponReceiveId, r);
        return r;
    }

    /** The account's received copy of a coupon (used or not), or null if it never received it. */
    public synchronized GoodsData.ReceivedCoupon receivedCoupon(Account account, int couponId) {
        if (account == null) return null;
        for (GoodsData.ReceivedCoupon r : receivedCoupons.values()) {
            if (r.accountId == account.accountId && r.coupon.couponId == couponId) return r;
        }
        return null;
    }

    /** A received coupon by its couponReceiveId (what orders send), or null. */
    public synchronized GoodsData.ReceivedCoupon receivedCoupon(int couponReceiveId) {
        return receivedCoupons.get(couponReceiveId);
    }

    /** Every coupon the account received (used, unused, expired), most recent first. */
    public synchronized List<GoodsData.ReceivedCoupon> receivedCoupons(Account account) {
        List<GoodsData.ReceivedCoupon> out = new ArrayList<>();
        for (GoodsData.ReceivedCoupon r : receivedCoupons.values()) {
            if (r.accountId == account.accountId) out.add(r);
        }
        Collections.reverse(out);
        return out;
    }

    /** The account's received coupons it can still use on {@code today} (not used, not expired), most recent first. */
    public synchronized List<GoodsData.ReceivedCoupon> usableCoupons(Account account, LocalDate today) {
        List<GoodsData.ReceivedCoupon> out = new ArrayList<>();
        for (GoodsData.ReceivedCoupon r : receivedCoupons(account)) {
            if (!r.used && !r.isExpired(today) && !today.isBefore(r.startDate)) out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- cart badge

    /** Lines in the account's cart, for the goods detail's cart badge (CommodityDetailBean.cartCount). */
    public synchronized int cartCount(Account account) {
        return shopping.cartCount(account);
    }

    // ---------------------------------------------------------------- carts, addresses, orders

    /** Carts, live selling lists, addresses, orders and flash-sale quotas. */
    public ShoppingData shopping() {
        return shopping;
    }

    /** The account's cart lines, newest first. */
    public synchronized List<ShoppingData.CartLine> cart(Account account) {
        return shopping.cart(account);
    }

    /** The account's live selling list (带货单), newest first. */
    public synchronized List<ShoppingData.LiveLine> liveCart(Account account) {
        return shopping.liveCart(account);
    }

    /** The account's shipping addresses, the default first. */
    public synchronized List<ShoppingData.Address> addresses(Account account) {
        return shopping.addresses(account);
    }

    /** The account's orders (one per shop of each checkout), newest first, after applying the clock. */
    public synchronized List<ShoppingData.Order> orders(Account account) {
        shopping.expireOverdue(LocalDateTime.now());
        return shopping.orders(account);
    }

    /** The orders of an order number or of a checkout's trade number (CreateOrderBean.orderNo is either). */
    public synchronized List<ShoppingData.Order> ordersByNo(String orderNo) {
        shopping.expireOverdue(LocalDateTime.now());
        return shopping.ordersByNo(orderNo);
    }

    /**
     * Marks an order paid, as the payment platform's notice would: only a test calls this (the stand-in never
     * takes a payment). Takes the orderNo of CreateOrderBean or of the order list (a trade number marks every
     * shop's order of that checkout). Paid orders go to WAIT_SHIPPING, group-buy orders to WAIT_GROUP until
     * their group is full.
     *
     * @throws IllegalArgumentException for an unknown number
     * @throws IllegalStateException    when an order is not waiting for payment (already paid, cancelled, expired)
     */
    public synchronized List<ShoppingData.Order> markOrderPaid(String orderNo) {
        return shopping.markPaid(orderNo, LocalDateTime.now().withNano(0));
    }

    /** Recharge tiers and recharges, gold bean and coin records, income and withdrawals. */
    public WalletData wallet() {
        return wallet;
    }

    // ---------------------------------------------------------------- after payment: shipping, reviews, after-sale

    /** Packages and their tracking steps, express companies, reviews and after-sale applications. */
    public OrderLifeData orderLife() {
        return orderLife;
    }

    /** Memberships, role applications and their payments; its test hooks pay ({@link RoleData#markPaid}) and review. */
    public RoleData roles() {
        return roles;
    }

    /**
     * Ships an order as the merchant would, as if shipped at {@code shippedAt}: only a test calls this.
     * WAIT_SHIPPING -> WAIT_TAKE with one package (its tracking steps generated from shippedAt on, shown as the
     * clock reaches them: two days ago, every step up to the signing is reached; {@link ShoppingData#AUTO_CONFIRM_DAYS}
     * ago, the order counts as received on the next read); on a WAIT_TAKE order it adds another package (a split
     * shipment). Takes the order's orderNo (or a trade number covering only that order) and the express company by
     * expressId, code or name ("sf", "SF", "顺丰速运").
     *
     * @throws IllegalArgumentException for an unknown number (or a trade number of several orders), an unknown
     *                                  express company or an empty tracking number
     * @throws IllegalStateException    when the order is neither WAIT_SHIPPING nor WAIT_TAKE
     */
    public synchronized OrderLifeData.Package shipOrder(String orderNo, String expressCompany, String expressNo,
                                                       LocalDateTime shippedAt) {
        List<ShoppingData.Order> list = ordersByNo(orderNo);
        if (list.isEmpty()) throw new IllegalArgumentException("no order " + orderNo);
        if (list.size() > 1) {
            throw new IllegalArgumentException(orderNo + " is a trade number of " + list.size() + " orders: ship each by its orderNo");
        }
        return orderLife.ship(list.get(0), expressCompany, expressNo, shippedAt);
    }

    /** The group-buy group (open, full or expired) with this id, or null; its members list who is in it. */
    public synchronized GoodsData.WaitGroup group(String groupId) {
        return goodsData.waitGroup(groupId);
    }

    /** Account ids of the stand-in accounts in a group (the seeded strangers, accountId 0, left out). */
    public synchronized List<Long> groupMemberAccounts(String groupId) {
        List<Long> out = new ArrayList<>();
        GoodsData.WaitGroup w = goodsData.waitGroup(groupId);
        if (w != null) {
            for (GoodsData.GroupMember m : w.members) {
                if (m.accountId != 0) out.add(m.accountId);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- protocols

    public synchronized void addProtocol(String type, String name, String content) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("protocolId", protocols.size() + 1);
        p.put("protocolType", type);
        p.put("protocolName", name);
        p.put("protocolContent", content);
        p.put("createTime", "2020-01-01 00:00:00");
        p.put("updateTime", "2020-01-01 00:00:00");
        protocols.put(type, p);
    }

    public synchronized Map<String, Object> protocol(String type) {
        return protocols.get(type);
    }

    // ---------------------------------------------------------------- accounts

    public synchronized Account createAccount(String phoneNumber, String passwordMd5) {
        if (phoneNumber != null && accountIdByPhone.containsKey(phoneNumber)) {
            throw new IllegalStateException("phone already registered: " + phoneNumber);
        }
        Account a = new Account(nextAccountId++, phoneNumber);
        a.passwordMd5 = passwordMd5 == null ? null : passwordMd5.toLowerCase(Locale.ROOT);
        accounts.put(a.accountId, a);
        if (phoneNumber != null) {
            accountIdByPhone.put(phoneNumber, a.accountId);
        }
        return a;
    }

    public synchronized Account accountById(long accountId) {
        return accounts.get(accountId);
    }

    public synchronized Account accountByPhone(String phoneNumber) {
        Long id = phoneNumber == null ? null : accountIdByPhone.get(phoneNumber);
        return id == null ? null : accounts.get(id);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** Moves the account to a new phone number (phone rebound); false if another account holds that number. */
    public synchronized boolean changePhone(Account account, String newPhone) {
        if (accountIdByPhone.containsKey(newPhone)) return false;
        accountIdByPhone.remove(account.phoneNumber);
        accountIdByPhone.put(newPhone, account.accountId);
        account.phoneNumber = newPhone;
        return true;
    }

    public synchronized void setPassword(Account account, String passwordMd5) {
        account.passwordMd5 = passwordMd5.toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- third-party bindings

    public synchronized Account accountByThird(String type, String thirdId) {
        Long id = accountIdByThird.get(type + ":" + thirdId);
        return id == null ? null : accounts.get(id);
    }

    public synchronized void bindThird(Account account, String type, String thirdId) {
        String old = account.thirdIds.put(type, thirdId);
        if (old != null) {
            accountIdByThird.remove(type + ":" + old);
        }
        accountIdByThird.put(type + ":" + thirdId, account.accountId);
        Map<String, String> profile = pendingThirdProfiles.remove(type + ":" + thirdId);
        if (profile != null) {
            if (profile.get("nickname") != null) account.nickname = profile.get("nickname");
            if (profile.get("avatar") != null) account.avatar = profile.get("avatar");
        }
    }

    public synchronized void unbindThird(Account account, String type) {
        String old = account.thirdIds.remove(type);
        if (old != null) {
            accountIdByThird.remove(type + ":" + old);
        }
    }

    synchronized void rememberThirdProfile(String type, String thirdId, String nickname, String avatar) {
        Map<String, String> p = new HashMap<>();
        p.put("nickname", nickname);
        p.put("avatar", avatar);
        pendingThirdProfiles.put(type + ":" + thirdId, p);
    }

    // ---------------------------------------------------------------- tokens

    /** A new random token for the account (an account may hold several). */
    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        accountIdByToken.put(token, account.accountId);
        return token;
    }

    /** The account of a token; null for null/unknown tokens. */
    public synchronized Account accountByToken(String token) {
        Long id = token == null ? null : accountIdByToken.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized boolean isTokenValid(String token) {
        return accountByToken(token) != null;
    }

    /** Forgets the token; true if it was known. */
    public synchronized boolean dropToken(String token) {
        return token != null && accountIdByToken.remove(token) != null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a new random 6-digit code for the phone (replacing any earlier one) and returns it. */
    public synchronized String sendSmsCode(String phoneNumber) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phoneNumber, code);
        return code;
    }

    /** The phone's current code (what the SMS would say), or null if none is pending. */
    public synchronized String smsCode(String phoneNumber) {
        return smsCodes.get(phoneNumber);
    }

    /** True if the code is the phone's current one; a matching code is used up. */
    public synchronized boolean useSmsCode(String phoneNumber, String code) {
        String current = phoneNumber == null ? null : smsCodes.get(phoneNumber);
        if (current == null || code == null || !current.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phoneNumber);
        return true;
    }

    // ---------------------------------------------------------------- helpers

    /** Lower-case MD5 hex, as the app's EncryptionUtil.getMD5 sends passwords. */
    public static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random hex, for signatures the app passes to SDKs (IM sig, live sig). */
    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
