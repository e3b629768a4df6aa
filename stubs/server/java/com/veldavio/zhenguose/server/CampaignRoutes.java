// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: net/api/MallCenterApi.java (called through
// ApiService) flashGoodsData, groupGoodsData, discountGoodsData and giveGoodsData; answers are [MallGoodsBean] as FlashSaleContentFragment and GroupListAdapter (GROUP,
// DISCOUNT, DOU) read them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The campaign lists, paged by pageNo (pageSize optional, default {@link MallData#PAGE_SIZE}); open to anyone.
 * <ul>
 *   <li>flash sales: dataType FLASH_SALE (on now, ending soonest first; endTime = when it ends) or WAIT_SALE
 *   (coming, starting soonest first; endTime = when it starts); stockNum = the flash quota, remainStock = what
 *   is left of it.</li>
 *   <li>group buys: best-selling first; groupBuyingNum and groupMembers (avatar URLs, ';') are the people in its
 *   open groups, endTime when the soonest of them ends.</li>
 *   <li>discounts: deepest discount first. Coin gifts: most coins first.</li>
 * </ul>
 */
public final class CampaignRoutes {

    private CampaignRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();

        // flashGoodsData: dataType FLASH_SALE (tab 0; also IN_SALE, default) | WAIT_SALE (tab 1), pageNo.
        server.route("GET", API + "mall/flashsales", req -> {
            String type = req.query("dataType");
            type = type == null || type.trim().isEmpty() ? "FLASH_SALE" : type.trim().toUpperCase();
            String state;
            if (type.equals("FLASH_SALE") || type.equals("IN_SALE")) {
                state = "IN_SALE";
            } else if (type.equals("WAIT_SALE")) {
                state = "WAIT_SALE";
            } else {
                return fail(Request.BAD_PARAM, "不支持的数据类型 " + req.query("dataType"));
            }
            LocalDateTime now = LocalDateTime.now();
            List<MallData.Goods> list = new ArrayList<>();
            for (MallData.Goods g : mall.allGoods()) {
                if (state.equals(g.flashState(now))) list.add(g);
            }
            list.sort(Comparator.comparing((MallData.Goods g) -> state.equals("IN_SALE") ? g.flashEnd : g.flashStart)
                    .thenComparingInt(g -> g.commodityId));
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Goods g : MallRoutes.page(req, list)) {
                Map<String, Object> card = MallRoutes.goodsCard(server, mall, g, "FLASH_SALE", now);
                ShoppingData.FlashQuota q = store.shopping().flashQuota(g.commodityId);
                card.put("stockNum", q == null ? g.stockNum : q.total);
                card.put("remainStock", q == null ? g.stockNum : Math.min(q.remain(), g.stockNum));
                out.add(card);
            }
            return ok(out);
        });

        // groupGoodsData: pageNo -> the group-buying goods.
        server.route("GET", API + "mall/groupbuyings", req -> {
            LocalDateTime now = LocalDateTime.now();
            List<MallData.Goods> list = new ArrayList<>();
            for (MallData.Goods g : mall.allGoods()) {
                if (g.isGroupBuying()) list.add(g);
            }
            MallData.sortGoods(list, "SALE_NUM", "DESC");
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Goods g : MallRoutes.page(req, list)) {
                Map<String, Object> card = MallRoutes.goodsCard(server, mall, g, "GROUP_BUYING", now);
                List<GoodsData.WaitGroup> groups = store.goodsData().openGroups(g.commodityId, now);
                List<String> avatars = new ArrayList<>();
                for (GoodsData.WaitGroup w : groups) {
                    for (GoodsData.GroupMember m : w.members) avatars.add(MallRoutes.media(server, m.avatar));
                }
                card.put("groupBuyingNum", avatars.size());
                card.put("groupMembers", avatars.isEmpty() ? null : String.join(";", avatars));
                card.put("endTime", groups.isEmpty() ? null : MallData.format(groups.get(0).endTime));
                out.add(card);
            }
            return ok(out);
        });

        // discountGoodsData: pageNo -> discounted goods (originalPrice above salePrice).
        server.route("GET", API + "mall/discounts", req -> {
            List<MallData.Goods> list = new ArrayList<>();
            for (MallData.Goods g : mall.allGoods()) {
                if (g.isDiscounted()) list.add(g);
            }
            MallData.sortGoods(list, "DISCOUNT", "DESC");
            return ok(MallRoutes.cards(server, mall, MallRoutes.page(req, list), "COMMON", LocalDateTime.now()));
        });

        // giveGoodsData: pageNo -> goods that give gold coins with a purchase.
        server.route("GET", API + "mall/givecoins", req -> {
            List<MallData.Goods> list = new ArrayList<>();
            for (MallData.Goods g : mall.allGoods()) {
                if (g.giveCoin > 0) list.add(g);
            }
            list.sort(Comparator.comparingInt((MallData.Goods g) -> -g.giveCoin).thenComparingInt(g -> g.commodityId));
            return ok(MallRoutes.cards(server, mall, MallRoutes.page(req, list), "COMMON", LocalDateTime.now()));
        });
    }
}
