// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MallCenterApi.addToCart / addToLive (through
// ApiService, GoodsDetailPresenter), MallApi.cartList / cartNumberUpdate / cartDelete / cartListGuessLike
// (ShopCarFragmentPresenter), MineApi.cartLive (CategoriesPresenter, BringGoodsOrderPresenter) and
// TCLiveApi.liveGoodsDel; answers follow
// CartListBean, CartGuessLikeBean and CartLiveBean as ShopCarFragment, EditOrderFragment and CategoriesFragment
// read them. (IndexApi and MessageApi repeat the cart/my calls; nothing calls them.)
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shopping cart and the live selling list, per account (login needed). Cart lines are bought as COMMON at
 * the SKU's sale price; a line carries the goods' flash-sale price and window when it has one (the cart's
 * countdown), for information.
 */
public final class CartRoutes {

    /** Error codes of the stand-in's choosing (the app only shows errorMessage). Stock: {@link Checkout#STOCK_SHORT}. */
    public static final String CART_LINE_MISSING = "100501";
    public static final String LIVE_LINE_EXISTS = "100502";
    public static final String LIVE_LINE_MISSING = "100503";
    /** How many goods the cart's guess-you-like shows. */
    public static final int GUESS_SIZE = 10;

    private CartRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        MallData mall = store.mall();
        ShoppingData shopping = store.shopping();

        // addToCart: body {commodityId, skuId, commodityQty} (strings). Adds to the caller's line of that SKU
        // if it has one; the line's total may not exceed the SKU's stock.
        server.routeLoggedIn("POST", API + "mall/carts", req -> {
            MallData.Goods g = GoodsRoutes.requireGoods(mall, req.requireBody("commodityId"));
            MallData.Sku sku = requireSku(g, req.bodyString("skuId"));
            int qty = Checkout.intOf(req.body().get("commodityQty"), "commodityQty", 1);
            if (qty < 1) {
                return fail(Checkout.BAD_GOODS, "数量不能小于1");
            }
            ShoppingData.CartLine existing = shopping.cartLineOfSku(req.account(), sku.skuId);
            if ((existing == null ? 0 : existing.qty) + qty > sku.stockNum) {
                return fail(Checkout.STOCK_SHORT, "库存不足");
            }
            shopping.addToCart(req.account(), g.commodityId, sku.skuId, qty, LocalDateTime.now());
            return ok();
        });

        // cartList -> [CartListBean]: the caller's lines grouped by shop (shop of the newest line first, lines
        // newest first), each shop with the caller's coupons of that shop that cover its lines.
        server.routeLoggedIn("GET", API + "cart/my", req -> {
            Account account = req.account();
            LocalDateTime now = LocalDateTime.now();
            Map<Integer, List<ShoppingData.CartLine>> byShop = new LinkedHashMap<>();
            for (ShoppingData.CartLine l : shopping.cart(account)) {
                MallData.Goods g = mall.goods(l.commodityId);
                byShop.computeIfAbsent(g.shopId, k -> new ArrayList<>()).add(l);
            }
            List<GoodsData.ReceivedCoupon> owned = store.usableCoupons(account, LocalDate.now());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, List<ShoppingData.CartLine>> e : byShop.entrySet()) {
                MallData.Shop shop = mall.shop(e.getKey());
                List<Map<String, Object>> commodities = new ArrayList<>();
                List<MallData.Goods> goods = new ArrayList<>();
                for (ShoppingData.CartLine l : e.getValue()) {
                    commodities.add(cartCommodity(server, mall, l, now));
                    goods.add(mall.goods(l.commodityId));
                }
                List<Map<String, Object>> coupons = new ArrayList<>();
                for (GoodsData.ReceivedCoupon r : owned) {
                    if (r.coupon.shopId != shop.shopId) continue;
                    boolean covers = false;
                    for (MallData.Goods g : goods) covers |= Checkout.covers(r.coupon, g);
                    if (covers) coupons.add(OrderRoutes.usableCoupon(r));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopName", shop.shopName);
                m.put("shopId", shop.shopId);
                m.put("liveId", null);
                m.put("shopType", shop.shopType);
                m.put("groupId", null);
                m.put("commodityType", ShoppingData.COMMON);
                m.put("isUseCoupon", false);
                m.put("couponReceiveId", 0);
                m.put("commodities", commodities);
                m.put("usableCoupons", coupons);
                out.add(m);
            }
            return ok(out);
        });

