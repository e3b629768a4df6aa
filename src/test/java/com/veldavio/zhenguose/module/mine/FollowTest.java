/*
 * Drives the follow, fans, liked and footprint screens against the store of the shared test
 * server. Each test seeds follows, collects, likes or visits straight into the store, starts a
 * screen from a bare host activity through its static start, and waits for the lists to fill. It
 * then taps rows and checks both the text on screen and the store afterwards. The open helper
 * pairs a start call with Screens.next, so the screen is built from the intent that start left on
 * the host. The tab and row helpers find a tab page by its "title" argument and a row by any text
 * it shows.
 */
package com.veldavio.zhenguose.module.mine;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.find;
import static com.veldavio.zhenguose.Screens.hosted;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.tap;
import static com.veldavio.zhenguose.Screens.text;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.mall.GoodsShopTest;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mine.view.activity.AttentionActivity;
import com.veldavio.zhenguose.module.mine.view.activity.FansListActivity;
import com.veldavio.zhenguose.module.mine.view.activity.LikedActivity;
import com.veldavio.zhenguose.module.mine.view.activity.MineFootPrintActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ShortVideoPlayerActivity;
import com.veldavio.zhenguose.module.videobroswer.player.SimpleVideoPlayer;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.server.VideoData;
import com.veldavio.zhenguose.server.VideoRoutes;
import com.veldavio.zhenguose.widget.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Whom I follow (accounts, shops) and unfollowing, my fans and following back, liked goods and videos
 * (a video opens the player), my footprints and deleting some. The screens open as MineFragment's counters open them.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Set in setUp from the shared test server; tests seed data through it and read it back to
     * check what the screens changed.
     */
    private Store store;
    /**
     * Tracks the activities opened through it, so tearDown can close them together.
     */
    private final Screens screens = new Screens();

    /** The screen the mine tab's counters start the others from. */
    private Activity host;

    /**
     * Opens a bare Activity as host, so each screen's static start has a context whose next
     * started intent can be read back.
     */
    @Before
    public void setUp() {
        store = TestSupport.server().store();
        host = screens.open(Activity.class, null);
    }

    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    private Account account(String nickname) {
        // Every account gets a fresh phone and the md5 of the same password, so only the nickname,
        // set after creation, tells the accounts apart in the lists.
        Account a = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        a.nickname = nickname;
        return a;
    }

    /** A new account, logged in as the login screen leaves it. */
    private Account logIn() {
        // Uses nickname 我 and returns whatever TestSupport.logIn returns for that account.
        return TestSupport.logIn(account("我"));
    }

    /** Opens the screen that {@code start} started from {@link #host}, as MineFragment starts it from the main screen. */
    private <T extends Activity> T open(Class<T> type, Runnable start) {
        // start must run first, because next reads the intent it left on host.
        start.run();
        return screens.open(type, next(host, type));
    }

    /** The page of a two-tab screen whose "title" argument is {@code title}. */
    private static View tab(FragmentActivity screen, String title) {
        // Fragments without arguments are skipped before the title is read. AttentionActivity's
        // pages are titled 用户 and 店铺, and LikedActivity's 商品 and 种草.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && title.equals(f.getArguments().getString("title"))) return f.getView();
        }
        throw new AssertionError("no tab " + title);
    }

    /** The list row (a direct child of the RecyclerView) showing {@code text}. */
    private static View row(View list, String text) {
        // Takes the first RecyclerView under the view. Only the list's current children are
        // searched, so a row that is not laid out is not found.
        RecyclerView rows = (RecyclerView) find(list, v -> v instanceof RecyclerView).get(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        // The message lists every text under the view, so a failure shows what was on screen
        // instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    // ------------------------------------------------------------------ 81 follows

    @Test
    public void followListsShowAccountsAndShopsAndUnfollowingRemovesOne() {
        Account me = logIn();
        Account tea = account("茶友小王");
        Account fan = account("互粉小李");
        // me follows both accounts but only fan follows back, so 互粉小李 should read 互相关注 and 茶友小王
        // only 已关注.
        store.follows().toggleFollow(me, tea.accountId);
        store.follows().toggleFollow(me, fan.accountId);
        store.follows().toggleFollow(fan, me.accountId);
        store.toggleShopFollow(me, MallData.SHOP_TEA); // as the shop home's follow button does
        String shopName = store.mall().shop(MallData.SHOP_TEA).shopName;

        AttentionActivity follows = open(AttentionActivity.class, () -> AttentionActivity.start(host, 0));
        // Both pages use the id rv_attention_user, so tab picks which page's adapter is read. The
        // wait needs 2 users and 1 shop.
        TestSupport.waitUntil(() -> adapter(tab(follows, "用户"), R.id.rv_attention_user).getData().size() == 2
                && adapter(tab(follows, "店铺"), R.id.rv_attention_user).getData().size() == 1);
        View users = tab(follows, "用户");
        assertEquals("互相关注", text(row(users, "互粉小李").findViewById(R.id.tv_attention_status)));
        assertEquals("已关注", text(row(users, "茶友小王").findViewById(R.id.tv_attention_status)));
        // The shop row shows "粉丝 " followed by the shop's fansNum as the store holds it.
        assertEquals("粉丝 " + store.mall().shop(MallData.SHOP_TEA).fansNum,
                text(row(tab(follows, "店铺"), shopName).findViewById(R.id.tv_attention_number)));

        // Tapping the status of a followed user unfollows them, so the row leaves the list and
        // only fan stays in me's followings.
        tap(row(users, "茶友小王").findViewById(R.id.tv_attention_status));
        TestSupport.waitUntil(() -> adapter(users, R.id.rv_attention_user).getData().size() == 1);
        assertFalse(texts(users).contains("茶友小王"));
        assertEquals(List.of(fan.accountId), store.follows().followings(me.accountId));

        View shops = tab(follows, "店铺");
        // The same status tap on a shop row unfollows the shop and empties the 店铺 page.
        tap(row(shops, shopName).findViewById(R.id.tv_attention_status));
        TestSupport.waitUntil(() -> adapter(shops, R.id.rv_attention_user).getData().isEmpty());
        assertFalse(store.isFollowingShop(me, MallData.SHOP_TEA));
    }

    // ------------------------------------------------------------------ 82 fans

    @Test
    public void fansListShowsFansAndFollowingBackMakesItMutual() {
        Account me = logIn();
        Account newFan = account("新粉丝");
        Account friend = account("老朋友");
        // friend and me follow each other, while newFan only follows me, so the buttons should
        // read 互相关注 and 回粉.
        store.follows().toggleFollow(friend, me.accountId);
        store.follows().toggleFollow(me, friend.accountId);
        store.follows().toggleFollow(newFan, me.accountId);

        FansListActivity fans = open(FansListActivity.class, () -> FansListActivity.start(host));
        View list = fans.findViewById(R.id.rv_fans_list);
        // Waits on the laid-out children rather than adapter data, expecting both fans to appear
        // as rows.
        TestSupport.waitUntil(() -> ((RecyclerView) list).getChildCount() == 2);
        assertEquals("互相关注", text(row(list, "老朋友").findViewById(R.id.btn_fans)));
        assertEquals("回粉", text(row(list, "新粉丝").findViewById(R.id.btn_fans)));

        // Tapping 回粉 follows the fan back; the button turns to 互相关注 and the store records that me
        // follows newFan.
        tap(row(list, "新粉丝").findViewById(R.id.btn_fans));
        TestSupport.waitUntil(() -> "互相关注".equals(text(row(list, "新粉丝").findViewById(R.id.btn_fans))));
        assertTrue(store.follows().isFollowing(me.accountId, newFan.accountId));
    }

    // ------------------------------------------------------------------ 83 likes

    @Test
    public void likedGoodsAndVideosListAndAVideoOpensThePlayer() {
        Account me = logIn();
        store.toggleCollect(me, 1015); // as the goods page's collect does
        // Adding me to video 5's likes set is what puts the video on the 种草 page.
        VideoData.Video video = VideoRoutes.data(TestSupport.server()).video(5);
        video.likes.add(me.accountId); // as the video feed's like does
        String goodsName = store.mall().goods(1015).commodityName;

        LikedActivity liked = open(LikedActivity.class, () -> LikedActivity.start(host));
        // Both pages use the id rv_commodity, and the wait needs one row on each.
        TestSupport.waitUntil(() -> ((RecyclerView) tab(liked, "商品").findViewById(R.id.rv_commodity)).getChildCount() == 1
                && ((RecyclerView) tab(liked, "种草").findViewById(R.id.rv_commodity)).getChildCount() == 1);
        View goodsRow = row(tab(liked, "商品"), goodsName);
        assertEquals("268.0", text(goodsRow.findViewById(R.id.tv_money)));
        // The liked number is the size of the likes set, turned into text by concatenation.
        assertEquals(video.likes.size() + "", text(row(tab(liked, "种草"), video.description).findViewById(R.id.tv_liked_number)));

        tap(goodsRow);
        // The goods row starts a CommonActivity hosting GoodsDetailFragment, whose arguments carry
        // the commodity id under COMMODITY_ID_KEY.
        assertEquals(1015, hosted(next(liked, CommonActivity.class), GoodsDetailFragment.class).getInt("COMMODITY_ID_KEY"));

        tap(row(tab(liked, "种草"), video.description));
        // The player screen is really opened from the started intent, so the video view and its
        // state can be checked.
        ShortVideoPlayerActivity player = screens.open(ShortVideoPlayerActivity.class, next(liked, ShortVideoPlayerActivity.class));
        SimpleVideoPlayer view = player.findViewById(R.id.video_player);
        assertTrue(view.getUrl().endsWith("/video/5.mp4")); // served by the feed's file host
        // Playback is expected to be running as soon as the screen is open.
        assertEquals(SimpleVideoPlayer.CURRENT_STATE_PLAYING, view.getCurrentState());
    }

    // ------------------------------------------------------------------ 84 footprints

    @Test
    public void footprintsListByDayAndDeletingTheSelectedOnes() {
        Account me = logIn();
        // now is taken once, so the date headers asserted below match the days the visits were
        // recorded on.
        LocalDateTime now = LocalDateTime.now();
        store.follows().visit(me, 1001, now.minusDays(1)); // yesterday's browsing
        store.follows().visit(me, 1015, now.minusDays(1));
        GoodsShopTest.goodsDetail(screens, host, 1016, "COMMON"); // browsing a goods leaves today's footprint
        String dress = store.mall().goods(1001).commodityName;
        String longjing = store.mall().goods(1015).commodityName;
        String oolong = store.mall().goods(1016).commodityName;

        MineFootPrintActivity footprints = open(MineFootPrintActivity.class, () -> MineFootPrintActivity.start(host));
        View list = footprints.findViewById(R.id.rv_foot_print);
        TestSupport.waitUntil(() -> texts(list).contains(dress));
        List<String> shown = new ArrayList<>(texts(list));
        // Prices begin with ￥ and are dropped, leaving day headers and names. The newest day comes
        // first, and within yesterday 1015 comes before 1001, the reverse of the order they were
        // recorded.
        shown.removeIf(t -> t.startsWith("￥"));
        assertEquals(List.of(now.toLocalDate().toString(), oolong, now.minusDays(1).toLocalDate().toString(), longjing, dress), shown);

        tap(footprints.findViewById(R.id.tv_right)); // 编辑
        // With nothing selected yet, delete only shows a toast.
        TestSupport.click(footprints, R.id.tv_foot_print_delete);
        assertEquals("请选择要删除的足迹", ShadowToast.getTextOfLatestToast());
        // Tapping an item's name in edit mode selects it; both of yesterday's items are chosen.
        tap(list, longjing);
        tap(list, dress);
        TestSupport.click(footprints, R.id.tv_foot_print_delete);
        // Waits until longjing is gone while oolong still shows, so the delete hit only the
        // selected items.
        TestSupport.waitUntil(() -> !texts(list).contains(longjing) && texts(list).contains(oolong));
        // Only today's header and the goods browsed through the detail page stay at the top.
        assertEquals(List.of(now.toLocalDate().toString(), oolong), new ArrayList<>(texts(list)).subList(0, 2));
        // The store keeps one visit, the one the goods detail page left.
        assertEquals(1, store.follows().visits(me).size());
        // The edit bar hides again once the delete is done.
        assertEquals(View.GONE, footprints.findViewById(R.id.ll_foot_print_edit).getVisibility());
    }
}
