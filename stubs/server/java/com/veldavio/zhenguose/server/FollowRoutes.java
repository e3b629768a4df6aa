// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MineApi.java (follows, fans,
// likes, footprints); answers follow module/mine/bean/AttentionUserBean, AttentionShopBean,
// FansBean, LikeCommoditiesBean, LikeVideoBean, MineFootBean and how AttentionFragment, FansListActivity,
// LikedFragment and MineFootPrintActivity read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The caller's followings (accounts, shops), follow of an account, fans, liked goods (= collected on the goods
 * page) and liked videos, footprints (goods details the caller opened) and deleting them. All need a login.
 */
public final class FollowRoutes {

    /** Page sizes the screens expect (a shorter page ends their load-more). */
    public static final int FANS_PAGE_SIZE = 20;

    private FollowRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();
        FollowData follows = store.follows();

        // followingsAccountList -> [AttentionUserBean]: accounts the caller follows, most recent first.
        server.routeLoggedIn("GET", API + "account/followings/account", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : MallRoutes.page(req, follows.followings(req.account().accountId))) {
                Account a = store.accountById(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accountId", a.accountId);
                m.put("avatar", MallRoutes.media(server, a.avatar));
                m.put("nickname", a.nickname);
                m.put("fansNum", follows.fans(a.accountId).size());
                m.put("mutualFollowing", follows.isFollowing(a.accountId, req.account().accountId));
                out.add(m);
            }
            return ok(out);
        });

        // followingsShopList -> [AttentionShopBean]: shops the caller follows (the shop page's follow), most recent first.
        server.routeLoggedIn("GET", API + "account/followings/shop", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : MallRoutes.page(req, store.followedShops(req.account()))) {
                MallData.Shop s = mall.shop(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fansNum", s.fansNum);
                m.put("shopId", s.shopId);
                m.put("shopName", s.shopName);
                m.put("shopIcon", MallRoutes.media(server, s.shopIcon));
                m.put("shopStatus", "OPEN"); // the stand-in closes no shop
                out.add(m);
            }
            return ok(out);
        });

        // accountFollow {followedAccountId}: toggles the caller's follow of that account.
        server.routeLoggedIn("POST", API + "account/follow", req -> {
            long id = MallRoutes.intValue(req.requireBody("followedAccountId"), "followedAccountId");
            if (store.accountById(id) == null) {
                return fail(MallRoutes.NOT_FOUND, "用户不存在");
            }
            if (id == req.account().accountId) {
                return fail(Request.BAD_PARAM, "不能关注自己");
            }
            follows.toggleFollow(req.account(), id);
            return ok();
        });

        // fansList -> [FansBean]: accounts following the caller, most recent first; mutualFollowing when the
        // caller follows them back.
        server.routeLoggedIn("GET", API + "account/fans", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : MallData.page(follows.fans(req.account().accountId), req.queryInt("pageNo", 1), FANS_PAGE_SIZE)) {
                Account a = store.accountById(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("avatar", MallRoutes.media(server, a.avatar));
                m.put("nickname", a.nickname);
                m.put("followerId", a.accountId);
                m.put("mutualFollowing", follows.isFollowing(req.account().accountId, a.accountId));
                out.add(m);
            }
            return ok(out);
        });

        // likeCommoditiesList -> [LikeCommoditiesBean]: goods the caller collected, most recent first; prices in fen.
        server.routeLoggedIn("GET", API + "account/like/commodities", req -> {
            LocalDateTime now = LocalDateTime.now();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : MallRoutes.page(req, store.collectedGoods(req.account()))) {
                MallData.Goods g = mall.goods(id);
                MallData.Shop s = mall.shop(g.shopId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commodityId", g.commodityId);
                m.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                m.put("commodityName", g.commodityName);
                m.put("commodityType", "COMMON");
                m.put("giveCoin", g.giveCoin);
                m.put("salePrice", g.salePrice);
                m.put("flashSalePrice", g.flashState(now) != null ? g.flashSalePrice : 0);
                m.put("shopName", s.shopName);
                m.put("shopType", s.shopType);
                m.put("shopId", s.shopId);
                m.put("saleStatus", true); // the stand-in takes no goods off sale
                m.put("collectNum", g.collectNum);
                m.put("praiseRate", g.praiseRate);
                m.put("saleNum", g.saleNum);
                m.put("groupBuyingPrice", g.isGroupBuying() ? g.groupBuyingPrice : 0);
                m.put("liveStatus", !LiveRoutes.sellingLives(server, i -> i == g.commodityId).isEmpty());
                out.add(m);
            }
            return ok(out);
        });

        // likeVideoList -> [LikeVideoBean]: the short videos (VideoData's) the caller liked, newest first.
        server.routeLoggedIn("GET", API + "account/like/video", req -> {
            VideoData videos = VideoRoutes.data(server);
            List<Map<String, Object>> out = new ArrayList<>();
            for (VideoData.Video v : MallRoutes.page(req, videos.likedVideos(req.account().accountId))) {
                Account owner = store.accountById(v.accountId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nickname", owner.nickname);
                m.put("avatar", MallRoutes.media(server, owner.avatar));
                m.put("coverUrl", VideoRoutes.coverUrl(server, v));
                m.put("videoUrl", VideoRoutes.videoUrl(server, v));
                m.put("description", v.description);
                m.put("videoId", v.videoId);
                m.put("likeNum", v.likes.size());
                m.put("commentNum", videos.commentNum(v.videoId));
                m.put("createTime", v.createTime);
                out.add(m);
            }
            return ok(out);
        });

        // footprintsList -> [MineFootBean {visitDate "yyyy-MM-dd", commodities}]: one entry a day, newest day first,
        // paged by days; salePrice in fen (a string).
        server.routeLoggedIn("GET", API + "account/footprints", req -> {
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            for (FollowData.Visit v : follows.visits(req.account())) {
                MallData.Goods g = mall.goods(v.commodityId);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("commodityId", g.commodityId);
                c.put("commodityName", g.commodityName);
                c.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                c.put("salePrice", String.valueOf(g.salePrice));
                c.put("commodityType", "COMMON");
                byDay.computeIfAbsent(v.time.toLocalDate().toString(), k -> new ArrayList<>()).add(c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("visitDate", e.getKey());
                m.put("commodities", e.getValue());
                out.add(m);
            }
            return ok(MallRoutes.page(req, out));
        });

        // deleteFootprints ?commodityIds=1,2,3: removes the caller's footprints of those goods.
        server.routeLoggedIn("DELETE", API + "account/footprints", req -> {
            Set<Integer> ids = new LinkedHashSet<>();
            for (String id : req.requireQuery("commodityIds").split(",")) {
                ids.add(MallRoutes.intValue(id, "commodityIds"));
            }
            follows.deleteVisits(req.account(), ids);
            return ok();
        });
    }
}
