// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: UserRoleApi memberInfo / upgradeMember /
// memberOrder (MemberPresenter), the role introductions and investmentApply / subcontractorApply
// (RvImgsPresenter), shopApply / shopPay (ApplyBusinessStep1Presenter, ApplyBusinessStep2Presenter),
// agentApply / commonAddresses (ApplyForAgentPresenter) and videomerchantInfo / videomerchantApply (mine
// PayMoneyPresenter); answers follow MineMemberInfoBean, UpgradeMemberBean, PayInfoBean, AddressSelectedBean and
// ServiceFeeBean. shopMy and agentMy, which the application screens read too, are DashboardRoutes'.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Membership, role introductions and applications, per account (login needed). Rules: {@link RoleData}. */
public final class RoleRoutes {

    /** The shop form's fields that must be filled (invitationCode is optional). */
    private static final String[] SHOP_FIELDS = {"shopName", "province", "city", "district", "detailAddress",
            "introduction", "shopType", "shopIcon", "idcardNo", "legalPersonName", "contactName", "contactPhone",
            "certificatePictures", "idcardPictures"};

    /** The agent form's fields that must be filled (invitationCode is optional). */
    private static final String[] AGENT_FIELDS = {"agentName", "agentType", "fromProvince", "fromCity", "fromDistrict",
            "fromDetailAddress", "contactName", "contactPhone", "agentProvince", "agentCity", "agentDistrict"};

    private RoleRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        RoleData roles = store.roles();

        // memberInfo -> {memberInfo {avatar, nickname, memberLevel, endTime}, memberSettings [{memberLevel, settings}]}.
        server.routeLoggedIn("GET", API + "account/member", req -> {
            Account a = req.account();
            RoleData.Membership m = roles.membership(a, LocalDate.now());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatar", a.avatar);
            info.put("nickname", a.nickname);
            info.put("memberLevel", m == null ? "COMMON" : m.level);
            info.put("endTime", m == null ? null : m.endDate.toString());
            Map<String, Map<String, Object>> levels = new LinkedHashMap<>();
            for (RoleData.Plan p : roles.plans.values()) {
                Map<String, Object> level = levels.computeIfAbsent(p.level, k -> {
                    Map<String, Object> l = new LinkedHashMap<>();
                    l.put("memberLevel", k);
                    l.put("settings", new ArrayList<Map<String, Object>>());
                    return l;
                });
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("settingId", p.settingId);
                s.put("month", String.valueOf(p.months));
                s.put("totalAmount", p.totalAmount);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> settings = (List<Map<String, Object>>) level.get("settings");
                settings.add(s);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("memberInfo", info);
            r.put("memberSettings", new ArrayList<>(levels.values()));
            return ok(r);
        });

        // upgradeMember: settingId -> UpgradeMemberBean. isUp for a higher level than the one held: the days
        // left (dayPrice each) come off the plan's price; otherwise a plain purchase (or renewal) message.
        server.routeLoggedIn("GET", API + "account/upgrade/member", req -> {
            Account a = req.account();
            LocalDate today = LocalDate.now();
            RoleData.Plan p = roles.plan(req.query("settingId"));
            Map<String, Object> r = new LinkedHashMap<>();
            boolean up = roles.isUpgrade(a, p, today);
            r.put("isUp", up);
            r.put("upMemberLevel", RoleData.LEVEL_NAMES.get(p.level));
            r.put("month", String.valueOf(p.months));
            if (up) {
                RoleData.Membership m = roles.membership(a, today);
                int days = roles.daysLeft(a, today);
                r.put("currentMemberLevel", RoleData.LEVEL_NAMES.get(m.level));
                r.put("everyDayPrice", Checkout.yuan(m.dayPrice));
                r.put("expiredDay", String.valueOf(days));
                r.put("expiredDate", m.endDate + "到期");
                r.put("expiredPrice", Checkout.yuan(m.dayPrice * days));
                r.put("totalAmount", Checkout.yuan(roles.upgradePrice(a, p, today)));
            } else {
                RoleData.Membership m = roles.membership(a, today);
                r.put("totalAmount", Checkout.yuan(p.totalAmount));
                r.put("message", (m != null ? "续费" : "开通") + RoleData.LEVEL_NAMES.get(p.level) + p.months
                        + "个月，需支付" + Checkout.yuan(p.totalAmount) + "元");
            }
            return ok(r);
        });

        // memberOrder: body {settingId, payType WX|ALI, isUp} -> PayInfoBean of a new unpaid membership order.
        server.routeLoggedIn("POST", API + "account/member/order", req -> {
            Account a = req.account();
            LocalDate today = LocalDate.now();
            RoleData.Plan p = roles.plan(req.bodyString("settingId"));
            boolean up = roles.isUpgrade(a, p, today);
            if (up != Boolean.parseBoolean(req.bodyString("isUp"))) {
                return StandInServer.fail(Request.BAD_PARAM, "会员信息已变化，请重新选择");
            }
            RoleData.Payment pay = roles.newPayment(a, RoleData.MEMBER, up ? roles.upgradePrice(a, p, today) : p.totalAmount,
                    req.bodyString("payType"));
            pay.plan = p;
            pay.isUp = up;
            return ok(payInfo(server, pay.payType, pay.tradeNo, pay.amount, RoleData.LEVEL_NAMES.get(p.level)));
        });

        // The role introductions: their pictures, as ";"-separated URLs.
        for (String role : new String[]{"shop", "agent", "subcontractor", "videomerchant", "investment"}) {
            server.routeLoggedIn("GET", API + "account/" + role + "/introduction", req ->
                    ok(MallRoutes.media(server, "media/intro/" + role + "-1.png") + ";"
                            + MallRoutes.media(server, "media/intro/" + role + "-2.png")));
        }

        // investmentApply / subcontractorApply: no form; the application waits for review.
        server.routeLoggedIn("POST", API + "account/investment/apply", req -> {
            roles.apply("INVESTMENT", req.account(), RoleData.WAIT_CHECK);
            return ok();
        });
        server.routeLoggedIn("POST", API + "account/subcontractor/apply", req -> {
            roles.apply("SUBCONTRACTOR", req.account(), RoleData.WAIT_CHECK);
            return ok();
        });

        // shopApply: the step 1 form; the application then waits for its deposit.
        server.routeLoggedIn("POST", API + "account/shop/apply", req -> {
            for (String f : SHOP_FIELDS) req.requireBody(f);
            RoleData.Application app = roles.apply("SHOP", req.account(), RoleData.WAIT_PAY);
            for (String f : SHOP_FIELDS) app.form.put(f, req.bodyString(f));
            DashboardData.of(store).invite(req.bodyString("invitationCode"), req.account());
            app.form.put("longitude", req.bodyString("longitude"));
            app.form.put("latitude", req.bodyString("latitude"));
            return ok();
        });

        // shopPay: body {payType, isH5} -> PayInfoBean of the deposit, while the application waits for it.
        server.routeLoggedIn("POST", API + "account/shop/pay", req -> {
            RoleData.Application app = roles.application("SHOP", req.account());
            if (app == null || !RoleData.WAIT_PAY.equals(app.status)) {
                return StandInServer.fail(Request.BAD_PARAM, app == null ? "请先提交商家资料" : "保证金已缴纳");
            }
            RoleData.Payment pay = roles.newPayment(req.account(), RoleData.DEPOSIT, RoleData.SHOP_DEPOSIT, req.bodyString("payType"));
            return ok(payInfo(server, pay.payType, pay.tradeNo, pay.amount, "商家保证金"));
        });

        // agentApply: body {invitationCode?, agentName, agentType, fromProvince, fromCity, fromDistrict,
        // fromDetailAddress, contactName, contactPhone, agentProvince, agentCity, agentDistrict}; the agent then
        // buys agent goods (createAgentOrder) up to the target purchase.
        server.routeLoggedIn("POST", API + "account/agent/apply", req -> {
            for (String f : AGENT_FIELDS) req.requireBody(f);
            RoleData.Application app = roles.apply("AGENT", req.account(), RoleData.WAIT_BUY);
            for (String f : AGENT_FIELDS) app.form.put(f, req.bodyString(f));
            DashboardData.of(store).invite(req.bodyString("invitationCode"), req.account());
            return ok();
        });

        // commonAddresses: districtName, districtLevel of the chosen place ("" for the top) -> its children.
        server.routeLoggedIn("GET", API + "common/addresses", req -> {
            String name = req.query("districtName") == null ? "" : req.query("districtName");
            String level = req.query("districtLevel");
            String[] children = RoleData.DISTRICTS.getOrDefault(name, new String[0]);
            String childLevel = name.isEmpty() ? "PROVINCE" : "PROVINCE".equals(level) ? "CITY" : "DISTRICT";
            List<Map<String, Object>> out = new ArrayList<>();
            for (String child : children) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("districtId", Math.abs(child.hashCode() % 100000));
                d.put("districtName", child);
                d.put("districtLevel", childLevel);
                out.add(d);
            }
            return ok(out);
        });

