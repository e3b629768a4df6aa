/*
 * Drives the shopping flow in Robolectric against the shared server. It adds goods to the cart
 * from the detail screen, edits and deletes cart lines, and fills an anchor's live-selling list.
 * It goes through checkout with a second address, a delivery shop and a coupon, weighs coins
 * against a voucher, and pays with WeChat and Alipay. Most tests first put their data straight
 * into the server's Store: accounts, addresses, coupons and cart lines. They then check both what
 * the screens show and what the Store recorded. Prices from the Store are ints in fen, and fen()
 * turns on-screen amounts into the same unit.
 */
package com.veldavio.zhenguose.module.cart;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.popup;
import static com.veldavio.zhenguose.Screens.returnResult;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.Screens.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.module.cart.ui.ShoppingCartActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.GoodsShopTest;
import com.veldavio.zhenguose.module.mall.view.EditOrderFragment;
import com.veldavio.zhenguose.module.mall.widget.PopAddCartView;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.module.mine.view.activity.AddressManagementActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SelectCouponActivity;
import com.veldavio.zhenguose.module.order.OrderTest;
import com.veldavio.zhenguose.module.order.ui.OrderActivity;
import com.veldavio.zhenguose.module.order.ui.ResultPayActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.GoodsData;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.SwitchButton;
import com.veldavio.zhenguose.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

