/*
 * Checks the mine tab inside the real MainActivity. mineTab opens the main screen, switches to the
 * mine tab, takes the MineFragment's view and waits until it shows the account's nickname, which
 * marks the home data as loaded. One test seeds follows, a collect, beans, a video and an ended
 * live for a VIP account, then reads the counters, the badge and the account detail kept in Hawk.
 * The other taps each listed entry and checks the screen it starts, then checks the toast of an
 * unfinished entry and sharing to WeChat Moments.
 */
package com.veldavio.zhenguose.module.mine;

import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.cart.ui.ShoppingCartActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.view.activity.AttentionActivity;
import com.veldavio.zhenguose.module.mine.view.activity.CouponActivity;
import com.veldavio.zhenguose.module.mine.view.activity.DistributionTeamActivity;
import com.veldavio.zhenguose.module.mine.view.activity.FansListActivity;
import com.veldavio.zhenguose.module.mine.view.activity.LikedActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MemberActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineFootPrintActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MyQiyuServiceMessageActivity;
import com.veldavio.zhenguose.module.mine.view.activity.RvImgsActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SetActivity;
import com.veldavio.zhenguose.module.mine.view.fragment.MineFragment;
import com.veldavio.zhenguose.module.order.ui.OrderActivity;
import com.veldavio.zhenguose.module.wallet.ui.WalletActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.LiveData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.server.VideoData;
import com.veldavio.zhenguose.server.VideoRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mine tab and its entries (sharing the app among them): the mine tab of MainActivity shows the
 * stand-in's counters and member badge, and each entry opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private Store store;
    /**
     * Set by mineTab, so eachEntryOpensItsScreen can read the intents started from the main
     * screen.
     */
    private MainActivity main;
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        store = TestSupport.server().store();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /** The mine tab of the program's main screen, once the mine home has loaded. */
    private View mineTab(Account account) {
        main = screens.open(MainActivity.class, null);
        // The looper is idled after the click so the tab switch runs before the fragments are
        // searched.
        main.findViewById(R.id.rb_main_mine).performClick();
        ShadowLooper.idleMainLooper();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) tab = f.getView();
        // Copied into a final local so the lambda below can use it.
        View mine = tab;
        TestSupport.waitUntil(() -> account.nickname.equals(text(mine, R.id.tv_name)));
        return mine;
    }

    private void tapEntry(View tab, int id) {
        // Idling lets the click's work, such as starting a screen, finish before the caller checks
        // for it.
        tab.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMineTabShowsTheCountersAndTheMemberBadge() {
        Account account = TestSupport.logIn();
        // A VIP member level is what selects the VIP badge background checked below.
        account.memberLevel = "VIP";
        // The expected 2 follows are this shop plus fan, and the fans count of 1 is fan, who
        // follows back.
        store.toggleShopFollow(account, store.mall().shops().get(0).shopId);
        store.toggleCollect(account, 1015);
        Account fan = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        store.follows().toggleFollow(fan, account.accountId);
        store.follows().toggleFollow(account, fan.accountId);
        // 30 beans are added here and expected back as beanNum in the kept account detail.
        store.wallet().addBeans(account, 30, "金豆充值", java.time.LocalDateTime.now());
        VideoData videos = VideoRoutes.data(TestSupport.server());
        VideoData.Video top = videos.feed().get(0);
        // One video copied from the top of the feed gives 视频(1).
        videos.addVideo(account.accountId, top.description, top.commodities);
        LiveData lives = LiveData.of(store);
        // A live that is started and then ended counts as one, giving 直播(1).
        lives.end(lives.start(account.accountId, "直播", "cover.jpg"));

        View tab = mineTab(account);

        assertEquals("2", text(tab, R.id.tv_user_follow_number));
        assertEquals("1", text(tab, R.id.tv_fans_number));
        assertEquals("1", text(tab, R.id.tv_liked_number));
        // The coupon count is worked out from the store's usable coupons for today instead of a
        // fixed number.
        assertEquals(String.valueOf(store.usableCoupons(account, java.time.LocalDate.now()).size()), text(tab, R.id.tv_coupon_number));
        assertEquals("视频(1)", text(tab, R.id.tv_video_title));
        assertEquals("直播(1)", text(tab, R.id.tv_living_title));
        // The badge is compared by the resource id the drawable was created from.
        assertEquals(R.mipmap.mine_bg_vip, shadowOf(((ImageView) tab.findViewById(R.id.iv_mine_vip_bg)).getDrawable()).getCreatedFromResId());
        // the account is kept for the screens that check roles, and its wallet beans for the video feed's gift dialog
        MineHomeBean.AccountDetailBean kept = Hawk.get("userInfo");
        assertEquals(account.nickname, kept.nickname);
        assertEquals(30, kept.beanNum);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        View tab = mineTab(TestSupport.logIn());
        // A LinkedHashMap keeps the tap order. Several entries lead to RvImgsActivity, so each
        // check looks only at the class started.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.iv_set, SetActivity.class);
        entries.put(R.id.tv_upgrade_vip, MemberActivity.class);
        entries.put(R.id.ll_mine_wallet, WalletActivity.class);
        entries.put(R.id.ll_mine_shopping_cart, ShoppingCartActivity.class);
        entries.put(R.id.ll_mine_order, OrderActivity.class);
        entries.put(R.id.ll_mine_investment_center, RvImgsActivity.class);
        entries.put(R.id.ll_mine_business, RvImgsActivity.class);
        entries.put(R.id.ll_mine_agent, RvImgsActivity.class);
        entries.put(R.id.ll_mine_operate, RvImgsActivity.class);
        entries.put(R.id.ll_mine_video_with_goods, RvImgsActivity.class);
        entries.put(R.id.ll_mine_foot_print, MineFootPrintActivity.class);
        entries.put(R.id.rl_mine_service, MyQiyuServiceMessageActivity.class);
        entries.put(R.id.ll_user_follow, AttentionActivity.class);
        entries.put(R.id.ll_fans, FansListActivity.class);
        entries.put(R.id.ll_coupon, CouponActivity.class);
        entries.put(R.id.ll_liked, LikedActivity.class);
        entries.put(R.id.ll_distribution_team, DistributionTeamActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            tapEntry(tab, entry.getKey());
            // next is called right after each tap, so the started screen is checked against the
            // entry just tapped.
            next(main, entry.getValue());
        }
        // the entries still in the making say so
        tapEntry(tab, R.id.rl_mine_problem);
        assertEquals("开发中...", ShadowToast.getTextOfLatestToast());

        // sharing the app to WeChat Moments
        ShareAction before = ShareAction.lastShared();
        tapEntry(tab, R.id.iv_share);
        // The share panel is searched in the window's decor view; share_quan is the Moments
        // option.
        main.getWindow().getDecorView().findViewById(R.id.share_quan).performClick();
        TestSupport.waitUntil(() -> ShareAction.lastShared() != before);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared().getPlatform());
    }
}
