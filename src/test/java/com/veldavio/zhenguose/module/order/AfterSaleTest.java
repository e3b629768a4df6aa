/*
 * Exercises the after-sale screens under Robolectric against the shared server store, checking
 * each outcome both on screen and in the store's after-sale record. Each test starts from an order
 * that `received` ships and confirms in the store. It then either walks the apply screens or seeds
 * an application with `applied`, and opens the list the way a user would, through `afterSale`.
 * `page` and `row` read a tab's list by the fragment tag built from the tab index, and `page` must
 * run first so that the rows exist when `row` reads them. Later after-sale states (audited, sent
 * back, received, exchange shipped) are set by calling the store's order-life methods in sequence
 * before the screens are opened.
 */
package com.veldavio.zhenguose.module.order;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.module.order.OrderTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;
import com.veldavio.zhenguose.module.order.ui.AfterSaleActivity;
import com.veldavio.zhenguose.module.order.ui.ApplyAfterSaleChangeActivity;
import com.veldavio.zhenguose.module.order.ui.ApplyAfterSaleReturnActivity;
import com.veldavio.zhenguose.module.order.ui.ApplyChangeDetailActivity;
import com.veldavio.zhenguose.module.order.ui.ApplyReturnDetailActivity;
import com.veldavio.zhenguose.module.order.ui.ExpressCodeActivity;
import com.veldavio.zhenguose.module.order.ui.ExpressCompanyActivity;
import com.veldavio.zhenguose.module.order.ui.OrderActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.OrderLifeData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;

