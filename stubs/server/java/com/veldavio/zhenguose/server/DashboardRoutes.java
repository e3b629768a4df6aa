// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: UserRoleApi's role dashboards (shop, agent,
// subcontractor, video merchant, investment), my distribution, the invitation QR code, the agents' purchases
// and shipments and the shops' purchase and shipment records, answered as the beans of module/mine/bean.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Role dashboards, distribution team, invitations, agent and shop stock records. Data: {@link DashboardData}. */
public final class DashboardRoutes {

    /** Error code of the stand-in's choosing for a refused stock operation (no role, no stock, nothing picked). */
    public static final String REFUSED = "100301";
    private static final Set<String> QRCODE_TYPES = Set.of("MEMBER", "SHOP", "AGENT", "VIDEO_MERCHNAT", "SUBCONTRACTOR");

    private DashboardRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();
        DashboardData data = DashboardData.of(store);

        // shopMy: ShopMyBean {shopInfo (null when the account never applied), incomeDetails}; the shop application
        // screens read its status and deposit, the dashboard the rest.
        server.routeLoggedIn("GET", API + "account/shop/my", req -> {
            Account a = req.account();
            DashboardData.Roles r = data.roles(a);
            Map<String, Object> info = null;
            if (r.shopStatus != null) {
                info = person(server, a);
                info.put("accountRole", DashboardData.SHOP);
                info.put("guaranteeDeposit", RoleData.SHOP_DEPOSIT);
                info.put("shopName", r.shopName);
                info.put("shopStatus", r.shopStatus);
                info.put("shopIcon", store.roles().application(DashboardData.SHOP, a).form.getOrDefault("shopIcon", "").split(";")[0]);
                List<DashboardData.Record> in = data.records(a, DashboardData.SHOP, "PURCHASE");
                List<DashboardData.Record> out = data.records(a, DashboardData.SHOP, "SHIPMENT");
                info.put("purchaseAmount", in.stream().mapToInt(DashboardData.Record::amount).sum());
                info.put("purchaseNum", in.stream().mapToInt(DashboardData.Record::num).sum());
                info.put("shipmentAmount", out.stream().mapToInt(DashboardData.Record::amount).sum());
                info.put("shipmentNum", out.stream().mapToInt(DashboardData.Record::num).sum());
            }
            return ok(dashboard(server, req, data, "shopInfo", info, DashboardData.SHOP));
        });