        // videomerchantInfo: the annual fee (fen).
        server.routeLoggedIn("GET", API + "account/videomerchant/info", req ->
                ok(java.util.Collections.singletonMap("serviceFee", RoleData.VIDEO_MERCHANT_FEE)));

        // videomerchantApply: body {payType, isH5} -> PayInfoBean of the annual fee.
        server.routeLoggedIn("POST", API + "account/videomerchant/apply", req -> {
            LocalDate end = roles.videoMerchantEnd(req.account());
            if (end != null && !LocalDate.now().isAfter(end)) {
                return StandInServer.fail(Request.BAD_PARAM, "您已是视商");
            }
            RoleData.Payment pay = roles.newPayment(req.account(), RoleData.VIDEO_FEE, RoleData.VIDEO_MERCHANT_FEE,
                    req.bodyString("payType"));
            return ok(payInfo(server, pay.payType, pay.tradeNo, pay.amount, "视商服务年费"));
        });
    }

    /** PayInfoBean: WX {appId, partnerId, prepayId, nonceStr, timestamp, sign}, ALI {signStr}; nothing is paid. */
    static Map<String, Object> payInfo(StandInServer server, String payType, String tradeNo, int amountFen, String subject) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        if ("WX".equals(payType)) {
            return OrderRoutes.wxPayInfo(server.store(), tradeNo, now);
        }
        return java.util.Collections.singletonMap("signStr", OrderRoutes.aliSignStr(server, tradeNo, amountFen, subject, 0, now));
    }
}