/** Returns and exchanges applied for, listed, shown, cancelled or confirmed; a return's courier number. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /**
     * Fetched again in setUp before every test; all seeding and all assertions go through this
     * store rather than through the screens.
     */
    private Store store;
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        store = TestSupport.server().store();
    }

    /**
     * Closing the Screens helper after each test keeps activities opened by one test from carrying
     * into the next.
     */
    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    /** A new account whose order of the goods was received (so after-sale may be applied for). */
    private ShoppingData.Order received(int commodityId) {
        // Shipping comes first and receipt is confirmed afterwards, so the order reaches the
        // received state without the receipt screens being driven.
        Account account = OrderTest.logIn(store);
        ShoppingData.Order o = OrderTest.shipped(store, account, commodityId, LocalDateTime.now());
        store.orderLife().confirmReceipt(o, LocalDateTime.now());
        return o;
    }

    /** An application on the order's first line, as the apply screens send it. */
    private OrderLifeData.AfterSale applied(ShoppingData.Order o, String type) {
        // Maps an order detail id to the quantity claimed, and claims the whole first line: for
        // example, a line with qty 2 becomes {thatDetailId -> 2}. LinkedHashMap keeps the lines in
        // insertion order.
        LinkedHashMap<Integer, Integer> pieces = new LinkedHashMap<>();
        pieces.put(o.lines.get(0).orderDetailId, o.lines.get(0).qty);
        // The application is written straight into the store with a fixed reason text and no
        // photos, so tests about later states can skip the apply screens.
        return store.orderLife().apply(o, type, "商品与描述不符", List.of(), pieces, LocalDateTime.now());
    }

    /** 售后, from the order list's title action. */
    private AfterSaleActivity afterSale() {
        // The order list opens with no intent; tapping the title view's 售后 text records a started
        // activity, and `next` returns that intent so the list is opened with whatever extras the
        // order screen put in it.
        OrderActivity orders = screens.open(OrderActivity.class, null);
        tap(orders.findViewById(R.id.tvTitle), "售后");
        return screens.open(AfterSaleActivity.class, next(orders, AfterSaleActivity.class));
    }

    /** The page's list once it has rows. */
    private static BaseQuickAdapter<?, ?> page(AfterSaleActivity screen, int page, int count) {
        // A page's fragment is found by the tag "f" plus its index, so page 1 is the fragment
        // tagged "f1".
        View root = screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView();
        BaseQuickAdapter<?, ?> rows = adapter(root, R.id.rvView);
        // Returns only once the adapter holds exactly `count` rows. Callers can then index rows or
        // compare data without racing the asynchronous load.
        TestSupport.waitUntil(() -> rows.getData().size() == count);
        return rows;
    }

    private static View row(AfterSaleActivity screen, int page, int position) {
        // Reads the position-th row of the same tagged fragment's list; the page helper should
        // already have waited for the rows.
        return Screens.row(screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView(), R.id.rvView, position);
    }

    /** 处理中, the page a submitted application lands on. */
    private AfterSaleActivity processing(Activity from) {
        Intent intent = next(from, AfterSaleActivity.class);
        // The submitting screen must pass count 1; the default of -1 makes a missing extra fail
        // instead of passing by chance.
        assertEquals(1, intent.getIntExtra("count", -1));
        return screens.open(AfterSaleActivity.class, intent);
    }

    /** A parcel the buyer sent back (the stand-in builds these from the app's courier form). */
    private OrderLifeData.Shipment parcel(String company, String no) {
        // The courier company is looked up by name in the store, so the shipment holds the store's
        // own company record next to the tracking number.
        return new OrderLifeData.Shipment(store.orderLife().expressCompany(company), no);
    }


    /** Picks the option (0 退货, 1 换货) on the wheel for the first received line on 申请售后. */
    private void choose(AfterSaleActivity screen, int option) {
        // Waits for the single received row on page 0 before its right-hand action is tapped.
        page(screen, 0, 1);
        tap(row(screen, 0, 0).findViewById(R.id.tvRight));
        View content = screen.findViewById(android.R.id.content);
        // The wheel picker appears asynchronously. Waiting for a shown wheel with a non-zero
        // height matters because the touch point below is computed from that height.
        TestSupport.waitUntil(() -> !find(content, v -> v instanceof WheelView && v.isShown() && v.getHeight() > 0).isEmpty());
        View wheel = find(content, v -> v instanceof WheelView).get(0);
        if (option == 1) { // a tap on the row below the centre brings it to the centre (5 rows show)
            // With a height of 500, y = 250 + 100 = 350, which is one fifth of the height below
            // the centre, that is, the next of the five visible rows.
            float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
            // A down and an up at the same point, 10 ms apart, read as a tap rather than a drag.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
            // Waits a fixed second, polled through waitUntil, so the wheel can settle on the new
            // row before the choice is confirmed.
            long until = System.currentTimeMillis() + 1000;
            TestSupport.waitUntil(() -> System.currentTimeMillis() > until);
        }
        // Only a shown tvSure is tapped, so a hidden view with the same id is never picked.
        tap(find(content, v -> v.getId() == R.id.tvSure && v.isShown()).get(0));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void aReturnIsAppliedForAndListedAsProcessing() {
        ShoppingData.Order o = received(1015);
        AfterSaleActivity screen = afterSale();
        choose(screen, 0);
        ApplyAfterSaleReturnActivity apply = screens.open(ApplyAfterSaleReturnActivity.class, next(screen, ApplyAfterSaleReturnActivity.class));
        assertTrue(texts(apply.findViewById(R.id.rvView)).contains(o.lines.get(0).commodityName));
        // Tapping the first goods row selects that line for the return.
        tap(((RecyclerView) apply.findViewById(R.id.rvView)).getLayoutManager().findViewByPosition(0));
        // This reason button is what produces the 误购 description that the store record is asserted
        // to hold below.
        TestSupport.click(apply, R.id.rbThree);
        TestSupport.click(apply, R.id.tvApply);

        AfterSaleActivity list = processing(apply);
        List<OrderLifeData.AfterSale> mine = store.orderLife().afterSales(o.account);
        assertEquals(1, mine.size());
        OrderLifeData.AfterSale a = mine.get(0);
        assertEquals(OrderLifeData.TYPE_RETURN, a.type);
        assertEquals("误购", a.applicationDesc);
        assertEquals(OrderLifeData.WAIT_CHECK, a.status);
        assertEquals(o.lines.get(0).qty, a.lines.get(0).qty);
        // A new application lands on page 1 with the status text 待审核, matching WAIT_CHECK in the
        // store.
        BaseQuickAdapter<?, ?> rows = page(list, 1, 1);
        assertEquals(a.applicationId, ((AfterApplyListBean) rows.getData().get(0)).applicationId);
        assertTrue(texts(row(list, 1, 0)).contains("待审核"));
    }

    @Test
    public void anExchangeIsAppliedFor() {
        ShoppingData.Order o = received(1020);
        AfterSaleActivity screen = afterSale();
        choose(screen, 1);
        ApplyAfterSaleChangeActivity apply = screens.open(ApplyAfterSaleChangeActivity.class, next(screen, ApplyAfterSaleChangeActivity.class));
        tap(((RecyclerView) apply.findViewById(R.id.rvView)).getLayoutManager().findViewByPosition(0));
        ((EditText) apply.findViewById(R.id.edContent)).setText("尺码不合适，换一件");
        TestSupport.click(apply, R.id.tvApply);

        processing(apply);
        OrderLifeData.AfterSale a = store.orderLife().afterSales(o.account).get(0);
        assertEquals(OrderLifeData.TYPE_EXCHANGE, a.type);
        assertEquals("尺码不合适，换一件", a.applicationDesc);
        // The exchange points at the same order line that was tapped, compared by order detail id.
        assertEquals(o.lines.get(0).orderDetailId, a.lines.get(0).line.orderDetailId);
    }

    @Test
    public void aReturnIsShownAndCancelled() {
        ShoppingData.Order o = received(1015);
        OrderLifeData.AfterSale a = applied(o, OrderLifeData.TYPE_RETURN);
        AfterSaleActivity screen = afterSale();
        // Switching tabs with rbHandle shows page 1, where the seeded application is listed.
        TestSupport.click(screen, R.id.rbHandle);
        page(screen, 1, 1);
        tap(row(screen, 1, 0));
        ApplyReturnDetailActivity detail = screens.open(ApplyReturnDetailActivity.class, next(screen, ApplyReturnDetailActivity.class));
        // The detail fills in asynchronously, so the wait lasts until the application number is
        // shown before the state text is checked.
        TestSupport.waitUntil(() -> a.applicationNo.equals(text(detail.findViewById(R.id.tvOrderSn))));
        assertEquals("待审核", text(detail.findViewById(R.id.tvState)));

        TestSupport.click(detail, R.id.tvLeft);
        confirm(detail, "确认取消售后订单吗");
        // Cancelling after the confirm dialog finishes the detail and hands result code 4321 back
        // to the list.
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals(OrderLifeData.CANCELED, store.orderLife().afterSale(a.applicationId).status);
        assertEquals(4321, shadowOf(detail).getResultCode());
    }

    @Test
    public void theListsStayWhenTheSystemMakesTheScreenAgain() {
        applied(received(1015), OrderLifeData.TYPE_RETURN);
        // The list is opened directly with count 1, bypassing the order list, so it starts on the
        // page that holds the seeded application.
        ActivityController<AfterSaleActivity> screen = screens.controller(AfterSaleActivity.class, new Intent().putExtra("count", 1));
        page(screen.get(), 1, 1);
        // recreate replaces the activity; the second page call finds the fragment by the same tag
        // on the new instance and expects the row again.
        screen.recreate();
        page(screen.get(), 1, 1);
    }

    @Test
    public void aReturnsCourierNumberIsSent() {
        ShoppingData.Order o = received(1015);
        OrderLifeData.AfterSale a = applied(o, OrderLifeData.TYPE_RETURN);
        // Approving the audit moves the return to 待退货, which enables the courier-number action on
        // the detail.
        store.orderLife().audit(a.applicationId, true);
        AfterSaleActivity screen = afterSale();
        TestSupport.click(screen, R.id.rbHandle);
        page(screen, 1, 1);
        tap(row(screen, 1, 0));
        ApplyReturnDetailActivity detail = screens.open(ApplyReturnDetailActivity.class, next(screen, ApplyReturnDetailActivity.class));
        TestSupport.waitUntil(() -> "待退货".equals(text(detail.findViewById(R.id.tvState))));

        TestSupport.click(detail, R.id.tvRight);
        // The intent is kept because the result the code screen produces is delivered back to the
        // detail with it at the end of the test.
        Intent codeIntent = next(detail, ExpressCodeActivity.class);
        ExpressCodeActivity code = screens.open(ExpressCodeActivity.class, codeIntent);
        TestSupport.click(code, R.id.tvAdd);
        // Committing with the newly added, still empty row is rejected with a toast and sends
        // nothing to the store.
        TestSupport.click(code, R.id.tvCommit); // the new row is still empty
        assertEquals("请填写完整快递单号", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = code.findViewById(R.id.rvView);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(0) != null);
        // Tapping the row's company cell opens the company picker; its result reaches the code
        // screen through returnResult.
        tap(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvText1));
        Intent companies = next(code, ExpressCompanyActivity.class);
        OrderLifeData.ExpressCompany sf = store.orderLife().expressCompany("顺丰速运");
        ExpressCompanyActivity pick = screens.open(ExpressCompanyActivity.class, companies);
        View list = pick.findViewById(R.id.rvView);
        TestSupport.waitUntil(() -> texts(list).contains(sf.expressName));
        tap(list, sf.expressName);
        Screens.returnResult(code, companies, pick);
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals(sf.expressName, text(first.findViewById(R.id.tvText1)));
        ((EditText) first.findViewById(R.id.tvText3)).setText("SF1234567890");
        TestSupport.click(code, R.id.tvCommit);
        TestSupport.waitUntil(code::isFinishing);

        OrderLifeData.AfterSale sent = store.orderLife().afterSale(a.applicationId);
        assertEquals(1, sent.returnPackages.size());
        assertEquals("SF1234567890", sent.returnPackages.get(0).trackingNo);
        assertEquals(sf.expressId, sent.returnPackages.get(0).express.expressId);
        // After the commit the store holds one package with that number and company, and the
        // status is WAIT_TAKE.
        assertEquals(OrderLifeData.WAIT_TAKE, sent.status);
        // Delivers code 4321 for the code screen's intent to the detail by hand; the detail then
        // reloads and shows 待平台收货.
        shadowOf(detail).receiveResult(codeIntent, 4321, null);
        TestSupport.waitUntil(() -> "待平台收货".equals(text(detail.findViewById(R.id.tvState))));
    }

    @Test
    public void anExchangesReplacementIsConfirmed() {
        ShoppingData.Order o = received(1020);
        OrderLifeData.AfterSale a = applied(o, OrderLifeData.TYPE_EXCHANGE);
        // Moves the exchange through the store in order: audited, parcel sent back, received, then
        // the replacement shipped. This is what brings the detail to 待换货确认.
        store.orderLife().audit(a.applicationId, true);
        store.orderLife().sendBack(a, List.of(parcel("顺丰速运", "SF800")), LocalDateTime.now()); // as aReturnsCourierNumberIsSent
        store.orderLife().receive(a.applicationId);
        store.orderLife().shipExchange(a.applicationId, "顺丰速运", "SF900", LocalDateTime.now());
        AfterSaleActivity screen = afterSale();
        TestSupport.click(screen, R.id.rbHandle);
        page(screen, 1, 1);
        tap(row(screen, 1, 0));
        ApplyChangeDetailActivity detail = screens.open(ApplyChangeDetailActivity.class, next(screen, ApplyChangeDetailActivity.class));
        TestSupport.waitUntil(() -> "待换货确认".equals(text(detail.findViewById(R.id.tvState))));

        assertEquals("收到换货确认", text(detail.findViewById(R.id.tvLeft)));
        TestSupport.click(detail, R.id.tvLeft);
        confirm(detail, "确认收货吗");
        // The store reaches FINISHED first, and only then is the detail expected to show 退换货完成.
        TestSupport.waitUntil(() -> OrderLifeData.FINISHED.equals(store.orderLife().afterSale(a.applicationId).status));
        TestSupport.waitUntil(() -> "退换货完成".equals(text(detail.findViewById(R.id.tvState))));
    }
}
