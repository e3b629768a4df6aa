// Backend stand-in: the app's real server can't be had. Written from ShortVideoApi.shareVideoCommodities
// and shareVideo (the publish screen and its goods picker).
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Publishing a short video with goods: the goods offered come from the caller's live selling list. */
public final class VideoShareRoutes {

    private VideoShareRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();

        // shareVideoCommodities -> [BringGoodsListBean {shopId, shopName, shopType,
        // commodities [{commodityId, commodityPicture, commodityName, skus [{skuId, attributesCombination, salePrice}]}]}]
        server.routeLoggedIn("GET", API + "share/video/commodities", req -> {
            Map<Integer, Map<Integer, Map<String, Object>>> byShop = new LinkedHashMap<>();
            for (ShoppingData.LiveLine l : store.shopping().liveCart(req.account())) {
                MallData.Goods g = mall.goods(l.commodityId);
                MallData.Sku sku = g.sku(l.skuId);
                Map<String, Object> c = byShop.computeIfAbsent(g.shopId, k -> new LinkedHashMap<>())
                        .computeIfAbsent(g.commodityId, k -> {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("commodityId", g.commodityId);
                            m.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                            m.put("commodityName", g.commodityName);
                            m.put("skus", new ArrayList<Map<String, Object>>());
                            return m;
                        });
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("skuId", sku.skuId);
                s.put("attributesCombination", sku.combination());
                s.put("salePrice", sku.salePrice);
                ((List<Map<String, Object>>) c.get("skus")).add(s);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, Map<String, Object>>> e : byShop.entrySet()) {
                MallData.Shop shop = mall.shop(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopId", shop.shopId);
                m.put("shopName", shop.shopName);
                m.put("shopType", shop.shopType);
                m.put("commodities", new ArrayList<>(e.getValue().values()));
                out.add(m);
            }
            return ok(out);
        });

        // shareVideo: ShareVideoReq {videoUrl, coverUrl, description, commodities [{commodityId, skuIds}]};
        // the video and cover must be in the object storage; the video goes to the top of the feed.
        server.routeLoggedIn("POST", API + "share/video", req -> {
            String description = req.requireBody("description").trim();
            if (description.isEmpty() || !stored(server, req.requireBody("videoUrl")) || !stored(server, req.requireBody("coverUrl"))) {
                throw new StandInServer.Failure(Request.BAD_PARAM, "视频或封面未上传");
            }
            List<Integer> commodityIds = new ArrayList<>();
            JsonElement commodities = req.body().get("commodities");
            if (commodities != null && commodities.isJsonArray()) {
                for (JsonElement c : commodities.getAsJsonArray()) {
                    commodityIds.add(GoodsRoutes.requireGoods(mall, c.getAsJsonObject().get("commodityId").getAsString()).commodityId);
                }
            }
            VideoData.Video video = VideoRoutes.data(server).addVideo(req.account().accountId, description, commodityIds);
            video.videoUrl = req.requireBody("videoUrl");
            video.coverUrl = req.requireBody("coverUrl");
            return ok();
        });
    }

    /** Whether a URL names an object in the stand-in's object storage. */
    private static boolean stored(StandInServer server, String url) {
        return url.startsWith(server.objectStorage().endpoint() + "/")
                && server.objectStorage().object(url.substring(url.lastIndexOf('/') + 1)) != null;
    }
}
