// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.afterJudgeList (both overloads:
// AfterJudgePresenter for JudgeAfterListActivity / OrderJudgeFragment) and MineApi.orderJudge (OrderJudgePresenter
// for OrderJudgeActivity); answers follow AfterJudgeBean and BaseData.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reviews, per account (login needed): the order lines waiting for one, and submitting one (stored as a comment
 * on the goods, so it shows in the goods' comments). Rules: {@link OrderLifeData#review}.
 */
public final class ReviewRoutes {

    /** Longest review text accepted. */
    public static final int MAX_CONTENT = 500;
    /** What a review without text shows. */
    public static final String NO_CONTENT = "此用户未填写评价内容";

    private ReviewRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        ShoppingData shopping = store.shopping();
        OrderLifeData life = store.orderLife();

        // afterJudgeList: pageNo (absent: page 1; the app sends none for page 0), pageSize (default 10, as the
        // app's screens page) -> [AfterJudgeBean]: account-wide, lines of its WAIT_COMMENT orders not reviewed yet,
        // newest order first.
        server.routeLoggedIn("GET", API + "account/orders/wait/comment", req -> {
            OrderLifeRoutes.now(shopping);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] x : MallRoutes.page(req, life.waitingReview(req.account()))) {
                out.add(lineBean(server, (ShoppingData.OrderLine) x[1]));
            }
            return ok(out);
        });

        // orderJudge: body OrderJudgeReq {orderDetailId, commodityId, commentContent, commentPictures (';'-joined
        // URLs, "" for none; at most 6), commentLevel PRAISE_COMMENT | MEDIUM_COMMENT | POOR_COMMENT (5 / 3 / 1 stars)}
        // -> BaseData. The nickname is shown masked, like the seeded comments.
        server.routeLoggedIn("POST", API + "account/orders/comment", req -> {
            LocalDateTime now = OrderLifeRoutes.now(shopping);
            int orderDetailId = Checkout.intOf(req.body().get("orderDetailId"), "orderDetailId", 0);
            if (orderDetailId == 0) throw new StandInServer.Failure(Request.BAD_PARAM, "缺少参数 orderDetailId");
            int commodityId = Checkout.intOf(req.body().get("commodityId"), "commodityId", 0);
            String level = req.bodyString("commentLevel");
            int star;
            switch (level == null ? "PRAISE_COMMENT" : level.trim().toUpperCase()) {
                case "PRAISE_COMMENT":
                    star = 5;
                    break;
                case "MEDIUM_COMMENT":
                    star = 3;
                    break;
                case "POOR_COMMENT":
                    star = 1;
                    break;
                default:
                    throw new StandInServer.Failure(Request.BAD_PARAM, "不支持的评价等级 " + level);
            }
            String content = req.bodyString("commentContent");
            content = content == null || content.trim().isEmpty() ? NO_CONTENT : content.trim();
            if (content.codePointCount(0, content.length()) > MAX_CONTENT) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "评价内容不能超过 " + MAX_CONTENT + " 字");
            }
            List<String> pictures = pictures(req.bodyString("commentPictures"));
            if (pictures.size() > OrderLifeData.MAX_REVIEW_PICTURES) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "最多上传 " + OrderLifeData.MAX_REVIEW_PICTURES + " 张图片");
            }
            life.review(req.account(), orderDetailId, commodityId, star, content, pictures, now);
            return ok();
        });
    }

    /** Picture URLs joined by ';' (as the app sends them) or ','; blanks dropped. */
    static List<String> pictures(String joined) {
        List<String> out = new ArrayList<>();
        if (joined == null) return out;
        for (String s : joined.split("[;,]")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** The goods fields of an order line shared by AfterJudgeBean and AfterApplyBean. */
    static Map<String, Object> lineBean(StandInServer server, ShoppingData.OrderLine l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderDetailId", l.orderDetailId);
        m.put("commodityId", l.commodityId);
        m.put("commodityName", l.commodityName);
        m.put("commodityPicture", MallRoutes.media(server, l.commodityPicture));
        m.put("commodityPrice", l.unitPrice);
        m.put("attributes", l.attributes);
        m.put("commodityQty", l.qty);
        m.put("attributesCombination", l.attributesCombination);
        return m;
    }
}
