/*
 * Robolectric tests for the mall's campaign sections: flash sales, group buys, discounts and goods
 * that give gold coins, plus buying through each of them. Each list test builds its expected goods
 * from MallData with the same filter and sort the server uses, takes the first page through ids,
 * and compares it with what the list shows. Purchases chain a detail screen's buy button, checkout
 * (SKU popup, order form, pay) and placedOrder, which reads the one resulting order back from the
 * Store. Amounts are integers in hundredths of a yuan, as placedOrder's ×100 conversion shows.
 */
package com.veldavio.zhenguose.module.mall;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.row;
import static com.veldavio.zhenguose.Screens.popup;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.Screens.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.module.mall.view.DiscountListFragment;
import com.veldavio.zhenguose.module.mall.view.EditOrderFragment;
import com.veldavio.zhenguose.module.mall.view.FlashSaleFragment;
import com.veldavio.zhenguose.module.mall.view.GiveListFragment;
import com.veldavio.zhenguose.module.mall.view.GroupListFragment;
import com.veldavio.zhenguose.module.mall.view.MainShopFragment;
import com.veldavio.zhenguose.module.mall.view.MainShopListFragment;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.module.mall.widget.PopWaitGroupListView;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.GoodsData;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.widget.CommonActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.veldavio.zhenguose.module.order.OrderTest;
import com.veldavio.zhenguose.module.order.ui.OrderActivity;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Flash sales, group buys (with the share of a waiting group), discounts, coin gifts. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * The shared test server's Store; orders and group members written by the app are read back
     * from here.
     */
    private Store store;
    /**
     * Catalogue of the same Store, used to compute each list's expected goods.
     */
    private MallData mall;
    /**
     * Every activity opened through this is closed in tearDown; the group-join test also closes it
     * in the middle of the test to switch accounts.
     */
    private final Screens screens = new Screens();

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

    /** The list a mall-tab section's "更多" opens (in CommonActivity), checked to host the fragment. */
    private CommonActivity campaign(MainActivity main, String section, Class<?> fragment) {
        // The mall tab's home list is the child fragment tagged "0", and it loads asynchronously,
        // so the test waits for it and then for the section's title.
        MainShopFragment mallTab = Screens.page(main, MainShopFragment.class);
        TestSupport.waitUntil(() -> mallTab.getChildFragmentManager().findFragmentByTag("0") != null);
        View home = ((MainShopListFragment) mallTab.getChildFragmentManager().findFragmentByTag("0")).getView();
        // Matches the section heading by its tv_title id and its exact text.
        Predicate<View> title = v -> v.getId() == R.id.tv_title && section.equals(text(v));
        TestSupport.waitUntil(() -> !find(home, title).isEmpty());
        // The 更多 link sits beside the title under the same parent, so it is looked up from the
        // heading's parent.
        tap(((View) find(home, title).get(0).getParent()).findViewById(R.id.tv_more));
        Intent intent = next(main, CommonActivity.class);
        // Checks the opened CommonActivity's intent hosts the expected fragment, before the
        // activity is opened.
        hosted(intent, fragment);
        return screens.open(CommonActivity.class, intent);
    }

    private CommonActivity campaign(String section, Class<?> fragment) {
        // Opens a new MainActivity each call; the discount test passes one main so both of its
        // sections start from the same screen.
        return campaign(screens.open(MainActivity.class, null), section, fragment);
    }

    /** The hosted fragment's list, once it shows the expected goods (first page). */
    private static BaseQuickAdapter<?, ?> goodsList(View root, List<Integer> expected) {
        // Waits for the first rows and then compares all loaded commodity ids, in order, with the
        // expected first page.
        BaseQuickAdapter<?, ?> rows = adapter(root, R.id.recycler_view);
        TestSupport.waitUntil(() -> rows.getItemCount() > 0);
        assertEquals(expected, MallTest.goodsIds(rows));
        return rows;
    }

    private static List<Integer> ids(List<MallData.Goods> goods) {
        List<Integer> out = new ArrayList<>();
        // Only the first page of size PAGE_SIZE, since the list shows only that page before any
        // scrolling.
        for (MallData.Goods g : MallData.page(goods, 1, MallData.PAGE_SIZE)) out.add(g.commodityId);
        return out;
    }

    /** Asserts a countdown shows the time left until {@code end} ("HH:mm:ss", hours beyond 24). */
    private static void assertCountdown(View row, LocalDateTime end) {
        TextView countdown = row.findViewById(R.id.count_down_tv);
        // The countdown starts at 00:00:00 before its first tick, so the test waits for a real
        // value.
        TestSupport.waitUntil(() -> !"00:00:00".equals(text(countdown)));
        String shown = text(countdown);
        // Hours take two or more digits, since a countdown can run past 24 hours.
        assertTrue(shown, shown.matches("\\d{2,}:\\d{2}:\\d{2}"));
        long left = Duration.between(LocalDateTime.now(), end).getSeconds();
        String[] hms = shown.split(":");
        // For example 25:03:10 gives 25·3600 + 3·60 + 10 = 90190 seconds. It must be within 5
        // seconds of the time left, which allows for the delay between the tick and this check.
        long secs = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        assertTrue(shown + " for " + left + "s", Math.abs(secs - left) <= 5);
    }

    /**
     * In the SKU popup the detail showed, takes the first SKU (preselected), goes on to 填写订单, waits for its
     * price (the goods amount at {@code unitPrice}) and submits; returns the pay screen's intent.
     */
    private Intent checkout(CommonActivity detail, int unitPrice) {
        // The SKU popup must already be showing, opened by the detail's buy button; the first SKU
        // is preselected, so its price shows in the popup.
        PopSelectGoodsSkuView skus = popup(content(detail), PopSelectGoodsSkuView.class);
        assertEquals(yuan(unitPrice), text(skus.findViewById(R.id.goods_price)));
        tap(skus.findViewById(R.id.to_next));
        Intent intent = next(detail, CommonActivity.class);
        hosted(intent, EditOrderFragment.class);
        CommonActivity order = screens.open(CommonActivity.class, intent);
        // The order form's title confirms the EditOrderFragment opened.
        assertEquals("填写订单", text(order.mTitle));
        // The price is filled after a request; the address line that follows is the default
        // address that OrderTest.logIn is expected to save.
        TestSupport.waitUntil(() -> texts(content(order)).contains("¥" + yuan(unitPrice)));
        assertTrue(texts(content(order)).contains("人民路 100 号"));
        TestSupport.click(order, R.id.wx_pay);
        // Returns the pay screen's intent. The activity is opened only later, in placedOrder.
        return next(order, PayMoneyActivity.class);
    }

    /** The one order the account placed, checked against the pay screen the checkout opened. */
    private ShoppingData.Order placedOrder(Account account, Intent pay) {
        List<ShoppingData.Order> orders = store.orders(account);
        // Exactly one order is expected, so each account here makes a single purchase.
        assertEquals(1, orders.size());
        ShoppingData.Order o = orders.get(0);
        assertEquals(o.orderNo, pay.getStringExtra("orderNo"));
        // The pay intent carries the amount as an int in the same unit as totalAmount; -1 is
        // returned only when the extra is missing.
        assertEquals(o.totalAmount(), pay.getIntExtra("price", -1));
        PayMoneyActivity payScreen = screens.open(PayMoneyActivity.class, pay);
        // the pay screen writes yuan as a plain decimal (499.0)
        assertEquals(o.totalAmount(), Math.round(Double.parseDouble(text(payScreen.findViewById(R.id.tvPrice))) * 100));
        return o;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void flashSalesListOnSaleAndUpcomingWithTheirCountdowns() {
        LocalDateTime now = LocalDateTime.now();
        List<MallData.Goods> onSale = new ArrayList<>();
        List<MallData.Goods> upcoming = new ArrayList<>();
        for (MallData.Goods g : mall.allGoods()) {
            // flashState at the same instant sorts goods into on sale or upcoming; goods in
            // neither state are left out.
            if ("IN_SALE".equals(g.flashState(now))) onSale.add(g);
            if ("WAIT_SALE".equals(g.flashState(now))) upcoming.add(g);
        }
        // On-sale goods are ordered by soonest end, then by id; upcoming goods by soonest start,
        // then by id.
        onSale.sort(Comparator.comparing((MallData.Goods g) -> g.flashEnd).thenComparingInt(g -> g.commodityId));
        upcoming.sort(Comparator.comparing((MallData.Goods g) -> g.flashStart).thenComparingInt(g -> g.commodityId));

        CommonActivity flash = campaign("正在秒杀", FlashSaleFragment.class);
        Fragment screen = flash.getSupportFragmentManager().findFragmentById(R.id.fragment_common);
        // The tab pages are child fragments tagged "f0" and "f1", the tags ViewPager2's
        // FragmentStateAdapter gives each position.
        View onSaleTab = screen.getChildFragmentManager().findFragmentByTag("f0").getView();
        goodsList(onSaleTab, ids(onSale));
        MallData.Goods first = onSale.get(0);
        View row = row(onSaleTab, R.id.recycler_view, 0);
        List<String> shown = texts(row);
        assertTrue(shown.toString(), shown.containsAll(List.of(first.commodityName, "距秒杀结束", "去抢购",
                yuan(first.flashSalePrice), "¥" + yuan(first.salePrice))));
        ShoppingData.FlashQuota quota = store.shopping().flashQuota(first.commodityId);
        assertEquals("" + quota.total, text(row.findViewById(R.id.flash_all_num)));
        // The bar's progress is the lower of the quota left and the stock, so neither can show
        // more than can be sold.
        assertEquals(Math.min(quota.remain(), first.stockNum), ((ProgressBar) row.findViewById(R.id.q_p)).getProgress());
        assertCountdown(row, first.flashEnd);

        // scle_right switches to the upcoming tab, which then shows while the on-sale tab is
        // hidden.
        TestSupport.click(flash, R.id.scle_right);
        View upcomingTab = screen.getChildFragmentManager().findFragmentByTag("f1").getView();
        assertTrue(upcomingTab.isShown());
        assertTrue(!onSaleTab.isShown());
        goodsList(upcomingTab, ids(upcoming));
        View soon = row(upcomingTab, R.id.recycler_view, 0);
        assertTrue(texts(soon).containsAll(List.of(upcoming.get(0).commodityName, "开抢倒计时", "剩余名额")));
        assertCountdown(soon, upcoming.get(0).flashStart);
    }

    @Test
    public void buyingAFlashItemPlacesAFlashOrderAtTheFlashPrice() {
        Account account = OrderTest.logIn(store);
        CommonActivity flash = campaign("正在秒杀", FlashSaleFragment.class);
        Fragment screen = flash.getSupportFragmentManager().findFragmentById(R.id.fragment_common);
        View onSaleTab = screen.getChildFragmentManager().findFragmentByTag("f0").getView();
        BaseQuickAdapter<?, ?> rows = adapter(onSaleTab, R.id.recycler_view);
        TestSupport.waitUntil(() -> rows.getItemCount() > 0);
        // The goods are taken from whatever the list shows first, so the test doesn't depend on
        // the sort.
        MallData.Goods g = mall.goods(((MallGoodsBean) rows.getData().get(0)).commodityId);
        MallData.Sku sku = g.skus.get(0);
        // Flash sales sold before the purchase; the order must raise this by exactly one.
        int sold = store.shopping().flashQuota(g.commodityId).sold;

        tap(row(onSaleTab, R.id.recycler_view, 0));
        // The detail is opened in FLASH_SALE mode, so its buy button reads 立即购买 and the checkout
        // expects the flash price.
        CommonActivity detail = GoodsShopTest.openedDetail(screens, flash, g.commodityId, "FLASH_SALE");
        assertEquals("立即购买", text(detail.findViewById(R.id.to_buy)));
        TestSupport.click(detail, R.id.to_buy);
        Intent pay = checkout(detail, sku.flashSalePrice);

        ShoppingData.Order o = placedOrder(account, pay);
        assertEquals(ShoppingData.FLASH_SALE, o.orderType);
        assertEquals(ShoppingData.NOT_PAY, o.status);
        assertEquals(1, o.lines.size());
        assertEquals(sku.skuId, o.lines.get(0).skuId);
        assertEquals(1, o.lines.get(0).qty);
        assertEquals(sku.flashSalePrice, o.lines.get(0).unitPrice);
        assertEquals(sold + 1, store.shopping().flashQuota(g.commodityId).sold);
    }

    @Test
    public void groupBuysListTheirGoodsWithThePeopleInTheirGroups() {
        LocalDateTime now = LocalDateTime.now();
        List<MallData.Goods> groupGoods = new ArrayList<>();
        for (MallData.Goods g : mall.allGoods()) if (g.isGroupBuying()) groupGoods.add(g);
        // Sorted by sales count, highest first, the order the group list uses.
        MallData.sortGoods(groupGoods, "SALE_NUM", "DESC");

        CommonActivity list = campaign("团购", GroupListFragment.class);
        assertEquals("拼团专区", text(list.mTitle));
        View root = list.findViewById(R.id.fragment_common);
        goodsList(root, ids(groupGoods));
        for (int i = 0; i < groupGoods.size(); i++) {
            MallData.Goods g = groupGoods.get(i);
            int people = 0;
            // People waiting is the member total over all of the goods' groups that are still open
            // at now.
            for (GoodsData.WaitGroup w : store.goodsData().openGroups(g.commodityId, now)) people += w.members.size();
            View row = row(root, R.id.recycler_view, i);
            List<String> shown = texts(row);
            assertTrue(shown.toString(), shown.containsAll(List.of(g.commodityName, people + "人正在拼单",
                    yuan(g.groupBuyingPrice), "￥" + yuan(g.salePrice))));
            // For example, 6 people show 4 faces plus the icon, 5 children; 0 people show only the
            // icon.
            int avatars = Math.min(people, 4) + 1; // up to four faces, then the join (or full) icon
            assertEquals(avatars, ((ViewGroup) row.findViewById(R.id.avatar_lin)).getChildCount());
        }
    }

    @Test
    public void openingAGroupAndJoiningItMakeGroupOrdersOfThatGroup() {
        // the opener: 立即开团 on the goods' detail
        Account opener = OrderTest.logIn(store);
        CommonActivity list = campaign("团购", GroupListFragment.class);
        View root = list.findViewById(R.id.fragment_common);
        BaseQuickAdapter<?, ?> rows = adapter(root, R.id.recycler_view);
        TestSupport.waitUntil(() -> rows.getItemCount() > 0);
        MallData.Goods g = mall.goods(((MallGoodsBean) rows.getData().get(0)).commodityId);
        MallData.Sku sku = g.skus.get(0);
        // The row's con_lin area opens the detail in GROUP_BUYING mode, with 立即开团 and 单独购买.
        tap(row(root, R.id.recycler_view, 0).findViewById(R.id.con_lin));
        CommonActivity detail = GoodsShopTest.openedDetail(screens, list, g.commodityId, "GROUP_BUYING");
        assertEquals("立即开团", text(detail.findViewById(R.id.to_buy)));
        assertEquals("单独购买", text(detail.findViewById(R.id.add_cart)));
        TestSupport.click(detail, R.id.to_buy);
        ShoppingData.Order opened = placedOrder(opener, checkout(detail, sku.groupBuyingPrice));
        assertEquals(ShoppingData.GROUP_BUYING, opened.orderType);
        assertEquals(sku.groupBuyingPrice, opened.lines.get(0).unitPrice);
        // Opening a group gives the order a group id, with the opener as its only member so far.
        String groupId = opened.groupId;
        assertNotNull(groupId);
        assertEquals(List.of(opener.accountId), store.groupMemberAccounts(groupId));

        // once paid the order waits for its group, and 我的订单 shares it to invite friends
        store.markOrderPaid(opened.orderNo);
        OrderActivity orders = screens.open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        TestSupport.click(orders, R.id.rbAll);
        // The all-orders page is the fragment tagged "f4"; the wait ends once a visible tvRight
        // button is present in it.
        TestSupport.waitUntil(() -> orders.getSupportFragmentManager().findFragmentByTag("f4") != null
                && !find(orders.getSupportFragmentManager().findFragmentByTag("f4").getView(), v -> v.getId() == R.id.tvRight && v.isShown()).isEmpty());
        View share = find(orders.getSupportFragmentManager().findFragmentByTag("f4").getView(), v -> v.getId() == R.id.tvRight && v.isShown()).get(0);
        tap(share);
        tap(orders.findViewById(android.R.id.content), "微信好友");
        String link = ((UMWeb) ShareAction.lastShared().getMedia()).toUrl();
        // The share link names the goods and the groupbuy type.
        assertTrue(link, link.contains("commodityId=" + g.commodityId + "&type=groupbuy"));
        // Closes the opener's screens before a second account logs in, so the second purchase
        // starts from a new main screen.
        screens.close(); // the opener's phone is done

        // another account joins that group from the detail's list of waiting groups
        Account joiner = OrderTest.logIn(store);
        CommonActivity list2 = campaign("团购", GroupListFragment.class);
        View root2 = list2.findViewById(R.id.fragment_common);
        TestSupport.waitUntil(() -> adapter(root2, R.id.recycler_view).getItemCount() > 0);
        tap(row(root2, R.id.recycler_view, 0).findViewById(R.id.con_lin));
        CommonActivity detail2 = GoodsShopTest.openedDetail(screens, list2, g.commodityId, "GROUP_BUYING");
        // pt_all opens the popup listing the goods' waiting groups; it is added to the detail's
        // content view asynchronously.
        tap(detail2.findViewById(R.id.pt_all));
        TestSupport.waitUntil(() -> !find(content(detail2), v -> v instanceof PopWaitGroupListView).isEmpty());
        PopWaitGroupListView waiting = popup(content(detail2), PopWaitGroupListView.class);
        // The rule line shows how many people complete a group, taken from the goods' bulkNo.
        assertEquals(g.bulkNo + "人成团", text(waiting.findViewById(R.id.guize)));
        BaseQuickAdapter<?, ?> groups = adapter(waiting, R.id.recycler_view);
        int at = -1;
        for (int i = 0; i < groups.getItemCount(); i++) {
            // Scans every row, so at ends as the index of the opened group whatever the list
            // order.
            if (groupId.equals(((WaitGroupBean) groups.getData().get(i)).groupId)) at = i;
        }
        assertTrue("the opened group is listed", at >= 0);
        ViewGroup faces = row(waiting, R.id.recycler_view, at).findViewById(R.id.tuangou_lin);
        // One member so far, so the row holds one face and one join slot.
        assertEquals(2, faces.getChildCount()); // the opener, then the join slot
        // Tapping the join slot opens the SKU popup for joining that group, at the group price.
        tap(faces.getChildAt(1).findViewById(R.id.tg_img));
        ShoppingData.Order joined = placedOrder(joiner, checkout(detail2, sku.groupBuyingPrice));

        assertEquals(ShoppingData.GROUP_BUYING, joined.orderType);
        assertEquals(groupId, joined.groupId);
        // The group now has both members, in the order they joined.
        assertEquals(List.of(opener.accountId, joiner.accountId), store.groupMemberAccounts(groupId));
    }

    @Test
    public void discountGoodsAndGoldCoinGoodsListTheirGoods() {
        List<MallData.Goods> discounted = new ArrayList<>();
        List<MallData.Goods> giving = new ArrayList<>();
        for (MallData.Goods g : mall.allGoods()) {
            // A goods can be in both lists, discounted and giving coins.
            if (g.isDiscounted()) discounted.add(g);
            if (g.giveCoin > 0) giving.add(g);
        }
        MallData.sortGoods(discounted, "DISCOUNT", "DESC");
        // Negating giveCoin sorts the most coins first, with ties ordered by id.
        giving.sort(Comparator.comparingInt((MallData.Goods g) -> -g.giveCoin).thenComparingInt(g -> g.commodityId));

        MainActivity main = screens.open(MainActivity.class, null);
        CommonActivity discounts = campaign(main, "折扣专区", DiscountListFragment.class);
        assertEquals("折扣专区", text(discounts.mTitle));
        View root = discounts.findViewById(R.id.fragment_common);
        goodsList(root, ids(discounted));
        MallData.Goods deepest = discounted.get(0);
        assertTrue(texts(row(root, R.id.recycler_view, 0)).containsAll(List.of(deepest.commodityName, yuan(deepest.salePrice))));

        CommonActivity coins = campaign(main, "买送金币", GiveListFragment.class);
        assertEquals("买送金币", text(coins.mTitle));
        View coinRoot = coins.findViewById(R.id.fragment_common);
        goodsList(coinRoot, ids(giving));
        MallData.Goods most = giving.get(0);
        assertTrue(texts(row(coinRoot, R.id.recycler_view, 0)).containsAll(List.of(most.commodityName, "送" + most.giveCoin + "金币",
                "消费时可抵扣商品价￥" + yuan(most.coinDeductAmount), yuan(most.salePrice))));
    }

    @Test
    public void buyingAGroupItemAloneOrdersItAtItsSalePrice() {
        Account buyer = OrderTest.logIn(store);
        CommonActivity list = campaign("团购", GroupListFragment.class);
        View root = list.findViewById(R.id.fragment_common);
        BaseQuickAdapter<?, ?> rows = adapter(root, R.id.recycler_view);
        TestSupport.waitUntil(() -> rows.getItemCount() > 0);
        // getItem(0) is the first row's bean, the same goods the tap below opens.
        MallData.Goods g = mall.goods(((MallGoodsBean) rows.getItem(0)).commodityId);
        tap(row(root, R.id.recycler_view, 0).findViewById(R.id.con_lin));
        CommonActivity detail = GoodsShopTest.openedDetail(screens, list, g.commodityId, "GROUP_BUYING");
        // add_cart on a group goods' detail reads 单独购买: it buys alone at the SKU's sale price,
        // with no group.
        TestSupport.click(detail, R.id.add_cart); // 单独购买
        ShoppingData.Order alone = placedOrder(buyer, checkout(detail, g.skus.get(0).salePrice));
        assertNotEquals(ShoppingData.GROUP_BUYING, alone.orderType);
        assertNull(alone.groupId);
        assertEquals(g.skus.get(0).salePrice, alone.lines.get(0).unitPrice);
    }
}
