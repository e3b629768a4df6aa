// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.orderCancel / orderSure / orderDelete
// (OrderDetailPresenter, OrderPresenter), MineApi.logisticsInfo (LogisticsPresenter, OrderDetailPresenter) and
// MineApi.expressList (ExpressCompanyPresenter); answers follow BaseData,
// LogisticsInfoBean and ExpressInfoBean as OrderDetailActivity, LogisticsActivity and ExpressCompanyActivity read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cancel, confirm receipt, delete; package tracking; the express companies. Rules: {@link OrderLifeData}.
 * Shipping is the merchant's: a test calls {@link Store#shipOrder}.
 */
public final class OrderLifeRoutes {

    private OrderLifeRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        ShoppingData shopping = store.shopping();
        OrderLifeData life = store.orderLife();

        // orderCancel: NOT_PAY -> CANCELED; WAIT_GROUP / WAIT_SHIPPING (paid, not shipped: the detail offers
        // 取消订单 there too) -> REFUND. Stock, flash quota, coupons, coins and the group place go back.
        server.routeLoggedIn("POST", API + "account/orders/{orderId}/cancel", req -> {
            now(shopping);
            ShoppingData.Order o = life.ownOrder(req.account(), MallRoutes.intValue(req.param("orderId"), "orderId"));
            life.cancel(o);
            return ok();
        });

        // orderSure: WAIT_TAKE -> WAIT_COMMENT.
        server.routeLoggedIn("POST", API + "account/orders/{orderId}/confirm", req -> {
            LocalDateTime now = now(shopping);
            ShoppingData.Order o = life.ownOrder(req.account(), MallRoutes.intValue(req.param("orderId"), "orderId"));
            life.confirmReceipt(o, now);
            return ok();
        });

        // orderDelete: FINISHED / CANCELED only; the order leaves the list and its detail answers "订单不存在".
        server.routeLoggedIn("DELETE", API + "account/orders/{orderId}", req -> {
            now(shopping);
            ShoppingData.Order o = life.ownOrder(req.account(), MallRoutes.intValue(req.param("orderId"), "orderId"));
            life.delete(o);
            return ok();
        });

        // logisticsInfo: packageId (OrderInfoBean.packages[].packageId) -> LogisticsInfoBean {state (1 picked up,
        // 2 in transit, 3 signed), traces [{acceptStation, acceptTime}] newest first, the steps reached so far}.
        server.routeLoggedIn("GET", API + "account/orders/tracking", req -> {
            LocalDateTime now = now(shopping);
            OrderLifeData.Package p = life.packageById(req.requireQuery("packageId"));
            if (p == null) {
                return fail(OrderLifeData.PACKAGE_MISSING, "物流信息不存在");
            }
            life.ownOrder(req.account(), p.orderId);
            return ok(logisticsBean(p, now));
        });

        // expressList -> [ExpressInfoBean {expressName, expressId, expressCode}] (ExpressCompanyActivity lists
        // them; the buyer's return courier is sent back by expressId). No login needed.
        server.route("GET", API + "common/expresses", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (OrderLifeData.ExpressCompany e : life.expressCompanies()) out.add(expressBean(e));
            return ok(out);
        });
    }

    /** Now (whole seconds), after applying the clock to the orders (expiry, failed groups, auto-confirm). */
    static LocalDateTime now(ShoppingData shopping) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        shopping.expireOverdue(now);
        return now;
    }

    static Map<String, Object> logisticsBean(OrderLifeData.Package p, LocalDateTime now) {
        List<Map<String, Object>> traces = new ArrayList<>();
        for (OrderLifeData.Trace t : p.visibleTraces(now)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("acceptStation", t.station);
            m.put("acceptTime", MallData.format(t.time));
            traces.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("state", p.state(now));
        r.put("traces", traces);
        return r;
    }

    static Map<String, Object> expressBean(OrderLifeData.ExpressCompany e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("expressName", e.expressName);
        m.put("expressId", e.expressId);
        m.put("expressCode", e.expressCode);
        return m;
    }

    /** OrderInfoBean.PackagesBean of the order's packages ([] until shipped). */
    static List<Map<String, Object>> packageBeans(OrderLifeData life, ShoppingData.Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (OrderLifeData.Package p : life.packagesOf(o)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("trackingNo", p.trackingNo);
            m.put("expressName", p.express.expressName);
            m.put("packageId", p.packageId);
            out.add(m);
        }
        return out;
    }
}
