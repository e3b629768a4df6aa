// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls (UserRoleApi: member, shop, subcontractor,
// investment, video merchant); this is their data and rules.
package com.veldavio.zhenguose.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Memberships and role applications per account, and their payments (membership orders, the merchant's
 * deposit, the video merchant's annual fee). Nothing is ever paid by itself: only a test's own call to
 * {@link #markPaid} pays, and only {@link #audit} decides an application.
 */
public final class RoleData {

    public static final String MEMBER = "MEMBER";
    public static final String DEPOSIT = "SHOP_DEPOSIT";
    public static final String VIDEO_FEE = "VIDEO_MERCHANT";
    public static final String NOT_PAY = "NOT_PAY";
    public static final String PAID = "PAID";
    public static final String WAIT_PAY = "WAIT_PAY";
    public static final String WAIT_CHECK = "WAIT_CHECK";
    public static final String REJECT = "REJECT";
    public static final String OPENING = "OPENING";
    public static final String PASS = "PASS";
    /** The merchant's deposit (fen) and the video merchant's annual fee (fen). */
    public static final int SHOP_DEPOSIT = 200000;
    public static final int VIDEO_MERCHANT_FEE = 36500;
    /** An agent's fee (fen) and the purchase (fen, at agent prices) that offsets it. */
    public static final int AGENCY_FEE = 500000;
    public static final int AGENT_TARGET = 500000;
    public static final String WAIT_BUY = "WAIT_BUY";

    /** Member levels, lowest first, and their names. */
    static final List<String> LEVELS = List.of("COMMON", "PRIVILEGE", "VIP", "GOLD_VIP");
    static final Map<String, String> LEVEL_NAMES = Map.of("COMMON", "普通会员", "PRIVILEGE", "尊享会员",
            "VIP", "VIP会员", "GOLD_VIP", "黄金VIP会员");

    /** A plan of a member level: months for totalAmount fen. */
    public static final class Plan {
        public final int settingId;
        public final String level;
        public final int months;
        public final int totalAmount;

        Plan(int settingId, String level, int months, int totalAmount) {
            this.settingId = settingId;
            this.level = level;
            this.months = months;
            this.totalAmount = totalAmount;
        }
    }

    /** A level held until endDate (inclusive), bought at dayPrice fen a day. */
    public static final class Membership {
        public String level;
        public LocalDate endDate;
        public int dayPrice;
    }

    /** Something to pay: a membership order, a deposit or a fee, under its trade number. */
    public static final class Payment {
        public final String tradeNo;
        public final Account account;
        public final String kind;
        public final int amount;
        public final String payType;
        public Plan plan;
        public boolean isUp;
        public String status = NOT_PAY;

        Payment(String tradeNo, Account account, String kind, int amount, String payType) {
            this.tradeNo = tradeNo;
            this.account = account;
            this.kind = kind;
            this.amount = amount;
            this.payType = payType;
        }
    }

    /** An application for a role: its form (for the shop) and where it stands. */
    public static final class Application {
        public String status;
        public final Map<String, String> form = new LinkedHashMap<>();

        Application(String status) {
            this.status = status;
        }
    }

    private final Store store;
    final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<Long, Membership> memberships = new HashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    /** role (SHOP, AGENT, SUBCONTRACTOR, INVESTMENT) -> accountId -> application. */
    private final Map<String, Map<Long, Application>> applications = new HashMap<>();
    private final Map<Long, LocalDate> videoMerchantEnd = new HashMap<>();
    private int nextTrade = 1;

    RoleData(Store store) {
        this.store = store;
        plan(1, "PRIVILEGE", 1, 2990);
        plan(2, "PRIVILEGE", 12, 29900);
        plan(3, "VIP", 1, 9900);
        plan(4, "VIP", 12, 99000);
        plan(5, "GOLD_VIP", 1, 19900);
        plan(6, "GOLD_VIP", 12, 199000);
    }

    private void plan(int id, String level, int months, int fen) {
        plans.put(id, new Plan(id, level, months, fen));
    }

    // ---------------------------------------------------------------- membership

    /** The level the account holds today: COMMON when it has none or it ran out. */
    Membership membership(Account a, LocalDate today) {
        Membership m = memberships.get(a.accountId);
        return m != null && !today.isAfter(m.endDate) ? m : null;
    }

    Plan plan(String settingId) {
        Plan p = settingId == null ? null : plans.get(MallRoutes.intValue(settingId, "settingId"));
        if (p == null) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "套餐不存在");
        }
        return p;
    }

    /** A higher level than the one held: the days left are worth dayPrice each and come off the price. */
    boolean isUpgrade(Account a, Plan p, LocalDate today) {
        Membership m = membership(a, today);
        if (m != null && LEVELS.indexOf(p.level) < LEVELS.indexOf(m.level)) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "您已是" + LEVEL_NAMES.get(m.level) + "，不能开通更低等级");
        }
        return m != null && LEVELS.indexOf(p.level) > LEVELS.indexOf(m.level);
    }

    int daysLeft(Account a, LocalDate today) {
        return (int) ChronoUnit.DAYS.between(today, membership(a, today).endDate) + 1;
    }

    int upgradePrice(Account a, Plan p, LocalDate today) {
        int left = membership(a, today).dayPrice * daysLeft(a, today);
        return Math.max(0, p.totalAmount - left);
    }

    // ---------------------------------------------------------------- payments

    Payment newPayment(Account a, String kind, int amount, String payType) {
        if (!"WX".equals(payType) && !"ALI".equals(payType)) {
            throw new StandInServer.Failure(Request.BAD_PARAM, "请选择支付方式");
        }
        String no = (MEMBER.equals(kind) ? "M" : DEPOSIT.equals(kind) ? "D" : "V")
                + LocalDate.now().toString().replace("-", "") + String.format("%05d", nextTrade++);
        Payment p = new Payment(no, a, kind, amount, payType);
        payments.put(no, p);
        return p;
    }

    /** The account's payments, oldest first. */
    public List<Payment> payments(Account a) {
        synchronized (store) {
            List<Payment> out = new java.util.ArrayList<>();
            for (Payment p : payments.values()) if (p.account.accountId == a.accountId) out.add(p);
            return out;
        }
    }

    /**
     * Test hook: the payment service reports the payment. A membership starts, is renewed or upgraded; a
     * deposit sends the shop application to review; a fee makes the account a video merchant for a year.
     */
    public Payment markPaid(String tradeNo) {
        synchronized (store) {
            Payment p = payments.get(tradeNo);
            if (p == null || !NOT_PAY.equals(p.status)) {
                throw new IllegalStateException("nothing to pay under " + tradeNo);
            }
            LocalDate today = LocalDate.now();
            p.status = PAID;
            if (MEMBER.equals(p.kind)) {
                Membership m = membership(p.account, today);
                LocalDate from = m != null && !p.isUp && m.level.equals(p.plan.level) ? m.endDate : today.minusDays(1);
                Membership n = new Membership();
                n.level = p.plan.level;
                n.endDate = from.plusMonths(p.plan.months);
                n.dayPrice = p.plan.totalAmount / (int) ChronoUnit.DAYS.between(today, today.plusMonths(p.plan.months));
                memberships.put(p.account.accountId, n);
                p.account.memberLevel = n.level;
            } else if (DEPOSIT.equals(p.kind)) {
                application("SHOP", p.account).status = WAIT_CHECK;
            } else {
                p.account.videoMerchantStatus = true;
                videoMerchantEnd.put(p.account.accountId, today.plusYears(1));
            }
            return p;
        }
    }

    // ---------------------------------------------------------------- applications

    /** The account's application for the role (SHOP, AGENT, SUBCONTRACTOR, INVESTMENT); null if none. */
    public Application application(String role, Account a) {
        synchronized (store) {
            return applications.computeIfAbsent(role, k -> new HashMap<>()).get(a.accountId);
        }
    }

    /** A new application, unless one is under way or passed (a rejected one may be made again). */
    public Application apply(String role, Account a, String status) {
        synchronized (store) {
            Application old = application(role, a);
            if (old != null && !REJECT.equals(old.status)) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "您已提交过申请");
            }
            Application app = new Application(status);
            applications.get(role).put(a.accountId, app);
            return app;
        }
    }

    /** Test hook: the platform reviews an application waiting for it (a shop opens, other roles pass). */
    public Application audit(String role, Account a, boolean pass) {
        synchronized (store) {
            Application app = application(role, a);
            if (app == null || !WAIT_CHECK.equals(app.status)) {
                throw new IllegalStateException(role + " application not waiting for review");
            }
            app.status = pass ? ("SHOP".equals(role) ? OPENING : PASS) : REJECT;
            return app;
        }
    }

    /** The district tree of common/addresses (PROVINCE > CITY > DISTRICT): name -> children. */
    static final Map<String, String[]> DISTRICTS = Map.of(
            "", new String[]{"广东省", "浙江省"},
            "广东省", new String[]{"深圳市", "广州市"},
            "浙江省", new String[]{"杭州市"},
            "深圳市", new String[]{"南山区", "福田区"},
            "广州市", new String[]{"天河区"},
            "杭州市", new String[]{"西湖区", "余杭区"});

    /**
     * The agent's application: WAIT_BUY until its paid agent orders reach the target purchase, then
     * WAIT_CHECK (checked whenever it is read).
     */
    Application agent(Account a, int bought) {
        Application app = application("AGENT", a);
        if (app != null && WAIT_BUY.equals(app.status) && bought >= AGENT_TARGET) {
            app.status = WAIT_CHECK;
        }
        return app;
    }

    LocalDate videoMerchantEnd(Account a) {
        return videoMerchantEnd.get(a.accountId);
    }
}
