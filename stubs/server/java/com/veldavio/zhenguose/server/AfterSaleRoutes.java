// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.orderAfterList / orderAfterApplyList
// (AfterApplyPresenter for AfterSaleGoodsFragment, ApplyAfterListActivity, AfterSaleFragment), orderAfterApply /
// orderAfterApplyDetail / orderAfterCancel / orderAfterApplySure (ApplyAfterSaleReturnPresenter,
// ApplyAfterSaleChangePresenter) and orderAfterApplyReturn (ExpressCodePresenter);
// answers follow AfterApplyBean, AfterApplyListBean and AfterApplyDetailBean as the after-sale screens read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * After-sale (return / exchange), per account (login needed): what can be applied for, applying, the
 * applications (list, detail), cancelling, sending the goods back, confirming. The merchant's steps are a test's:
 * {@link OrderLifeData#audit}, {@link OrderLifeData#receive}, {@link OrderLifeData#shipExchange}. Statuses and
 * rules: {@link OrderLifeData}.
 */
public final class AfterSaleRoutes {

    /** Longest reason / note accepted. */
    public static final int MAX_DESC = 200;
    /** A courier tracking number: 6 to 30 letters, digits or '-'. */
    private static final Pattern TRACKING_NO = Pattern.compile("[A-Za-z0-9-]{6,30}");

    private AfterSaleRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        ShoppingData shopping = store.shopping();
        OrderLifeData life = store.orderLife();

        // orderAfterList: pageNo (pageSize default 10) -> [AfterApplyBean]: account-wide, the lines of received
        // orders (WAIT_COMMENT / FINISHED, within AFTER_SALE_DAYS of receipt) with pieces not yet applied for;
        // commodityQty = those pieces. Newest order first.
        server.routeLoggedIn("GET", API + "account/aftersale", req -> {
            LocalDateTime now = OrderLifeRoutes.now(shopping);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] x : MallRoutes.page(req, life.applicable(req.account(), now))) {
                ShoppingData.Order o = (ShoppingData.Order) x[0];
                Map<String, Object> m = ReviewRoutes.lineBean(server, (ShoppingData.OrderLine) x[1]);
                m.put("commodityQty", x[2]);
                m.put("orderId", o.orderId);
                out.add(m);
            }
            return ok(out);
        });

        // orderAfterApply: path orderId, body OrderAfterApplyReq {applicationDetail: {applicationType RETURN |
        // EXCHANGE, applicationDesc (required), proofPictures (';'-joined URLs or ""; at most 3)},
        // returnCommodities: [{orderDetailId, returnQty}]} -> BaseData. The application starts WAIT_CHECK.
        server.routeLoggedIn("POST", API + "account/orders/{orderId}/apply", req -> {
            LocalDateTime now = OrderLifeRoutes.now(shopping);
            ShoppingData.Order o = life.ownOrder(req.account(), MallRoutes.intValue(req.param("orderId"), "orderId"));
            JsonElement d = req.body().get("applicationDetail");
            if (d == null || !d.isJsonObject()) throw new StandInServer.Failure(Request.BAD_PARAM, "缺少参数 applicationDetail");
            JsonObject detail = d.getAsJsonObject();
            String type = Checkout.stringOf(detail.get("applicationType"));
            if (type == null) throw new StandInServer.Failure(Request.BAD_PARAM, "缺少参数 applicationType");
            String desc = Checkout.stringOf(detail.get("applicationDesc"));
            if (desc == null) {
                throw new StandInServer.Failure(Request.BAD_PARAM, OrderLifeData.TYPE_EXCHANGE.equals(type) ? "请填写备注" : "请选择售后原因");
            }
            if (desc.codePointCount(0, desc.length()) > MAX_DESC) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "售后说明不能超过 " + MAX_DESC + " 字");
            }
            List<String> pictures = ReviewRoutes.pictures(Checkout.stringOf(detail.get("proofPictures")));
            if (pictures.size() > OrderLifeData.MAX_PROOF_PICTURES) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "最多上传 " + OrderLifeData.MAX_PROOF_PICTURES + " 张凭证");
            }
            LinkedHashMap<Integer, Integer> pieces = new LinkedHashMap<>();
            JsonElement rc = req.body().get("returnCommodities");
            if (rc != null && rc.isJsonArray()) {
                for (JsonElement e : rc.getAsJsonArray()) {
                    if (!e.isJsonObject()) throw new StandInServer.Failure(Request.BAD_PARAM, "参数 returnCommodities 格式错误");
                    JsonObject c = e.getAsJsonObject();
                    int id = Checkout.intOf(c.get("orderDetailId"), "orderDetailId", 0);
                    int qty = Checkout.intOf(c.get("returnQty"), "returnQty", 0);
                    pieces.merge(id, qty, Integer::sum);
                }
            }
            life.apply(o, type.toUpperCase(), desc, pictures, pieces, now);
            return ok();
        });

        // orderAfterApplyList: pageNo (pageSize default 10), applicationReturnType PROCESSING (in progress) |
        // RECORDING (ended: FINISHED, CANCELED, REFUSED) | absent (all) | a status or type to match ->
        // [AfterApplyListBean], newest first.
        server.routeLoggedIn("GET", API + "account/applications", req -> {
            OrderLifeRoutes.now(shopping);
            String filter = req.query("applicationReturnType");
            filter = filter == null ? "" : filter.trim().toUpperCase();
            List<OrderLifeData.AfterSale> list = new ArrayList<>();
            for (OrderLifeData.AfterSale a : life.afterSales(req.account())) {
                boolean keep;
                switch (filter) {
                    case "":
                        keep = true;
                        break;
                    case "PROCESSING":
                        keep = a.isOpen();
                        break;
                    case "RECORDING":
                        keep = !a.isOpen();
                        break;
                    default:
                        keep = filter.equals(a.status) || filter.equals(a.type);
                        break;
                }
                if (keep) list.add(a);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (OrderLifeData.AfterSale a : MallRoutes.page(req, list)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("applicationId", a.applicationId);
                m.put("applicationStatus", a.status);
                m.put("applicationNo", a.applicationNo);
                m.put("applicationType", a.type);
                m.put("returnCommodities", commodityBeans(server, a));
                out.add(m);
            }
            return ok(out);
        });

        // orderAfterApplyDetail -> AfterApplyDetailBean. Every list and string is non-null (the detail screens
        // read them unchecked): platformAddress has "" fields until the audit passes; proofPictures are joined with
        // ',' (the screens split on ','); unset times are "".
        server.routeLoggedIn("GET", API + "account/applications/{applicationId}", req -> {
            OrderLifeRoutes.now(shopping);
            OrderLifeData.AfterSale a = life.ownAfterSale(req.account(), MallRoutes.intValue(req.param("applicationId"), "applicationId"));
            return ok(detailBean(server, a));
        });

        // orderAfterCancel: while WAIT_CHECK or waiting for the buyer to send the goods back -> CANCELED.
        server.routeLoggedIn("POST", API + "account/applications/{applicationId}/cancel", req -> {
            OrderLifeRoutes.now(shopping);
            OrderLifeData.AfterSale a = life.ownAfterSale(req.account(), MallRoutes.intValue(req.param("applicationId"), "applicationId"));
            life.cancelAfterSale(a);
            return ok();
        });

        // orderAfterApplySure: the buyer confirms the replacement's arrival (EXCHANGE, WAIT_EXCHANGE_CONFIRM) -> FINISHED.
        server.routeLoggedIn("POST", API + "account/applications/{applicationId}/confirm", req -> {
            OrderLifeRoutes.now(shopping);
            OrderLifeData.AfterSale a = life.ownAfterSale(req.account(), MallRoutes.intValue(req.param("applicationId"), "applicationId"));
            life.confirmAfterSale(a);
            return ok();
        });

        // orderAfterApplyReturn: body OrderAfterApplyReturnReq {packages: [{expressId (from common/expresses),
        // trackingNo}]} -> BaseData: the goods were sent back; the platform is then to receive them.
        server.routeLoggedIn("POST", API + "account/applications/{applicationId}/return", req -> {
            LocalDateTime now = OrderLifeRoutes.now(shopping);
            OrderLifeData.AfterSale a = life.ownAfterSale(req.account(), MallRoutes.intValue(req.param("applicationId"), "applicationId"));
            List<OrderLifeData.Shipment> parcels = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            JsonElement ps = req.body().get("packages");
            if (ps != null && ps.isJsonArray()) {
                for (JsonElement e : ps.getAsJsonArray()) {
                    if (!e.isJsonObject()) throw new StandInServer.Failure(Request.BAD_PARAM, "参数 packages 格式错误");
                    JsonObject p = e.getAsJsonObject();
                    String expressId = Checkout.stringOf(p.get("expressId"));
                    String trackingNo = Checkout.stringOf(p.get("trackingNo"));
                    if (expressId == null || trackingNo == null) {
                        throw new StandInServer.Failure(Request.BAD_PARAM, "请填写完整快递单号");
                    }
                    OrderLifeData.ExpressCompany company = life.expressCompany(expressId);
                    if (company == null) throw new StandInServer.Failure(OrderLifeData.EXPRESS_UNKNOWN, "不支持的快递公司 " + expressId);
                    if (!TRACKING_NO.matcher(trackingNo).matches()) {
                        throw new StandInServer.Failure(Request.BAD_PARAM, "快递单号格式不正确：" + trackingNo);
                    }
                    if (!seen.add(company.expressId + ":" + trackingNo.toUpperCase())) {
                        throw new StandInServer.Failure(Request.BAD_PARAM, "快递单号重复：" + trackingNo);
                    }
                    parcels.add(new OrderLifeData.Shipment(company, trackingNo));
                }
            }
            life.sendBack(a, parcels, now);
            return ok();
        });
    }

    // ---------------------------------------------------------------- beans

    /** AfterApplyListBean.ReturnCommoditiesBean / AfterApplyDetailBean.ReturnCommoditiesBean (same fields). */
    static List<Map<String, Object>> commodityBeans(StandInServer server, OrderLifeData.AfterSale a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (OrderLifeData.AfterSaleLine x : a.lines) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commodityId", x.line.commodityId);
            m.put("commodityName", x.line.commodityName);
            m.put("commodityPicture", MallRoutes.media(server, x.line.commodityPicture));
            m.put("commodityPrice", x.line.unitPrice);
            m.put("returnQty", x.qty);
            m.put("attributes", x.line.attributes);
            m.put("attributesCombination", x.line.attributesCombination);
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> detailBean(StandInServer server, OrderLifeData.AfterSale a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("applicationId", a.applicationId);
        d.put("refundAmount", a.refundAmount());
        d.put("applicationDesc", a.applicationDesc);
        d.put("shippingTime", time(a.shippingTime));
        d.put("proofPictures", String.join(",", a.proofPictures));
        d.put("applicationStatus", a.status);
        d.put("createTime", time(a.createTime));
        d.put("applicationNo", a.applicationNo);
        d.put("returnTime", time(a.returnTime));
        d.put("applicationType", a.type);

        Map<String, Object> address = new LinkedHashMap<>();
        OrderLifeData.ReturnAddress r = a.platformAddress;
        address.put("contactName", r == null ? "" : r.contactName);
        address.put("contactPhone", r == null ? "" : r.contactPhone);
        address.put("province", r == null ? "" : r.province);
        address.put("city", r == null ? "" : r.city);
        address.put("district", r == null ? "" : r.district);
        address.put("detailAddress", r == null ? "" : r.detailAddress);

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("applicationDetail", d);
        out.put("returnPackages", shipmentBeans(a.returnPackages));
        out.put("exchangePackages", shipmentBeans(a.exchangePackages));
        out.put("returnCommodities", commodityBeans(server, a));
        out.put("platformAddress", address);
        return out;
    }

    private static List<Map<String, Object>> shipmentBeans(List<OrderLifeData.Shipment> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (OrderLifeData.Shipment s : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("trackingNo", s.trackingNo);
            m.put("expressName", s.express.expressName);
            out.add(m);
        }
        return out;
    }

    private static String time(LocalDateTime t) {
        return t == null ? "" : MallData.format(t);
    }
}
