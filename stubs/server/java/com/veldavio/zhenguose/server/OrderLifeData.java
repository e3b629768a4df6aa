// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls; this is the in-memory data of what happens to an
// order after it is paid: shipping packages and their tracking steps (OrderDetailActivity, LogisticsActivity),
// the express companies (ExpressCompanyActivity), reviews (JudgeAfterListActivity, OrderJudgeActivity) and
// after-sale applications (AfterSaleActivity and its fragments, ApplyAfterSale*Activity, Apply*DetailActivity,
// ExpressCodeActivity), with the rules that move them. Held by the Store (Store.orderLife()).
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Order lifecycle after payment, per account. Money in fen. The buyer's steps are the routes'
 * (OrderLifeRoutes, ReviewRoutes, AfterSaleRoutes); the merchant's steps (ship, audit, receive, ship an
 * exchange) are only called by tests. Failures of a rule throw {@link StandInServer.Failure}
 * (buyer side, answered as resultStatus:false) or IllegalArgumentException / IllegalStateException (merchant
 * side, test-only).
 *
 * <pre>
 * order:       NOT_PAY --cancel/expiry--> CANCELED            WAIT_GROUP, WAIT_SHIPPING --cancel--> REFUND
 *              WAIT_SHIPPING --shipOrder--> WAIT_TAKE --confirm (or AUTO_CONFIRM_DAYS)--> WAIT_COMMENT
 *              WAIT_COMMENT --every line reviewed--> FINISHED
 *              FINISHED, CANCELED --delete--> gone
 * after-sale:  WAIT_CHECK --audit pass--> (buyer sends back) --return courier--> (platform receives) --receive-->
 *              RETURN:   WAIT_REFUND (the refund is the merchant's; nothing here makes it)
 *              EXCHANGE: WAIT_SHIPPING --ship exchange--> WAIT_EXCHANGE_CONFIRM --buyer confirm--> FINISHED
 *              WAIT_CHECK --audit reject--> REFUSED;  WAIT_CHECK, (buyer sends back) --buyer cancel--> CANCELED
 *              "buyer sends back" is WAIT_RETURN for RETURN and WAIT_TAKE for EXCHANGE, "platform receives" the
 *              other one: see {@link #buyerSendsStatus}.
 * </pre>
 */
public class OrderLifeData {

    /** After-sale can be applied for this long after the order was received. */
    public static final int AFTER_SALE_DAYS = 15;
    /** Pictures the app lets one attach: 6 to a review (OrderJudgeActivity), 3 to an application. */
    public static final int MAX_REVIEW_PICTURES = 6;
    public static final int MAX_PROOF_PICTURES = 3;

    // After-sale types and statuses (ApplyReturnDetailActivity / ApplyChangeDetailActivity / AfterSaleFragment).
    public static final String TYPE_RETURN = "RETURN";
    public static final String TYPE_EXCHANGE = "EXCHANGE";
    public static final String WAIT_CHECK = "WAIT_CHECK";
    public static final String WAIT_RETURN = "WAIT_RETURN";
    public static final String WAIT_TAKE = "WAIT_TAKE";
    public static final String WAIT_REFUND = "WAIT_REFUND";
    public static final String WAIT_SHIPPING = "WAIT_SHIPPING";
    public static final String WAIT_EXCHANGE_CONFIRM = "WAIT_EXCHANGE_CONFIRM";
    public static final String FINISHED = "FINISHED";
    public static final String CANCELED = "CANCELED";
    /** Audit rejected (the interface comment's REFUSED; no screen has a label for it). */
    public static final String REFUSED = "REFUSED";

    // Error codes of the stand-in's choosing (the app only shows errorMessage).
    public static final String ORDER_STATE = "100901";
    public static final String REVIEW_REFUSED = "100902";
    public static final String AFTER_SALE_MISSING = "100903";
    public static final String AFTER_SALE_REFUSED = "100904";
    public static final String EXPRESS_UNKNOWN = "100905";
    public static final String PACKAGE_MISSING = "100906";

    private static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /**
     * The status of an application while the buyer is to send the goods back, and while the platform is to
     * receive them. The app disagrees with itself: ApplyReturnDetailActivity and the list (AfterSaleFragment)
     * read WAIT_RETURN as 待退货 (buyer sends; "填写物流单号" button) and WAIT_TAKE as 待平台收货, while
     * ApplyChangeDetailActivity (and the API comment quoted in it) reads WAIT_TAKE as 待退货 and WAIT_RETURN as
     * 待平台收货. Each type follows its own detail screen, so both screens offer the right buttons; the list
     * then shows the two labels swapped for EXCHANGE applications.
     */
    public static String buyerSendsStatus(String type) {
        return TYPE_EXCHANGE.equals(type) ? WAIT_TAKE : WAIT_RETURN;
    }

    public static String platformReceivesStatus(String type) {
        return TYPE_EXCHANGE.equals(type) ? WAIT_RETURN : WAIT_TAKE;
    }

    // ---------------------------------------------------------------- model

    /** An express company (ExpressInfoBean: expressId is what OrderAfterApplyReturnReq sends back). */
    public static class ExpressCompany {
        public final String expressId;
        /** The courier's code (as express-tracking services name them), e.g. "SF". */
        public final String expressCode;
        public final String expressName;

        ExpressCompany(String expressId, String expressCode, String expressName) {
            this.expressId = expressId;
            this.expressCode = expressCode;
            this.expressName = expressName;
        }
    }

    /** One tracking step. state: 1 picked up, 2 in transit, 3 signed (LogisticsInfoBean.state). */
    public static class Trace {
        public final LocalDateTime time;
        public final String station;
        public final int state;

        Trace(LocalDateTime time, String station, int state) {
            this.time = time;
            this.station = station;
            this.state = state;
        }
    }

    /** A package an order was shipped in (OrderInfoBean.PackagesBean), with every step it will go through. */
    public static class Package {
        public final String packageId;
        public final int orderId;
        public final ExpressCompany express;
        public final String trackingNo;
        /** Oldest first; steps later than "now" are not shown yet. */
        public final List<Trace> traces = new ArrayList<>();

        Package(String packageId, int orderId, ExpressCompany express, String trackingNo) {
            this.packageId = packageId;
            this.orderId = orderId;
            this.express = express;
            this.trackingNo = trackingNo;
        }

        /** Steps reached by {@code now}, newest first (the app takes traces[0] as the latest). */
        public List<Trace> visibleTraces(LocalDateTime now) {
            List<Trace> out = new ArrayList<>();
            for (Trace t : traces) {
                if (!t.time.isAfter(now)) out.add(0, t);
            }
            return out;
        }

        /** The state of the latest step reached (0 before the first). */
        public int state(LocalDateTime now) {
            List<Trace> v = visibleTraces(now);
            return v.isEmpty() ? 0 : v.get(0).state;
        }
    }

    /** A parcel of an after-sale (the buyer's return, or the merchant's replacement). */
    public static class Shipment {
        public final ExpressCompany express;
        public final String trackingNo;

        public Shipment(ExpressCompany express, String trackingNo) {
            this.express = express;
            this.trackingNo = trackingNo;
        }
    }

    /** The address the goods of an after-sale go back to (AfterApplyDetailBean.PlatformAddressBean). */
    public static class ReturnAddress {
        public final String contactName;
        public final String contactPhone;
        public final String province;
        public final String city;
        public final String district;
        public final String detailAddress;

        ReturnAddress(String contactName, String contactPhone, String province, String city, String district,
                      String detailAddress) {
            this.contactName = contactName;
            this.contactPhone = contactPhone;
            this.province = province;
            this.city = city;
            this.district = district;
            this.detailAddress = detailAddress;
        }
    }

    /** One order line of an application: how many pieces, and (RETURN) what they refund. */
    public static class AfterSaleLine {
        public final ShoppingData.OrderLine line;
        public final int qty;
        public final int refundAmount;

        AfterSaleLine(ShoppingData.OrderLine line, int qty, int refundAmount) {
            this.line = line;
            this.qty = qty;
            this.refundAmount = refundAmount;
        }
    }

    /** An after-sale application (AfterApplyListBean / AfterApplyDetailBean). */
    public static class AfterSale {
        public final int applicationId;
        public final String applicationNo;
        /** RETURN or EXCHANGE. */
        public final String type;
        public final ShoppingData.Order order;
        public String status = WAIT_CHECK;
        public String applicationDesc;
        /** Proof picture URLs as sent (the app joins them with ';'; the detail answers them joined with ','). */
        public final List<String> proofPictures = new ArrayList<>();
        public final List<AfterSaleLine> lines = new ArrayList<>();
        public final LocalDateTime createTime;
        /** When the buyer sent the goods back, when the replacement was shipped. */
        public LocalDateTime returnTime;
        public LocalDateTime shippingTime;
        /** Set when the audit passes. */
        public ReturnAddress platformAddress;
        public final List<Shipment> returnPackages = new ArrayList<>();
        public final List<Shipment> exchangePackages = new ArrayList<>();

        AfterSale(int applicationId, String applicationNo, String type, ShoppingData.Order order, LocalDateTime createTime) {
            this.applicationId = applicationId;
            this.applicationNo = applicationNo;
            this.type = type;
            this.order = order;
            this.createTime = createTime;
        }

        public int refundAmount() {
            int t = 0;
            for (AfterSaleLine l : lines) t += l.refundAmount;
            return t;
        }

        /** Still in progress (the PROCESSING list). */
        public boolean isOpen() {
            return !FINISHED.equals(status) && !CANCELED.equals(status) && !REFUSED.equals(status);
        }

        /** Holds its pieces (not CANCELED / REFUSED): they can't be applied for again. */
        public boolean holdsPieces() {
            return !CANCELED.equals(status) && !REFUSED.equals(status);
        }
    }

    // ---------------------------------------------------------------- state

    private final MallData mall;
    private final GoodsData goodsData;
    private final ShoppingData shopping;
    private final Map<String, ExpressCompany> expresses = new LinkedHashMap<>();
    private final Map<String, Package> packages = new LinkedHashMap<>();
    /** orderDetailId -> commentId of its review. */
    private final Map<Integer, Integer> reviews = new LinkedHashMap<>();
    private final Map<Integer, AfterSale> afterSales = new LinkedHashMap<>();
    private int nextPackageId = 120001;
    private int nextApplicationId = 110001;

    public OrderLifeData(MallData mall, GoodsData goodsData, ShoppingData shopping) {
        this.mall = mall;
        this.goodsData = goodsData;
        this.shopping = shopping;
        seed();
    }

    /** The express companies of common/expresses. */
    protected void seed() {
        express("sf", "SF", "顺丰速运");
        express("zto", "ZTO", "中通快递");
        express("yto", "YTO", "圆通速递");
        express("sto", "STO", "申通快递");
        express("yd", "YD", "韵达速递");
        express("jd", "JD", "京东物流");
        express("ems", "EMS", "EMS");
        express("yzpy", "YZPY", "邮政快递包裹");
        express("htky", "HTKY", "百世快递");
        express("dbl", "DBL", "德邦快递");
        express("jtsd", "JTSD", "极兔速递");
    }

    private void express(String id, String code, String name) {
        expresses.put(id, new ExpressCompany(id, code, name));
    }

    // ---------------------------------------------------------------- express companies

    public synchronized List<ExpressCompany> expressCompanies() {
        return new ArrayList<>(expresses.values());
    }

    /** An express company by its expressId, its code or its name (case-insensitive); null if none. */
    public synchronized ExpressCompany expressCompany(String idCodeOrName) {
        if (idCodeOrName == null) return null;
        String k = idCodeOrName.trim();
        for (ExpressCompany e : expresses.values()) {
            if (e.expressId.equalsIgnoreCase(k) || e.expressCode.equalsIgnoreCase(k) || e.expressName.equals(k)) return e;
        }
        return null;
    }

    // ---------------------------------------------------------------- buyer: cancel, confirm, delete

    /** The caller's order (not deleted), or Failure "订单不存在". */
    public synchronized ShoppingData.Order ownOrder(Account account, int orderId) {
        ShoppingData.Order o = shopping.order(orderId);
        if (o == null || o.deleted || o.account.accountId != account.accountId) {
            throw new StandInServer.Failure(OrderRoutes.ORDER_MISSING, "订单不存在");
        }
        return o;
    }

    /**
     * Cancels an order: unpaid -> CANCELED; paid but not shipped (WAIT_GROUP, WAIT_SHIPPING) -> REFUND (the
     * money goes back). Either way it gives back what the order took, as expiry does (stock, flash quota,
     * coupons, coins, its place in an unfilled group).
     */
    public synchronized void cancel(ShoppingData.Order o) {
        switch (o.status) {
            case ShoppingData.NOT_PAY:
                o.status = ShoppingData.CANCELED;
                break;
            case ShoppingData.WAIT_GROUP:
            case ShoppingData.WAIT_SHIPPING:
                o.status = ShoppingData.REFUND;
                break;
            default:
                throw new StandInServer.Failure(ORDER_STATE, o.status.equals(ShoppingData.WAIT_TAKE)
                        ? "订单已发货，不能取消" : "订单当前状态不能取消");
        }
        shopping.release(o);
    }

    /** Confirms receipt: WAIT_TAKE -> WAIT_COMMENT (the order list's 待评价 tab). */
    public synchronized void confirmReceipt(ShoppingData.Order o, LocalDateTime now) {
        if (!ShoppingData.WAIT_TAKE.equals(o.status)) {
            throw new StandInServer.Failure(ORDER_STATE, "订单当前状态不能确认收货");
        }
        o.status = ShoppingData.WAIT_COMMENT;
        o.receiveTime = now;
    }

    /** Deletes a FINISHED or CANCELED order (without an after-sale in progress): gone from list and detail. */
    public synchronized void delete(ShoppingData.Order o) {
        if (!ShoppingData.FINISHED.equals(o.status) && !ShoppingData.CANCELED.equals(o.status)) {
            throw new StandInServer.Failure(ORDER_STATE, "只能删除已完成或已取消的订单");
        }
        for (AfterSale a : afterSales.values()) {
            if (a.order == o && a.isOpen()) throw new StandInServer.Failure(ORDER_STATE, "订单有进行中的售后，不能删除");
        }
        o.deleted = true;
    }

    // ---------------------------------------------------------------- merchant: shipping

    /**
     * Ships an order (merchant side, test-only): WAIT_SHIPPING -> WAIT_TAKE with one package whose tracking steps
     * are generated from {@code shippedAt} on (shown as the clock reaches them). On a WAIT_TAKE order it adds
     * another package (a split shipment).
     *
     * @throws IllegalArgumentException for an unknown express company or an empty tracking number
     * @throws IllegalStateException    when the order is neither WAIT_SHIPPING nor WAIT_TAKE
     */
    public synchronized Package ship(ShoppingData.Order o, String expressCompany, String trackingNo, LocalDateTime shippedAt) {
        ExpressCompany e = expressCompany(expressCompany);
        if (e == null) throw new IllegalArgumentException("unknown express company " + expressCompany);
        if (trackingNo == null || trackingNo.trim().isEmpty()) throw new IllegalArgumentException("empty tracking number");
        if (!ShoppingData.WAIT_SHIPPING.equals(o.status) && !ShoppingData.WAIT_TAKE.equals(o.status)) {
            throw new IllegalStateException("order " + o.orderNo + " is " + o.status);
        }
        Package p = new Package(String.valueOf(nextPackageId++), o.orderId, e, trackingNo.trim());
        p.traces.addAll(route(o, e, shippedAt));
        packages.put(p.packageId, p);
        if (ShoppingData.WAIT_SHIPPING.equals(o.status)) {
            o.status = ShoppingData.WAIT_TAKE;
            o.shipTime = shippedAt;
        }
        return p;
    }

    /** The steps of a package from the shop's city to the order's address, from pick-up to signing. */
    private List<Trace> route(ShoppingData.Order o, ExpressCompany e, LocalDateTime t) {
        String[] place = AddressRoutes.SHOP_PLACES.getOrDefault(o.shopId, new String[]{"浙江省", "杭州市"});
        String from = place[1];
        String to = o.address.city == null || o.address.city.isEmpty() ? o.address.province : o.address.city;
        String district = o.address.district == null || o.address.district.isEmpty() ? to : o.address.district;
        String site = district.endsWith("区") || district.endsWith("县") ? district.substring(0, district.length() - 1) : district;
        List<Trace> out = new ArrayList<>();
        out.add(new Trace(t, "【" + from + "】" + e.expressName + " 已揽收，揽投员：刘师傅 13588001234", 1));
        out.add(new Trace(t.plusHours(3), "【" + from + "】快件已到达 " + from + "转运中心", 2));
        if (from.equals(to)) {
            out.add(new Trace(t.plusHours(6), "【" + from + "】快件已从 " + from + "转运中心 发出，下一站 " + site + "营业部", 2));
        } else {
            out.add(new Trace(t.plusHours(5), "【" + from + "】快件已从 " + from + "转运中心 发出，下一站 " + to + "转运中心", 2));
            out.add(new Trace(t.plusHours(19), "【" + to + "】快件已到达 " + to + "转运中心", 2));
            out.add(new Trace(t.plusHours(22), "【" + to + "】快件已从 " + to + "转运中心 发出，下一站 " + site + "营业部", 2));
        }
        LocalDateTime local = from.equals(to) ? t.plusHours(9) : t.plusHours(26);
        out.add(new Trace(local, "【" + to + district + "】快件已到达 " + site + "营业部", 2));
        out.add(new Trace(local.plusHours(1), "【" + to + district + "】" + site + "营业部 派件员：王师傅 13912345678 正在为您派件", 2));
        out.add(new Trace(local.plusHours(4), "【" + to + district + "】已签收，签收人：本人签收。感谢使用" + e.expressName + "，期待再次为您服务", 3));
        return out;
    }

    public synchronized Package packageById(String packageId) {
        return packageId == null ? null : packages.get(packageId.trim());
    }

    /** An order's packages, in shipping order. */
    public synchronized List<Package> packagesOf(ShoppingData.Order o) {
        List<Package> out = new ArrayList<>();
        for (Package p : packages.values()) {
            if (p.orderId == o.orderId) out.add(p);
        }
        return out;
    }

    // ---------------------------------------------------------------- reviews

    public synchronized boolean isReviewed(ShoppingData.OrderLine l) {
        return reviews.containsKey(l.orderDetailId);
    }

    /** The account's order lines waiting for a review: lines of its WAIT_COMMENT orders not reviewed. */
    public synchronized List<Object[]> waitingReview(Account account) {
        List<Object[]> out = new ArrayList<>();
        for (ShoppingData.Order o : shopping.orders(account)) {
            if (!ShoppingData.WAIT_COMMENT.equals(o.status)) continue;
            for (ShoppingData.OrderLine l : o.lines) {
                if (!isReviewed(l)) out.add(new Object[]{o, l});
            }
        }
        return out;
    }

    /**
     * Reviews an order line (OrderJudgeReq): stored as a comment on the goods (shown in its comments), the line
     * leaves the waiting list, and the order goes to FINISHED when none of its lines waits any more.
     * star: 1..5 (the app sends only commentLevel: PRAISE 5, MEDIUM 3, POOR 1). The comment shows the buyer's
     * nickname masked (e.g. "李**明"), as the seeded comments do: the request has no anonymity flag.
     */
    public synchronized GoodsData.Comment review(Account account, int orderDetailId, int commodityId, int star,
                                                 String content, List<String> pictures, LocalDateTime now) {
        ShoppingData.Order order = null;
        ShoppingData.OrderLine line = null;
        for (ShoppingData.Order o : shopping.orders(account)) {
            for (ShoppingData.OrderLine l : o.lines) {
                if (l.orderDetailId == orderDetailId) {
                    order = o;
                    line = l;
                }
            }
        }
        if (line == null) throw new StandInServer.Failure(OrderRoutes.ORDER_MISSING, "订单商品不存在");
        if (commodityId != 0 && commodityId != line.commodityId) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "商品与订单不符");
        }
        if (isReviewed(line)) throw new StandInServer.Failure(REVIEW_REFUSED, "该商品已评价");
        if (!ShoppingData.WAIT_COMMENT.equals(order.status)) {
            throw new StandInServer.Failure(REVIEW_REFUSED, "订单当前状态不能评价");
        }
        String avatar = account.avatar == null || account.avatar.isEmpty() ? "media/avatar/default.png" : account.avatar;
        String name = mask(account.nickname);
        GoodsData.Comment c = goodsData.addComment(line.commodityId, line.skuId, name, avatar, star, content, pictures, now);
        reviews.put(line.orderDetailId, c.commentId);
        settle(order);
        return c;
    }

    /** "李**明" style: first and last character kept ("王**" for two characters, two kept each side for Latin names). */
    static String mask(String nickname) {
        String n = nickname == null || nickname.isEmpty() ? "匿名用户" : nickname;
        int[] cp = n.codePoints().toArray();
        boolean latin = n.matches("[\\x00-\\x7F]+");
        int keep = latin && cp.length >= 5 ? 2 : 1;
        if (cp.length <= 2) return new String(cp, 0, 1) + "**";
        return new String(cp, 0, keep) + "**" + new String(cp, cp.length - keep, keep);
    }

    /** A WAIT_COMMENT order whose every line is reviewed -> FINISHED. */
    private void settle(ShoppingData.Order o) {
        if (!ShoppingData.WAIT_COMMENT.equals(o.status)) return;
        for (ShoppingData.OrderLine l : o.lines) {
            if (!isReviewed(l)) return;
        }
        o.status = ShoppingData.FINISHED;
    }

    // ---------------------------------------------------------------- after-sale: buyer

    /** Pieces of a line held by applications (in progress or done; not cancelled or refused). */
    public synchronized int appliedQty(ShoppingData.OrderLine l) {
        int n = 0;
        for (AfterSale a : afterSales.values()) {
            if (!a.holdsPieces()) continue;
            for (AfterSaleLine x : a.lines) {
                if (x.line == l) n += x.qty;
            }
        }
        return n;
    }

    /** Whether the order's goods can be taken to after-sale at {@code now}: received, within AFTER_SALE_DAYS. */
    public static boolean inAfterSaleWindow(ShoppingData.Order o, LocalDateTime now) {
        boolean received = ShoppingData.WAIT_COMMENT.equals(o.status) || ShoppingData.FINISHED.equals(o.status);
        return received && o.receiveTime != null && now.isBefore(o.receiveTime.plusDays(AFTER_SALE_DAYS));
    }

    /** The account's order lines that can be applied for (with the pieces left), newest order first. */
    public synchronized List<Object[]> applicable(Account account, LocalDateTime now) {
        List<Object[]> out = new ArrayList<>();
        for (ShoppingData.Order o : shopping.orders(account)) {
            if (!inAfterSaleWindow(o, now)) continue;
            for (ShoppingData.OrderLine l : o.lines) {
                int left = l.qty - appliedQty(l);
                if (left > 0) out.add(new Object[]{o, l, left});
            }
        }
        return out;
    }

    /**
     * Applies for after-sale on lines of the order: pieces (orderDetailId -> returnQty) must be 1..what is left of
     * each line. RETURN applications refund what those pieces cost after the order's coupons and coins, shared
     * over the goods in proportion to their amounts (postage is not refunded); the last pieces of a line take what
     * is left of it.
     */
    public synchronized AfterSale apply(ShoppingData.Order o, String type, String desc, List<String> pictures,
                                        LinkedHashMap<Integer, Integer> pieces, LocalDateTime now) {
        if (!TYPE_RETURN.equals(type) && !TYPE_EXCHANGE.equals(type)) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "不支持的售后类型 " + type);
        }
        if (!inAfterSaleWindow(o, now)) {
            throw new StandInServer.Failure(AFTER_SALE_REFUSED, ShoppingData.WAIT_COMMENT.equals(o.status)
                    || ShoppingData.FINISHED.equals(o.status) ? "已超过售后期限" : "订单当前状态不能申请售后");
        }
        if (pieces.isEmpty()) throw new StandInServer.Failure(AFTER_SALE_REFUSED, "请选择售后的商品");
        int seq = nextApplicationId;
        AfterSale a = new AfterSale(seq, "AS" + NO_TIME.format(now) + seq, type, o, now);
        for (Map.Entry<Integer, Integer> e : pieces.entrySet()) {
            ShoppingData.OrderLine l = null;
            for (ShoppingData.OrderLine x : o.lines) {
                if (x.orderDetailId == e.getKey()) l = x;
            }
            if (l == null) throw new StandInServer.Failure(AFTER_SALE_REFUSED, "商品不属于该订单");
            int left = l.qty - appliedQty(l);
            int q = e.getValue();
            if (left <= 0) throw new StandInServer.Failure(AFTER_SALE_REFUSED, "「" + l.commodityName + "」已申请过售后");
            if (q < 1 || q > left) {
                throw new StandInServer.Failure(AFTER_SALE_REFUSED, "「" + l.commodityName + "」的售后数量应为 1 到 " + left);
            }
            a.lines.add(new AfterSaleLine(l, q, TYPE_RETURN.equals(type) ? refundOf(o, l, q) : 0));
        }
        a.applicationDesc = desc;
        a.proofPictures.addAll(pictures);
        nextApplicationId++;
        afterSales.put(a.applicationId, a);
        return a;
    }

    /** What q pieces of the line refund (see {@link #apply}). */
    private int refundOf(ShoppingData.Order o, ShoppingData.OrderLine l, int q) {
        int paid = paidOf(o, l);
        int heldQty = 0;
        int heldRefund = 0;
        for (AfterSale a : afterSales.values()) {
            if (!a.holdsPieces() || !TYPE_RETURN.equals(a.type)) continue;
            for (AfterSaleLine x : a.lines) {
                if (x.line == l) {
                    heldQty += x.qty;
                    heldRefund += x.refundAmount;
                }
            }
        }
        int left = Math.max(0, paid - heldRefund);
        if (heldQty + q >= l.qty) return left;
        return (int) Math.min(left, Math.round((double) paid * q / l.qty));
    }

    /** What the buyer paid for a line's goods: its amount less its share of the coupons and coins. */
    static int paidOf(ShoppingData.Order o, ShoppingData.OrderLine l) {
        int deduction = Math.min(o.commodityAmount, o.couponDiscount + o.platformDiscount + o.coinDeductAmount);
        if (o.commodityAmount <= 0 || deduction <= 0) return l.amount();
        int given = 0;
        for (int i = 0; i < o.lines.size(); i++) {
            ShoppingData.OrderLine x = o.lines.get(i);
            int share = i == o.lines.size() - 1 ? deduction - given
                    : (int) ((long) deduction * x.amount() / o.commodityAmount);
            if (x == l) return x.amount() - share;
            given += share;
        }
        return l.amount();
    }

    public synchronized AfterSale afterSale(int applicationId) {
        return afterSales.get(applicationId);
    }

    /** The caller's application, or Failure "售后申请不存在". */
    public synchronized AfterSale ownAfterSale(Account account, int applicationId) {
        AfterSale a = afterSales.get(applicationId);
        if (a == null || a.order.account.accountId != account.accountId) {
            throw new StandInServer.Failure(AFTER_SALE_MISSING, "售后申请不存在");
        }
        return a;
    }

    /** The account's applications, newest first. */
    public synchronized List<AfterSale> afterSales(Account account) {
        List<AfterSale> out = new ArrayList<>();
        for (AfterSale a : afterSales.values()) {
            if (a.order.account.accountId == account.accountId) out.add(a);
        }
        Collections.reverse(out);
        return out;
    }

    /** The buyer cancels: while waiting for the audit or for the goods to be sent back. The pieces are free again. */
    public synchronized void cancelAfterSale(AfterSale a) {
        if (!WAIT_CHECK.equals(a.status) && !buyerSendsStatus(a.type).equals(a.status)) {
            throw new StandInServer.Failure(AFTER_SALE_REFUSED, "售后申请当前状态不能取消");
        }
        a.status = CANCELED;
    }

    /** The buyer sent the goods back: the couriers and tracking numbers; the platform is then to receive them. */
    public synchronized void sendBack(AfterSale a, List<Shipment> parcels, LocalDateTime now) {
        if (!buyerSendsStatus(a.type).equals(a.status)) {
            throw new StandInServer.Failure(AFTER_SALE_REFUSED, WAIT_CHECK.equals(a.status)
                    ? "售后申请尚未审核通过" : "售后申请当前状态不能填写退货物流");
        }
        if (parcels.isEmpty()) throw new StandInServer.Failure(Request.BAD_PARAM, "请填写快递单号");
        a.returnPackages.addAll(parcels);
        a.returnTime = now;
        a.status = platformReceivesStatus(a.type);
    }

    /** The buyer's confirm that the replacement arrived (EXCHANGE) -> FINISHED; a RETURN is never refunded here. */
    public synchronized void confirmAfterSale(AfterSale a) {
        if (!WAIT_EXCHANGE_CONFIRM.equals(a.status)) {
            throw new StandInServer.Failure(AFTER_SALE_REFUSED, TYPE_RETURN.equals(a.type) ? "尚未退款，不能确认" : "换货尚未发出，不能确认收货");
        }
        a.status = FINISHED;
    }

    // ---------------------------------------------------------------- after-sale: merchant (test-only)

    /**
     * The merchant's audit: pass -> the buyer is to send the goods back (to the shop's return address), reject ->
     * REFUSED (the pieces are free again).
     *
     * @throws IllegalArgumentException for an unknown application
     * @throws IllegalStateException    when it is not WAIT_CHECK
     */
    public synchronized AfterSale audit(int applicationId, boolean pass) {
        AfterSale a = require(applicationId, WAIT_CHECK);
        if (pass) {
            a.platformAddress = returnAddress(a.order.shopId);
            a.status = buyerSendsStatus(a.type);
        } else {
            a.status = REFUSED;
        }
        return a;
    }

    /** The merchant got the goods back: RETURN -> WAIT_REFUND, EXCHANGE -> WAIT_SHIPPING (待换货发货). */
    public synchronized AfterSale receive(int applicationId) {
        AfterSale a = require(applicationId, null);
        if (!platformReceivesStatus(a.type).equals(a.status)) {
            throw new IllegalStateException("application " + applicationId + " is " + a.status + ", not waiting for the goods");
        }
        a.status = TYPE_RETURN.equals(a.type) ? WAIT_REFUND : WAIT_SHIPPING;
        return a;
    }

    /** The merchant shipped the replacement (EXCHANGE, WAIT_SHIPPING -> WAIT_EXCHANGE_CONFIRM). */
    public synchronized AfterSale shipExchange(int applicationId, String expressCompany, String trackingNo, LocalDateTime now) {
        ExpressCompany e = expressCompany(expressCompany);
        if (e == null) throw new IllegalArgumentException("unknown express company " + expressCompany);
        if (trackingNo == null || trackingNo.trim().isEmpty()) throw new IllegalArgumentException("empty tracking number");
        AfterSale a = require(applicationId, WAIT_SHIPPING);
        a.exchangePackages.add(new Shipment(e, trackingNo.trim()));
        a.shippingTime = now;
        a.status = WAIT_EXCHANGE_CONFIRM;
        return a;
    }

    private AfterSale require(int applicationId, String status) {
        AfterSale a = afterSales.get(applicationId);
        if (a == null) throw new IllegalArgumentException("no after-sale application " + applicationId);
        if (status != null && !status.equals(a.status)) {
            throw new IllegalStateException("application " + applicationId + " is " + a.status + ", not " + status);
        }
        return a;
    }

    /** The shop's return address: its city (AddressRoutes.SHOP_PLACES), a made-up after-sale warehouse. */
    public ReturnAddress returnAddress(int shopId) {
        MallData.Shop s = mall.shop(shopId);
        String[] place = AddressRoutes.SHOP_PLACES.getOrDefault(shopId, new String[]{"浙江省", "杭州市"});
        String district;
        String street;
        switch (place[1]) {
            case "深圳市":
                district = "南山区";
                street = "粤海街道科技南路";
                break;
            case "上海市":
                district = "闵行区";
                street = "虹桥镇申虹路";
                break;
            default:
                district = "余杭区";
                street = "仓前街道文一西路";
                break;
        }
        return new ReturnAddress((s == null ? "臻果色" : s.shopName) + "售后部",
                String.format(Locale.ROOT, "400-800-%04d", shopId), place[0], place[1], district,
                street + " " + (shopId % 1000) * 18 + " 号 售后仓（" + shopId + "）");
    }
}
