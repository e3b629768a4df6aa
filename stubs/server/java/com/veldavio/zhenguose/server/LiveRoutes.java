// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/TCLiveApi.java (startLive, stopLive,
// getLiveGoodsList, liveGoodsActive, getLiveInfo, liveFollow) and MallCenterApi.getGoingLive;
// answers follow StartLiveBean, StopLiveBean, LiveGoodsBean, LiveInfoBean and LiveingBean
// as TCLiveProviderImplPresenter reads them. The live's goods are the anchor's live selling list (cart/live,
// CartRoutes).
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import com.tencent.imsdk.v2.StandInImServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveRoutes {

    static final String LIVE_GOING = "600001";
    static final String NO_LIVE = "600002";
    static final String NOT_ANCHOR = "600003";
    static final String BAD_LIVE = "600004";

    private LiveRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();
        LiveData lives = LiveData.of(store);

        // startLive: body {liveTitle, coverUrl} -> StartLiveBean. One live at a time per account.
        server.routeLoggedIn("POST", API + "live/start", req -> {
            String title = req.requireBody("liveTitle");
            String cover = req.requireBody("coverUrl");
            if (lives.going(req.account().accountId) != null) {
                return fail(LIVE_GOING, "您正在直播中");
            }
            LiveData.Live live = lives.start(req.account().accountId, title, cover);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rtmpUrl", live.rtmpUrl());
            m.put("playUrl", live.playUrl());
            m.put("liveId", String.valueOf(live.liveId));
            m.put("groupId", live.groupId);
            return ok(m);
        });

        // stopLive: ends the caller's going live -> StopLiveBean (its figures).
        server.routeLoggedIn("POST", API + "live/end", req -> {
            LiveData.Live live = lives.going(req.account().accountId);
            if (live == null) {
                return fail(NO_LIVE, "当前没有直播");
            }
            lives.end(live);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("liveId", live.liveId);
            m.put("liveTitle", live.liveTitle);
            m.put("liveTime", (int) ((live.endTime - live.startTime) / 1000));
            m.put("addFansNum", 0);
            m.put("giftNum", 0);
            m.put("watchPeopleNum", live.watchers.size());
            m.put("watchPeopleHeight", 0);
            m.put("startTime", String.valueOf(live.startTime));
            m.put("endTime", String.valueOf(live.endTime));
            return ok(m);
        });

        // getGoingLive -> LiveingBean {result}: whether the caller has a live going.
        server.routeLoggedIn("GET", API + "live/going", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", lives.going(req.account().accountId) != null);
            return ok(m);
        });

        // getLiveGoodsList -> [LiveGoodsBean]: the anchor's live selling list, each explained item marked.
        server.routeLoggedIn("GET", API + "account/live/{liveId}/list", req -> {
            LiveData.Live live = requireLive(lives, req.param("liveId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (ShoppingData.LiveLine l : store.liveCart(store.accountById(live.anchorId))) {
                MallData.Goods g = mall.goods(l.commodityId);
                MallData.Sku sku = g.sku(l.skuId);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("commodityId", g.commodityId);
                c.put("skuId", String.valueOf(sku.skuId));
                c.put("saleStatus", sku.stockNum > 0);
                c.put("activateStatus", live.explains(g.commodityId, sku.skuId));
                c.put("shopId", String.valueOf(g.shopId));
                c.put("commodityName", g.commodityName);
                c.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                c.put("attributesCombination", sku.combination());
                c.put("salePrice", String.valueOf(sku.salePrice));
                out.add(c);
            }
            return ok(out);
        });

        // liveGoodsActive: body {commodityId, skuId}: the anchor explains this item of the live's list, or stops
        // explaining it when it is explained; each item keeps its own status (GoodsDialog flips the tapped row's
        // 讲解 / 讲解中 on each answer).
        server.routeLoggedIn("PUT", API + "account/live/{liveId}/activate", req -> {
            LiveData.Live live = requireLive(lives, req.param("liveId"));
            if (live.anchorId != req.account().accountId) {
                return fail(NOT_ANCHOR, "只有主播可以讲解商品");
            }
            int commodityId = MallRoutes.intValue(req.requireBody("commodityId"), "commodityId");
            int skuId = MallRoutes.intValue(req.requireBody("skuId"), "skuId");
            boolean listed = false;
            for (ShoppingData.LiveLine l : store.liveCart(req.account())) {
                listed |= l.commodityId == commodityId && l.skuId == skuId;
            }
            if (!listed) {
                return fail(CartRoutes.LIVE_LINE_MISSING, "该商品不在带货清单中");
            }
            live.toggleExplained(commodityId, skuId);
            return ok();
        });

        // getLiveInfo -> LiveInfoBean: the room's figures and the people in it (pageNo/pageSize): the room's IM
        // group members other than the anchor are online, and everyone who has been online counts as a watcher.
        // No gifts are sent in a live (no endpoint), so giftPrice stays 0.
        server.routeLoggedIn("GET", API + "live/{liveId}", req -> {
            LiveData.Live live = requireLive(lives, req.param("liveId"));
            List<Map<String, Object>> online = new ArrayList<>();
            for (String imId : StandInImServer.groupMembers(live.groupId)) {
                Account a = store.accountById(Long.parseLong(imId));
                if (a != null && a.accountId != live.anchorId) {
                    live.watchers.add(a.accountId);
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("accountId", a.accountId);
                    u.put("avatar", MallRoutes.media(server, a.avatar));
                    u.put("nickname", a.nickname);
                    online.add(u);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftPrice", 0);
            m.put("onlineNum", online.size());
            m.put("watchPeopleNum", live.watchers.size());
            m.put("accountList", MallRoutes.page(req, online));
            return ok(m);
        });

        // liveFollow: the caller follows (or unfollows) the live's anchor.
        server.routeLoggedIn("PUT", API + "live/{liveId}/follow", req -> {
            LiveData.Live live = requireLive(lives, req.param("liveId"));
            if (live.anchorId == req.account().accountId) {
                return fail(BAD_LIVE, "不能关注自己");
            }
            store.follows().toggleFollow(req.account(), live.anchorId);
            return ok();
        });
    }

    /** MainMallPart1Bean.LiveDetailBean for the mall home: the newest going live, null when none is going. */
    static Map<String, Object> liveDetail(StandInServer server) {
        List<Map<String, Object>> going = hotLives(server);
        if (going.isEmpty()) {
            return null;
        }
        Map<String, Object> hot = going.get(0);
        hot.put("livePicture", hot.remove("coverUrl"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("liveNum", going.size());
        m.put("hotLive", hot);
        return m;
    }

    /** [MainOtherPart1Bean.HotLivesBean]: the going lives, newest first. */
    static List<Map<String, Object>> hotLives(StandInServer server) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (LiveData.Live live : LiveData.of(server.store()).goingLives()) {
            Account anchor = server.store().accountById(live.anchorId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("liveId", live.liveId);
            m.put("liveStatus", true);
            m.put("groupId", live.groupId);
            m.put("liveTitle", live.liveTitle);
            m.put("avatar", MallRoutes.media(server, anchor.avatar));
            m.put("nickname", anchor.nickname);
            m.put("coverUrl", live.coverUrl);
            m.put("playUrl", live.playUrl());
            out.add(m);
        }
        return out;
    }

    /** [LivesBean] of a shop's home: the going lives whose selling list holds the shop's goods. */
    static List<Map<String, Object>> shopLives(StandInServer server, int shopId) {
        return sellingLives(server, id -> server.store().mall().goods(id).shopId == shopId);
    }

    /** The going lives (as hotLives has them) whose selling list holds goods that pass the test. */
    static List<Map<String, Object>> sellingLives(StandInServer server, java.util.function.IntPredicate goods) {
        Store store = server.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : hotLives(server)) {
            LiveData.Live live = LiveData.of(store).live((Integer) m.get("liveId"));
            for (ShoppingData.LiveLine line : store.liveCart(store.accountById(live.anchorId))) {
                if (goods.test(line.commodityId)) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    static LiveData.Live requireLive(LiveData lives, String liveId) {
        LiveData.Live live = lives.live(MallRoutes.intValue(liveId, "liveId"));
        if (live == null) {
            throw new StandInServer.Failure(BAD_LIVE, "直播不存在");
        }
        return live;
    }
}
