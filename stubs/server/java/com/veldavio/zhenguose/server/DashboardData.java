// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls (UserRoleApi's role dashboards, stock and
// shipment records, distribution team); this is their in-memory data.
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Roles of the accounts (shop, agent, subcontractor, video merchant, investment; as {@link RoleData}'s applications
 * stand), who invited whom, and the agents' and shops' stock records. An agent's stock is what its paid AGENT orders bought less
 * what it shipped; a shop's is what it recorded as purchased less what it shipped. One per {@link Store}.
 */
public final class DashboardData {

    public static final String AGENT = "AGENT";
    public static final String SHOP = "SHOP";
    public static final String SUBCONTRACTOR = "SUBCONTRACTOR";
    public static final String VIDEO_MERCHANT = "VIDEO_MERCHANT";
    public static final String INVESTMENT = "INVESTMENT";

    private static final Map<Store, DashboardData> BY_STORE = new WeakHashMap<>();

    /**
     * An account's roles as its applications and payments in {@link RoleData} stand (read only: its hooks change
     * them); null fields mean the account never applied for that role.
     */
    public static class Roles {
        /** WAIT_PAY, WAIT_CHECK, REJECT or OPENING. */
        public String shopStatus;
        public String shopName;
        /** WAIT_CHECK, REJECT, PASS or WAIT_BUY. */
        public String agentApplyStatus;
        /** WAIT_CHECK, REJECT or PASS. */
        public String subcontractorApplyStatus;
        /** The video merchant's end date (the role itself is {@link Account#videoMerchantStatus}). */
        public String videoMerchantEndTime;
        /** INVESTMENT_MANAGER (a passed investment application) or INVESTMENT_DIRECTOR. */
        public String jobTitle;
    }

    /** A goods line of a record: price per piece in fen (agent price for agents, sale price for shops). */
    public static class Line {
        public final MallData.Goods goods;
        public final MallData.Sku sku;
        public final int qty;
        public final int price;

        Line(MallData.Goods goods, MallData.Sku sku, int qty, int price) {
            this.goods = goods;
            this.sku = sku;
            this.qty = qty;
            this.price = price;
        }
    }

    /**
     * A stock record. AGENT records are shipments (type CASH or DISTRIBUTION; shipTo SHOP, NETWORK or ACCOUNT);
     * SHOP records are purchases or shipments (type PURCHASE or SHIPMENT; shipTo OFFLINE_ACCOUNT or ONLINE_ACCOUNT).
     */
    public static class Record {
        public final int recordId;
        public final long accountId;
        public final String kind;
        public final String type;
        public final String shipTo;
        public final long shopId;
        public final String receiverName;
        public final List<Line> lines;
        public final LocalDateTime createTime = LocalDateTime.now();

        Record(int recordId, long accountId, String kind, String type, String shipTo, long shopId, String receiverName, List<Line> lines) {
            this.recordId = recordId;
            this.accountId = accountId;
            this.kind = kind;
            this.type = type;
            this.shipTo = shipTo;
            this.shopId = shopId;
            this.receiverName = receiverName;
            this.lines = lines;
        }

        public int amount() {
            return lines.stream().mapToInt(l -> l.qty * l.price).sum();
        }

        public int num() {
            return lines.stream().mapToInt(l -> l.qty).sum();
        }
    }

    private final Store store;
    /** invitee accountId -> inviter accountId. */
    private final Map<Long, Long> inviterOf = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private int nextRecordId = 90001;

    private DashboardData(Store store) {
        this.store = store;
    }

