// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.coupons and couponsInvalid (the
// account's coupons), answered as CouponBean / ExpiredCouponBean.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The account's received coupons: usable or used, and the expired ones. Grouped by shop, paged by coupon. */
public final class CouponRoutes {

    private CouponRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();

        // MineApi.coupons: @Query useStatus (as CouponFragment sends it: false for 未使用, i.e. not used and still
        // valid; true for 已使用, used), pageNo.
        server.routeLoggedIn("GET", API + "account/coupons", req -> {
            boolean usable = !Boolean.parseBoolean(req.requireQuery("useStatus"));
            List<GoodsData.ReceivedCoupon> picked = store.usableCoupons(req.account(), LocalDate.now());
            if (!usable) {
                picked = store.receivedCoupons(req.account());
                picked.removeIf(r -> !r.used);
            }
            return ok(byShop(store, MallRoutes.page(req, picked), false));
        });

        // MineApi.couponsInvalid: @Query pageNo; received, never used and past their end date.
        server.routeLoggedIn("GET", API + "account/coupons/invalid", req -> {
            LocalDate today = LocalDate.now();
            List<GoodsData.ReceivedCoupon> expired = new ArrayList<>();
            for (GoodsData.ReceivedCoupon r : store.receivedCoupons(req.account())) {
                if (!r.used && r.isExpired(today)) {
                    expired.add(r);
                }
            }
            return ok(byShop(store, MallRoutes.page(req, expired), true));
        });
    }

    /** [{shopId, shopName, coupons:[...]}] in the order the coupons come. */
    private static List<Map<String, Object>> byShop(Store store, List<GoodsData.ReceivedCoupon> coupons, boolean expired) {
        Map<Integer, Map<String, Object>> shops = new LinkedHashMap<>();
        for (GoodsData.ReceivedCoupon r : coupons) {
            GoodsData.Coupon c = r.coupon;
            Map<String, Object> shop = shops.computeIfAbsent(c.shopId, id -> {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("shopId", id);
                s.put("shopName", store.mall().shop(id).shopName);
                s.put("coupons", new ArrayList<Map<String, Object>>());
                return s;
            });
            Map<String, Object> bean = new LinkedHashMap<>();
            if (expired) {
                bean.put("couponId", c.couponId);
                bean.put("afterDays", c.afterDays);
                bean.put("remain", Math.max(0, c.total - c.issued));
            } else {
                bean.put("couponReceiveId", r.couponReceiveId);
                bean.put("useStatus", r.used); // CouponAdapter: true shows the used background
            }
            bean.put("couponName", c.couponName);
            bean.put("couponType", c.couponType);
            bean.put("deadlineType", c.deadlineType);
            bean.put("endDate", r.endDate.toString());
            bean.put("couponLimit", c.couponLimit);
            bean.put("deductAmount", c.deductAmount);
            bean.put("instruction", c.instruction);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) shop.get("coupons");
            list.add(bean);
        }
        return new ArrayList<>(shops.values());
    }
}
