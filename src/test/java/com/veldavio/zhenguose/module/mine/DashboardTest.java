/*
 * Robolectric tests drive the mine tab's role dashboards, stock-in and shipment record screens,
 * distribution team and invite poster against the in-memory store. Each test creates fresh
 * accounts, seeds roles, paid orders, incomes or invitations straight into the store, logs one
 * account in and opens screens through the shared Screens instance. Screens load asynchronously,
 * so every check first waits with TestSupport.waitUntil before asserting on shown text. Writes
 * made through the screens are then read back through DashboardData over the same store. Pickers
 * are opened from the intent the caller started, and their result is handed back to the caller
 * before it continues.
 */
package com.veldavio.zhenguose.module.mine;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.returnResult;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static com.veldavio.zhenguose.Screens.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.order.OrderTest;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.module.mine.view.activity.AddShippmentGoodsRecordActivity;
import com.veldavio.zhenguose.module.mine.view.activity.AgentInStockActivity;
import com.veldavio.zhenguose.module.mine.view.activity.DistributionTeamActivity;
import com.veldavio.zhenguose.module.mine.view.activity.InviteActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineRevenueRecordActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ProtocolActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SelectShipmentObjectActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SelectShippmentGoodsActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ShippmentRecordActivity;
import com.veldavio.zhenguose.module.mine.view.activity.TobePurchasedActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.DashboardData;
import com.veldavio.zhenguose.server.RoleData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.widget.TitleToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The role dashboards, the agent's and shop's stock-in lists and goods still to purchase, recording a
 * shipment and seeing it in the records, the distribution team and its incomes, and the invitation poster and
 * share. The screens are opened as the mine tab starts them (MineRevenueRecordActivity.start(context, title,
 * role), DistributionTeamActivity.start(context)).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Static so it keeps counting across test instances, giving each shop opened by
     * aShopRecordsAPurchase a distinct name within the run.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /** Goods 1015 (龙井) of the seeded mall, bought by agents here. */
    private static final int TEA = 1015;

    /**
     * Owns every activity opened in a test; tearDown closes them all so no screen outlives its
     * test.
     */
    private final Screens screens = new Screens();
    private Store store;
    private DashboardData data;

    @Before
    public void setUp() {
        // DashboardData wraps the same store the screens use, so records and stock written through
        // the UI are visible to the assertions.
        store = TestSupport.server().store();
        data = DashboardData.of(store);
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void theAgentDashboardShowsItsStockStatisticsAndIncomes() {
        Account me = logIn("代理");
        pass("AGENT", me);
        // A paid agent order for 3 teas; its commodityAmount is what the dashboard's in-stock
        // figure shows before "/3件".
        ShoppingData.Order bought = agentOrder(me, TEA, 3);
        Account shop = openShop("茶香小铺");
        // The amounts are stored in cents: 1250 and 50000 appear in the row as 12.50 and 500.00,
        // and the WAIT status shows as 待到账.
        store.wallet().addIncome(me, DashboardData.AGENT, "RECOMMEND_SHOP", 1250, 50000, "WAIT", shop, LocalDateTime.now());
        // Booked under the SHOP role, so the agent dashboard must leave it out; the wait below
        // expects exactly one revenue row.
        store.wallet().addIncome(me, DashboardData.SHOP, "SERVICE_FEE", 900, 9000, "REACHED", shop, LocalDateTime.now()); // another role's

        Activity agent = dashboard("我的代理", "代理商");
        View root = content(agent);
        TestSupport.waitUntil(() -> adapter(root, R.id.rv_revenue_record).getData().size() == 1);
        assertEquals("代理商", text(agent, R.id.tv_user_character));
        assertEquals("邀请码:" + DashboardData.invitationCode(me), text(agent, R.id.tv_invitationCode));
        assertEquals(yuan(bought.commodityAmount) + "/3件", text(agent, R.id.tv_agent_in_stock_number));
        // Nothing has been shipped yet, so the cash shipment figure reads zero amount and zero
        // pieces.
        assertEquals("0.00/0件", text(agent, R.id.tv_cash_shipment_number));
        assertTrue(agent.findViewById(R.id.ll_income_out_goods).isShown());
        // The shop-only shipment block stays hidden on an agent dashboard while the agent's income
        // and shipment block is shown.
        assertFalse(agent.findViewById(R.id.ll_merchant_shipment).isShown());
        List<String> row = texts(root.findViewById(R.id.rv_revenue_record));
        assertTrue(row.toString(), row.containsAll(List.of("茶香小铺", "推荐商家佣金", "12.50", "500.00", "待到账")));
    }

    @Test
    public void aRoleNotReviewedYetShowsItsStatusInsteadOfTheDashboard() {
        Account me = logIn("申请");
        // The application is left in WAIT_CHECK and never audited, so the dashboard shows the
        // review notice instead of the user info header.
        store.roles().apply("SHOP", me, RoleData.WAIT_CHECK);
        Activity shop = dashboard("我的商家", "商家");
        View root = content(shop);
        TestSupport.waitUntil(() -> texts(root).contains("审核中，请耐心等待审核结果"));
        assertFalse(shop.findViewById(R.id.rl_user_info_bg).isShown());
        assertFalse(shop.findViewById(R.id.ll_merchant_shipment).isShown());

        // No application exists at all for this role, which gives a different notice from the
        // pending one above.
        Activity video = dashboard("视频带货", "视商"); // never applied
        TestSupport.waitUntil(() -> texts(content(video)).contains("您不是视商，快去申请"));
    }

    @Test
    public void theInvestmentManagerInvitesAgents() {
        Account me = logIn("招商");
        pass("INVESTMENT", me);
        Activity center = dashboard("招商中心", "招商经理");
        TestSupport.waitUntil(() -> "招商经理".equals(text(center, R.id.tv_user_character)) && "招商".equals(text(center, R.id.tv_user_name)));

        TitleToolBar title = center.findViewById(R.id.ttb_mine_invite_center_title);
        // The toolbar's right icon opens the share panel; the next tap picks the platform by its
        // label.
        tap(title.findViewById(R.id.iv_right));
        tap(content(center), "微信好友");
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The shared link carries type=AGENT and the manager's invitation code, so the invitee is
        // asked to become an agent.
        assertEquals("http://h5.share-app.example/?type=AGENT&invitationCode=" + DashboardData.invitationCode(me),
                ((UMWeb) shared.getMedia()).toUrl());
    }

    @Test
    public void theAgentsStockInListsWhatItBoughtAndWhatIsStillToPurchase() {
        Account me = logIn("进货");
        pass("AGENT", me);
        ShoppingData.Order bought = agentOrder(me, TEA, 2);
        // A purchase by a different account on other goods; the stock-in list must show only the
        // logged-in agent's own order.
        agentOrder(store.createAccount(TestSupport.newPhone(), null), 1005, 1); // someone else's purchase
        Activity dashboard = dashboard("我的代理", "代理商");
        TestSupport.click(dashboard, R.id.rl_agent_in_stock);
        // next takes the activity the dashboard started, and Screens opens it with that same
        // intent.
        Activity inStock = screens.open(AgentInStockActivity.class, next(dashboard, AgentInStockActivity.class));

        TestSupport.waitUntil(() -> adapter(content(inStock), R.id.rv_agent_in_stock).getData().size() == 2);
        List<String> shown = texts(content(inStock));
        assertTrue(shown.toString(), shown.containsAll(List.of("进货单号：" + bought.orderNo, tea(), "X2")));

        tap(((TitleToolBar) inStock.findViewById(R.id.agent_in_stock_toolbar)).getTvRight());
        Activity toBuy = screens.open(TobePurchasedActivity.class, next(inStock, TobePurchasedActivity.class));
        // The to-be-purchased list holds 10 goods; the tea just bought is excluded and the mall's
        // first goods is listed.
        TestSupport.waitUntil(() -> adapter(content(toBuy), R.id.rv_tobe_purchased).getData().size() == 10);
        List<String> waiting = texts(content(toBuy));
        assertFalse(waiting.contains(tea()));
        assertTrue(waiting.contains(store.mall().allGoods().get(0).commodityName));
    }

    @Test
    public void anAgentShipsToAShopOutOfItsStockAndSeesItInTheRecords() {
        Account me = logIn("出货");
        pass("AGENT", me);
        // Five teas in stock: asking to ship 6 must fail, shipping 4 must succeed and leave 1.
        agentOrder(me, TEA, 5);
        Account shop = openShop("龙井专卖" + me.accountId);
        Activity dashboard = dashboard("我的代理", "代理商");
        TestSupport.click(dashboard, R.id.rl_cash_shipment);
        Activity records = screens.open(ShippmentRecordActivity.class, next(dashboard, ShippmentRecordActivity.class));
        // The record list starts empty because no shipment exists for this agent.
        TestSupport.waitUntil(() -> texts(content(records)).contains("暂无记录"));

        tap(content(records), "添加记录");
        AddShippmentGoodsRecordActivity add = screens.open(AddShippmentGoodsRecordActivity.class,
                next(records, AddShippmentGoodsRecordActivity.class));
        tap(add.findViewById(R.id.tv_select_shipment_type));
        tap(content(add), "现金出货");
        TestSupport.click(add, R.id.tv_select_platform_merchant);
        // Picks the shop opened above by its name, which includes the agent's id so it is unique.
        pick(add, SelectShipmentObjectActivity.class, R.id.rv_shipment_object, "龙井专卖" + me.accountId);
        assertEquals("龙井专卖" + me.accountId, text(add, R.id.tv_select_platform_merchant));

        tap(add.findViewById(R.id.tv_select_shipment_goods));
        pick(add, SelectShippmentGoodsActivity.class, R.id.rv_shippment_goods, null);
        quantity(add, "6");
        TestSupport.click(add, R.id.btn_submit);
        // 6 exceeds the 5 in stock, so the screen only toasts and the store must still have no
        // agent record.
        TestSupport.waitUntil(() -> "库存不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(data.records(me, DashboardData.AGENT, null).isEmpty());

        quantity(add, "4");
        TestSupport.click(add, R.id.btn_submit);
        TestSupport.waitUntil(add::isFinishing);
        // With 4 of 5 shipped, one CASH record to the chosen shop is stored and the stock map's
        // single entry drops from 5 to 1.
        DashboardData.Record r = data.records(me, DashboardData.AGENT, null).get(0);
        assertEquals("CASH", r.type);
        assertEquals(shop.accountId, r.shopId);
        assertEquals(4, r.num());
        assertEquals(Integer.valueOf(1), data.stock(me, DashboardData.AGENT).values().iterator().next());

        // The records screen is reopened so it reloads and lists the new shipment.
        TestSupport.click(dashboard, R.id.rl_cash_shipment);
        Activity again = screens.open(ShippmentRecordActivity.class, next(dashboard, ShippmentRecordActivity.class));
        TestSupport.waitUntil(() -> texts(content(again)).containsAll(List.of("龙井专卖" + me.accountId, "现款", "X4")));
    }

    @Test
    public void aShopRecordsAPurchaseAndItsDashboardCountsIt() {
        // The shop is approved through openShop before logging in, so its dashboard opens directly
        // without a review notice.
        Account me = openShop("臻品" + PHONES.incrementAndGet());
        logIn(me);
        Activity dashboard = dashboard("我的商家", "商家");
        // A new shop has bought nothing, so its in-stock figure reads zero amount and zero pieces.
        TestSupport.waitUntil(() -> "0.00/0件".equals(text(dashboard, R.id.tv_merchant_in_stock_number)));
        TestSupport.click(dashboard, R.id.rl_merchant_in_stock);
        Activity records = screens.open(ShippmentRecordActivity.class, next(dashboard, ShippmentRecordActivity.class));
        // The same record screen, opened from the shop dashboard, is titled for stock-in rather
        // than shipments.
        assertEquals("入库记录", ((TitleToolBar) records.findViewById(R.id.shippment_record_toolbar)).getTitle());

        tap(content(records), "添加记录");
        AddShippmentGoodsRecordActivity add = screens.open(AddShippmentGoodsRecordActivity.class,
                next(records, AddShippmentGoodsRecordActivity.class));
        // A shop can only record purchases, so the shipment type is preset instead of picked.
        assertEquals("进货", text(add, R.id.tv_select_shipment_type));
        tap(add.findViewById(R.id.tv_select_shipment_goods));
        pick(add, SelectShippmentGoodsActivity.class, R.id.rv_shippment_goods, null);
        quantity(add, "2");
        TestSupport.click(add, R.id.btn_submit);
        TestSupport.waitUntil(add::isFinishing);

        DashboardData.Record r = data.records(me, DashboardData.SHOP, "PURCHASE").get(0);
        assertEquals(2, r.num());
        // The goods offered to a shop come from a shop whose type is DIRECT_OPERATION.
        assertEquals("self-operated goods", "DIRECT_OPERATION", store.mall().shop(r.lines.get(0).goods.shopId).shopType);
        Activity again = dashboard("我的商家", "商家");
        // A freshly opened dashboard reflects the purchase: the record's amount in yuan over 2
        // pieces.
        TestSupport.waitUntil(() -> (yuan(r.amount()) + "/2件").equals(text(again, R.id.tv_merchant_in_stock_number)));
    }

    @Test
    public void theDistributionTeamShowsMyEarningsTeamAndIncomes() {
        Account me = logIn("团长");
        Account member = store.createAccount(TestSupport.newPhone(), null);
        Account shop = openShop("茶馆" + me.accountId);
        Account second = store.createAccount(TestSupport.newPhone(), null);
        // member and shop are invited directly by me, second only through member, giving one
        // first-level member, one shop and one second-level member.
        data.invite(me, member);
        data.invite(me, shop);
        data.invite(member, second);
        // Only the first amount counts toward the header: the WAIT 300 shows as pending 3.00 and
        // the REACHED 2000 as income 20.00.
        store.wallet().addIncome(me, DashboardData.SHOP, "COMMISSION_FIRST", 300, 3000, "WAIT", member, LocalDateTime.now());
        store.wallet().addIncome(me, DashboardData.AGENT, "RECOMMEND_SHOP", 2000, 20000, "REACHED", shop, LocalDateTime.now());

        Activity team = screens.open(DistributionTeamActivity.class, new Intent(context(), DistributionTeamActivity.class));
        TestSupport.waitUntil(() -> "20.00".equals(text(team, R.id.tv_income)));
        assertEquals("3.00", text(team, R.id.tv_pending_income));
        assertEquals("邀请码：" + DashboardData.invitationCode(me), text(team, R.id.tv_user_id));
        View root = content(team);
        // Both the team list and the income list carry the id rv_distribution; find returns them
        // in view order, team first and incomes second.
        List<View> lists = Screens.find(root, v -> v.getId() == R.id.rv_distribution); // 分销团队, 收益记录
        BaseQuickAdapter<?, ?> members = (BaseQuickAdapter<?, ?>) ((RecyclerView) lists.get(0)).getAdapter();
        TestSupport.waitUntil(() -> members.getData().size() == 3);
        List<String> roles = new ArrayList<>();
        for (Object m : members.getData()) roles.add(((MyDistributionBean.InviteesBean) m).accountRole);
        // Invitees come back in invitation order, the indirect invitee last with the SECOND_MEMBER
        // role.
        assertEquals(List.of("FIRST_MEMBER", "SHOP", "SECOND_MEMBER"), roles);
        assertTrue(texts(lists.get(0)).containsAll(List.of("一级会员", "商家")));

        // The income tab loads only once it is selected, which is why the wait follows the tap.
        tap(root, "收益记录");
        BaseQuickAdapter<?, ?> incomes = (BaseQuickAdapter<?, ?>) ((RecyclerView) lists.get(1)).getAdapter();
        TestSupport.waitUntil(() -> incomes.getData().size() == 2);
        assertTrue(texts(lists.get(1)).containsAll(List.of("推荐商家佣金", "已到账")));

        tap(((TitleToolBar) team.findViewById(R.id.ttb_distribution_team_title)).getTvRight());
        // The toolbar's right text must start InviteActivity; next fails otherwise.
        next(team, InviteActivity.class);
    }

    @Test
    public void theInvitePosterShowsTheQrCodeAndSharesTheChosenRole() {
        Account me = logIn("邀请人");
        InviteActivity invite = screens.open(InviteActivity.class, new Intent(context(), InviteActivity.class));
        String code = DashboardData.invitationCode(me);
        TestSupport.waitUntil(() -> ("邀请码：" + code).equals(text(invite, R.id.tv_invitation_code)));
        assertEquals("邀请人", text(invite, R.id.tv_user_nick_name));

        // Opens the role chooser; choosing the agent role relabels the invite button and sets the
        // type the share link carries.
        TestSupport.click(invite, R.id.tv_roles);
        tap(content(invite), "邀请代理商");
        assertEquals("邀请代理商", text(invite, R.id.btn_invite));
        TestSupport.click(invite, R.id.btn_invite);
        tap(content(invite), "朋友圈");
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        // The link carries type=AGENT from the chosen role and the inviter's code.
        assertEquals("http://h5.app.example/?type=AGENT&invitationCode=" + code, ((UMWeb) shared.getMedia()).toUrl());

        tap(invite.findViewById(R.id.ttb_invite_title).findViewById(R.id.iv_right));
        // The right icon opens the protocol screen for the invite agreement.
        assertEquals("INVITE_ACCOUNT", next(invite, ProtocolActivity.class).getStringExtra("protocolType"));
    }

    // ---------------------------------------------------------------- helpers

    /** A fresh account with the nickname, logged in, its profile stored as the mine tab stores it. */
    private Account logIn(String nickname) {
        // Accounts get a fresh phone number each time, so tests never see each other's data even
        // on a shared store.
        Account a = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        a.nickname = nickname;
        logIn(a);
        return a;
    }

    private void logIn(Account a) {
        // The cached profile gets the same invitation code DashboardData derives, so screens
        // reading the profile and the assertions agree on it.
        TestSupport.cacheProfile(TestSupport.logIn(a), me -> me.invitationCode = DashboardData.invitationCode(a));
    }

    private Account openShop(String shopName) {
        Account a = store.createAccount(TestSupport.newPhone(), null);
        a.nickname = shopName;
        // The shop name goes into the application form before approval, so pickers and lists show
        // it under that name.
        store.roles().apply("SHOP", a, RoleData.WAIT_CHECK).form.put("shopName", shopName);
        store.roles().audit("SHOP", a, true);
        return a;
    }

    /** The account applied for the role and the platform passed it (RoleData's review hook). */
    private void pass(String role, Account a) {
        store.roles().apply(role, a, RoleData.WAIT_CHECK);
        // Approval follows application; without audit the role stays pending, as in the
        // review-status test.
        store.roles().audit(role, a, true);
    }

    /** A paid AGENT order of the goods' first SKU, placed as the checkout does. */
    private ShoppingData.Order agentOrder(Account account, int commodityId, int qty) {
        // The account gets a delivery address before the order is placed through OrderTest.
        store.shopping().saveAddress(account, 0, "收货人", account.phoneNumber, "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        ShoppingData.Order o = OrderTest.order(store, account, ShoppingData.AGENT, "GOODS_DETAIL", commodityId, qty);
        // Marked paid so the order counts toward the agent's stock and the stock-in lists.
        store.markOrderPaid(o.orderNo);
        return o;
    }

    private Activity dashboard(String title, String role) {
        Intent intent = new Intent(context(), MineRevenueRecordActivity.class);
        // These extras set the title and the role label the dashboard shows, and which role's data
        // it loads.
        intent.putExtra("MINE_TITLE", title);
        intent.putExtra("MINE_USER_CHARACTER", role);
        return screens.open(MineRevenueRecordActivity.class, intent);
    }

    /** Opens the picker the screen started, picks the row showing the text (the first row for null), confirms. */
    private <T extends Activity> void pick(Activity from, Class<T> picker, int list, String text) {
        // Peeked rather than taken, so next(from, picker) below can still take this intent when
        // the result is returned.
        Intent started = shadowOf(from).peekNextStartedActivity();
        T screen = screens.open(picker, started);
        View root = content(screen);
        // Waits until the list has rows and, when a text is given, until a row showing it has
        // loaded.
        TestSupport.waitUntil(() -> adapter(root, list).getItemCount() > 0 && (text == null || texts(root).contains(text)));
        if (text == null) {
            tap(((RecyclerView) root.findViewById(list)).getChildAt(0));
        } else {
            tap(root, text);
        }
        tap(root, "确定");
        // Delivers the picker's result to the screen that started it, so that screen shows the
        // choice.
        returnResult(from, next(from, picker), screen);
    }

    /** Types the quantity into the first goods line, as the user does (the line reads it while focused). */
    private static void quantity(Activity add, String qty) {
        EditText et = add.findViewById(R.id.et_select_shipment_goods_number);
        et.requestFocus();
        et.setText(qty);
        // Idling the main looper runs the text listeners and posted work before the test taps
        // submit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tea() {
        // Reads the name from the store, so the check follows whatever the seeded mall calls goods
        // 1015.
        return store.mall().goods(TEA).commodityName;
    }

    private static Context context() {
        // The application context starts screens that are not opened from another activity.
        return RuntimeEnvironment.getApplication();
    }
}