        // agentMy: AgentMyBean {agentInfo, agentStatistics, commodities (the agent goods at agent prices, paged, for
        // the application's steps 2-3), incomeDetails}. Shipments to online users count as order shipments, the
        // others as cash or distribution shipments by their type.
        server.routeLoggedIn("GET", API + "account/agent/my", req -> {
            Account a = req.account();
            DashboardData.Roles r = data.roles(a);
            Map<String, Object> info = null;
            Map<String, Object> stats = new LinkedHashMap<>();
            if (r.agentApplyStatus != null) {
                info = person(server, a);
                info.put("applyStatus", r.agentApplyStatus);
                info.put("agencyFee", RoleData.AGENCY_FEE);
                info.put("targetBuyAmount", RoleData.AGENT_TARGET);
                int bought = 0, boughtNum = 0;
                for (ShoppingData.Order o : data.agentPurchases(a)) {
                    for (ShoppingData.OrderLine l : o.lines) {
                        bought += l.amount();
                        boughtNum += l.qty;
                    }
                }
                info.put("totalBuyAmount", bought);
                stats.put("purchaseAmount", bought);
                stats.put("purchaseNum", boughtNum);
                int[] sums = new int[6];
                for (DashboardData.Record s : data.records(a, DashboardData.AGENT, null)) {
                    int k = "ACCOUNT".equals(s.shipTo) ? 0 : "CASH".equals(s.type) ? 2 : 4;
                    sums[k] += s.amount();
                    sums[k + 1] += s.num();
                }
                stats.put("orderShipmentAmount", sums[0]);
                stats.put("orderShipmentNum", sums[1]);
                stats.put("cashShipmentAmount", sums[2]);
                stats.put("caseShipmentNum", sums[3]);
                stats.put("distributionShipmentAmount", sums[4]);
                stats.put("distributionShipmentNum", sums[5]);
            }
            Map<String, Object> bean = dashboard(server, req, data, "agentInfo", info, DashboardData.AGENT);
            bean.put("agentStatistics", stats);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (MallData.Goods g : MallRoutes.page(req, mall.allGoods())) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("commodityId", g.commodityId);
                c.put("commodityName", g.commodityName);
                c.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                c.put("commodityType", ShoppingData.AGENT);
                c.put("salePrice", g.skus.get(0).agentPrice);
                c.put("saleNum", g.saleNum);
                goods.add(c);
            }
            bean.put("commodities", goods);
            return ok(bean);
        });

        // subcontractorMy: SubcontractorMyBean {subcontractorInfo {applyStatus, avatar, nickname}, incomeDetails}.
        server.routeLoggedIn("GET", API + "account/subcontractor/my", req -> {
            DashboardData.Roles r = data.roles(req.account());
            Map<String, Object> info = null;
            if (r.subcontractorApplyStatus != null) {
                info = person(server, req.account());
                info.put("applyStatus", r.subcontractorApplyStatus);
            }
            return ok(dashboard(server, req, data, "subcontractorInfo", info, DashboardData.SUBCONTRACTOR));
        });

        // videomerchantMy: VisualQuotientBean {merchantInfo {accountRole, avatar, endTime, nickname}, incomeDetails};
        // dataType INCOME (the only one the app sends).
        server.routeLoggedIn("GET", API + "account/videomerchant/my", req -> {
            Account a = req.account();
            Map<String, Object> info = null;
            if (a.videoMerchantStatus) {
                info = person(server, a);
                info.put("accountRole", DashboardData.VIDEO_MERCHANT);
                info.put("endTime", data.roles(a).videoMerchantEndTime);
            }
            return ok(dashboard(server, req, data, "merchantInfo", info, DashboardData.VIDEO_MERCHANT));
        });

        // investmentMy: InvestmentMyBean {investmentInfo {avatar, nickname, jobTitle}, incomeDetails}.
        server.routeLoggedIn("GET", API + "account/investment/my", req -> {
            DashboardData.Roles r = data.roles(req.account());
            Map<String, Object> info = null;
            if (r.jobTitle != null) {
                info = person(server, req.account());
                info.put("jobTitle", r.jobTitle);
            }
            return ok(dashboard(server, req, data, "investmentInfo", info, DashboardData.INVESTMENT));
        });

        // myDistribution: dataType INVITEE (the team: invitees, then theirs as SECOND_MEMBER) or INCOME (every
        // income of the account); accountInfo's frozenBalance sums the incomes still to come, totalBonus the reached.
        server.routeLoggedIn("GET", API + "account/my", req -> {
            Account a = req.account();
            String type = req.requireQuery("dataType");
            if (!type.equals("INVITEE") && !type.equals("INCOME")) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "不支持的数据类型 " + type);
            }
            List<WalletData.Income> all = store.wallet().incomes(a);
            Map<String, Object> info = person(server, a);
            info.put("phoneNumber", a.phoneNumber);
            info.put("frozenBalance", all.stream().filter(i -> "WAIT".equals(i.reachStatus)).mapToInt(i -> i.income).sum());
            info.put("totalBonus", all.stream().filter(i -> "REACHED".equals(i.reachStatus)).mapToInt(i -> i.income).sum());
            List<Map<String, Object>> invitees = new ArrayList<>();
            List<Map<String, Object>> incomes = new ArrayList<>();
            if (type.equals("INVITEE")) {
                List<Account> second = new ArrayList<>();
                for (Account m : MallRoutes.page(req, data.team(a, second))) {
                    Map<String, Object> bean = person(server, m);
                    bean.put("phoneNumber", m.phoneNumber);
                    bean.put("accountRole", second.contains(m) ? "SECOND_MEMBER" : role(data, m));
                    invitees.add(bean);
                }
            } else {
                for (WalletData.Income i : MallRoutes.page(req, all)) incomes.add(income(server, i));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("accountInfo", info);
            bean.put("invitees", invitees);
            bean.put("incomeDetails", incomes);
            return ok(bean);
        });

        // qrcode: QrcodeBean {qrcodeUrl, invitationCode, nickname} of the poster inviting the qrcodeType's role.
        server.routeLoggedIn("GET", API + "account/qrcode", req -> {
            String type = req.requireQuery("qrcodeType");
            if (!QRCODE_TYPES.contains(type)) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "不支持的二维码类型 " + type);
            }
            String code = DashboardData.invitationCode(req.account());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("qrcodeUrl", MallRoutes.media(server, MallRoutes.MEDIA + "qrcode/" + type + "/" + code + ".png"));
            bean.put("invitationCode", code);
            bean.put("nickname", req.account().nickname);
            return ok(bean);
        });

        // agentPurchase: [AgentPurchaseBean {createTime, orderNo, commodities}] of the agent's paid AGENT orders.
        server.routeLoggedIn("GET", API + "account/agent/purchase", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (ShoppingData.Order o : MallRoutes.page(req, data.agentPurchases(req.account()))) {
                List<Map<String, Object>> lines = new ArrayList<>();
                for (ShoppingData.OrderLine l : o.lines) {
                    lines.add(line(server, mall.goods(l.commodityId), mall.sku(l.skuId), l.qty, "agentPrice", l.unitPrice));
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("orderNo", o.orderNo);
                bean.put("createTime", o.createTime.format(MallData.TIME));
                bean.put("commodities", lines);
                out.add(bean);
            }
            return ok(out);
        });

        // agentWaitPurchase: [AgentWaitPurchaseBean] the goods the agent has not bought yet, at their agent price.
        server.routeLoggedIn("GET", API + "account/agent/wait/purchase", req -> {
            Set<Integer> bought = new java.util.HashSet<>();
            for (ShoppingData.Order o : data.agentPurchases(req.account())) {
                for (ShoppingData.OrderLine l : o.lines) bought.add(l.commodityId);
            }
            List<MallData.Goods> waiting = new ArrayList<>(mall.allGoods());
            waiting.removeIf(g -> bought.contains(g.commodityId));
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Goods g : MallRoutes.page(req, waiting)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("commodityId", g.commodityId);
                bean.put("commodityType", ShoppingData.AGENT);
                bean.put("commodityName", g.commodityName);
                bean.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                bean.put("saleNum", g.saleNum);
                bean.put("agentPrice", g.minSkuPrice(k -> k.agentPrice));
                out.add(bean);
            }
            return ok(out);
        });

        // waitShipmentShop: [SelectShipmentObjectBean {shopId, shopName}] the open shops (platform merchants).
        server.routeLoggedIn("GET", API + "account/agent/wait/shipment/shop", req -> {
            requireAgent(data, req.account());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Account shop : MallRoutes.page(req, data.openShops())) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("shopId", shop.accountId);
                bean.put("shopName", data.roles(shop).shopName);
                out.add(bean);
            }
            return ok(out);
        });

        // waitShipmentCommodity / shopWaitShipmentCommodity: [WaitShipmentCommodityBean] the agent's / shop's stock.
        server.routeLoggedIn("GET", API + "account/agent/wait/shipment/commodity", req -> {
            requireAgent(data, req.account());
            return ok(stockBeans(server, req, data.stock(req.account(), DashboardData.AGENT), true));
        });
        server.routeLoggedIn("GET", API + "account/shop/wait/shipment/commodity", req -> {
            requireShop(data, req.account());
            return ok(stockBeans(server, req, data.stock(req.account(), DashboardData.SHOP), false));
        });

        // allDirectShopCommodities: [WaitShipmentCommodityBean] the SKUs of the self-operated shops' goods, which a
        // shop purchases (their own stock as stockNum).
        server.routeLoggedIn("GET", API + "account/all/direct/shop/commodities", req -> {
            requireShop(data, req.account());
            Map<Integer, Integer> skus = new LinkedHashMap<>();
            for (MallData.Goods g : mall.allGoods()) {
                if (mall.shop(g.shopId).shopType.equals("DIRECT_OPERATION")) {
                    for (MallData.Sku k : g.skus) skus.put(k.skuId, k.stockNum);
                }
            }
            return ok(stockBeans(server, req, skus, false));
        });

        // addShippmentRecord: body {shipmentType CASH|DISTRIBUTION, shipTo SHOP|NETWORK|ACCOUNT, shopId (SHOP),
        // receiverName? (the shop's name for SHOP), commodities [{skuId, commodityQty}]}, out of the agent's stock.
        server.routeLoggedIn("POST", API + "account/agent/shippment/record", req -> {
            Account a = req.account();
            requireAgent(data, a);
            String type = req.bodyString("shipmentType");
            if (!"CASH".equals(type) && !"DISTRIBUTION".equals(type)) {
                throw new StandInServer.Failure(REFUSED, "请选择出货类型");
            }
            String shipTo = req.requireBody("shipTo");
            String receiver = req.bodyString("receiverName");
            long shopId = 0;
            if (shipTo.equals("SHOP")) {
                shopId = Checkout.intOf(req.body().get("shopId"), "shopId", 0);
                Account shop = store.accountById(shopId);
                if (shop == null || !data.openShops().contains(shop)) {
                    throw new StandInServer.Failure(REFUSED, "请选择出货商家");
                }
                receiver = data.roles(shop).shopName;
            } else if (receiver == null) {
                throw new StandInServer.Failure(REFUSED, "请输入出货对象");
            }
            List<DashboardData.Line> lines = lines(req, mall, data.stock(a, DashboardData.AGENT), true);
            data.addRecord(a, DashboardData.AGENT, type, shipTo, shopId, receiver, lines);
            return ok();
        });

        // shopShipmentPurchaseRecord: body {goodsType PURCHASE|SHIPMENT, shipTo? OFFLINE_ACCOUNT|ONLINE_ACCOUNT,
        // commodities [{skuId, commodityQty}]}; a shipment comes out of the shop's stock.
        server.routeLoggedIn("POST", API + "account/shop/shipment/purchase/record", req -> {
            Account a = req.account();
            requireShop(data, a);
            String type = req.requireBody("goodsType");
            if (!type.equals("PURCHASE") && !type.equals("SHIPMENT")) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "不支持的类型 " + type);
            }
            boolean out = type.equals("SHIPMENT");
            List<DashboardData.Line> lines = lines(req, mall, out ? data.stock(a, DashboardData.SHOP) : null, false);
            data.addRecord(a, DashboardData.SHOP, type, out ? req.bodyString("shipTo") : null, 0, null, lines);
            return ok();
        });

        // shippmentRecord: [ShippmentRecordBean {receiverName, shipmentType, createDate, commodities}].
        server.routeLoggedIn("GET", API + "account/agent/shippment/record", req ->
                ok(recordBeans(server, req, data.records(req.account(), DashboardData.AGENT, null), null)));
        // shopPurchaseRecord / shopShipmentRecord: [ShopInboundRecordBean / ShopShipmentRecordBean].
        server.routeLoggedIn("GET", API + "account/shop/purchase/record", req ->
                ok(recordBeans(server, req, data.records(req.account(), DashboardData.SHOP, "PURCHASE"), "purchaseId")));
        server.routeLoggedIn("GET", API + "account/shop/shipment/record", req ->
                ok(recordBeans(server, req, data.records(req.account(), DashboardData.SHOP, "SHIPMENT"), "shipmentId")));
    }

    // ---------------------------------------------------------------- rules

    private static void requireAgent(DashboardData data, Account a) {
        String s = data.roles(a).agentApplyStatus;
        if (!"PASS".equals(s) && !"WAIT_BUY".equals(s)) {
            throw new StandInServer.Failure(REFUSED, "您还不是代理商");
        }
    }

    private static void requireShop(DashboardData data, Account a) {
        if (!"OPENING".equals(data.roles(a).shopStatus)) {
            throw new StandInServer.Failure(REFUSED, "您还不是商家");
        }
    }

    /** The account's role as the team list shows it. */
    private static String role(DashboardData data, Account m) {
        DashboardData.Roles r = data.roles(m);
        if ("OPENING".equals(r.shopStatus)) return DashboardData.SHOP;
        if ("PASS".equals(r.agentApplyStatus)) return DashboardData.AGENT;
        if ("PASS".equals(r.subcontractorApplyStatus)) return DashboardData.SUBCONTRACTOR;
        return m.videoMerchantStatus ? DashboardData.VIDEO_MERCHANT : "FIRST_MEMBER";
    }

    /**
     * The body's goods lines; a line with no goods picked (the screen's last, "add" line) is skipped. With a
     * stock, what the lines take together must be in it.
     */
    private static List<DashboardData.Line> lines(Request req, MallData mall, Map<Integer, Integer> stock, boolean agentPrice) {
        JsonElement list = req.body().get("commodities");
        List<DashboardData.Line> out = new ArrayList<>();
        Map<Integer, Integer> taken = new HashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                MallData.Sku sku = mall.sku(Checkout.intOf(e.getAsJsonObject().get("skuId"), "skuId", 0));
                if (sku == null) continue;
                int qty = Checkout.intOf(e.getAsJsonObject().get("commodityQty"), "commodityQty", 0);
                if (qty <= 0) {
                    throw new StandInServer.Failure(REFUSED, "请输入商品数量");
                }
                if (stock != null && taken.merge(sku.skuId, qty, Integer::sum) > stock.getOrDefault(sku.skuId, 0)) {
                    throw new StandInServer.Failure(REFUSED, "库存不足");
                }
                out.add(new DashboardData.Line(mall.goods(sku.commodityId), sku, qty, agentPrice ? sku.agentPrice : sku.salePrice));
            }
        }
        if (out.isEmpty()) {
            throw new StandInServer.Failure(REFUSED, "请选择商品");
        }
        return out;
    }

    // ---------------------------------------------------------------- beans

    /** {avatar, nickname} of an account. */
    private static Map<String, Object> person(StandInServer server, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", MallRoutes.media(server, a.avatar));
        m.put("nickname", a.nickname);
        return m;
    }

    /** {infoKey: info, incomeDetails: the role's incomes, paged}. */
    private static Map<String, Object> dashboard(StandInServer server, Request req, DashboardData data, String infoKey,
                                                 Map<String, Object> info, String role) {
        List<Map<String, Object>> incomes = new ArrayList<>();
        if (info != null) {
            List<WalletData.Income> own = new ArrayList<>(server.store().wallet().incomes(req.account()));
            own.removeIf(i -> !role.equals(i.role));
            for (WalletData.Income i : MallRoutes.page(req, own)) incomes.add(income(server, i));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put(infoKey, info);
        bean.put("incomeDetails", incomes);
        return bean;
    }

    /** IncomeDetailsBean: the one who brought it, its type, amounts and whether it reached the account. */
    private static Map<String, Object> income(StandInServer server, WalletData.Income i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", MallRoutes.media(server, i.avatar));
        m.put("nickname", i.nickname);
        m.put("incomeType", i.incomeType);
        m.put("income", i.income);
        m.put("totalAmount", i.totalAmount);
        m.put("reachStatus", i.reachStatus);
        m.put("createTime", i.createTime);
        return m;
    }

    /** A goods line: attributes are the attribute names and attributesCombination the values, both ","-joined. */
    private static Map<String, Object> line(StandInServer server, MallData.Goods g, MallData.Sku k, int qty, String priceKey, int price) {
        List<String> names = new ArrayList<>();
        for (MallData.Attribute at : g.attributes) names.add(at.attributeName);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commodityId", g.commodityId);
        m.put("skuId", k.skuId);
        m.put("commodityName", g.commodityName);
        m.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
        m.put("commodityType", "COMMON");
        m.put("attributes", String.join(",", names));
        m.put("attributesCombination", k.combination());
        m.put("attributesCombinationPath", k.combinationPath());
        m.put("commodityQty", qty);
        m.put(priceKey, price);
        return m;
    }

    /** WaitShipmentCommodityBean of each skuId -> stock entry, paged; at the agent price for an agent. */
    private static List<Map<String, Object>> stockBeans(StandInServer server, Request req, Map<Integer, Integer> stock, boolean agent) {
        MallData mall = server.store().mall();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : MallRoutes.page(req, new ArrayList<>(stock.entrySet()))) {
            MallData.Sku k = mall.sku(e.getKey());
            MallData.Goods g = mall.goods(k.commodityId);
            Map<String, Object> m = line(server, g, k, e.getValue(), "salePrice", agent ? k.agentPrice : k.salePrice);
            m.remove("commodityQty");
            m.put("stockNum", e.getValue());
            m.put("saleNum", g.saleNum);
            out.add(m);
        }
        return out;
    }

    /** The records, paged: agent shipments (idKey null) or a shop's purchases / shipments. */
    private static List<Map<String, Object>> recordBeans(StandInServer server, Request req, List<DashboardData.Record> records, String idKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (DashboardData.Record r : MallRoutes.page(req, records)) {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (DashboardData.Line l : r.lines) {
                Map<String, Object> m = line(server, l.goods, l.sku, l.qty, idKey == null ? "agentPrice" : "salePrice", l.price);
                if (idKey == null) m.put("commodityQty", String.valueOf(l.qty));
                lines.add(m);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            if (idKey == null) {
                bean.put("receiverName", r.receiverName);
                bean.put("shipmentType", r.type);
            } else {
                bean.put(idKey, r.recordId);
                bean.put("goodsType", r.type);
            }
            bean.put("createDate", r.createTime.format(MallData.TIME));
            bean.put("commodities", lines);
            out.add(bean);
        }
        return out;
    }
}
