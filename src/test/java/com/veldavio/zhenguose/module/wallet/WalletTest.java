/*
 * Robolectric tests for the wallet screens: balance and income/withdrawal lists with their
 * filters, gold-bean recharge, bean and coin records, and withdrawal. Each test seeds amounts in
 * fen through WalletData on a fresh store, opens screens through a shared Screens instance, and
 * checks both screen texts and what the store recorded on the account. The recharge test builds
 * its screen by hand with an ActivityController kept in `stepped`, which tearDown destroys
 * alongside the Screens instance. Payment is never completed by a payment app: the test marks a
 * recharge paid in WalletData itself, then pauses and resumes the screens so they reload.
 */
package com.veldavio.zhenguose.module.wallet;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.content;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.popup;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.dialog.ChosePayDialog;
import com.veldavio.zhenguose.dialog.ConfirmDialog;
import com.veldavio.zhenguose.dialog.WalletProfitDialog;
import com.veldavio.zhenguose.dialog.WalletStateDialog;
import com.veldavio.zhenguose.module.mine.view.activity.ProtocolActivity;
import com.veldavio.zhenguose.module.wallet.ui.GoldCoinRechargeActivity;
import com.veldavio.zhenguose.module.wallet.ui.GoldCoinRecordActivity;
import com.veldavio.zhenguose.module.wallet.ui.ProfitRecordActivity;
import com.veldavio.zhenguose.module.wallet.ui.WalletActivity;
import com.veldavio.zhenguose.module.wallet.ui.WithdrawalActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.server.WalletData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallet (balance, gold beans and coins; income and withdrawal lists with their filters), recharging
 * gold beans (unpaid here: only the test credits it), the bean and coin records, withdrawing. The tests start
 * WalletActivity with a plain intent, as the mine tab's 钱包 entry does (MineTabTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WalletTest {

    /**
     * The store and its wallet ledger are fetched fresh in setUp for each test.
     */
    private Store store;
    private WalletData wallet;
    private final Screens screens = new Screens();
    /** The recharge screen a test builds step by step (Screens opens screens set up). */
    private ActivityController<?> stepped;
    /**
     * Times are kept to whole seconds; the record test compares the screen's time text with
     * MallData.format of these same values.
     */
    private final LocalDateTime now = LocalDateTime.now().withNano(0);

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        wallet = store.wallet();
    }

    @After
    public void tearDown() {
        // `stepped` is built outside Screens, so it has to be walked through pause, stop and
        // destroy here; it stays null in tests that do not use it.
        if (stepped != null) stepped.pause().stop().destroy();
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    private Account account() {
        // Each call creates a new account with a fresh phone number, used as the other party of
        // seeded income.
        return store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
    }

    /** The wallet as MineFragment's 钱包 entry starts it. */
    private ActivityController<WalletActivity> openWallet() {
        return screens.controller(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
    }

    /**
     * Clicks the view with id `tapped` on `from`, then opens the screen of type `type` that the
     * click started.
     */
    private <T extends Activity> T next(Activity from, Class<T> type, int tapped) {
        TestSupport.click(from, tapped);
        return screens.open(type, Screens.next(from, type));
    }

    /** A wallet pager page (its fragment f0 / f1) once it lists `rows` rows. */
    private static View page(FragmentActivity screen, String tag, int rows) {
        // Polls because the pager fragments are created and filled asynchronously; `tag` selects
        // page f0 (income) or f1 (withdrawals).
        TestSupport.waitUntil(() -> {
            androidx.fragment.app.Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && adapter(f.getView(), R.id.rvView).getData().size() == rows;
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static List<?> rows(View root) {
        return adapter(root, R.id.rvView).getData();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void theWalletShowsWhatTheAccountHoldsAndFiltersItsIncomeAndWithdrawals() {
        Account account = TestSupport.logIn();
        Account buyer = account();
        // Only income that has reached counts toward the balance. The 300 fen still waiting is
        // left out, and the failed 200 fen withdrawal is given back, so the balance is 1250 − 500
        // = 750 fen, shown as 7.5.
        wallet.addIncome(account, "COMMISSION_FIRST", 1250, 12500, WalletData.REACHED, buyer, now.minusHours(2));
        wallet.addIncome(account, "ORDER_SALE", 300, 3000, WalletData.INCOME_WAIT, buyer, now.minusHours(1));
        wallet.settleWithdrawal(wallet.withdraw(account, 500, now.minusMinutes(30)), WalletData.REACHED);
        wallet.settleWithdrawal(wallet.withdraw(account, 200, now), WalletData.FAILED); // given back
        wallet.addBeans(account, 60, "金豆充值", now);
        wallet.addCoins(account, 35, "购物赠送金币", now);

        WalletActivity screen = openWallet().get();
        TestSupport.waitUntil(() -> "7.5".equals(text(screen.findViewById(R.id.tvJinbi)))); // 1250 - 500 fen
        assertEquals(750, account.balance);
        assertEquals("60", text(screen.findViewById(R.id.tvJindou)));
        assertEquals("35", text(screen.findViewById(R.id.tvBalance)));

        // Income types are shown by label (ORDER_SALE as 订单销售, COMMISSION_FIRST as 一级分销佣金), and
        // fen amounts are shown in yuan with a sign: 300 becomes +3.00.
        View income = page(screen, "f0", 2);
        assertTrue(texts(income).toString(), texts(income).containsAll(List.of(buyer.nickname, "订单销售", "+3.00", "30.00", "待到账",
                "一级分销佣金", "+12.50", "125.00", "已到账")));
        tap(income.findViewById(R.id.tvScreen));
        // Choosing a type in the filter popup reloads the list with only that type, and the filter
        // view then shows the chosen label.
        tap(popup(content(screen), WalletProfitDialog.class), "订单销售");
        TestSupport.waitUntil(() -> rows(income).size() == 1 && "ORDER_SALE".equals(((WalletBean.IncomeDetailsBean) rows(income).get(0)).incomeType));
        assertEquals("订单销售", text(income.findViewById(R.id.tvScreen)));

        TestSupport.click(screen, R.id.rbBalance);
        // The balance tab brings up page f1, which lists both withdrawals, the failed one and the
        // reached one.
        View out = page(screen, "f1", 2);
        assertTrue(out.isShown());
        assertTrue(texts(out).toString(), texts(out).containsAll(List.of("微信", "+", "2.00", "提现失败", "-", "5.00", "提现成功")));
        tap(out.findViewById(R.id.tvScreen));
        tap(popup(content(screen), WalletStateDialog.class), "提现成功");
        // Filtering by 提现成功 leaves only the 500 fen withdrawal that reached.
        TestSupport.waitUntil(() -> rows(out).size() == 1 && ((WalletBean.WithdrawDetailsBean) rows(out).get(0)).withdrawAmount == 500);
        assertEquals("提现成功", text(out.findViewById(R.id.tvScreen)));
    }

    @Test
    public void aRechargeAsksForTheChosenTierStaysUnpaidAndTheCreditedBeansShowOnReturn() {
        Account account = TestSupport.logIn();
        ActivityController<WalletActivity> walletScreen = openWallet();
        TestSupport.click(walletScreen.get(), R.id.tvText2);
        // the tiers load on create and again on resume, and each load clears the choice: let both land first
        ActivityController<GoldCoinRechargeActivity> screen = Robolectric.buildActivity(GoldCoinRechargeActivity.class,
                Screens.next(walletScreen.get(), GoldCoinRechargeActivity.class)).create();
        stepped = screen;
        GoldCoinRechargeActivity recharge = screen.get();
        TestSupport.waitUntil(() -> adapter(recharge.getWindow().getDecorView(), R.id.rvView).getItemCount() == 4);
        // The first load's item object is kept; a different object at position 0 afterwards shows
        // that the resume load has replaced the list.
        Object loaded = adapter(recharge.getWindow().getDecorView(), R.id.rvView).getItem(0);
        screen.start().postCreate(null).resume().visible();
        TestSupport.waitUntil(() -> adapter(recharge.getWindow().getDecorView(), R.id.rvView).getItem(0) != loaded);
        // The logged-in account starts with no beans.
        assertEquals("0", text(recharge.findViewById(R.id.tvGoldCoin)));
        assertTrue(texts(recharge.findViewById(R.id.rvView)).containsAll(List.of("60", "售价: ¥6.0", "300", "售价: ¥30.0")));

        tap(recharge.findViewById(R.id.rvView), "300");
        RecyclerView tiers = recharge.findViewById(R.id.rvView);
        // Tapping 300 selects the second tier only.
        assertTrue(tiers.getLayoutManager().findViewByPosition(1).isSelected());
        assertFalse(tiers.getLayoutManager().findViewByPosition(0).isSelected());
        TestSupport.click(recharge, R.id.tvRecharge);
        ChosePayDialog pay = popup(content(recharge), ChosePayDialog.class);
        // The pay button shows the chosen tier's price, ¥30.0 for the 300-bean tier.
        assertEquals("立即支付 ¥30.0", text(pay.findViewById(R.id.tvCommit)));
        tap(pay.findViewById(R.id.llZfb));
        assertTrue(pay.findViewById(R.id.ivZfb).isSelected());
        tap(pay.findViewById(R.id.tvCommit));
        // Paying fails in the test, but the recharge order is still recorded: one unpaid ALI order
        // for the tapped tier, whose settingId is 2, and no beans credited.
        TestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<WalletData.Recharge> asked = wallet.recharges(account);
        assertEquals(1, asked.size());
        assertEquals(2, asked.get(0).setting.settingId);
        assertEquals("ALI", asked.get(0).payType);
        assertFalse(asked.get(0).paid);
        assertEquals(0, account.beanNum);

        // the payment platform's notice, which only a test gives: back on the screens, the beans show
        List<Intent> heard = new ArrayList<>();
        // The receiver records whether the bean-count update broadcast is sent at any point.
        LocalBroadcastManager.getInstance(recharge).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("action_golden_bean_update"));
        // Marking the order paid credits its 300 beans; each screen shows them only after pause
        // and resume make it reload.
        wallet.markRechargePaid(asked.get(0).rechargeNo);
        screen.pause().resume();
        TestSupport.waitUntil(() -> "300".equals(text(recharge.findViewById(R.id.tvGoldCoin))));
        walletScreen.pause().resume();
        TestSupport.waitUntil(() -> "300".equals(text(walletScreen.get().findViewById(R.id.tvJindou))));
        assertEquals(300, account.beanNum);
        // the count is broadcast only after Alipay itself answers paid (9000), which billing never does here
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aRechargeWithoutATierIsRefusedWeChatSendsNothingAndTheAgreementsOpen() {
        Account account = TestSupport.logIn();
        GoldCoinRechargeActivity recharge = screens.open(GoldCoinRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldCoinRechargeActivity.class));
        TestSupport.waitUntil(() -> adapter(recharge.getWindow().getDecorView(), R.id.rvView).getItemCount() == 4);

        // No tier has been chosen, so the pay sheet opens with ¥0.0.
        TestSupport.click(recharge, R.id.tvRecharge);
        ChosePayDialog pay = popup(content(recharge), ChosePayDialog.class);
        assertEquals("立即支付 ¥0.0", text(pay.findViewById(R.id.tvCommit)));
        tap(pay.findViewById(R.id.tvCommit)); // no way chosen yet: the sheet stays
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.llWx));
        tap(pay.findViewById(R.id.tvCommit));
        // With WeChat chosen but no tier, the recharge is refused with a toast and no order is
        // recorded.
        TestSupport.waitUntil(() -> "请选择充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wallet.recharges(account).isEmpty());

        tap(recharge.findViewById(R.id.rvView), "60");
        TestSupport.click(recharge, R.id.tvRecharge);
        ChosePayDialog again = popup(content(recharge), ChosePayDialog.class);
        tap(again.findViewById(R.id.llWx));
        tap(again.findViewById(R.id.tvCommit));
        // Once the 60 tier is chosen, a WX order is recorded unpaid.
        TestSupport.waitUntil(() -> !wallet.recharges(account).isEmpty());
        assertEquals("WX", wallet.recharges(account).get(0).payType);
        assertFalse(wallet.recharges(account).get(0).paid);
        assertNull(shadowOf(recharge).peekNextStartedActivity()); // WeChat isn't installed: nothing opens

        tap(recharge.getWindow().getDecorView(), "《充值协议》"); // (the tiers hold views of the same id)
        assertEquals("ACCOUNT_RECHARGE", Screens.next(recharge, ProtocolActivity.class).getStringExtra("protocolType"));
    }

    @Test
    public void theBeanAndCoinRecordsLoadPageByPage() {
        Account account = TestSupport.logIn();
        for (int i = 1; i <= 12; i++) {
            // Of the 12 bean rows, those where i is a multiple of 3 (3, 6, 9 and 12) spend −i as
            // 直播送礼, and the rest add 10·i. Row i is placed 20 − i minutes ago, so row 12, at −12
            // and 8 minutes ago, is the newest.
            wallet.addBeans(account, i % 3 == 0 ? -i : i * 10, i % 3 == 0 ? "直播送礼" : "金豆充值", now.minusMinutes(20 - i));
        }
        // Of the 11 coin rows, row 11 is a −50 deduction placed 9 minutes ago, so it is the
        // newest; the other ten add 100.
        for (int i = 1; i <= 11; i++) wallet.addCoins(account, i == 11 ? -50 : 100, i == 11 ? "订单抵扣" : "购物赠送金币", now.minusMinutes(20 - i));
        WalletActivity walletScreen = openWallet().get();

        GoldCoinRechargeActivity recharge = next(walletScreen, GoldCoinRechargeActivity.class, R.id.tvText2);
        // The bean record is opened from the recharge screen's title text 金豆明细.
        tap(recharge.findViewById(R.id.tvTitle), "金豆明细");
        GoldCoinRecordActivity beans = screens.open(GoldCoinRecordActivity.class, Screens.next(recharge, GoldCoinRecordActivity.class));
        // A page holds 10 rows; loading more brings the remaining 2 beans (12 in all) and, for
        // coins, the 1 left (11 in all).
        TestSupport.waitUntil(() -> rows(beans.getWindow().getDecorView()).size() == 10);
        List<String> first = texts(beans.findViewById(R.id.rvView));
        assertEquals(List.of("直播送礼", MallData.format(now.minusMinutes(8)), "-12"), first.subList(0, 3)); // newest first
        ((SmartRefreshLayout) beans.findViewById(R.id.sfView)).autoLoadMore();
        TestSupport.waitUntil(() -> rows(beans.getWindow().getDecorView()).size() == 12);

        ProfitRecordActivity coins = next(walletScreen, ProfitRecordActivity.class, R.id.tvText3);
        TestSupport.waitUntil(() -> rows(coins.getWindow().getDecorView()).size() == 10);
        assertEquals(List.of("订单抵扣", MallData.format(now.minusMinutes(9)), "-50"), texts(coins.findViewById(R.id.rvView)).subList(0, 3));
        ((SmartRefreshLayout) coins.findViewById(R.id.sfView)).autoLoadMore();
        TestSupport.waitUntil(() -> rows(coins.getWindow().getDecorView()).size() == 11);
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsAppliedInFen() {
        Account account = TestSupport.logIn();
        // 5000 fen of reached income makes 50.0 available to withdraw.
        wallet.addIncome(account, "ORDER_SALE", 5000, 50000, WalletData.REACHED, account(), now);
        WithdrawalActivity screen = next(openWallet().get(), WithdrawalActivity.class, R.id.tvWith);
        TestSupport.waitUntil(() -> "可提现金额 50.0".equals(text(screen.findViewById(R.id.tvAccount))));
        EditText money = screen.findViewById(R.id.edMoney);

        money.setText("60");
        assertEquals("输入金额超过可提现金额！", text(screen.findViewById(R.id.tvAccount)));
        // A selected commit button marks an amount the screen refuses; clicking it then opens no
        // confirmation.
        assertTrue(screen.findViewById(R.id.tvCommit).isSelected());
        TestSupport.click(screen, R.id.tvCommit); // refused on the screen: no confirmation
        assertTrue(find(screen.getWindow().getDecorView(), v -> v instanceof ConfirmDialog).isEmpty());

        money.setText("19.995");
        // The input keeps at most two decimals, so 19.995 becomes 19.99 and the available-amount
        // text comes back.
        assertEquals("19.99", money.getText().toString());
        assertEquals("可提现金额 50.0", text(screen.findViewById(R.id.tvAccount)));
        TestSupport.click(screen, R.id.tvCommit);
        tap(popup(content(screen), ConfirmDialog.class), "确认");
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        List<WalletData.Withdrawal> made = wallet.withdrawals(account);
        assertEquals(1, made.size());
        // The stored 1999 fen shows that the conversion rounds rather than truncates.
        assertEquals(1999, made.get(0).withdrawAmount); // 19.99 * 100 is 1998.99... as a double
        assertEquals(WalletData.WAIT_PROCESS, made.get(0).withdrawStatus);
        // The balance drops by the amount as soon as the withdrawal is applied, while it still
        // awaits processing.
        assertEquals(5000 - 1999, account.balance);
    }

    @Test
    public void theWholeBalanceMayBeWithdrawn() {
        Account account = TestSupport.logIn();
        wallet.addIncome(account, "ORDER_SALE", 110, 1100, WalletData.REACHED, account(), now);
        WithdrawalActivity screen = next(openWallet().get(), WithdrawalActivity.class, R.id.tvWith);
        TestSupport.waitUntil(() -> "可提现金额 1.1".equals(text(screen.findViewById(R.id.tvAccount))));
        // Withdraw-all fills in the full available 1.1. An unselected commit button means the
        // amount is accepted (see the over-balance case), so the whole balance may be withdrawn.
        TestSupport.click(screen, R.id.tvAllIn);
        assertEquals("1.1", text(screen.findViewById(R.id.edMoney)));
        assertFalse(screen.findViewById(R.id.tvCommit).isSelected()); // 1.1 * 100 is 110.00000000000001 as a double
    }

    @Test
    public void aWithdrawalBeyondTheBalanceIsRefusedWithTheServersMessage() {
        Account account = TestSupport.logIn();
        wallet.addIncome(account, "ORDER_SALE", 5000, 50000, WalletData.REACHED, account(), now);
        WithdrawalActivity screen = next(openWallet().get(), WithdrawalActivity.class, R.id.tvWith);
        TestSupport.waitUntil(() -> "可提现金额 50.0".equals(text(screen.findViewById(R.id.tvAccount))));
        wallet.withdraw(account, 3000, now); // meanwhile, from another phone

        ((EditText) screen.findViewById(R.id.edMoney)).setText("30");
        TestSupport.click(screen, R.id.tvCommit);
        tap(popup(content(screen), ConfirmDialog.class), "确认");
        TestSupport.waitUntil(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal leaves the screen open. Only the other phone's withdrawal exists,
        // and the balance stays at 5000 − 3000 = 2000 fen.
        assertFalse(screen.isFinishing());
        assertEquals(1, wallet.withdrawals(account).size());
        assertEquals(2000, account.balance);
    }
}
