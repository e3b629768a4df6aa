// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: how EditOrderFragment / CommitOrderPresenter and
// GoodsDetailFragment price an order (CalculateReq -> OrderCalculateBean) and place it (CreateOrderReq ->
// CreateOrderBean). The prices, postage, coupons and coins are computed here from the Store.
package com.veldavio.zhenguose.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Prices a checkout ({@link #quote}) and places it ({@link #place}).
 *
 * <ul>
 *   <li>Unit price by kind: COMMON the SKU's salePrice, FLASH_SALE its flashSalePrice (only while the flash sale
 *   is on, within the goods' flash quota), GROUP_BUYING its groupBuyingPrice, AGENT its agentPrice.</li>
 *   <li>Postage per shop: the highest postage among its lines that pay one (UNFREE_POSTAGE always,
 *   REMOTE_AREA_UNFREE only to a remote province), charged once per shop.</li>
 *   <li>Coupons: the caller's received, unused, started and unexpired coupons of the shop (platform coupons:
 *   shopId 0, any shop). One applies only when the amount of the lines it covers (the shop's subtotal of goods,
 *   or of its listed goods) reaches couponLimit; it deducts at most that amount.</li>
 *   <li>Gold coins: each line may be paid with up to the goods' coinDeductAmount (fen) per piece, never more
 *   than what is left to pay; a coin is worth {@link ShoppingData#FEN_PER_COIN} fen.</li>
 *   <li>Give coins: the goods' giveCoin per piece (recorded on the order).</li>
 * </ul>
 */
public final class Checkout {

    // Error codes of the stand-in's choosing (the app only shows errorMessage; orderCalculateCheck treats any
    // failure as "商品库存不足").
    public static final String STOCK_SHORT = "100601";
    public static final String BAD_GOODS = "100602";
    public static final String ADDRESS_MISSING = "100603";
    public static final String COUPON_UNUSABLE = "100604";
    public static final String COINS_SHORT = "100605";
    public static final String GROUP_UNAVAILABLE = "100606";

    private Checkout() {
    }

    // ---------------------------------------------------------------- model

    /** One priced line. */
    public static final class Line {
        public final MallData.Goods goods;
        public final MallData.Sku sku;
        public final int qty;
        public final int unitPrice;

        Line(MallData.Goods goods, MallData.Sku sku, int qty, int unitPrice) {
            this.goods = goods;
            this.sku = sku;
            this.qty = qty;
            this.unitPrice = unitPrice;
        }

        public int amount() {
            return unitPrice * qty;
        }
    }

    /** One shop of a priced checkout. */
    public static final class ShopQuote {
        public final MallData.Shop shop;
        public final List<Line> lines = new ArrayList<>();
        /** The shop's couponReceiveId of a CreateOrderReq (null if none). */
        String requestedCoupon;
        public int commodityAmount;
        public int postage;
        public int giveCoin;
        /** Fen the shop's lines may be paid in coins (before capping to what is left to pay). */
        public int coinCap;
        /** The caller's coupons of this shop that apply to these lines, best first. */
        public final List<GoodsData.ReceivedCoupon> usableCoupons = new ArrayList<>();

        ShopQuote(MallData.Shop shop) {
            this.shop = shop;
        }

        /** Goods plus postage, before coupons and coins. */
        public int subTotal() {
            return commodityAmount + postage;
        }

        /** The largest deduction one of its usable coupons gives (OrderCalculateBean.ShopsDTO.discountAmount). */
        public int bestDiscount() {
            int best = 0;
            for (GoodsData.ReceivedCoupon r : usableCoupons) best = Math.max(best, discount(r.coupon, lines));
            return best;
        }
    }

    /** A priced checkout. */
    public static final class Quote {
        public final String kind;
        public final Account account;
        /** Null when the request named no address (addressId 0). */
        public final ShoppingData.Address address;
        public final List<ShopQuote> shops = new ArrayList<>();
        /** The caller's platform coupons (shopId 0) that apply to the whole order. */
        public final List<GoodsData.ReceivedCoupon> platformCoupons = new ArrayList<>();

        Quote(String kind, Account account, ShoppingData.Address address) {
            this.kind = kind;
            this.account = account;
            this.address = address;
        }

        /** Sum of the shops' subtotals (before coupons and coins): OrderCalculateBean.totalAmount. */
        public int totalAmount() {
            int t = 0;
            for (ShopQuote s : shops) t += s.subTotal();
            return t;
        }

        public int commodityAmount() {
            int t = 0;
            for (ShopQuote s : shops) t += s.commodityAmount;
            return t;
        }

        /** Fen the order may be paid in coins at most (each shop's cap, never above its subtotal). */
        public int coinCapFen() {
            int t = 0;
            for (ShopQuote s : shops) t += Math.min(s.coinCap, s.subTotal());
            return t;
        }

        /** Coins the caller may use on this order: min(its coins, the order's cap). */
        public int usableCoinNum() {
            return Math.min(account.coinNum, coinCapFen() / ShoppingData.FEN_PER_COIN);
        }
    }

    /** The orders one checkout made. */
    public static final class Placement {
        public final String tradeNo;
        public final List<ShoppingData.Order> orders = new ArrayList<>();

        Placement(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        /** The number to pay with: the order's own for one shop, the trade number for several. */
        public String payNo() {
            return orders.size() == 1 ? orders.get(0).orderNo : tradeNo;
        }

        public int totalAmount() {
            int t = 0;
            for (ShoppingData.Order o : orders) t += o.totalAmount();
            return t;
        }
    }

    // ---------------------------------------------------------------- kinds

    /** The kind of a CalculateReq.commodityType: COMMON (also null, "", BUY), FLASH_SALE, GROUP_BUYING, AGENT. */
    public static String kindOf(String commodityType) {
        String t = commodityType == null ? "" : commodityType.trim().toUpperCase();
        switch (t) {
            case "":
            case "BUY":
            case "COMMON":
            case "NORMAL":
                return ShoppingData.COMMON;
            case ShoppingData.FLASH_SALE:
            case ShoppingData.GROUP_BUYING:
            case ShoppingData.AGENT:
                return t;
            default:
                throw new StandInServer.Failure(Request.BAD_PARAM, "不支持的商品类型 " + commodityType);
        }
    }

    static int unitPrice(String kind, MallData.Sku sku) {
        switch (kind) {
            case ShoppingData.FLASH_SALE:
                return sku.flashSalePrice;
            case ShoppingData.GROUP_BUYING:
                return sku.groupBuyingPrice;
            case ShoppingData.AGENT:
                return sku.agentPrice;
            default:
                return sku.salePrice;
        }
    }

    // ---------------------------------------------------------------- quote

    /**
     * Prices {@code shops} ([{shopId, commodities:[{commodityId, commodityQty, skuId}], couponReceiveId?}]) as
     * {@code kind} for the caller, to the address (0 = none). Fails (Failure) for unknown goods or SKUs, goods
     * of another shop, a quantity below 1, not enough stock or flash quota, a flash sale not on, goods without
     * group buying, or an address that is not the caller's.
     */
    public static Quote quote(Store store, Account account, String kind, JsonElement shops, int addressId, LocalDateTime now) {
        MallData mall = store.mall();
        ShoppingData shopping = store.shopping();
        ShoppingData.Address address = null;
        if (addressId != 0) {
            address = shopping.address(account, addressId);
            if (address == null) throw new StandInServer.Failure(ADDRESS_MISSING, "收货地址不存在");
        }
        if (shops == null || !shops.isJsonArray() || shops.getAsJsonArray().size() == 0) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "缺少参数 shops");
        }
        Quote q = new Quote(kind, account, address);
        Map<Integer, ShopQuote> byShop = new LinkedHashMap<>();
        Map<Integer, Integer> skuDemand = new LinkedHashMap<>();
        Map<Integer, Integer> goodsDemand = new LinkedHashMap<>();
        for (JsonElement se : shops.getAsJsonArray()) {
            if (!se.isJsonObject()) throw new StandInServer.Failure(Request.BAD_PARAM, "参数 shops 格式错误");
            JsonObject so = se.getAsJsonObject();
            int shopId = intOf(so.get("shopId"), "shopId", 0);
            MallData.Shop shop = mall.shop(shopId);
            if (shop == null) throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "店铺不存在");
            ShopQuote sq = byShop.computeIfAbsent(shopId, k -> new ShopQuote(shop));
            String coupon = stringOf(so.get("couponReceiveId"));
            if (coupon != null) sq.requestedCoupon = coupon;
            JsonElement ce = so.get("commodities");
            if (ce == null || !ce.isJsonArray() || ce.getAsJsonArray().size() == 0) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "缺少参数 commodities");
            }
            for (JsonElement le : ce.getAsJsonArray()) {
                if (!le.isJsonObject()) throw new StandInServer.Failure(Request.BAD_PARAM, "参数 commodities 格式错误");
                JsonObject lo = le.getAsJsonObject();
                int commodityId = intOf(lo.get("commodityId"), "commodityId", 0);
                int skuId = intOf(lo.get("skuId"), "skuId", 0);
                int qty = intOf(lo.get("commodityQty"), "commodityQty", 0);
                MallData.Goods g = mall.goods(commodityId);
                if (g == null) throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "商品不存在");
                MallData.Sku sku = g.sku(skuId);
                if (sku == null) throw new StandInServer.Failure(BAD_GOODS, "请选择「" + g.commodityName + "」的规格");
                if (g.shopId != shopId) throw new StandInServer.Failure(BAD_GOODS, "「" + g.commodityName + "」不是该店铺的商品");
                if (qty < 1) throw new StandInServer.Failure(BAD_GOODS, "购买数量不能小于1");
                checkKind(store, kind, g, now);
                sq.lines.add(new Line(g, sku, qty, unitPrice(kind, sku)));
                skuDemand.merge(skuId, qty, Integer::sum);
                goodsDemand.merge(commodityId, qty, Integer::sum);
            }
        }
        for (Map.Entry<Integer, Integer> e : skuDemand.entrySet()) {
            MallData.Sku sku = mall.sku(e.getKey());
            if (sku.stockNum < e.getValue()) {
                throw new StandInServer.Failure(STOCK_SHORT, "「" + mall.goods(sku.commodityId).commodityName + "」库存不足");
            }
        }
        if (ShoppingData.FLASH_SALE.equals(kind)) {
            for (Map.Entry<Integer, Integer> e : goodsDemand.entrySet()) {
                ShoppingData.FlashQuota fq = shopping.flashQuota(e.getKey());
                if (fq == null || fq.remain() < e.getValue()) {
                    throw new StandInServer.Failure(STOCK_SHORT, "「" + mall.goods(e.getKey()).commodityName + "」秒杀库存不足");
                }
            }
        }
        LocalDate today = now.toLocalDate();
        List<GoodsData.ReceivedCoupon> owned = store.usableCoupons(account, today);
        for (ShopQuote sq : byShop.values()) {
            int postage = 0;
            for (Line l : sq.lines) {
                sq.commodityAmount += l.amount();
                sq.giveCoin += l.goods.giveCoin * l.qty;
                sq.coinCap += l.goods.coinDeductAmount * l.qty;
                postage = Math.max(postage, postageOf(l.goods, address));
            }
            sq.postage = postage;
            for (GoodsData.ReceivedCoupon r : owned) {
                if (r.coupon.shopId == sq.shop.shopId && applies(r.coupon, sq.lines)) sq.usableCoupons.add(r);
            }
            sq.usableCoupons.sort((a, b) -> discount(b.coupon, sq.lines) - discount(a.coupon, sq.lines));
            q.shops.add(sq);
        }
        List<Line> all = new ArrayList<>();
        for (ShopQuote sq : q.shops) all.addAll(sq.lines);
        for (GoodsData.ReceivedCoupon r : owned) {
            if (r.coupon.shopId == 0 && applies(r.coupon, all)) q.platformCoupons.add(r);
        }
        return q;
    }

    private static void checkKind(Store store, String kind, MallData.Goods g, LocalDateTime now) {
        switch (kind) {
            case ShoppingData.FLASH_SALE: {
                String state = g.flashState(now);
                if (!"IN_SALE".equals(state)) {
                    throw new StandInServer.Failure(GoodsRoutes.NOT_IN_CAMPAIGN,
                            "WAIT_SALE".equals(state) ? "「" + g.commodityName + "」的秒杀尚未开始" : "「" + g.commodityName + "」没有进行中的秒杀");
                }
                break;
            }
            case ShoppingData.GROUP_BUYING:
                if (!g.isGroupBuying()) throw new StandInServer.Failure(GoodsRoutes.NOT_IN_CAMPAIGN, "「" + g.commodityName + "」没有拼团活动");
                break;
            default:
                break;
        }
    }

    /** The postage a goods pays to the address (null = no address yet: remote postage not charged). */
    static int postageOf(MallData.Goods g, ShoppingData.Address address) {
        switch (g.postageType == null ? "" : g.postageType) {
            case "UNFREE_POSTAGE":
                return g.postage;
            case "REMOTE_AREA_UNFREE":
                return address != null && address.isRemote() ? g.postage : 0;
            default:
                return 0;
        }
    }

    /** Whether a coupon covers the goods (shop coupons: that shop's; platform coupons, shopId 0: any shop's). */
    static boolean covers(GoodsData.Coupon c, MallData.Goods g) {
        return (c.shopId == 0 || c.shopId == g.shopId) && (c.commodityIds.isEmpty() || c.commodityIds.contains(g.commodityId));
    }

    /** Amount of the lines the coupon covers. */
    static int coveredAmount(GoodsData.Coupon c, List<Line> lines) {
        int t = 0;
        for (Line l : lines) {
            if (covers(c, l.goods)) t += l.amount();
        }
        return t;
    }

    /** A coupon applies when it covers some lines and their amount reaches its couponLimit. */
    static boolean applies(GoodsData.Coupon c, List<Line> lines) {
        int covered = coveredAmount(c, lines);
        return covered > 0 && covered >= c.couponLimit;
    }

    /** What the coupon deducts from these lines: its deductAmount, at most the amount it covers (0 if it doesn't apply). */
    static int discount(GoodsData.Coupon c, List<Line> lines) {
        return applies(c, lines) ? Math.min(c.deductAmount, coveredAmount(c, lines)) : 0;
    }

    // ---------------------------------------------------------------- place

    /**
     * Places a CreateOrderReq ({orderSource, liveId, videoId, addressId, usedCoin, groupId, couponReceiveId,
     * deliveryPointShopId, shops}) as {@code kind}: one order per shop, unpaid, expiring in
     * {@link ShoppingData#PAY_MINUTES} minutes. Reserves the SKU stock (and flash quota), marks the coupons used,
     * spends the coins, opens or joins the group (GROUP_BUYING), and takes the goods out of the cart when the
     * order came from it (orderSource CART and a cart line of the same SKU and quantity).
     */
    public static Placement place(Store store, Account account, String kind, JsonObject body, LocalDateTime now) {
        ShoppingData shopping = store.shopping();
        GoodsData goodsData = store.goodsData();
        MallData mall = store.mall();
        shopping.expireOverdue(now);

        int addressId = intOf(body.get("addressId"), "addressId", 0);
        if (addressId == 0) throw new StandInServer.Failure(ADDRESS_MISSING, "请选择收货地址");
        Quote q = quote(store, account, kind, body.get("shops"), addressId, now);

        // ---- group
        GoodsData.WaitGroup joining = null;
        if (ShoppingData.GROUP_BUYING.equals(kind)) {
            if (q.shops.size() != 1 || q.shops.get(0).lines.size() != 1) {
                throw new StandInServer.Failure(GROUP_UNAVAILABLE, "拼团订单只能购买一件商品");
            }
            MallData.Goods g = q.shops.get(0).lines.get(0).goods;
            String groupId = stringOf(body.get("groupId"));
            if (groupId != null && !groupId.equals("0")) {
                joining = goodsData.waitGroup(groupId);
                if (joining == null || joining.commodityId != g.commodityId) {
                    throw new StandInServer.Failure(GROUP_UNAVAILABLE, "拼团不存在");
                }
                if (joining.hasMember(account.accountId)) {
                    throw new StandInServer.Failure(GROUP_UNAVAILABLE, "您已在该团中");
                }
                if (!joining.isOpen(now)) {
                    throw new StandInServer.Failure(GROUP_UNAVAILABLE, joining.isFull() ? "该团已满员" : "该团已结束");
                }
            }
        }

        // ---- coupons
        Map<ShopQuote, GoodsData.ReceivedCoupon> shopCoupons = new LinkedHashMap<>();
        GoodsData.ReceivedCoupon platform = null;
        LocalDate today = now.toLocalDate();
        for (ShopQuote sq : q.shops) {
            GoodsData.ReceivedCoupon r = receivedCoupon(store, sq.requestedCoupon);
            if (r == null) continue;
            if (r.coupon.shopId != sq.shop.shopId) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券不能用于该店铺");
            checkCoupon(r, account, today, sq.lines);
            shopCoupons.put(sq, r);
        }
        GoodsData.ReceivedCoupon orderCoupon = receivedCoupon(store, stringOf(body.get("couponReceiveId")));
        if (orderCoupon != null && !shopCoupons.containsValue(orderCoupon)) {
            if (orderCoupon.coupon.shopId == 0) {
                List<Line> all = new ArrayList<>();
                for (ShopQuote sq : q.shops) all.addAll(sq.lines);
                checkCoupon(orderCoupon, account, today, all);
                platform = orderCoupon;
            } else {
                ShopQuote target = null;
                for (ShopQuote sq : q.shops) {
                    if (sq.shop.shopId == orderCoupon.coupon.shopId) target = sq;
                }
                if (target == null) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券不能用于该订单");
                if (shopCoupons.containsKey(target)) {
                    throw new StandInServer.Failure(COUPON_UNUSABLE, "每个店铺只能使用一张优惠券");
                }
                checkCoupon(orderCoupon, account, today, target.lines);
                shopCoupons.put(target, orderCoupon);
            }
        }
        Map<ShopQuote, Integer> couponOff = new LinkedHashMap<>();
        Map<ShopQuote, Integer> platformOff = new LinkedHashMap<>();
        for (ShopQuote sq : q.shops) {
            GoodsData.ReceivedCoupon r = shopCoupons.get(sq);
            couponOff.put(sq, r == null ? 0 : discount(r.coupon, sq.lines));
            platformOff.put(sq, 0);
        }
        if (platform != null) {
            // shared by the shops in proportion to the amounts it covers in each; the last covered shop takes the rest
            List<Line> all = new ArrayList<>();
            for (ShopQuote sq : q.shops) all.addAll(sq.lines);
            int total = discount(platform.coupon, all);
            int covered = coveredAmount(platform.coupon, all);
            int left = total;
            ShopQuote last = null;
            for (ShopQuote sq : q.shops) {
                if (coveredAmount(platform.coupon, sq.lines) > 0) last = sq;
            }
            for (ShopQuote sq : q.shops) {
                int c = coveredAmount(platform.coupon, sq.lines);
                if (c == 0) continue;
                int share = sq == last ? left : (int) ((long) total * c / covered);
                share = Math.min(share, Math.max(0, sq.commodityAmount - couponOff.get(sq)));
                platformOff.put(sq, share);
                left -= share;
            }
        }

        // ---- coins
        int usedCoin = intOf(body.get("usedCoin"), "usedCoin", 0);
        if (usedCoin < 0) throw new StandInServer.Failure(Request.BAD_PARAM, "参数 usedCoin 不能为负");
        if (usedCoin > account.coinNum) throw new StandInServer.Failure(COINS_SHORT, "金币不足");
        int coinFenLeft = usedCoin * ShoppingData.FEN_PER_COIN;
        Map<ShopQuote, Integer> coinsOf = new LinkedHashMap<>();
        for (ShopQuote sq : q.shops) {
            int payable = Math.max(0, sq.subTotal() - couponOff.get(sq) - platformOff.get(sq));
            int cap = Math.min(sq.coinCap, payable);
            int coins = Math.min(coinFenLeft, cap) / ShoppingData.FEN_PER_COIN;
            coinsOf.put(sq, coins);
            coinFenLeft -= coins * ShoppingData.FEN_PER_COIN;
        }

        Integer deliveryPoint = null;
        String dp = stringOf(body.get("deliveryPointShopId"));
        if (dp != null && !dp.equals("0")) {
            int id = MallRoutes.intValue(dp, "deliveryPointShopId");
            if (mall.shop(id) == null) throw new StandInServer.Failure(MallRoutes.NOT_FOUND, "自提门店不存在");
            deliveryPoint = id;
        }

        // ---- apply (everything is checked: from here on nothing fails)
        String orderSource = stringOf(body.get("orderSource"));
        String tradeNo = q.shops.size() > 1 ? shopping.newTradeNo(now) : null;
        Placement placement = new Placement(tradeNo);
        for (ShopQuote sq : q.shops) {
            ShoppingData.Order o = shopping.newOrder(tradeNo, account, sq.shop.shopId, kind, now);
            o.shopName = sq.shop.shopName;
            o.orderSource = orderSource;
            o.liveId = stringOf(body.get("liveId"));
            o.videoId = intOf(body.get("videoId"), "videoId", 0);
            o.address = q.address.copy();
            o.deliveryPointShopId = deliveryPoint;
            o.createTime = now;
            o.expiredTime = now.plusMinutes(ShoppingData.PAY_MINUTES);
            o.commodityAmount = sq.commodityAmount;
            o.postage = sq.postage;
            o.giveCoin = sq.giveCoin;
            o.couponDiscount = couponOff.get(sq);
            o.platformDiscount = platformOff.get(sq);
            o.coinUsed = coinsOf.get(sq);
            o.coinDeductAmount = o.coinUsed * ShoppingData.FEN_PER_COIN;
            for (Line l : sq.lines) {
                ShoppingData.OrderLine ol = shopping.newLine(l.goods.commodityId, l.sku.skuId, l.qty, l.unitPrice);
                ol.commodityName = l.goods.commodityName;
                ol.commodityPicture = l.goods.commodityPicture;
                ol.attributesCombination = l.sku.combination();
                List<String> names = new ArrayList<>();
                for (MallData.Attribute at : l.goods.attributes) names.add(at.attributeName);
                ol.attributes = String.join(",", names);
                ol.commodityType = kind;
                o.lines.add(ol);
                if (!mall.changeSkuStock(l.sku.skuId, -l.qty)) throw new IllegalStateException("stock of " + l.sku.skuId);
                if (ShoppingData.FLASH_SALE.equals(kind)) shopping.takeFlashQuota(l.goods.commodityId, l.qty);
            }
            GoodsData.ReceivedCoupon r = shopCoupons.get(sq);
            if (r != null) {
                r.used = true;
                r.usedOrderNo = o.orderNo;
                o.coupon = r;
            }
            if (platform != null && platformOff.get(sq) > 0) o.platformCoupon = platform;
            if (o.coinUsed > 0) store.wallet().addCoins(account, -o.coinUsed, "订单抵扣", now.withNano(0));
            shopping.addOrder(o);
            placement.orders.add(o);
        }
        if (platform != null) {
            platform.used = true;
            platform.usedOrderNo = placement.payNo();
        }

        if (ShoppingData.GROUP_BUYING.equals(kind)) {
            ShoppingData.Order o = placement.orders.get(0);
            GoodsData.GroupMember me = new GoodsData.GroupMember(account.accountId, account.nickname,
                    account.avatar == null || account.avatar.isEmpty() ? "media/avatar/default.png" : account.avatar);
            if (joining == null) {
                o.groupId = goodsData.openGroup(o.lines.get(0).commodityId, me, now).groupId;
            } else {
                goodsData.addMember(joining.groupId, me);
                o.groupId = joining.groupId;
                if (joining.isFull()) shopping.groupCompleted(joining.groupId);
            }
        }

        if ("CART".equals(orderSource) && ShoppingData.COMMON.equals(kind)) {
            for (ShoppingData.Order o : placement.orders) {
                for (ShoppingData.OrderLine l : o.lines) {
                    ShoppingData.CartLine c = shopping.cartLineOfSku(account, l.skuId);
                    if (c != null && c.qty == l.qty) shopping.removeCartLine(c.cartId);
                }
            }
        }
        return placement;
    }

    private static GoodsData.ReceivedCoupon receivedCoupon(Store store, String id) {
        if (id == null || id.equals("0")) return null;
        GoodsData.ReceivedCoupon r = store.receivedCoupon(MallRoutes.intValue(id, "couponReceiveId"));
        if (r == null) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券不存在");
        return r;
    }

    private static void checkCoupon(GoodsData.ReceivedCoupon r, Account account, LocalDate today, List<Line> lines) {
        if (r.accountId != account.accountId) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券不存在");
        if (r.used) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券已使用");
        if (r.isExpired(today)) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券已过期");
        if (today.isBefore(r.startDate)) throw new StandInServer.Failure(COUPON_UNUSABLE, "优惠券尚未生效");
        if (!applies(r.coupon, lines)) {
            throw new StandInServer.Failure(COUPON_UNUSABLE, coveredAmount(r.coupon, lines) == 0
                    ? "优惠券不适用于所选商品" : "未达到优惠券使用门槛");
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON value (number or numeric string) as an int; {@code fallback} when absent, null or "". */
    static int intOf(JsonElement e, String name, int fallback) {
        String s = stringOf(e);
        if (s == null) return fallback;
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException ex) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    /** A JSON primitive as text; null when absent, null or blank. */
    static String stringOf(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    /** Fen as a yuan string with two decimals, e.g. 1000 -> "10.00". */
    public static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }
}