        // cartNumberUpdate: body {cartId, commodityQty} -> BaseData. The quantity must be 1..the SKU's stock.
        server.routeLoggedIn("POST", API + "cart/my", req -> {
            ShoppingData.CartLine l = requireLine(shopping, req.account(), req.requireBody("cartId"));
            int qty = Checkout.intOf(req.body().get("commodityQty"), "commodityQty", 0);
            if (qty < 1) {
                return fail(Checkout.BAD_GOODS, "数量不能小于1");
            }
            MallData.Sku sku = mall.sku(l.skuId);
            if (qty > sku.stockNum) {
                return fail(Checkout.STOCK_SHORT, "库存不足，最多可购买" + sku.stockNum + "件");
            }
            l.qty = qty;
            return ok();
        });

        // cartDelete: path cartIds, one id or several separated by ',' -> BaseData. All must be the caller's
        // lines, else nothing is deleted.
        server.routeLoggedIn("DELETE", API + "cart/my/{cartIds}", req -> {
            Set<ShoppingData.CartLine> lines = new LinkedHashSet<>();
            for (String id : req.param("cartIds").split(",")) {
                if (!id.trim().isEmpty()) lines.add(requireLine(shopping, req.account(), id));
            }
            if (lines.isEmpty()) {
                return fail(Request.BAD_PARAM, "缺少参数 cartIds");
            }
            for (ShoppingData.CartLine l : lines) shopping.removeCartLine(l.cartId);
            return ok();
        });

        // cartListGuessLike -> [CartGuessLikeBean]: goods of the cart's categories not in the cart, best-selling
        // first, then other best sellers; GUESS_SIZE of them (the app sends no page).
        server.routeLoggedIn("GET", API + "cart/my/recommend", req -> {
            LocalDateTime now = LocalDateTime.now();
            Set<Integer> inCart = new LinkedHashSet<>();
            Set<Integer> categories = new LinkedHashSet<>();
            for (ShoppingData.CartLine l : shopping.cart(req.account())) {
                inCart.add(l.commodityId);
                categories.add(mall.goods(l.commodityId).categoryId);
            }
            List<MallData.Goods> ranked = MallData.sortGoods(mall.allGoods(), "SALE_NUM", "DESC");
            List<MallData.Goods> picks = new ArrayList<>();
            for (MallData.Goods g : ranked) {
                if (!inCart.contains(g.commodityId) && categories.contains(g.categoryId)) picks.add(g);
            }
            for (MallData.Goods g : ranked) {
                if (!inCart.contains(g.commodityId) && !picks.contains(g)) picks.add(g);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Goods g : MallData.page(picks, 1, GUESS_SIZE)) {
                boolean flash = "IN_SALE".equals(g.flashState(now));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("commodityId", g.commodityId);
                m.put("commodityName", g.commodityName);
                m.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                m.put("commodityType", flash ? "FLASH_SALE" : g.isGroupBuying() ? "GROUP_BUYING" : "COMMON");
                m.put("flashSalePrice", flash ? g.flashSalePrice : 0);
                m.put("praiseRate", g.praiseRate);
                m.put("salePrice", g.salePrice);
                m.put("saleNum", g.saleNum);
                m.put("liveStatus", false);
                m.put("groupBuyingPrice", g.isGroupBuying() ? g.groupBuyingPrice : 0);
                out.add(m);
            }
            return ok(out);
        });

        // addToLive: body {commodityId, skuId} (strings; no quantity) -> BaseData. A SKU is on the list once.
        server.routeLoggedIn("POST", API + "cart/live", req -> {
            MallData.Goods g = GoodsRoutes.requireGoods(mall, req.requireBody("commodityId"));
            MallData.Sku sku = requireSku(g, req.bodyString("skuId"));
            if (!shopping.addToLiveCart(req.account(), g.commodityId, sku.skuId, LocalDateTime.now())) {
                return fail(LIVE_LINE_EXISTS, "该商品已在带货清单中");
            }
            return ok();
        });