/** The cart, the live selling list, checkout with an address and a coupon, paying, the order lists. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** 福鼎白茶 寿眉 of the self-run shop (3001): COMMON, free postage, SKUs 罐装 and 礼盒装. */
    private static final int TEA = 1019;
    /** 手剥山核桃, also of shop 3001. */
    private static final int WALNUTS = 1021;

    /**
     * The Store lives for the whole JVM and is shared with other test classes, which is why each
     * test logs in a new account instead of reusing one.
     */
    private Store store;
    private MallData mall;
    private final Screens screens = new Screens();
    /**
     * Null until main() is first called; JUnit builds a new CartTest for each test, so each test
     * gets its own MainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        mall = store.mall();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity main() {
        // Opened lazily, only for tests that need a context for their intents or whose detail
        // screens are reached from it.
        if (main == null) main = screens.open(MainActivity.class, null);
        return main;
    }

    /** The cart as MineFragment's "购物车" opens it, once ShopCarFragment listed the cart. */
    private ShoppingCartActivity cart(Intent intent, int shops) {
        ShoppingCartActivity cart = screens.open(ShoppingCartActivity.class, intent);
        // The cart fills its pager asynchronously; the wait needs both the total view and the
        // expected number of shop groups, so a half-loaded list is never checked.
        TestSupport.waitUntil(() -> cart.findViewById(R.id.tvAllPrice) != null
                && adapter(cart.findViewById(R.id.view_pager), R.id.rvView).getData().size() == shops);
        return cart;
    }

    /** A money text on screen in fen (the activities show "410.0", the fragments "410.00"). */
    private static int fen(String yuan) {
        // Example: "410.0" and "410.00" both give 41000; intValueExact throws on a leftover
        // fraction such as "1.234", so a change in money format fails loudly.
        return new BigDecimal(yuan).movePointRight(2).intValueExact();
    }

    /** The cart goods rows (item_shopping_cart_item), in screen order. */
    private static List<View> cartRows(Activity cart) {
        // Hidden clView rows are skipped, so the list holds only rows that are on screen.
        return find(cart.findViewById(R.id.view_pager), v -> v.getId() == R.id.clView && v.isShown());
    }

    private static View rowOf(List<View> rows, String goodsName) {
        // The first row whose shown goods name matches wins; tests look rows up again after each
        // change, because the cart redraws its rows.
        for (View r : rows) if (goodsName.equals(text(r.findViewById(R.id.tvGoodsName)))) return r;
        throw new AssertionError("no cart row for " + goodsName);
    }

    /** The remaining time PayMoneyActivity's countdown shows, in seconds. */
    private static int countdown(Activity pay) {
        View v = pay.findViewById(R.id.tvCountView);
        // Example: "00", "29", "59" give 0*3600 + 29*60 + 59 = 1799 seconds; an empty digit field
        // makes parseInt throw.
        return Integer.parseInt(text(v.findViewById(R.id.tvOne))) * 3600
                + Integer.parseInt(text(v.findViewById(R.id.tvTwo))) * 60
                + Integer.parseInt(text(v.findViewById(R.id.tvThree)));
    }

    /** Opens the checkout for the whole cart: ShoppingCartActivity → 全选 → 结算 → EditOrderFragment, priced. */
    private CommonActivity checkout(int shops) {
        ShoppingCartActivity cart = cart(new Intent(main(), ShoppingCartActivity.class), shops);
        // Selects every line, so the checkout covers the whole cart.
        TestSupport.click(cart, R.id.tvAllSelect);
        TestSupport.click(cart, R.id.tvCommit);
        Intent intent = next(cart, CommonActivity.class);
        hosted(intent, EditOrderFragment.class);
        CommonActivity order = screens.open(CommonActivity.class, intent);
        // price_tv shows "0.00" until the server has priced the order, so any other value means
        // pricing arrived.
        TestSupport.waitUntil(() -> !"0.00".equals(text(order.findViewById(R.id.price_tv))));
        return order;
    }

    /** Submits the checkout (提交订单) and opens the PayMoneyActivity it starts. */
    private PayMoneyActivity submit(CommonActivity order) {
        TestSupport.click(order, R.id.wx_pay);
        return screens.open(PayMoneyActivity.class, next(order, PayMoneyActivity.class));
    }

    private ShoppingData.Address address(Account account, String name, String city, String detail, boolean isDefault) {
        // Every address has the phone 13912345678 and the same province and district, so the tests
        // vary only the name, city, detail and default flag.
        return store.shopping().saveAddress(account, 0, name, "13912345678", "浙江省", city, "西湖区", detail, isDefault);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void addingToTheCartListsItWithTheRightTotal() {
        Account account = TestSupport.logIn();
        MallData.Goods tea = mall.goods(TEA);
        // Checks the seed data first, so a change in SKU order fails here rather than further on.
        MallData.Sku giftBox = tea.skus.get(1);
        assertEquals("礼盒装", giftBox.combination());
        CommonActivity detail = GoodsShopTest.goodsDetail(screens, main(), TEA, "COMMON");
        View root = content(detail);

        TestSupport.click(detail, R.id.add_cart);
        PopSelectGoodsSkuView skus = popup(root, PopSelectGoodsSkuView.class);
        // Opened from add_cart, the popup's next button reads as adding to the cart.
        assertEquals("加入购物车", text(skus.findViewById(R.id.to_next)));
        // the preselected value tapped off leaves no goods chosen, so none is added
        tap(skus, tea.skus.get(0).combination());
        tap(skus.findViewById(R.id.to_next));
        // The toast is the only effect; the Store is checked further on to hold just the one line.
        assertEquals("商品属性异常", ShadowToast.getTextOfLatestToast());
        TestSupport.click(detail, R.id.add_cart);
        tap(skus, "礼盒装");
        // Choosing 礼盒装 switches the shown price to that SKU's sale price.
        assertEquals(yuan(giftBox.salePrice), text(skus.findViewById(R.id.goods_price)));
        tap(skus.findViewById(R.id.sel_jia));
        // sel_jia raises the quantity from its starting 1 to 2.
        assertEquals("2", text(skus.findViewById(R.id.sel_num)));
        tap(skus.findViewById(R.id.to_next));
        // The badge counts cart lines, not pieces: one line of quantity 2 shows "1".
        TestSupport.waitUntil(() -> "1".equals(text(detail.findViewById(R.id.cart_num))));
        List<ShoppingData.CartLine> lines = store.cart(account);
        assertEquals(1, lines.size());
        assertEquals(giftBox.skuId, lines.get(0).skuId);
        assertEquals(2, lines.get(0).qty);

        TestSupport.click(detail, R.id.de_cart);
        ShoppingCartActivity cart = cart(next(detail, ShoppingCartActivity.class), 1);
        View row = rowOf(cartRows(cart), tea.commodityName);
        assertEquals("2", text(row.findViewById(R.id.etNumber)));
        assertEquals(yuan(giftBox.salePrice), text(row.findViewById(R.id.tvPrice)));
        assertEquals("自营 " + mall.shop(tea.shopId).shopName, text(cart.findViewById(R.id.tvOrderSn))); // tag, then the name
        // Nothing is selected when the cart opens, so the total stays 0.00 until a row is tapped.
        assertEquals("0.00", text(cart.findViewById(R.id.tvAllPrice)));

        tap(row);
        // the tap redraws the cart's rows: the check mark shows on the new one
        TestSupport.waitUntil(() -> rowOf(cartRows(cart), tea.commodityName).findViewById(R.id.ivSelect).isSelected());
        // Two pieces of 礼盒装 are priced at 2 * salePrice, and the commit button counts one selected
        // line.
        assertEquals(yuan(2 * giftBox.salePrice), text(cart.findViewById(R.id.tvAllPrice)));
        assertEquals("结算(1)", text(cart.findViewById(R.id.tvCommit)));
    }

    @Test
    public void changingAQuantityAndDeletingUpdateTheCart() {
        Account account = TestSupport.logIn();
        MallData.Goods tea = mall.goods(TEA);
        MallData.Goods walnuts = mall.goods(WALNUTS);
        LocalDateTime now = LocalDateTime.now();
        // Both goods come from shop 3001, so the cart shows one shop group with two rows; the
        // timestamps are a minute apart.
        store.shopping().addToCart(account, WALNUTS, walnuts.skus.get(0).skuId, 1, now.minusMinutes(1));
        store.shopping().addToCart(account, TEA, tea.skus.get(0).skuId, 1, now);
        ShoppingCartActivity cart = cart(new Intent(main(), ShoppingCartActivity.class), 1);
        // Kept so the wait after deleting can watch the adapter's data, not the screen.
        BaseQuickAdapter<?, ?> shops = adapter(cart.findViewById(R.id.view_pager), R.id.rvView);
        assertEquals(2, cartRows(cart).size());

        tap(rowOf(cartRows(cart), tea.commodityName).findViewById(R.id.ivAdd));
        TestSupport.waitUntil(() -> "2".equals(text(rowOf(cartRows(cart), tea.commodityName).findViewById(R.id.etNumber))));
        // The quantity change is saved on the server, not only shown on screen.
        assertEquals(2, store.shopping().cartLineOfSku(account, tea.skus.get(0).skuId).qty);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        tap(rowOf(cartRows(cart), walnuts.commodityName).findViewById(R.id.tvDel));
        // Deleting walnuts shrinks the first shop group's goods list to one entry.
        TestSupport.waitUntil(() -> ((CartListBean) shops.getData().get(0)).commodities.size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<ShoppingData.CartLine> lines = store.cart(account);
        assertEquals(1, lines.size());
        assertEquals(TEA, lines.get(0).commodityId);
        assertEquals(1, cartRows(cart).size());
        assertFalse(texts(cart.findViewById(R.id.view_pager)).contains(walnuts.commodityName));

        TestSupport.click(cart, R.id.tvAllSelect);
        // After the delete, selecting all prices only the tea, at the quantity of 2 set above.
        assertEquals(yuan(2 * tea.skus.get(0).salePrice), text(cart.findViewById(R.id.tvAllPrice)));
    }

    @Test
    public void theLiveSellingListShowsWhatAnAnchorAdded() {
        Account account = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        // Set before logIn, which copies accountType into the stored login.
        account.accountType = "ANCHOR";
        TestSupport.logIn(account);
        MallData.Goods tea = mall.goods(TEA);
        main(); // which caches the account's roles at the start
        // userInfo is the cached profile; waiting for it means the detail screen can tell this
        // account is an anchor when it draws add_cart.
        TestSupport.waitUntil(() -> Hawk.get("userInfo") != null);
        CommonActivity detail = GoodsShopTest.goodsDetail(screens, main(), TEA, "COMMON");
        View root = content(detail);
        // For an anchor, the add button offers both the cart and the live-selling list.
        assertEquals("加入购物车\n或带货单", text(detail, R.id.add_cart));

        TestSupport.click(detail, R.id.add_cart);
        PopSelectGoodsSkuView skus = popup(root, PopSelectGoodsSkuView.class);
        // Nothing is tapped, so the preselected first SKU is the one added, as the assertion on
        // skuId below checks.
        tap(skus.findViewById(R.id.to_next));
        // For an anchor, a second popup asks where the goods go.
        PopAddCartView choice = popup(root, PopAddCartView.class);
        tap(choice, "添加到直播间");
        TestSupport.waitUntil(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.liveCart(account).size());
        assertEquals(tea.skus.get(0).skuId, store.liveCart(account).get(0).skuId);
        // The goods went only to the live list; the ordinary cart stays empty.
        assertTrue(store.cart(account).isEmpty());

        TestSupport.click(detail, R.id.de_cart);
        ShoppingCartActivity cart = screens.open(ShoppingCartActivity.class, next(detail, ShoppingCartActivity.class));
        assertTrue(cart.findViewById(R.id.rbLiveOrder).isShown());
        TestSupport.click(cart, R.id.rbLiveOrder);
        TestSupport.waitUntil(() -> cart.findViewById(R.id.rv_categories) != null
                && adapter(cart.findViewById(R.id.view_pager), R.id.rv_categories).getData().size() == 2);
        assertTrue(cart.findViewById(R.id.rv_categories).isShown());
        BaseQuickAdapter<?, ?> rows = adapter(cart.findViewById(R.id.view_pager), R.id.rv_categories);
        MyCartLiveBean header = (MyCartLiveBean) rows.getData().get(0);
        assertTrue(header.isHeader());
        assertEquals(tea.shopId, header.shopId);
        assertEquals(tea.commodityId, ((MyCartLiveBean) rows.getData().get(1)).getCouponBean().commodityId);
        List<String> shown = texts(cart.findViewById(R.id.rv_categories));
        assertTrue(shown.toString(), shown.containsAll(List.of(mall.shop(tea.shopId).shopName, tea.commodityName, yuan(tea.skus.get(0).salePrice))));
    }

    @Test
    public void checkoutWithAnAddressAndACouponCreatesTheOrderAndOpensPayment() {
        Account account = TestSupport.logIn();
        address(account, "张三", "杭州市", "文三路 1 号", true);
        ShoppingData.Address office = address(account, "李四", "杭州市", "文一西路 969 号", false);
        GoodsData.Coupon coupon = store.goodsData().coupon(GoodsData.COUPON_SELF_LIMIT); // shop 3001: 满99减10
        store.receiveCoupon(account, coupon, LocalDateTime.now());
        MallData.Goods tea = mall.goods(TEA);
        MallData.Sku sku = tea.skus.get(0);
        store.shopping().addToCart(account, TEA, sku.skuId, 1, LocalDateTime.now());
        CommonActivity order = checkout(1);
        // The default address is filled in first, as the name, two spaces, then the phone.
        assertEquals("张三  13912345678", text(order.findViewById(R.id.add_user)));
        // Before any coupon the total is the one SKU's price.
        assertEquals(yuan(sku.salePrice), text(order.findViewById(R.id.price_tv)));

        // another address, chosen in the address list; its delivery shops take the place of the first one's
        BaseQuickAdapter<?, ?> shops = adapter(content(order), R.id.rvShop);
        TestSupport.waitUntil(() -> shops.getItemCount() == 2); // the two shops in 杭州市
        // Kept to notice when choosing another address replaces the delivery-shop list.
        Object nearFirst = shops.getData().get(0);
        TestSupport.click(order, R.id.clView);
        Intent chooseAddress = next(order, AddressManagementActivity.class);
        // The isChose flag opens the address list as a picker that returns a choice.
        assertTrue(chooseAddress.getBooleanExtra("isChose", false));
        AddressManagementActivity addresses = screens.open(AddressManagementActivity.class, chooseAddress);
        BaseQuickAdapter<?, ?> addressRows = adapter(content(addresses), R.id.rv_address);
        TestSupport.waitUntil(() -> addressRows.getItemCount() == 2);
        tap(content(addresses), "李四");
        returnResult(order, chooseAddress, addresses);
        assertEquals("李四  13912345678", text(order.findViewById(R.id.add_user)));
        assertEquals("文一西路 969 号", text(order.findViewById(R.id.add_detail)));
        // Waits until the list was reloaded (a new first entry, or more than two); both addresses
        // are in 杭州市, so two shops remain.
        TestSupport.waitUntil(() -> shops.getData().get(0) != nearFirst || shops.getItemCount() > 2);
        assertEquals(2, shops.getItemCount());
        // a delivery shop checked, then unchecked again
        tap(Screens.row(content(order), R.id.rvShop, 0));
        tap(Screens.row(content(order), R.id.rvShop, 0));
        // Tapped twice, the shop ends unchecked, which is why the placed order has no delivery
        // shop below.
        assertFalse(Screens.row(content(order), R.id.rvShop, 0).findViewById(R.id.ivCheck).isSelected());

        // the shop's coupon, chosen in SelectCouponActivity
        View shopRow = chooseCoupon(order, "满减券-" + coupon.couponName);
        // Example: a 12000 fen price with a 1000 fen deduction leaves 11000 fen, shown on the shop
        // row and as the page total.
        int expected = sku.salePrice - coupon.deductAmount;
        assertEquals(yuan(expected), text(find(shopRow, v -> v.getId() == R.id.pay_price).get(0)));
        assertEquals("优惠￥" + yuan(coupon.deductAmount), text(find(shopRow, v -> v.getId() == R.id.tv_coupon_price).get(0)));
        assertEquals(yuan(expected), text(order.findViewById(R.id.price_tv)));

        PayMoneyActivity pay = submit(order);
        List<ShoppingData.Order> orders = store.orders(account);
        assertEquals(1, orders.size());
        ShoppingData.Order placed = orders.get(0);
        assertEquals(ShoppingData.NOT_PAY, placed.status);
        // The order's stored total matches the discounted amount the page showed.
        assertEquals(expected, placed.totalAmount());
        assertEquals(office.addressId, placed.address.addressId);
        assertNull(placed.deliveryPointShopId);
        assertEquals(GoodsData.COUPON_SELF_LIMIT, placed.coupon.coupon.couponId);
        assertTrue(placed.coupon.used);
        // Placing the order empties the cart on the server.
        assertTrue(store.cart(account).isEmpty());
        assertEquals(placed.orderNo, pay.getIntent().getStringExtra("orderNo"));
        assertEquals(expected, fen(text(pay.findViewById(R.id.tvPrice))));
        int left = countdown(pay);
        // Example: with PAY_MINUTES of 30 this accepts 1741 to 1800 seconds, which leaves room for
        // up to a minute spent between creating the order and reading the countdown.
        assertTrue("" + left, left > (ShoppingData.PAY_MINUTES - 1) * 60 && left <= ShoppingData.PAY_MINUTES * 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Moving the main looper's clock three seconds must lower the countdown, so it ticks on
        // the main looper.
        assertTrue(countdown(pay) < left);
    }

    /** Coins switched on, then a 代金券: the coins go off, and the page shows the total that the order charges. */
    @Test
    public void aVoucherAfterCoinsShowsTheTotalThatIsCharged() {
        Account account = TestSupport.logIn();
        address(account, "张三", "杭州市", "文三路 1 号", true);
        // 1000 coins give the coin switch something to take off the price.
        store.wallet().addCoins(account, 1000, "购物赠送金币", LocalDateTime.now());
        GoodsData.Coupon coupon = store.goodsData().coupon(GoodsData.COUPON_SELF_REBATE);
        store.receiveCoupon(account, coupon, LocalDateTime.now());
        MallData.Sku sku = mall.goods(TEA).skus.get(0);
        store.shopping().addToCart(account, TEA, sku.skuId, 1, LocalDateTime.now());
        CommonActivity order = checkout(1);
        TestSupport.click(order, R.id.switch_btn);
        assertTrue(fen(text(order.findViewById(R.id.price_tv))) < sku.salePrice);

        View shopRow = chooseCoupon(order, "代金券" + coupon.couponName);
        int expected = sku.salePrice - coupon.deductAmount;
        // Choosing the voucher turned the coin switch off.
        assertFalse(((SwitchButton) order.findViewById(R.id.switch_btn)).isChecked());
        assertEquals("优惠￥" + yuan(coupon.deductAmount), text(find(shopRow, v -> v.getId() == R.id.tv_coupon_price).get(0)));
        assertEquals(yuan(expected), text(order.findViewById(R.id.price_tv)));
        submit(order);
        ShoppingData.Order placed = store.orders(account).get(0);
        assertEquals(expected, placed.totalAmount());
        // The order charges no coins, matching the total shown after the voucher.
        assertEquals(0, placed.coinUsed);
    }

    /** Picks the coupon with this title in SelectCouponActivity from the checkout's shop row; the shop rows. */
    private View chooseCoupon(CommonActivity order, String title) {
        View shopRow = order.findViewById(R.id.recycler_view);
        // Exactly one visible coupon row means the single shop row has loaded.
        TestSupport.waitUntil(() -> find(shopRow, v -> v.getId() == R.id.rl_coupon && v.isShown()).size() == 1);
        tap(find(shopRow, v -> v.getId() == R.id.rl_coupon).get(0));
        Intent chooseCoupon = next(order, SelectCouponActivity.class);
        SelectCouponActivity coupons = screens.open(SelectCouponActivity.class, chooseCoupon);
        // Taps the coupon by its exact title text, which is the coupon-type prefix followed by the
        // coupon name.
        tap(content(coupons), title);
        returnResult(order, chooseCoupon, coupons);
        return shopRow;
    }

    /** WeChat hands its pay answer to WXPayEntryActivity: paid opens the result as paid, cancelled only says so. */
    @Test
    public void weChatsPayAnswerOpensTheResult() {
        PayResp paid = new PayResp();
        // 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        // A fresh activity is built for each answer, because the first one finishes after handling
        // its answer.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(paid);
        assertTrue(next(entry, ResultPayActivity.class).getBooleanExtra("result", false));
        assertTrue(entry.isFinishing());

        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code.
        cancelled.errCode = -2;
        WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        again.onResp(cancelled);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void payingShowsTheUnpaidResultAndTheOrderStaysUnpaid() {
        Account account = TestSupport.logIn();
        address(account, "王五", "杭州市", "文三路 2 号", true);
        store.shopping().addToCart(account, TEA, mall.goods(TEA).skus.get(0).skuId, 1, LocalDateTime.now());
        PayMoneyActivity pay = submit(checkout(1));
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        // Kept in fen, to compare with the pay screen reopened from the order list.
        int price = fen(text(pay.findViewById(R.id.tvPrice)));

        // WeChat, the default: the served SDK finds no WeChat app, so nothing is sent and the screen closes
        assertTrue(pay.findViewById(R.id.ivWx).isSelected());
        TestSupport.click(pay, R.id.tvCommit);
        TestSupport.waitUntil(pay::isFinishing);
        assertNull(shadowOf(pay).peekNextStartedActivity());
        // The server already records WX as the pay type, though nothing was paid.
        assertEquals("WX", store.ordersByNo(orderNo).get(0).payType);

        // again from 我的订单's unpaid list, with Alipay
        OrderActivity orders = screens.open(OrderActivity.class, new Intent(main(), OrderActivity.class));
        // Tab f0 is the unpaid list; the wait needs it to list exactly this one order.
        TestSupport.waitUntil(() -> List.of(orderNo).equals(orderNos(orders, "f0")));
        View again = find(orders.getSupportFragmentManager().findFragmentByTag("f0").getView(), v -> v.getId() == R.id.tvRight).get(0);
        assertEquals("去支付", text(again));
        tap(again);
        PayMoneyActivity alipay = screens.open(PayMoneyActivity.class, next(orders, PayMoneyActivity.class));
        assertEquals(price, fen(text(alipay.findViewById(R.id.tvPrice))));
        // clZfb selects Alipay and clears the WeChat choice.
        TestSupport.click(alipay, R.id.clZfb);
        assertTrue(alipay.findViewById(R.id.ivZfb).isSelected());
        assertFalse(alipay.findViewById(R.id.ivWx).isSelected());
        TestSupport.click(alipay, R.id.tvCommit);
        Intent result = next(alipay, ResultPayActivity.class);
        // The Alipay route here ends in a failed result, and the pay screen closes.
        assertFalse(result.getBooleanExtra("result", true));
        assertTrue(alipay.isFinishing());
        ResultPayActivity shown = screens.open(ResultPayActivity.class, result);
        assertEquals("支付失败", text(shown.findViewById(R.id.tvResult)));
        assertFalse(shown.findViewById(R.id.tvResult).isSelected());

        // The second attempt reused the same order: there is still one order, still unpaid, now
        // with ALI as its pay type.
        List<ShoppingData.Order> placed = store.ordersByNo(orderNo);
        assertEquals(1, placed.size());
        assertEquals(ShoppingData.NOT_PAY, placed.get(0).status);
        assertEquals("ALI", placed.get(0).payType);
        assertFalse(placed.get(0).isPaid());
    }

    @Test
    public void aPaidOrderMovesToTheWaitingForShipmentList() {
        Account account = TestSupport.logIn();
        address(account, "赵六", "杭州市", "文三路 3 号", true);
        store.shopping().addToCart(account, WALNUTS, mall.goods(WALNUTS).skus.get(0).skuId, 1, LocalDateTime.now());
        String orderNo = submit(checkout(1)).getIntent().getStringExtra("orderNo");
        // A controller, not an opened screen, so the test can pause and resume it further on.
        ActivityController<OrderActivity> screen = screens.controller(OrderActivity.class, new Intent(main(), OrderActivity.class));
        OrderActivity orders = screen.get();
        TestSupport.waitUntil(() -> List.of(orderNo).equals(orderNos(orders, "f0")));

        // Paid on the server only; the app learns of it by listing again.
        store.markOrderPaid(orderNo);
        screen.pause().resume(); // back on 我的订单: the shown tab lists again
        // The unpaid tab empties once it lists again.
        TestSupport.waitUntil(() -> orderNos(orders, "f0").isEmpty());
        // rbSend shows tab f1, the list of orders waiting for shipment.
        TestSupport.click(orders, R.id.rbSend);
        TestSupport.waitUntil(() -> List.of(orderNo).equals(orderNos(orders, "f1")));
        View list = orders.getSupportFragmentManager().findFragmentByTag("f1").getView();
        assertTrue(list.isShown());
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("订单号: " + orderNo, "待发货", mall.goods(WALNUTS).commodityName)));
        assertEquals(ShoppingData.WAIT_SHIPPING, store.ordersByNo(orderNo).get(0).status);
    }

    /** The order numbers an OrderActivity tab (its pager's fragment f0..f4) lists. */
    private static List<String> orderNos(OrderActivity orders, String tab) {
        androidx.fragment.app.Fragment page = orders.getSupportFragmentManager().findFragmentByTag(tab);
        // A tab whose fragment or view doesn't exist yet gives an empty list instead of an error,
        // so waitUntil callers keep polling.
        if (page == null || page.getView() == null) return List.of();
        return OrderTest.orderNos(adapter(page.getView(), R.id.rvView));
    }
}
