// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MallApi.orderCalculate / createOrder /
// createAgentOrder / createGroupOrder / createFlashOrder / getPayInfo (CommitOrderPresenter, GoodsDetailPresenter,
// PayMoneyPresenter, OrderPresenter, OrderDetailPresenter) and MineApi.orderList / orderDetail;
// answers follow OrderCalculateBean, CreateOrderBean, PayInfoBean, OrderListBean and
// OrderInfoBean as EditOrderFragment, PayMoneyActivity, OrderFragment and OrderDetailActivity read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pricing, placing, prepaying and listing orders, per account (login needed). Prices, coupons and coins:
 * {@link Checkout}. Orders stay unpaid: prepay only hands out made-up payment parameters; a test marks an
 * order paid with {@link Store#markOrderPaid}.
 */
public final class OrderRoutes {

    /** Error codes of the stand-in's choosing (the app only shows errorMessage). */
    public static final String ORDER_MISSING = "100801";
    public static final String ORDER_NOT_PAYABLE = "100802";
    public static final String PAY_TYPE_UNKNOWN = "100803";

    /** Made-up merchant identities of the payment parameters. */
    public static final String WX_APP_ID = "wx5a1f0c2e8b7d3964";
    public static final String WX_PARTNER_ID = "1603927718";
    public static final String ALI_APP_ID = "2021002134567890";

    private OrderRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        ShoppingData shopping = store.shopping();

        // orderCalculate (and orderCalculateCheck, which reads only resultStatus): body CalculateReq
        // {liveId, commodityType, addressId (0 = none yet), shops:[{shopId, commodities:[{commodityId,
        // commodityQty, skuId}]}]} -> OrderCalculateBean. Fails when stock (or flash quota) is short.
        server.routeLoggedIn("POST", API + "mall/calculate", req -> {
            LocalDateTime now = LocalDateTime.now().withNano(0);
            String kind = Checkout.kindOf(req.bodyString("commodityType"));
            int addressId = Checkout.intOf(req.body().get("addressId"), "addressId", 0);
            Checkout.Quote q = Checkout.quote(store, req.account(), kind, req.body().get("shops"), addressId, now);
            return ok(calculateBean(server, q));
        });

        // createOrder / createAgentOrder / createGroupOrder / createFlashOrder: body CreateOrderReq -> CreateOrderBean.
        registerCreate(server, API + "mall/order", ShoppingData.COMMON);
        registerCreate(server, API + "mall/agent/order", ShoppingData.AGENT);
        registerCreate(server, API + "mall/groupbuyings/order", ShoppingData.GROUP_BUYING);
        registerCreate(server, API + "mall/flashsales/order", ShoppingData.FLASH_SALE);

        // getPayInfo: body PayInfoReq {orderNo (an order's or a checkout's trade number), payType WX|ALI} ->
        // PayInfoBean: WX {appId, partnerId, prepayId, nonceStr, timestamp, sign}, ALI {signStr}. Generated;
        // nothing is paid and the order stays NOT_PAY.
        server.routeLoggedIn("POST", API + "mall/prepay", req -> {
            LocalDateTime now = LocalDateTime.now().withNano(0);
            String no = req.requireBody("orderNo");
            String payType = req.requireBody("payType").trim().toUpperCase();
            shopping.expireOverdue(now);
            List<ShoppingData.Order> orders = shopping.ordersByNo(no);
            orders.removeIf(o -> o.account.accountId != req.account().accountId);
            if (orders.isEmpty()) {
                return fail(ORDER_MISSING, "订单不存在");
            }
            int amount = 0;
            for (ShoppingData.Order o : orders) {
                if (!ShoppingData.NOT_PAY.equals(o.status)) {
                    return fail(ORDER_NOT_PAYABLE, ShoppingData.CANCELED.equals(o.status) ? "订单已超时取消" : "订单无需支付");
                }
                amount += o.totalAmount();
            }
            Map<String, Object> r = new LinkedHashMap<>();
            switch (payType) {
                case "WX":
                    r.putAll(wxPayInfo(store, no, now));
                    break;
                case "ALI":
                    ShoppingData.Order first = orders.get(0);
                    r.put("signStr", aliSignStr(server, no, amount, first.lines.isEmpty() ? "臻果色订单" : first.lines.get(0).commodityName,
                            Math.max(1, java.time.Duration.between(now, first.expiredTime).toMinutes()), now));
                    break;
                default:
                    return fail(PAY_TYPE_UNKNOWN, "不支持的支付方式 " + payType);
            }
            for (ShoppingData.Order o : orders) o.payType = payType;
            return ok(r);
        });

        // orderList: pageNo, orderStatus NOT_PAY | WAIT_SHIPPING | WAIT_TAKE | WAIT_COMMENT | ... (absent = all)
        // -> [OrderListBean], newest first, pageSize (default 10).
        server.routeLoggedIn("GET", API + "account/orders", req -> {
            shopping.expireOverdue(LocalDateTime.now().withNano(0));
            String status = req.query("orderStatus");
            List<ShoppingData.Order> list = new ArrayList<>();
            for (ShoppingData.Order o : shopping.orders(req.account())) {
                if (status == null || status.trim().isEmpty() || status.trim().equals(o.status)) list.add(o);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (ShoppingData.Order o : MallRoutes.page(req, list)) out.add(listBean(server, o));
            return ok(out);
        });

        // orderDetail: path orderId -> OrderInfoBean {orderDetail, commodities, orderAddress, packages ([] until
        // shipped: Store.shipOrder), waitGroup (group-buy orders; else null)}. Deleted orders are gone.
        server.routeLoggedIn("GET", API + "account/orders/{orderId}", req -> {
            shopping.expireOverdue(LocalDateTime.now().withNano(0));
            ShoppingData.Order o = store.orderLife().ownOrder(req.account(), MallRoutes.intValue(req.param("orderId"), "orderId"));
            return ok(infoBean(server, store, o));
        });
    }

    private static void registerCreate(StandInServer server, String path, String kind) {
        server.routeLoggedIn("POST", path, req -> {
            LocalDateTime now = LocalDateTime.now().withNano(0);
            Checkout.Placement p = Checkout.place(server.store(), req.account(), kind, req.body(), now);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderNo", p.payNo());
            r.put("orderId", String.valueOf(p.orders.get(0).orderId));
            r.put("totalAmount", Checkout.yuan(p.totalAmount())); // yuan: EditOrderFragment parses it as a double
            r.put("expiredTime", MallData.format(p.orders.get(0).expiredTime));
            return ok(r);
        });
    }

    // ---------------------------------------------------------------- beans

    /** OrderCalculateBean, plus per-shop "commodities" (the priced lines) and top-level platform "usableCoupons". */
    static Map<String, Object> calculateBean(StandInServer server, Checkout.Quote q) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Checkout.ShopQuote sq : q.shops) {
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (GoodsData.ReceivedCoupon r : sq.usableCoupons) coupons.add(usableCoupon(r));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Checkout.Line l : sq.lines) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commodityId", l.goods.commodityId);
                m.put("skuId", l.sku.skuId);
                m.put("commodityQty", l.qty);
                m.put("unitPrice", l.unitPrice);
                m.put("amount", l.amount());
                lines.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopId", sq.shop.shopId);
            m.put("commodityAmount", sq.commodityAmount);
            m.put("postage", sq.postage);
            m.put("giveCoin", sq.giveCoin);
            m.put("discountAmount", sq.bestDiscount());
            m.put("subTotal", sq.subTotal());
            m.put("usableCoupons", coupons);
            m.put("commodities", lines);
            shops.add(m);
        }
        int usableCoins = q.usableCoinNum();
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("coinNum", q.account.coinNum);
        coin.put("coinDeductAmount", q.account.coinNum * ShoppingData.FEN_PER_COIN);
        coin.put("usableCoinNum", usableCoins);
        coin.put("usableCoinDeductAmount", usableCoins * ShoppingData.FEN_PER_COIN);
        List<Map<String, Object>> platform = new ArrayList<>();
        for (GoodsData.ReceivedCoupon r : q.platformCoupons) platform.add(usableCoupon(r));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("shops", shops);
        r.put("coinDetail", coin);
        r.put("totalAmount", q.totalAmount());
        r.put("usableCoupons", platform);
        return r;
    }

    /** OrderCalculateBean.ShopsDTO.UsableCouponsDTO of a received coupon; dates "yyyy-MM-dd". */
    static Map<String, Object> usableCoupon(GoodsData.ReceivedCoupon r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponReceiveId", r.couponReceiveId);
        m.put("couponName", r.coupon.couponName);
        m.put("couponType", r.coupon.couponType);
        m.put("couponLimit", r.coupon.couponLimit);
        m.put("deductAmount", r.coupon.deductAmount);
        m.put("instruction", r.coupon.instruction);
        m.put("startTime", GoodsData.DATE.format(r.startDate));
        m.put("endTime", GoodsData.DATE.format(r.endDate));
        return m;
    }

    /**
     * The time the order screens count down to: the payment deadline while unpaid, the group's end while a paid
     * group-buy order waits for people, else the (past) payment deadline.
     */
    static String countdownTime(Store store, ShoppingData.Order o) {
        if (ShoppingData.WAIT_GROUP.equals(o.status)) {
            GoodsData.WaitGroup w = store.goodsData().waitGroup(o.groupId);
            if (w != null) return MallData.format(w.endTime);
        }
        return MallData.format(o.expiredTime);
    }

    /** OrderListBean; discountAmount is all that comes off (coupons and coins), so 总价 - 优惠 = 需付款. */
    static Map<String, Object> listBean(StandInServer server, ShoppingData.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("expiredTime", countdownTime(server.store(), o));
        m.put("orderAmount", o.orderAmount());
        m.put("totalAmount", o.totalAmount());
        m.put("orderNo", o.orderNo);
        m.put("orderId", o.orderId);
        m.put("shopName", o.shopName);
        m.put("shopId", o.shopId);
        m.put("orderType", o.orderType);
        m.put("discountAmount", o.orderAmount() - o.totalAmount());
        m.put("orderStatus", o.status);
        m.put("commodities", lineBeans(server, o));
        return m;
    }

    private static List<Map<String, Object>> lineBeans(StandInServer server, ShoppingData.Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ShoppingData.OrderLine l : o.lines) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("attributesCombination", l.attributesCombination);
            c.put("commodityPicture", MallRoutes.media(server, l.commodityPicture));
            c.put("commodityQty", l.qty);
            c.put("commodityName", l.commodityName);
            c.put("commodityPrice", l.unitPrice);
            c.put("commodityId", l.commodityId);
            c.put("attributes", l.attributes);
            c.put("commodityType", l.commodityType);
            c.put("orderDetailId", l.orderDetailId);
            out.add(c);
        }
        return out;
    }

    /** OrderInfoBean; orderDetail.discountAmount is the coupons' part, coinDeductAmount the coins'. */
    static Map<String, Object> infoBean(StandInServer server, Store store, ShoppingData.Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderId", o.orderId);
        d.put("orderNo", o.orderNo);
        d.put("shopName", o.shopName);
        d.put("totalAmount", o.totalAmount());
        d.put("payTime", MallData.format(o.payTime));
        d.put("shopId", o.shopId);
        d.put("orderType", o.orderType);
        d.put("discountAmount", o.discountAmount());
        d.put("orderStatus", o.status);
        d.put("createTime", MallData.format(o.createTime));
        d.put("expiredTime", countdownTime(store, o));
        d.put("postage", o.postage);
        d.put("coinDeductAmount", o.coinDeductAmount);
        d.put("commodityAmount", o.commodityAmount);

        Map<String, Object> address = new LinkedHashMap<>();
        address.put("contactName", o.address.contactName);
        address.put("contactPhone", o.address.contactPhone);
        address.put("province", o.address.province);
        address.put("city", o.address.city);
        address.put("district", o.address.district);
        address.put("detailAddress", o.address.detailAddress);

        Map<String, Object> group = null;
        GoodsData.WaitGroup w = store.goodsData().waitGroup(o.groupId);
        if (w != null) {
            List<String> avatars = new ArrayList<>();
            for (GoodsData.GroupMember m : w.members) avatars.add(MallRoutes.media(server, m.avatar));
            group = new LinkedHashMap<>();
            group.put("groupId", Long.parseLong(w.groupId)); // an int in the bean
            group.put("groupMembers", String.join(",", avatars)); // OrderDetailActivity splits by ','
            group.put("num", Math.max(0, w.bulkNo - w.members.size())); // people still needed
        }

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderDetail", d);
        r.put("commodities", lineBeans(server, o));
        r.put("orderAddress", address);
        r.put("packages", OrderLifeRoutes.packageBeans(store.orderLife(), o));
        r.put("waitGroup", group);
        return r;
    }

    // ---------------------------------------------------------------- payment parameters (made up)

    /** WeChat's app-pay parameters: a made-up prepayId and a sign over them as WeChat computes it (MD5, upper case). */
    static Map<String, Object> wxPayInfo(Store store, String no, LocalDateTime now) {
        String prepayId = "wx" + now.format(java.time.format.DateTimeFormatter.ofPattern("ddHHmmss")) + store.randomHex(13);
        String nonce = store.randomHex(16);
        String timestamp = String.valueOf(now.atZone(ZoneId.systemDefault()).toEpochSecond());
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", WX_APP_ID);
        signed.put("noncestr", nonce);
        signed.put("package", "Sign=WXPay");
        signed.put("partnerid", WX_PARTNER_ID);
        signed.put("prepayid", prepayId);
        signed.put("timestamp", timestamp);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        // WeChat ends this string with the merchant's secret API key before hashing. This key is
        // built from the order number instead, so the sign only has the right shape and matches no
        // real merchant key.
        text.append("key=stand-in-").append(no);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("appId", WX_APP_ID);
        r.put("partnerId", WX_PARTNER_ID);
        r.put("prepayId", prepayId);
        r.put("nonceStr", nonce);
        r.put("timestamp", timestamp);
        r.put("sign", Store.md5Hex(text.toString()).toUpperCase());
        return r;
    }

    /**
     * Alipay's app-pay order string (as the server would sign it; the signature is random bytes here);
     * timeoutMinutes 0 for a payment with no time limit.
     */
    static String aliSignStr(StandInServer server, String no, int amountFen, String subject, long timeoutMinutes,
                             LocalDateTime now) {
        String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + Checkout.yuan(amountFen)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\""
                + (timeoutMinutes > 0 ? ",\"timeout_express\":\"" + timeoutMinutes + "m\"" : "") + "}";
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALI_APP_ID);
        p.put("biz_content", biz);
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", server.url() + API + "mall/pay/order/callback/ali");
        p.put("sign_type", "RSA2");
        p.put("timestamp", MallData.format(now));
        p.put("version", "1.0");
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            s.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        // Alipay checks an RSA2 (SHA256withRSA) signature over the sorted parameters against the
        // app's registered public key. These 256 random bytes only look like such a signature, so
        // the Alipay SDK can't complete a payment with this string.
        byte[] sig = new byte[256];
        new java.security.SecureRandom().nextBytes(sig);
        s.append("sign=").append(URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(sig), StandardCharsets.UTF_8));
        return s.toString();
    }
}
