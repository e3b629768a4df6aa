package com.veldavio.zhenguose.module.order;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.row;
import static com.veldavio.zhenguose.Screens.returnResult;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.Screens.type;
import static com.veldavio.zhenguose.Screens.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.data.entity.OrderListBean;
import com.veldavio.zhenguose.module.order.ui.LogisticsActivity;
import com.veldavio.zhenguose.module.order.ui.OrderActivity;
import com.veldavio.zhenguose.module.order.ui.OrderDetailActivity;
import com.veldavio.zhenguose.module.order.ui.JudgeAfterListActivity;
import com.veldavio.zhenguose.module.order.ui.OrderJudgeActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.Checkout;
import com.veldavio.zhenguose.server.GoodsData;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.OrderLifeData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.server.Store;

import org.junit.After;
import org.junit.Before;
import static org.junit.Assert.assertArrayEquals;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** The order list by status, the detail, cancel and delete, confirming receipt, tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Taken afresh before each test in setUp, along with its store.
     */
    private StandInServer server;
    private Store store;
    /**
     * Opens the activities the tests use; it is closed after every test.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        server = TestSupport.server();
        store = server.store();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    /** A new account with a shipping address, logged in as the login screen leaves it. */
    public static Account logIn(Store store) {
        // The address must be saved before an order is placed, because order() reads the account's
        // first address and would fail on an empty list.
        Account account = TestSupport.logIn();
        store.shopping().saveAddress(account, 0, "钱七", account.phoneNumber, "江苏省", "苏州市", "姑苏区", "人民路 100 号", true);
        return account;
    }

    private Account logIn() {
        return logIn(store);
    }

    /** An unpaid order of the goods' first SKU, placed as the checkout does (one shop, the default address). */
    static ShoppingData.Order order(Store store, Account account, int commodityId, int qty) {
        // Defaults to a common order placed from the cart.
        return order(store, account, ShoppingData.COMMON, "CART", commodityId, qty);
    }

    /**
     * Builds the checkout body by hand, with one shop holding one line of the goods' first SKU,
     * and returns the first order of the placement.
     */
    public static ShoppingData.Order order(Store store, Account account, String type, String source, int commodityId, int qty) {
        MallData.Goods g = store.mall().goods(commodityId);
        JsonObject line = new JsonObject();
        line.addProperty("commodityId", commodityId);
        line.addProperty("commodityQty", qty);
        line.addProperty("skuId", g.skus.get(0).skuId);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", g.shopId);
        shop.add("commodities", lines);
        JsonArray shops = new JsonArray();
        shops.add(shop);
        JsonObject body = new JsonObject();
        body.addProperty("orderSource", source);
        // Needs an address saved by logIn(store); otherwise get(0) has nothing to read.
        body.addProperty("addressId", store.addresses(account).get(0).addressId);
        body.add("shops", shops);
        // Placed at the current time, so a later order in the same test is the newer one in the
        // all tab.
        return Checkout.place(store, account, type, body, LocalDateTime.now()).orders.get(0);
    }

    /** Paid and shipped (at the time given), so it waits to be received. */
    static ShoppingData.Order shipped(Store store, Account account, int commodityId, LocalDateTime at) {
        ShoppingData.Order o = order(store, account, commodityId, 1);
        // Payment comes before shipping, as a paid order is what ships.
        store.markOrderPaid(o.orderNo);
        // The tracking number is built from the order id, so each shipped order gets its own, e.g.
        // order id 7 gives "SF7".
        store.shipOrder(o.orderNo, "顺丰速运", "SF" + o.orderId, at);
        return o;
    }

    /** 我的订单, as the mine tab opens it. */
    private OrderActivity orders() {
        // No intent extras, matching how the mine tab starts it.
        return screens.open(OrderActivity.class, null);
    }

    /** The tab's page (after tapping its radio button), once its list is loaded with the expected orders. */
    private static View tab(OrderActivity screen, int radio, int page, List<String> orderNos) {
        // The tap must come first, so that the page's fragment exists and is shown before it is
        // looked up by tag, e.g. page 4 gives "f4".
        TestSupport.click(screen, radio);
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("f" + page);
        View root = f.getView();
        BaseQuickAdapter<?, ?> rows = adapter(root, R.id.rvView);
        // Compares the whole list in order, so an empty expected list waits for the tab to show no
        // orders at all.
        TestSupport.waitUntil(() -> orderNos.equals(orderNos(rows)));
        // Checks that the page is the visible one, not just a loaded fragment.
        assertTrue(root.isShown());
        return root;
    }

    public static List<String> orderNos(BaseQuickAdapter<?, ?> rows) {
        List<String> out = new ArrayList<>();
        // Each adapter item is read as an OrderListBean to collect its order number.
        for (Object o : rows.getData()) out.add(((OrderListBean) o).orderNo);
        return out;
    }

    private OrderDetailActivity detail(Activity from) {
        // Opens the detail with the exact intent the previous screen started, so the extras under
        // test are the real ones.
        OrderDetailActivity detail = screens.open(OrderDetailActivity.class, next(from, OrderDetailActivity.class));
        // The order number label gains its prefix only once the detail has loaded.
        TestSupport.waitUntil(() -> text(detail.findViewById(R.id.tvOrderSn)).startsWith("订单编号: "));
        return detail;
    }

    /** Confirms the ConfirmDialog shown over the screen. */
    static void confirm(Activity screen, String title) {
        View content = screen.findViewById(android.R.id.content);
        // Only a shown sure button counts, since the layout may hold hidden ones.
        TestSupport.waitUntil(() -> !find(content, v -> v.getId() == R.id.tvSure && v.isShown()).isEmpty());
        // The dialog's title must be among the screen's texts, which tells which action is being
        // confirmed.
        assertTrue(texts(content).contains(title));
        tap(find(content, v -> v.getId() == R.id.tvSure && v.isShown()).get(0));
    }

    /** Yuan as the activities write it (BaseActivity.toYuan: a plain decimal, 387.0). */
    private static String plainYuan(int fen) {
        // Divides by 100.0 so the result keeps a decimal, e.g. 38700 fen gives "387.0" and 5 fen
        // gives "0.05".
        return "" + fen / 100.0;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void eachStatusTabListsItsOrders() {
        // Three orders in three states, each expected only under its own tab.
        Account account = logIn();
        ShoppingData.Order unpaid = order(store, account, 1015, 1);
        ShoppingData.Order paid = order(store, account, 1020, 2);
        store.markOrderPaid(paid.orderNo);
        // Shipped last, so it is the newest order.
        ShoppingData.Order sent = shipped(store, account, 1015, LocalDateTime.now());

        OrderActivity screen = orders();
        View pay = tab(screen, R.id.rbPay, 0, List.of(unpaid.orderNo));
        View first = row(pay, R.id.rvView, 0);
        assertTrue(texts(first).containsAll(List.of("订单号: " + unpaid.orderNo, "未支付", "去支付",
                unpaid.lines.get(0).commodityName, "x1", yuan(unpaid.totalAmount()))));
        View send = tab(screen, R.id.rbSend, 1, List.of(paid.orderNo));
        assertTrue(texts(row(send, R.id.rvView, 0)).containsAll(List.of("待发货", "x2", yuan(paid.totalAmount()))));
        View receive = tab(screen, R.id.rbReceive, 2, List.of(sent.orderNo));
        assertTrue(texts(row(receive, R.id.rvView, 0)).containsAll(List.of("待收货", "确认收货")));
        // The all tab lists newest first: the shipped order, then the paid one, then the unpaid
        // one.
        tab(screen, R.id.rbAll, 4, List.of(sent.orderNo, paid.orderNo, unpaid.orderNo));
    }

    @Test
    public void theTabsKeepTheirListsWhenTheSystemMakesTheScreenAgain() {
        ShoppingData.Order o = order(store, logIn(), 1015, 1);
        // A controller is needed so the activity can be recreated the way the system does it.
        ActivityController<OrderActivity> screen = screens.controller(OrderActivity.class, null);
        tab(screen.get(), R.id.rbPay, 0, List.of(o.orderNo));
        // After recreation the same tab must load the same list again.
        screen.recreate();
        tab(screen.get(), R.id.rbPay, 0, List.of(o.orderNo));
    }

    @Test
    public void aRowThatShowedAnUnpaidOrderConfirmsTheReceiptOfAShippedOne() {
        Account account = logIn();
        ShoppingData.Order o = order(store, account, 1015, 1);
        OrderActivity screen = orders();
        View all = tab(screen, R.id.rbAll, 4, List.of(o.orderNo));
        assertEquals("去支付", text(row(all, R.id.rvView, 0).findViewById(R.id.tvRight)));
        store.markOrderPaid(o.orderNo);
        store.shipOrder(o.orderNo, "顺丰速运", "SF" + o.orderId, LocalDateTime.now());
        // Visiting the pay tab, which is now empty, and returning to the all tab makes the list
        // reload.
        tab(screen, R.id.rbPay, 0, List.of());
        tab(screen, R.id.rbAll, 4, List.of(o.orderNo));
        // Waits because the button text changes only after the reload completes.
        TestSupport.waitUntil(() -> "确认收货".equals(text(row(all, R.id.rvView, 0).findViewById(R.id.tvRight))));
        tap(row(all, R.id.rvView, 0).findViewById(R.id.tvRight));
        // The doubled wording is the dialog's actual title.
        confirm(screen, "确认确认收货吗");
    }

    @Test
    public void theDetailShowsTheLinesAndTotals() {
        Account account = logIn();
        // A quantity of 3 makes the line total differ from the unit price.
        ShoppingData.Order o = order(store, account, 1020, 3);
        ShoppingData.OrderLine line = o.lines.get(0);
        OrderActivity screen = orders();
        View pay = tab(screen, R.id.rbPay, 0, List.of(o.orderNo));

        tap(row(pay, R.id.rvView, 0));
        OrderDetailActivity detail = detail(screen);
        // The detail receives the order id as a string extra.
        assertEquals(String.valueOf(o.orderId), detail.getIntent().getStringExtra("orderId"));
        assertEquals("订单编号: " + o.orderNo, text(detail.findViewById(R.id.tvOrderSn)));
        assertEquals("待付款", text(detail.findViewById(R.id.tvState)));
        assertEquals("¥" + plainYuan(o.commodityAmount), text(detail.findViewById(R.id.tvTotalPrice)));
        assertEquals("¥" + plainYuan(o.postage), text(detail.findViewById(R.id.tvFreight)));
        // The amount to pay is shown without the ¥ sign, unlike the totals above it.
        assertEquals(plainYuan(o.totalAmount()), text(detail.findViewById(R.id.tvPayMoney)));
        // The commodity amount is the unit price times the quantity, e.g. 3 × 129 = 387.
        assertEquals(3 * line.unitPrice, o.commodityAmount);
        View goods = row(detail.findViewById(android.R.id.content), R.id.rvView, 0);
        assertTrue(texts(goods).containsAll(List.of(line.commodityName, plainYuan(line.unitPrice), "x3")));
        assertEquals("规格:单袋装", text(goods.findViewById(R.id.tvDesc)));
        // The address line ends with the street saved in logIn.
        assertTrue(text(detail.findViewById(R.id.tvAddress)).endsWith("人民路 100 号"));
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() {
        Account account = logIn();
        ShoppingData.Order o = order(store, account, 1015, 1);
        OrderActivity screen = orders();
        tap(row(tab(screen, R.id.rbPay, 0, List.of(o.orderNo)), R.id.rvView, 0));
        OrderDetailActivity detail = detail(screen);

        // On an unpaid order this button cancels, as the dialog title below shows.
        TestSupport.click(detail, R.id.tvJudge);
        confirm(detail, "确认取消订单吗");
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals(ShoppingData.CANCELED, store.orders(account).get(0).status);
        // The detail finishes with result code 4321 after cancelling.
        assertEquals(4321, shadowOf(detail).getResultCode());

        View all = tab(screen, R.id.rbAll, 4, List.of(o.orderNo));
        assertTrue(texts(row(all, R.id.rvView, 0)).contains("已取消"));
        tap(row(all, R.id.rvView, 0));
        OrderDetailActivity cancelled = detail(screen);
        // The reopened detail shows the cancelled state, and its left button becomes delete.
        TestSupport.waitUntil(() -> "已取消".equals(text(cancelled.findViewById(R.id.tvState))));
        assertEquals("删除订单", text(cancelled.findViewById(R.id.tvLeft)));
        TestSupport.click(cancelled, R.id.tvLeft);
        confirm(cancelled, "确认删除订单吗");
        TestSupport.waitUntil(cancelled::isFinishing);
        // Deletion either removes the order from the store or marks it deleted.
        assertTrue(store.orders(account).isEmpty() || store.orders(account).get(0).deleted);
    }

    @Test
    public void confirmingReceiptMovesTheOrderToBeReviewedThroughTheToReviewList() {
        Account account = logIn();
        ShoppingData.Order o = shipped(store, account, 1015, LocalDateTime.now());
        OrderActivity screen = orders();
        View receive = tab(screen, R.id.rbReceive, 2, List.of(o.orderNo));

        tap(row(receive, R.id.rvView, 0).findViewById(R.id.tvRight));
        confirm(screen, "确认确认收货吗");
        // Confirming receipt from the list opens the order's detail.
        Intent opened = next(screen, OrderDetailActivity.class);
        OrderDetailActivity detail = screens.open(OrderDetailActivity.class, opened);
        assertEquals(ShoppingData.WAIT_COMMENT, store.orders(account).get(0).status);
        TestSupport.waitUntil(() -> "待评价".equals(text(detail.findViewById(R.id.tvState))));
        assertEquals("去评价", text(detail.findViewById(R.id.tvLeft)));

        // back from the detail the list reloads (request 1233)
        shadowOf(screen).receiveResult(opened, Activity.RESULT_CANCELED, null);
        // The order has left the receive tab.
        tab(screen, R.id.rbReceive, 2, List.of());
        View all = tab(screen, R.id.rbAll, 4, List.of(o.orderNo));
        assertTrue(texts(row(all, R.id.rvView, 0)).containsAll(List.of("待评价", "去评价")));

        // 去评价 -> the to-review list (afterJudgeList) -> the review screen
        tap(row(all, R.id.rvView, 0).findViewById(R.id.tvRight));
        JudgeAfterListActivity toReview = screens.open(JudgeAfterListActivity.class, next(screen, JudgeAfterListActivity.class));
        View list = toReview.findViewById(android.R.id.content);
        // The to-review list shows one row for the order's single line.
        TestSupport.waitUntil(() -> adapter(list, R.id.rvView).getData().size() == 1);
        assertTrue(texts(row(list, R.id.rvView, 0)).containsAll(List.of(o.lines.get(0).commodityName, "x1")));
        tap(row(list, R.id.rvView, 0).findViewById(R.id.tvRight));
        Intent judge = next(toReview, OrderJudgeActivity.class);
        OrderJudgeActivity review = screens.open(OrderJudgeActivity.class, judge);
        type(review, R.id.edContent, "物流很快");
        TestSupport.click(review, R.id.tvCommit);
        TestSupport.waitUntil(review::isFinishing);
        assertEquals(ShoppingData.FINISHED, store.orders(account).get(0).status);
        assertTrue(store.goodsData().comments(1015).stream().anyMatch(c -> "物流很快".equals(c.commentContent)));
        // Hands the review screen's result back to the to-review list, which reloads and shows its
        // empty text.
        returnResult(toReview, judge, review);
        TestSupport.waitUntil(() -> texts(list).contains("暂无评价"));
    }

    @Test
    public void trackingShowsThePackagesSteps() {
        Account account = logIn();
        // Shipped two days back, so more than one trace is visible by now; the assertion below
        // depends on that.
        LocalDateTime at = LocalDateTime.now().minusDays(2);
        ShoppingData.Order o = shipped(store, account, 1020, at);
        OrderLifeData.Package p = store.orderLife().packagesOf(o).get(0);
        List<String> stations = new ArrayList<>();
        // Only traces visible at the current time count, matching what the screens show.
        for (OrderLifeData.Trace t : p.visibleTraces(LocalDateTime.now())) stations.add(t.station);
        assertTrue(stations.size() > 1);
        OrderActivity screen = orders();
        tap(row(tab(screen, R.id.rbReceive, 2, List.of(o.orderNo)), R.id.rvView, 0));
        OrderDetailActivity detail = detail(screen);
        // The detail's logistics row shows the first visible station.
        TestSupport.waitUntil(() -> stations.get(0).equals(text(detail.findViewById(R.id.tvNameLogistics))));

        TestSupport.click(detail, R.id.clViewLogistics);
        LogisticsActivity tracking = screens.open(LogisticsActivity.class, next(detail, LogisticsActivity.class));
        assertEquals("运单号:" + p.trackingNo, text(tracking.findViewById(R.id.tvOrderSn)));
        assertEquals("快递公司:" + p.express.expressName, text(tracking.findViewById(R.id.tvCompany)));
        BaseQuickAdapter<?, ?> steps = adapter(tracking.findViewById(android.R.id.content), R.id.rvView);
        // The tracking list has one row per visible trace.
        TestSupport.waitUntil(() -> steps.getItemCount() == stations.size());
        assertTrue(texts(tracking.findViewById(R.id.rvView)).contains(stations.get(0)));
    }

    @Test
    public void aReviewIsStoredOnTheGoods() throws java.io.IOException {
        Account account = logIn();
        ShoppingData.Order o = shipped(store, account, 1015, LocalDateTime.now());
        // Receipt is confirmed directly in the store, so the order awaits review without going
        // through the UI.
        store.orderLife().confirmReceipt(o, LocalDateTime.now());
        ShoppingData.OrderLine line = o.lines.get(0);
        // The count taken before lets the check below expect exactly one new comment.
        int before = store.goodsData().comments(line.commodityId).size();
        OrderActivity screen = orders();
        TestSupport.click(screen, R.id.rbJudge);
        // Page 3 is the judge tab.
        View judge = screen.getSupportFragmentManager().findFragmentByTag("f3").getView();
        BaseQuickAdapter<?, ?> rows = adapter(judge, R.id.rvView);
        TestSupport.waitUntil(() -> rows.getData().size() == 1);
        View first = row(judge, R.id.rvView, 0);
        assertTrue(texts(first).containsAll(List.of(line.commodityName, "x1")));

        tap(first.findViewById(R.id.tvRight));
        Intent intent = next(screen, OrderJudgeActivity.class);
        OrderJudgeActivity review = screens.open(OrderJudgeActivity.class, intent);
        assertEquals(line.commodityName, text(review.findViewById(R.id.tvContent)));
        type(review, R.id.edContent, "包装完好，味道不错");
        // The medium rating is stored as MEDIUM_COMMENT, as checked below.
        TestSupport.click(review, R.id.rbMid);
        // a photo: the add cell opens the picker, which hands back what was picked the way PictureSelector does
        RecyclerView photos = review.findViewById(R.id.rvImage);
        // The picker must be ready before the add cell is tapped.
        TestSupport.waitForPicker();
        // The first cell of the image list is the add cell.
        tap(photos.getChildAt(0));
        TestSupport.pickPhoto(TestSupport.PHOTO);
        TestSupport.click(review, R.id.tvCommit);
        TestSupport.waitUntil(review::isFinishing);

        List<GoodsData.Comment> comments = store.goodsData().comments(line.commodityId);
        assertEquals(before + 1, comments.size());
        GoodsData.Comment mine = null;
        // Finds the new comment by its text. If it is missing, mine stays null and the next
        // assertion throws.
        for (GoodsData.Comment c : comments) if ("包装完好，味道不错".equals(c.commentContent)) mine = c;
        assertEquals("MEDIUM_COMMENT", mine.commentLevel());
        // the comment keeps the uploaded photo's URL, and the stand-in's object storage holds the photo
        assertEquals(1, mine.pictures.size());
        String url = mine.pictures.get(0);
        assertEquals(url, android.net.Uri.parse(server.objectStorage().endpoint()).getEncodedAuthority(), android.net.Uri.parse(url).getEncodedAuthority());
        // Reads the photo back over the URL and compares it byte for byte with the one picked.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(TestSupport.PHOTO, in.readAllBytes());
        }
        assertEquals(ShoppingData.FINISHED, store.orders(account).get(0).status);
        // The review screen also finishes with result code 4321.
        assertEquals(4321, shadowOf(review).getResultCode());
    }
}