        // cartLive -> [CartLiveBean]: the caller's live list grouped by shop (shop of the newest entry first);
        // saleStatus = the SKU has stock.
        server.routeLoggedIn("GET", API + "cart/live", req -> {
            Map<Integer, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
            for (ShoppingData.LiveLine l : shopping.liveCart(req.account())) {
                MallData.Goods g = mall.goods(l.commodityId);
                MallData.Sku sku = g.sku(l.skuId);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("commodityId", g.commodityId);
                c.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
                c.put("commodityName", g.commodityName);
                c.put("commodityType", ShoppingData.COMMON);
                c.put("attributesCombination", sku.combination());
                c.put("salePrice", sku.salePrice);
                c.put("saleStatus", sku.stockNum > 0);
                c.put("skuId", sku.skuId);
                byShop.computeIfAbsent(g.shopId, k -> new ArrayList<>()).add(c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Map<String, Object>>> e : byShop.entrySet()) {
                MallData.Shop shop = mall.shop(e.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopId", shop.shopId);
                m.put("shopName", shop.shopName);
                m.put("shopType", shop.shopType);
                m.put("commodities", e.getValue());
                out.add(m);
            }
            return ok(out);
        });

        // liveGoodsDel: DELETE with body {commodityId, skuId} (strings) -> BaseData.
        server.routeLoggedIn("DELETE", API + "cart/live", req -> {
            int commodityId = MallRoutes.intValue(req.requireBody("commodityId"), "commodityId");
            int skuId = MallRoutes.intValue(req.requireBody("skuId"), "skuId");
            if (!shopping.removeFromLiveCart(req.account(), commodityId, skuId)) {
                return fail(LIVE_LINE_MISSING, "该商品不在带货清单中");
            }
            return ok();
        });
    }

    /**
     * CartListBean.CommoditiesBean of a line. freePostage follows GoodsDetailFragment's own filling of this bean:
     * 0 = free postage, 1 = pays postage.
     */
    static Map<String, Object> cartCommodity(StandInServer server, MallData mall, ShoppingData.CartLine l, LocalDateTime now) {
        MallData.Goods g = mall.goods(l.commodityId);
        MallData.Sku sku = g.sku(l.skuId);
        String flash = g.flashState(now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("attributesCombination", sku.combination());
        m.put("freePostage", g.isFreePostage() ? 0 : 1);
        m.put("cartId", l.cartId);
        m.put("commodityPicture", MallRoutes.media(server, g.commodityPicture));
        m.put("giveCoin", g.giveCoin);
        m.put("commodityQty", l.qty);
        m.put("commodityName", g.commodityName);
        m.put("flashSalePrice", flash != null ? sku.flashSalePrice : 0);
        m.put("commodityType", ShoppingData.COMMON);
        m.put("commodityId", g.commodityId);
        m.put("salePrice", sku.salePrice);
        m.put("stockNum", sku.stockNum);
        m.put("skuId", sku.skuId);
        m.put("postage", g.postage);
        m.put("coinDeductAmount", g.coinDeductAmount);
        // the cart counts down to a flash sale's start (coming) or end (on)
        m.put("startTime", flash != null ? MallData.format(g.flashStart) : null);
        m.put("endTime", flash != null ? MallData.format(g.flashEnd) : null);
        return m;
    }

    static MallData.Sku requireSku(MallData.Goods g, String skuId) {
        MallData.Sku sku = skuId == null ? null : g.sku(MallRoutes.intValue(skuId, "skuId"));
        if (sku == null) {
            throw new StandInServer.Failure(Checkout.BAD_GOODS, "请选择商品规格");
        }
        return sku;
    }

    private static ShoppingData.CartLine requireLine(ShoppingData shopping, Account account, String cartId) {
        ShoppingData.CartLine l = shopping.cartLine(MallRoutes.intValue(cartId, "cartId"));
        if (l == null || l.accountId != account.accountId) {
            throw new StandInServer.Failure(CART_LINE_MISSING, "购物车商品不存在");
        }
        return l;
    }
}
