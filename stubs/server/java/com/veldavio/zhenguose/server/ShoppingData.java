// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is the in-memory data of the buying side:
// carts (the shopping cart and the anchor's live selling list), shipping addresses, orders and the flash-sale
// quotas, with the rules that change them (stock reserved and released, coupons used, coins spent, group-buy
// groups joined and completed). Held by the Store (Store.shopping()); Checkout prices and places orders.
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carts, live carts, addresses, orders and flash-sale quotas, per account. Money in fen. Public methods are
 * synchronized and return copies of lists (the elements are the live objects), so a test may read them at any
 * time. Seeded addresses: {@link #DEMO_ADDRESS} (13800138000, 杭州) and {@link #SECOND_ADDRESS} (13900139000, 上海).
 */
public class ShoppingData {

    /** What one gold coin deducts, in fen. */
    public static final int FEN_PER_COIN = 1;
    /** An unpaid order expires this long after it was placed. */
    public static final int PAY_MINUTES = 30;
    /** A shipped order (WAIT_TAKE) counts as received this long after it shipped, if the buyer never confirms. */
    public static final int AUTO_CONFIRM_DAYS = 10;
    /** Provinces (by prefix) where REMOTE_AREA_UNFREE goods pay postage. */
    public static final List<String> REMOTE_PROVINCES = List.of("新疆", "西藏", "青海", "内蒙古", "宁夏", "甘肃");

    /** Seeded default address of the demo account (Store.DEMO_PHONE) and of the second account. */
    public static final int DEMO_ADDRESS = 20001;
    public static final int SECOND_ADDRESS = 20002;

    // Order statuses (OrderFragment / OrderDetailActivity's vocabulary).
    public static final String NOT_PAY = "NOT_PAY";
    public static final String WAIT_GROUP = "WAIT_GROUP";
    public static final String WAIT_SHIPPING = "WAIT_SHIPPING";
    public static final String WAIT_TAKE = "WAIT_TAKE";
    public static final String WAIT_COMMENT = "WAIT_COMMENT";
    public static final String FINISHED = "FINISHED";
    public static final String CANCELED = "CANCELED";
    public static final String REFUND = "REFUND";

    // Order kinds (commodityType / orderType): the create path decides which.
    public static final String COMMON = "COMMON";
    public static final String FLASH_SALE = "FLASH_SALE";
    public static final String GROUP_BUYING = "GROUP_BUYING";
    public static final String AGENT = "AGENT";

    private static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    // ---------------------------------------------------------------- model

    /** One line of an account's shopping cart (always bought as COMMON, at the SKU's sale price). */
    public static class CartLine {
        public final int cartId;
        public final long accountId;
        public final int commodityId;
        public final int skuId;
        public int qty;
        /** When it was added (or last added to again): the cart lists the newest first. */
        public LocalDateTime addedAt;

        CartLine(int cartId, long accountId, int commodityId, int skuId, int qty, LocalDateTime addedAt) {
            this.cartId = cartId;
            this.accountId = accountId;
            this.commodityId = commodityId;
            this.skuId = skuId;
            this.qty = qty;
            this.addedAt = addedAt;
        }
    }

    /** One goods (SKU) on an anchor's live selling list (带货单). */
    public static class LiveLine {
        public final long accountId;
        public final int commodityId;
        public final int skuId;
        public final LocalDateTime addedAt;

        LiveLine(long accountId, int commodityId, int skuId, LocalDateTime addedAt) {
            this.accountId = accountId;
            this.commodityId = commodityId;
            this.skuId = skuId;
            this.addedAt = addedAt;
        }
    }

    /** A shipping address (AddressBean). */
    public static class Address {
        public final int addressId;
        public final long accountId;
        public String contactName;
        public String contactPhone;
        public String province;
        public String city;
        public String district;
        public String detailAddress;
        public boolean defaultStatus;
        /** Order of saving (newer addresses list first after the default one). */
        long savedSeq;

        Address(int addressId, long accountId) {
            this.addressId = addressId;
            this.accountId = accountId;
        }

        /** In a remote province (REMOTE_AREA_UNFREE goods pay postage there). */
        public boolean isRemote() {
            for (String p : REMOTE_PROVINCES) {
                if (province != null && province.startsWith(p)) return true;
            }
            return false;
        }

        Address copy() {
            Address a = new Address(addressId, accountId);
            a.contactName = contactName;
            a.contactPhone = contactPhone;
            a.province = province;
            a.city = city;
            a.district = district;
            a.detailAddress = detailAddress;
            a.defaultStatus = defaultStatus;
            a.savedSeq = savedSeq;
            return a;
        }
    }

    /** The flash-sale quota of a goods: how many may be sold at the flash price, how many were. */
    public static class FlashQuota {
        public final int commodityId;
        public int total;
        public int sold;

        FlashQuota(int commodityId, int total, int sold) {
            this.commodityId = commodityId;
            this.total = total;
            this.sold = sold;
        }

        public int remain() {
            return Math.max(0, total - sold);
        }
    }

    /** One goods line of an order; unitPrice in fen is what was charged per piece. */
    public static class OrderLine {
        public final int orderDetailId;
        public final int commodityId;
        public final int skuId;
        public final int qty;
        public final int unitPrice;
        public String commodityName;
        /** Path (answered as a URL). */
        public String commodityPicture;
        /** e.g. "米白,M". */
        public String attributesCombination;
        /** The attribute names, e.g. "颜色,尺码" (the app pairs them with attributesCombination). */
        public String attributes;
        public String commodityType;

        OrderLine(int orderDetailId, int commodityId, int skuId, int qty, int unitPrice) {
            this.orderDetailId = orderDetailId;
            this.commodityId = commodityId;
            this.skuId = skuId;
            this.qty = qty;
            this.unitPrice = unitPrice;
        }

        public int amount() {
            return unitPrice * qty;
        }
    }

    /**
     * One shop's order. A checkout over several shops makes one order per shop, all with the same tradeNo
     * (for a single shop the tradeNo is its orderNo); payment (prepay, {@link Store#markOrderPaid}) takes
     * either number.
     */
    public static class Order {
        public final int orderId;
        public final String orderNo;
        public final String tradeNo;
        public final Account account;
        public final int shopId;
        public String shopName;
        /** COMMON, FLASH_SALE, GROUP_BUYING or AGENT. */
        public final String orderType;
        public String orderSource;
        public String liveId;
        public int videoId;
        public String status = NOT_PAY;
        public final List<OrderLine> lines = new ArrayList<>();
        public int commodityAmount;
        public int postage;
        /** The shop coupon's deduction and this order's share of a platform coupon. */
        public int couponDiscount;
        public int platformDiscount;
        public GoodsData.ReceivedCoupon coupon;
        public GoodsData.ReceivedCoupon platformCoupon;
        public int coinUsed;
        public int coinDeductAmount;
        /** Coins the purchase gives (recorded, not credited: nothing is paid or received here). */
        public int giveCoin;
        /** Group-buy orders: the group opened or joined. */
        public String groupId;
        public Integer deliveryPointShopId;
        /** The shipping address as it was when ordering. */
        public Address address;
        public LocalDateTime createTime;
        public LocalDateTime expiredTime;
        public LocalDateTime payTime;
        /** WX or ALI: the last prepay asked for. */
        public String payType;
        /** True once the order's stock, coupons, coins and group place went back (cancel, refund). */
        boolean released;
        /** Lifecycle times (OrderLifeData): first shipped, received (confirmed or auto). */
        public LocalDateTime shipTime;
        public LocalDateTime receiveTime;
        /** Deleted by the buyer (only FINISHED / CANCELED orders): gone from the list and the detail. */
        public boolean deleted;

        Order(int orderId, String orderNo, String tradeNo, Account account, int shopId, String orderType) {
            this.orderId = orderId;
            this.orderNo = orderNo;
            this.tradeNo = tradeNo;
            this.account = account;
            this.shopId = shopId;
            this.orderType = orderType;
        }

        /** Goods plus postage (the list's 总价). */
        public int orderAmount() {
            return commodityAmount + postage;
        }

        public int discountAmount() {
            return couponDiscount + platformDiscount;
        }

        /** What is to be paid: goods + postage - coupons - coins, never below 0. */
        public int totalAmount() {
            return Math.max(0, orderAmount() - discountAmount() - coinDeductAmount);
        }

        public boolean isPaid() {
            return payTime != null;
        }
    }

    // ---------------------------------------------------------------- state

    private final MallData mall;
    private final GoodsData goodsData;
    private final WalletData wallet;
    private final Map<Integer, CartLine> cartLines = new LinkedHashMap<>();
    private final List<LiveLine> liveLines = new ArrayList<>();
    private final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, FlashQuota> flashQuotas = new LinkedHashMap<>();
    private int nextCartId = 30001;
    private int nextAddressId = DEMO_ADDRESS;
    private int nextOrderId = 80001;
    private int nextOrderDetailId = 90001;
    private int nextTradeSeq = 1;
    private long nextSavedSeq = 1;

    public ShoppingData(MallData mall, GoodsData goodsData, WalletData wallet) {
        this.mall = mall;
        this.goodsData = goodsData;
        this.wallet = wallet;
        seed();
    }

    /** Flash quotas of the seeded flash sales (1005, 1010, 1020 on now; 1029 tomorrow). */
    protected void seed() {
        quota(1005, 100, 64);
        quota(1010, 200, 37);
        quota(1020, 300, 212);
        quota(1029, 150, 0);
    }

    private void quota(int commodityId, int total, int sold) {
        if (mall.goods(commodityId) != null) flashQuotas.put(commodityId, new FlashQuota(commodityId, total, sold));
    }

    // ---------------------------------------------------------------- cart

    /** The account's cart lines, newest first. */
    public synchronized List<CartLine> cart(Account account) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : cartLines.values()) {
            if (l.accountId == account.accountId) out.add(l);
        }
        out.sort(Comparator.comparing((CartLine l) -> l.addedAt).reversed().thenComparing(l -> -l.cartId));
        return out;
    }

    public synchronized CartLine cartLine(int cartId) {
        return cartLines.get(cartId);
    }

    /** The account's line of that SKU, or null. */
    public synchronized CartLine cartLineOfSku(Account account, int skuId) {
        for (CartLine l : cartLines.values()) {
            if (l.accountId == account.accountId && l.skuId == skuId) return l;
        }
        return null;
    }

    /**
     * Adds qty of a SKU to the account's cart (to its line of that SKU if it has one, which then counts as
     * newly added). The caller checks the goods, SKU and stock.
     */
    public synchronized CartLine addToCart(Account account, int commodityId, int skuId, int qty, LocalDateTime now) {
        CartLine l = cartLineOfSku(account, skuId);
        if (l == null) {
            l = new CartLine(nextCartId++, account.accountId, commodityId, skuId, qty, now);
            cartLines.put(l.cartId, l);
        } else {
            l.qty += qty;
            l.addedAt = now;
        }
        return l;
    }

    public synchronized void removeCartLine(int cartId) {
        cartLines.remove(cartId);
    }

    /** Number of lines in the account's cart (the goods detail's cart badge). */
    public synchronized int cartCount(Account account) {
        return cart(account).size();
    }

    // ---------------------------------------------------------------- live selling list

    /** The account's live selling list, newest first. */
    public synchronized List<LiveLine> liveCart(Account account) {
        List<LiveLine> out = new ArrayList<>();
        for (LiveLine l : liveLines) {
            if (l.accountId == account.accountId) out.add(0, l);
        }
        return out;
    }

    /** Adds a SKU to the account's live list; false if it is there already. */
    public synchronized boolean addToLiveCart(Account account, int commodityId, int skuId, LocalDateTime now) {
        for (LiveLine l : liveLines) {
            if (l.accountId == account.accountId && l.skuId == skuId) return false;
        }
        liveLines.add(new LiveLine(account.accountId, commodityId, skuId, now));
        return true;
    }

    /** Removes a SKU from the account's live list; false if it was not there. */
    public synchronized boolean removeFromLiveCart(Account account, int commodityId, int skuId) {
        for (LiveLine l : liveLines) {
            if (l.accountId == account.accountId && l.skuId == skuId && l.commodityId == commodityId) {
                liveLines.remove(l);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- addresses

    /** The account's addresses: the default first, then the most recently saved. */
    public synchronized List<Address> addresses(Account account) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.accountId == account.accountId) out.add(a);
        }
        out.sort(Comparator.comparing((Address a) -> !a.defaultStatus).thenComparing(a -> -a.savedSeq));
        return out;
    }

    /** The account's address with that id, or null (also for another account's address). */
    public synchronized Address address(Account account, int addressId) {
        Address a = addresses.get(addressId);
        return a == null || account == null || a.accountId != account.accountId ? null : a;
    }

    /**
     * Creates (addressId 0) or updates the account's address. It becomes the default when asked to, or when the
     * account has no default yet; a new default clears the old one. Returns null for another account's or an
     * unknown id.
     */
    public synchronized Address saveAddress(Account account, int addressId, String contactName, String contactPhone,
                                            String province, String city, String district, String detailAddress,
                                            boolean makeDefault) {
        Address a;
        if (addressId == 0) {
            a = new Address(nextAddressId++, account.accountId);
            addresses.put(a.addressId, a);
        } else {
            a = address(account, addressId);
            if (a == null) return null;
        }
        a.contactName = contactName;
        a.contactPhone = contactPhone;
        a.province = province;
        a.city = city;
        a.district = district;
        a.detailAddress = detailAddress;
        a.savedSeq = nextSavedSeq++;
        if (makeDefault) {
            setDefaultAddress(account, a.addressId);
        } else if (a.defaultStatus) {
            // an edit that unticks "default": the newest other address takes it (if there is none, it stays)
            a.defaultStatus = false;
            ensureDefault(account, a);
        } else {
            ensureDefault(account, null);
        }
        return a;
    }

    /** Makes the address the account's only default; false if it is not the account's. */
    public synchronized boolean setDefaultAddress(Account account, int addressId) {
        Address target = address(account, addressId);
        if (target == null) return false;
        for (Address a : addresses.values()) {
            if (a.accountId == account.accountId) a.defaultStatus = a == target;
        }
        return true;
    }

    /** Deletes the account's address (the newest remaining one becomes default if it was); false if not its. */
    public synchronized boolean deleteAddress(Account account, int addressId) {
        Address a = address(account, addressId);
        if (a == null) return false;
        addresses.remove(addressId);
        ensureDefault(account, null);
        return true;
    }

    /** Gives the account a default address if it has addresses but none is default: the newest, avoiding {@code avoid}. */
    private void ensureDefault(Account account, Address avoid) {
        Address newest = null;
        for (Address a : addresses.values()) {
            if (a.accountId != account.accountId) continue;
            if (a.defaultStatus) return;
            if (a != avoid && (newest == null || a.savedSeq > newest.savedSeq)) newest = a;
        }
        if (newest == null) newest = avoid;
        if (newest != null) newest.defaultStatus = true;
    }

    // ---------------------------------------------------------------- flash quotas

    /** The goods' flash-sale quota, or null if it has no flash sale. */
    public synchronized FlashQuota flashQuota(int commodityId) {
        return flashQuotas.get(commodityId);
    }

    // ---------------------------------------------------------------- orders

    /** A new order (not yet stored: {@link #addOrder}), numbered now. */
    synchronized Order newOrder(String tradeNo, Account account, int shopId, String orderType, LocalDateTime now) {
        int id = nextOrderId++;
        String no = "ZG" + NO_TIME.format(now) + id;
        return new Order(id, no, tradeNo == null ? no : tradeNo, account, shopId, orderType);
    }

    /** A trade number for a checkout over several shops. */
    synchronized String newTradeNo(LocalDateTime now) {
        return "ZT" + NO_TIME.format(now) + String.format("%04d", nextTradeSeq++);
    }

    synchronized OrderLine newLine(int commodityId, int skuId, int qty, int unitPrice) {
        return new OrderLine(nextOrderDetailId++, commodityId, skuId, qty, unitPrice);
    }

    synchronized void addOrder(Order order) {
        orders.put(order.orderId, order);
    }

    public synchronized Order order(int orderId) {
        return orders.get(orderId);
    }

    /** The orders of an order number or of a trade number (all shops of one checkout), in order of id. */
    public synchronized List<Order> ordersByNo(String no) {
        List<Order> out = new ArrayList<>();
        if (no == null) return out;
        for (Order o : orders.values()) {
            if (no.equals(o.orderNo) || no.equals(o.tradeNo)) out.add(o);
        }
        return out;
    }

    /** The account's orders (not the deleted ones), newest first. */
    public synchronized List<Order> orders(Account account) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.account.accountId == account.accountId && !o.deleted) out.add(o);
        }
        out.sort(Comparator.comparingInt((Order o) -> -o.orderId));
        return out;
    }

    /** Orders of a group-buy group (paid or not), in order of id. */
    public synchronized List<Order> ordersOfGroup(String groupId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (groupId != null && groupId.equals(o.groupId)) out.add(o);
        }
        return out;
    }

    /**
     * Marks the orders of an order or trade number paid (never done by the stand-in itself: a test calls it,
     * through {@link Store#markOrderPaid}). A group-buy order goes to WAIT_GROUP until its group is full, then
     * WAIT_SHIPPING; other orders go to WAIT_SHIPPING.
     *
     * @throws IllegalArgumentException for an unknown number
     * @throws IllegalStateException    when an order is not waiting for payment (paid, cancelled, expired)
     */
    public synchronized List<Order> markPaid(String no, LocalDateTime now) {
        expireOverdue(now);
        List<Order> list = ordersByNo(no);
        if (list.isEmpty()) throw new IllegalArgumentException("no order " + no);
        for (Order o : list) {
            if (!NOT_PAY.equals(o.status)) throw new IllegalStateException("order " + o.orderNo + " is " + o.status);
        }
        for (Order o : list) {
            o.payTime = now;
            if (GROUP_BUYING.equals(o.orderType)) {
                GoodsData.WaitGroup w = goodsData.waitGroup(o.groupId);
                o.status = w != null && w.isFull() ? WAIT_SHIPPING : WAIT_GROUP;
            } else {
                o.status = WAIT_SHIPPING;
            }
        }
        return list;
    }

    /** A group became full: its paid orders waiting for people go to WAIT_SHIPPING. */
    synchronized void groupCompleted(String groupId) {
        for (Order o : ordersOfGroup(groupId)) {
            if (WAIT_GROUP.equals(o.status)) o.status = WAIT_SHIPPING;
        }
    }

    /**
     * Applies the clock: unpaid orders past their expiredTime are CANCELED, paid group-buy orders whose group
     * ended without filling go to REFUND; both give back what the order took (stock, flash quota, coupons,
     * coins, its place in an unfilled group). Shipped orders (WAIT_TAKE) {@link #AUTO_CONFIRM_DAYS} days after
     * shipping count as received (WAIT_COMMENT). The order routes call it before they read; a test may call it
     * with a later time to see orders expire.
     */
    public synchronized void expireOverdue(LocalDateTime now) {
        for (Order o : orders.values()) {
            if (NOT_PAY.equals(o.status) && !now.isBefore(o.expiredTime)) {
                o.status = CANCELED;
                release(o);
            } else if (WAIT_TAKE.equals(o.status) && o.shipTime != null
                    && !now.isBefore(o.shipTime.plusDays(AUTO_CONFIRM_DAYS))) {
                o.status = WAIT_COMMENT;
                o.receiveTime = o.shipTime.plusDays(AUTO_CONFIRM_DAYS);
            } else if (WAIT_GROUP.equals(o.status)) {
                GoodsData.WaitGroup w = goodsData.waitGroup(o.groupId);
                if (w == null || (!w.isFull() && !now.isBefore(w.endTime))) {
                    o.status = REFUND;
                    release(o);
                }
            }
        }
    }

    /** Gives back what an order took (once): on expiry, group failure and cancellation (OrderLifeData.cancel). */
    synchronized void release(Order o) {
        if (o.released) return;
        o.released = true;
        for (OrderLine l : o.lines) {
            mall.changeSkuStock(l.skuId, l.qty);
            if (FLASH_SALE.equals(o.orderType)) {
                FlashQuota q = flashQuotas.get(l.commodityId);
                if (q != null) q.sold = Math.max(0, q.sold - l.qty);
            }
        }
        for (GoodsData.ReceivedCoupon r : new GoodsData.ReceivedCoupon[]{o.coupon, o.platformCoupon}) {
            if (r != null && r.used) {
                r.used = false;
                r.usedOrderNo = null;
            }
        }
        if (o.coinUsed > 0) wallet.addCoins(o.account, o.coinUsed, "订单退回", LocalDateTime.now().withNano(0));
        if (o.groupId != null) {
            GoodsData.WaitGroup w = goodsData.waitGroup(o.groupId);
            if (w != null && !w.isFull()) goodsData.removeMember(o.groupId, o.account.accountId);
        }
    }

    // ---------------------------------------------------------------- helpers for Checkout

    synchronized void takeFlashQuota(int commodityId, int qty) {
        FlashQuota q = flashQuotas.get(commodityId);
        if (q == null || q.remain() < qty) throw new IllegalStateException("flash quota of " + commodityId);
        q.sold += qty;
    }
}