    public static DashboardData of(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.computeIfAbsent(store, DashboardData::new);
        }
    }

    /** The invitation code of an account (in share links and QR posters). */
    public static String invitationCode(Account account) {
        return "ZG" + account.accountId;
    }

    public Roles roles(Account account) {
        synchronized (store) {
            RoleData data = store.roles();
            Roles r = new Roles();
            RoleData.Application shop = data.application(SHOP, account);
            RoleData.Application agent = data.agent(account, agentPurchases(account).stream()
                    .mapToInt(o -> o.lines.stream().mapToInt(ShoppingData.OrderLine::amount).sum()).sum());
            RoleData.Application sub = data.application(SUBCONTRACTOR, account);
            RoleData.Application investment = data.application(INVESTMENT, account);
            r.shopStatus = shop == null ? null : shop.status;
            r.shopName = shop == null ? null : shop.form.get("shopName");
            r.agentApplyStatus = agent == null ? null : agent.status;
            r.subcontractorApplyStatus = sub == null ? null : sub.status;
            r.jobTitle = investment != null && RoleData.PASS.equals(investment.status) ? "INVESTMENT_MANAGER" : null;
            r.videoMerchantEndTime = data.videoMerchantEnd(account) == null ? null : data.videoMerchantEnd(account).toString();
            return r;
        }
    }

    /** The invitee joined with the inviter's invitation code. */
    public void invite(Account inviter, Account invitee) {
        synchronized (store) {
            inviterOf.put(invitee.accountId, inviter.accountId);
        }
    }

    /** The invitee joined with an invitation code ({@link #invitationCode}); one naming no other account is passed over. */
    public void invite(String code, Account invitee) {
        Account inviter = code != null && code.matches("ZG\\d{1,18}") ? store.accountById(Long.parseLong(code.substring(2))) : null;
        if (inviter != null && inviter != invitee) invite(inviter, invitee);
    }

    /** Whom the account invited, then whom they invited (second level), in joining order. */
    public List<Account> team(Account account, List<Account> secondLevel) {
        synchronized (store) {
            List<Account> first = new ArrayList<>();
            inviterOf.forEach((invitee, inviter) -> {
                if (inviter == account.accountId) first.add(store.accountById(invitee));
            });
            inviterOf.forEach((invitee, inviter) -> {
                for (Account f : first) if (inviter == f.accountId) secondLevel.add(store.accountById(invitee));
            });
            List<Account> all = new ArrayList<>(first);
            all.addAll(secondLevel);
            return all;
        }
    }

    public Record addRecord(Account account, String kind, String type, String shipTo, long shopId, String receiverName, List<Line> lines) {
        synchronized (store) {
            Record r = new Record(nextRecordId++, account.accountId, kind, type, shipTo, shopId, receiverName, lines);
            records.add(r);
            return r;
        }
    }

    /** The account's records of the kind, newest first; type null for every type. */
    public List<Record> records(Account account, String kind, String type) {
        synchronized (store) {
            List<Record> out = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Record r = records.get(i);
                if (r.accountId == account.accountId && r.kind.equals(kind) && (type == null || type.equals(r.type))) out.add(r);
            }
            return out;
        }
    }

    /** The agent's paid AGENT orders, newest first. */
    public List<ShoppingData.Order> agentPurchases(Account account) {
        synchronized (store) {
            List<ShoppingData.Order> out = new ArrayList<>();
            for (ShoppingData.Order o : store.orders(account)) {
                if (ShoppingData.AGENT.equals(o.orderType) && !ShoppingData.NOT_PAY.equals(o.status)
                        && !ShoppingData.CANCELED.equals(o.status) && !ShoppingData.REFUND.equals(o.status)) out.add(0, o);
            }
            return out;
        }
    }

    /** skuId -> pieces in stock, in the order they came in. */
    public Map<Integer, Integer> stock(Account account, String kind) {
        synchronized (store) {
            Map<Integer, Integer> stock = new LinkedHashMap<>();
            if (AGENT.equals(kind)) {
                List<ShoppingData.Order> bought = agentPurchases(account);
                for (int i = bought.size() - 1; i >= 0; i--) {
                    for (ShoppingData.OrderLine l : bought.get(i).lines) stock.merge(l.skuId, l.qty, Integer::sum);
                }
            }
            List<Record> own = records(account, kind, null);
            for (int i = own.size() - 1; i >= 0; i--) {
                Record r = own.get(i);
                int sign = "PURCHASE".equals(r.type) ? 1 : -1;
                for (Line l : r.lines) stock.merge(l.sku.skuId, sign * l.qty, Integer::sum);
            }
            stock.values().removeIf(q -> q <= 0);
            return stock;
        }
    }

    /** Accounts whose shop is open (the platform merchants an agent ships to), by account id. */
    public List<Account> openShops() {
        synchronized (store) {
            List<Account> out = new ArrayList<>();
            for (Account a : store.accounts()) {
                if (RoleData.OPENING.equals(roles(a).shopStatus)) out.add(a);
            }
            return out;
        }
    }
}
