/*
 * Robolectric tests that drive the live-streaming screens against the shared test server's Store,
 * from the anchor's side and from a viewer's. The anchor tests log in, then startLive goes through
 * the publish menu, the cover picker and the upload, and ends on AnchorLiveActivity. From there
 * they check the room, beauty and camera controls, the live's goods, the people lists and the end
 * of the live. The viewer tests put another account's live on the server and open it from the mall
 * tab or a shop's home. Activities opened through screens are closed after each test, and any live
 * still going is ended.
 */
package com.veldavio.zhenguose.module.live;

import static com.veldavio.zhenguose.Screens.adapter;
import static com.veldavio.zhenguose.Screens.next;
import static com.veldavio.zhenguose.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLivePusher;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.anchor.AnchorLiveActivity;
import com.veldavio.txlive.anchor.StartLiveActivity;
import com.veldavio.txlive.common.ShareData;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;
import com.veldavio.txlive.mlvb.MLVBLiveRoomImpl;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveGoodsBean;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.view.MainShopFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.tencent.imsdk.v2.StandInImServer;
import com.veldavio.txlive.audience.AudiencePlayerActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.LiveData;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Live streaming. The anchor starts a live (title, cover uploaded to OSS) and broadcasts (the room
 * pushes to the server's URL; the LiteAV licence is refused as the SDK reports it), manages the live's goods and
 * ends the live; in the live it sets beauty and filter, flips the camera, and the push pauses in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Every activity a test opens through this is closed in tearDown, so no screen outlives its
     * test.
     */
    private final Screens screens = new Screens();
    /**
     * The Store behind the shared test server: accounts, lives, carts and orders written here are
     * what the app reads back over its requests.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        // Granted before any screen opens, so permission checks in the live and photo-picker flows
        // find these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens close first, then every live still going is ended, whoever started it, including
        // lives that someonesLive created.
        screens.close();
        // the server is shared: no live of these tests stays going for the mall's tests
        for (LiveData.Live live : LiveData.of(store).goingLives()) LiveData.of(store).end(live);
    }

    /** Another account's live going on the stand-in, as a started live leaves it. */
    private LiveData.Live someonesLive(String title) {
        // A fresh account on a new phone number, so the live belongs to someone other than the
        // logged-in viewer; the password is passed as its MD5 hex.
        Account anchor = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        // The cover URL is built from the account id, so each such live has its own cover.
        return LiveData.of(store).start(anchor.accountId, title, "http://cover.example/" + anchor.accountId + ".jpg");
    }

    /** The viewer taps the live card on the mall's home page and the audience page opens. */
    private AudiencePlayerActivity watchFromTheMall(String title) {
        // A new MainActivity each call; the mall tab's list is the child fragment tagged "0".
        MainActivity main = screens.open(MainActivity.class, null);
        MainShopFragment mallTab = Screens.page(main, MainShopFragment.class);
        // The list loads asynchronously, so this waits until the fragment exists and one of its
        // TextViews reads exactly the title. The null check comes first so the lookup of its view
        // cannot throw before the fragment attaches.
        TestSupport.waitUntil(() -> mallTab.getChildFragmentManager().findFragmentByTag("0") != null
                && !Screens.find(mallTab.getChildFragmentManager().findFragmentByTag("0").getView(),
                v -> v instanceof TextView && title.equals(((TextView) v).getText().toString())).isEmpty());
        // Looked up again after the wait, since the fragment may not have existed when the lambda
        // was built.
        View home = mallTab.getChildFragmentManager().findFragmentByTag("0").getView();
        Screens.tap(home, title);
        // next returns the intent the tap started, and that intent is what gets opened.
        return screens.open(AudiencePlayerActivity.class, next(main, AudiencePlayerActivity.class));
    }

    /** A new account, logged in as the login screen leaves it (the live login reuses its IM id). */
    private Account logIn() {
        // The account TestSupport logs in; its IM id then becomes the live login's user id below.
        Account account = TestSupport.logIn();
        TCLive.setLoginInfo(new LoginInfo(0, account.imId(), "", "", "sig"));
        return account;
    }

    /** An anchor starts a live as the app does: publish, live, title, cover picked and uploaded, next. */
    private AnchorLiveActivity startLive(String title) throws Exception {
        // Reads the login record in Hawk, so a login must already be stored; without one, get
        // returns null and the next line throws.
        LoginResBean login = Hawk.get("hawk_login_res");
        // The account type is rewritten to ANCHOR and stored back before MainActivity opens, so
        // the publish menu that follows is built for an anchor.
        login.accountType = "ANCHOR";
        Hawk.put("hawk_login_res", login);
        MainActivity main = screens.open(MainActivity.class, null);
        // Publish, then the live entry; StartLiveActivity is the activity these two taps start.
        TestSupport.click(main, com.veldavio.zhenguose.R.id.tv_main_publish);
        TestSupport.click(main, com.veldavio.zhenguose.R.id.iv_publish_live);
        StartLiveActivity start = screens.open(StartLiveActivity.class, next(main, StartLiveActivity.class));
        ((EditText) start.findViewById(R.id.live_edit)).setText(title);
        // Must run before the cover tap. TestSupport.pickPhoto then answers the picker with PHOTO,
        // the same bytes the first test compares with the uploaded cover.
        TestSupport.waitForPicker();
        TestSupport.click(start, R.id.up_img);
        next(start, com.luck.picture.lib.PictureSelectorWeChatStyleActivity.class);
        TestSupport.pickPhoto(TestSupport.PHOTO);
        // Next is tapped only once the picked cover is showing; tapping earlier would not carry
        // the cover into the new live.
        TestSupport.waitUntil(() -> start.findViewById(R.id.live_img).getVisibility() == View.VISIBLE);
        TestSupport.click(start, R.id.next_btn);
        // The activity is opened from the intent StartLiveActivity started, which carries
        // START_LIVE_INFO.
        return screens.open(AnchorLiveActivity.class, next(start, AnchorLiveActivity.class));
    }

    /** The text of the latest toast (ToastUtils writes it into the toast's view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast has appeared yet, so the startsWith check in a
        // waitUntil loop cannot throw.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The text of a goods row's 讲解 / 讲解中 button. */
    private static String button(BaseQuickAdapter<?, ?> rows, int position) {
        // The row must be bound in the RecyclerView at that position; otherwise getViewByPosition
        // gives null and this throws.
        return ((TextView) rows.getViewByPosition(position, R.id.l_goods_btn)).getText().toString();
    }

    @Test
    public void startingALiveWithATitleAndCoverCreatesItAndOpensTheAnchorScreen() throws Exception {
        Account anchor = logIn();
        AnchorLiveActivity screen = startLive("周末好物直播间");

        // going returns the account's live that has not ended; the ending test expects null here
        // after the live ends.
        LiveData.Live live = LiveData.of(store).going(anchor.accountId);
        assertEquals("周末好物直播间", live.liveTitle);
        // the cover is the photo uploaded to the stand-in's object storage
        try (java.io.InputStream in = new java.net.URL(live.coverUrl).openStream()) {
            // Compares every byte: the cover URL must serve exactly the photo the picker returned.
            assertTrue(java.util.Arrays.equals(TestSupport.PHOTO, in.readAllBytes()));
        }
        // The anchor screen gets the live's id and cover in its intent extra, the same values the
        // server holds.
        StartLiveBean bean = (StartLiveBean) screen.getIntent().getSerializableExtra(AnchorLiveActivity.START_LIVE_INFO);
        assertEquals(String.valueOf(live.liveId), bean.liveId);
        assertEquals(live.coverUrl, bean.liveImg);
        // ShareData.liveId is static, so it holds this live's id for later share links.
        assertEquals(String.valueOf(live.liveId), ShareData.liveId);
        assertTrue(TCLive.isAnchorLive);
        // the room pushes to the server's URL (an empty one stops before the push); the licence check answers -5
        TestSupport.waitUntil(() -> toastText().startsWith("创建房间失败"));
        assertEquals("创建房间失败, code:-5, msg:推流失败：License校验失败", toastText());
    }

    @Test
    public void theAnchorSetsBeautyAndFilterFlipsTheCameraAndPausesThePushInTheBackground() throws Exception {
        logIn();
        AnchorLiveActivity screen = startLive("美颜滤镜试播");
        // sharedInstance gives the room the anchor screen pushes through, so its beauty manager
        // reflects the panel's taps.
        MLVBLiveRoom room = MLVBLiveRoom.sharedInstance(screen);
        TXBeautyManager beauty = room.getBeautyManager();
        // The pusher is a private field of MLVBLiveRoomImpl, read by reflection so the camera and
        // pause state can be checked on the pusher itself.
        Field field = MLVBLiveRoomImpl.class.getDeclaredField("pusher");
        field.setAccessible(true);
        TXLivePusher pusher = (TXLivePusher) field.get(room);

        // a beauty style, its level raised on the slider; then a filter, the slider showing its level
        TestSupport.click(screen, R.id.liveVideoBeauty);
        // The beauty panel is in its own window, so its views are searched from the root of the
        // pager's view tree, not from the activity.
        View panel = screen.findViewById(R.id.live_beauty_pager).getRootView();
        SeekBar level = panel.findViewById(R.id.live_beauty_level);
        Screens.tap(panel, "天天P图");
        // A newly chosen beauty style starts the slider at 0.
        assertEquals(0, level.getProgress());
        KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Each DPAD_RIGHT key press moves the SeekBar one step. Six presses give beauty level 6,
        // so each step here is one level.
        for (int i = 0; i < 6; i++) level.onKeyDown(right.getKeyCode(), right);
        assertEquals(20102, beauty.getBeautyStyle());
        assertEquals(6, beauty.getBeautyLevel());
        Screens.tap(panel.findViewById(R.id.live_beauty_tab_filter));
        Screens.tap(panel, "白皙");
        // Choosing the filter sets the slider to 5, and the filter is then set on the manager.
        assertEquals(5, level.getProgress());
        assertTrue(beauty.getFilter() != null);
        level.onKeyDown(right.getKeyCode(), right);
        // One more step moves the slider from 5 to 6, and the strength becomes 6 / 10 = 0.6; the
        // float tolerance absorbs rounding.
        assertEquals(0.6f, beauty.getFilterStrength(), 1e-6f);

        // The push starts on the front camera, and one tap of flip moves it to the back camera.
        assertTrue(pusher.isFrontCamera());
        TestSupport.click(screen, R.id.liveVideoFlip);
        assertFalse(pusher.isFrontCamera());

        // the anchor leaves the app and comes back
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        // Pause then stop, in Android's order for leaving an activity; after stop the pusher
        // reports paused.
        app.callActivityOnPause(screen);
        app.callActivityOnStop(screen);
        assertTrue(pusher.isPaused());
        // Restart, start, resume is the order for coming back; after resume the push is no longer
        // paused.
        app.callActivityOnRestart(screen);
        app.callActivityOnStart(screen);
        app.callActivityOnResume(screen);
        assertFalse(pusher.isPaused());
    }

    @Test
    public void theAnchorListsExplainsAndRemovesTheLivesGoods() throws Exception {
        Account anchor = logIn();
        // Two goods, each with its first SKU, go into the anchor's live cart before the live
        // starts, so the screen's goods count reads 2 without any change in the app.
        List<MallData.Goods> goods = store.mall().allGoods();
        for (int i = 0; i < 2; i++) {
            store.shopping().addToLiveCart(anchor, goods.get(i).commodityId, goods.get(i).skus.get(0).skuId, LocalDateTime.now());
        }
        AnchorLiveActivity screen = startLive("带货专场直播");
        // the goods count loads when the provider attaches to the anchor screen
        TextView count = screen.findViewById(R.id.live_anchor_goods);
        // The count is filled asynchronously after the screen opens, hence the wait.
        TestSupport.waitUntil(() -> "商品 2".equals(count.getText().toString()));

        TestSupport.click(screen, R.id.live_anchor_goods);
        // The goods dialog is a separate window; its views are found from goods_num's root view.
        View dialog = screen.findViewById(R.id.goods_num).getRootView();
        BaseQuickAdapter<?, ?> rows = adapter(dialog, R.id.recyclerView);
        // Rows arrive from a request, so the test waits for both before reading them.
        TestSupport.waitUntil(() -> rows.getData().size() == 2);
        assertEquals("全部商品 2", ((TextView) dialog.findViewById(R.id.goods_num)).getText().toString());
        LiveGoodsBean first = (LiveGoodsBean) rows.getData().get(0);
        LiveGoodsBean second = (LiveGoodsBean) rows.getData().get(1);

        // explain the first, then the second: the server marks both, both rows say so
        Screens.tap(rows.getViewByPosition(0, R.id.l_goods_btn));
        LiveData.Live live = LiveData.of(store).going(anchor.accountId);
        TestSupport.waitUntil(() -> "讲解中".equals(button(rows, 0)));
        Screens.tap(rows.getViewByPosition(1, R.id.l_goods_btn));
        TestSupport.waitUntil(() -> "讲解中".equals(button(rows, 1)));
        // Explaining the second goods leaves the first still marked, so several goods can be
        // explained at once.
        assertEquals("讲解中", button(rows, 0));
        // The bean's skuId is a string, so it is parsed to compare with the server's int SKU id.
        assertTrue(live.explains(first.commodityId, Integer.parseInt(first.skuId)));
        assertTrue(live.explains(second.commodityId, Integer.parseInt(second.skuId)));
        // tapping 讲解中 stops that one alone
        Screens.tap(rows.getViewByPosition(0, R.id.l_goods_btn));
        TestSupport.waitUntil(() -> "讲解".equals(button(rows, 0)));
        assertEquals("讲解中", button(rows, 1));
        assertFalse(live.explains(first.commodityId, Integer.parseInt(first.skuId)));
        assertTrue(live.explains(second.commodityId, Integer.parseInt(second.skuId)));

        // remove the second: gone from the anchor's live list and from the dialog
        Screens.tap(rows.getViewByPosition(1, R.id.del_goods));
        TestSupport.waitUntil(() -> rows.getData().size() == 1);
        assertEquals("全部商品 1", ((TextView) dialog.findViewById(R.id.goods_num)).getText().toString());
        assertEquals(1, store.liveCart(anchor).size());
        assertEquals(first.commodityId, store.liveCart(anchor).get(0).commodityId);
        // The bean removed from the list is the second one, and the first stays as the only item
        // in the live cart.
        assertFalse(rows.getData().contains(second));
    }

    @Test
    public void aViewerOpensTheLiveFromTheMallAndSeesTheRoomAndItsComments() {
        // The viewer logs in before the live exists; the live's anchor is a separate account.
        Account viewer = logIn();
        LiveData.Live live = someonesLive("夏日水果直播");
        AudiencePlayerActivity room = watchFromTheMall("夏日水果直播");

        assertTrue(texts(room.findViewById(R.id.liveRoomUserInfoView)).contains("夏日水果直播"));
        // Opening the room joins the viewer's IM id to the live's group on StandInImServer.
        assertTrue(StandInImServer.groupMembers(live.groupId).contains(viewer.imId()));
        // the room's figures count the viewer
        TestSupport.waitUntil(() -> texts(room.findViewById(R.id.liveRoomUserInfoView)).contains("1人看过"));
        // the anchor speaks in the room: the comment shows
        StandInImServer.sendGroup(live.groupId, String.valueOf(live.anchorId), "主播", "", null, "欢迎来到直播间");
        View comments = room.findViewById(R.id.liveCommentView);
        TestSupport.waitUntil(() -> String.join("", texts(comments)).contains("欢迎来到直播间"));
        // the viewer's comment goes to the room
        TestSupport.click(room, R.id.live_audience_comment);
        ((EditText) room.findViewById(R.id.etComment)).setText("荔枝怎么卖");
        TestSupport.click(room, R.id.btnComment);
        // Reads the group's last message, which has to be the viewer's own text sent from the
        // viewer's IM id.
        StandInImServer.GroupMessage last = StandInImServer.groupMessages(live.groupId).get(StandInImServer.groupMessages(live.groupId).size() - 1);
        assertEquals("荔枝怎么卖", last.text);
        assertEquals(viewer.imId(), last.from);
        TestSupport.waitUntil(() -> String.join("", texts(comments)).contains("荔枝怎么卖"));
    }

    @Test
    public void aShopsHomeShowsTheLiveSellingItsGoodsAndOpensIt() {
        logIn();
        LiveData.Live live = someonesLive("茶山直播");
        MallData.Goods goods = store.mall().allGoods().get(0);
        // The live's anchor puts one of the shop's goods in the live cart, so the shop's home
        // lists the live selling it.
        store.shopping().addToLiveCart(store.accountById(live.anchorId), goods.commodityId, goods.skus.get(0).skuId, LocalDateTime.now());
        MainActivity main = screens.open(MainActivity.class, null);
        // The shop id is passed as a string, the form start takes.
        ShopHomeActivity.start(main, "" + goods.shopId);
        ShopHomeActivity shop = screens.open(ShopHomeActivity.class, next(main, ShopHomeActivity.class));
        View content = shop.findViewById(android.R.id.content);
        // The shop page loads asynchronously; the live's title appears once that load is done.
        TestSupport.waitUntil(() -> texts(content).contains("茶山直播"));
        Screens.tap(content, "茶山直播");
        // Nothing is opened here: the intent's AUDIENCE_ROOM_INFO extra is enough to check which
        // room the tap targets.
        StartLiveBean room = (StartLiveBean) next(shop, AudiencePlayerActivity.class).getSerializableExtra("AUDIENCE_ROOM_INFO");
        assertEquals(live.groupId, room.groupId);
    }

    @Test
    public void theViewerFollowsTheAnchor() {
        Account viewer = logIn();
        LiveData.Live live = someonesLive("原产地直发");
        AudiencePlayerActivity room = watchFromTheMall("原产地直发");
        View follow = room.findViewById(R.id.live_add);
        // The follow button shows for an anchor not yet followed, and it hides once the follow
        // request succeeds.
        assertEquals(View.VISIBLE, follow.getVisibility());
        Screens.tap(follow);
        TestSupport.waitUntil(() -> follow.getVisibility() == View.GONE);
        // The follow is also recorded on the server, from the viewer to the live's anchor.
        assertTrue(store.follows().isFollowing(viewer.accountId, live.anchorId));
    }

    @Test
    public void buyingFromTheLiveMakesAnOrderWithSourceLive() {
        Account viewer = logIn();
        // A default address saved up front, so the order screen fills it in; the wait further down
        // looks for its street line.
        store.shopping().saveAddress(viewer, 0, "王五", "13912345678", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        LiveData.Live live = someonesLive("鲜花直送");
        MallData.Goods goods = null;
        // Keeps the first goods that is neither a group buy nor in a flash sale, so the order can
        // only come from the live. If there is no such goods, goods stays null and the next line
        // throws.
        for (MallData.Goods g : store.mall().allGoods()) {
            if (goods == null && !g.isGroupBuying() && g.flashState(LocalDateTime.now()) == null) goods = g;
        }
        MallData.Sku sku = goods.skus.get(0);
        store.shopping().addToLiveCart(store.accountById(live.anchorId), goods.commodityId, sku.skuId, LocalDateTime.now());
        // The explained mark is set directly on the server, with no anchor screen involved.
        live.toggleExplained(goods.commodityId, sku.skuId); // the anchor explains it
        AudiencePlayerActivity room = watchFromTheMall("鲜花直送");

        TestSupport.click(room, R.id.live_audience_goods);
        BaseQuickAdapter<?, ?> rows = adapter(room.findViewById(R.id.goods_num).getRootView(), R.id.recyclerView);
        TestSupport.waitUntil(() -> rows.getData().size() == 1);
        // In the viewer's goods list, the row's button opens the goods' detail in CommonActivity.
        Screens.tap(rows.getViewByPosition(0, R.id.l_goods_btn));
        Intent detailIntent = next(room, CommonActivity.class);
        // The detail fragment gets the live's id as COMMODITY_LIVE_ID. That id ends up on the
        // order as liveId, with source LIVE.
        assertEquals(String.valueOf(live.liveId), Screens.hosted(detailIntent, GoodsDetailFragment.class).getString("COMMODITY_LIVE_ID"));
        CommonActivity detail = screens.open(CommonActivity.class, detailIntent);
        TestSupport.waitUntil(() -> detail.findViewById(com.veldavio.zhenguose.R.id.goods_title) != null);
        TestSupport.click(detail, com.veldavio.zhenguose.R.id.to_buy);
        // The SKU popup is added inside the detail's content view; the first matching view is the
        // popup.
        View skus = Screens.find(detail.findViewById(android.R.id.content), PopSelectGoodsSkuView.class::isInstance).get(0);
        Screens.tap(skus.findViewById(com.veldavio.zhenguose.R.id.to_next));
        CommonActivity order = screens.open(CommonActivity.class, next(detail, CommonActivity.class));
        TestSupport.waitUntil(() -> texts(order.findViewById(android.R.id.content)).contains("文三路 1 号"));
        TestSupport.click(order, com.veldavio.zhenguose.R.id.wx_pay);
        // The pay screen opening shows the order was placed; the checks below read it from the
        // store.
        next(order, PayMoneyActivity.class);

        ShoppingData.Order placed = store.orders(viewer).get(0);
        assertEquals("LIVE", placed.orderSource);
        assertEquals(String.valueOf(live.liveId), placed.liveId);
        assertEquals(sku.skuId, placed.lines.get(0).skuId);
    }

    @Test
    public void sharingTheLiveBuildsItsLink() {
        logIn();
        LiveData.Live live = someonesLive("茶园直播");
        AudiencePlayerActivity room = watchFromTheMall("茶园直播");
        TestSupport.click(room, R.id.live_audience_share);
        // The share sheet is a separate window; 朋友圈 is found from the root of the close button's
        // view tree.
        Screens.tap(room.findViewById(R.id.live_close_dialog).getRootView(), "朋友圈");
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        // The link joins the live's id and osType=ANDROID; lastShared gives the share action the
        // app last sent.
        assertEquals("http://h5.app.example/liver?liveid=" + live.liveId + "&osType=ANDROID", ((UMWeb) shared.getMedia()).toUrl());
    }

    @Test
    public void theAnchorOpensTheSettingsAndEachPeopleList() throws Exception {
        logIn();
        AnchorLiveActivity screen = startLive("粉丝管理直播间");
        // entries and shown are indexed together: each settings entry with its list title and the
        // text on a row's button.
        int[] entries = {R.id.l_setting_2, R.id.l_setting_3, R.id.l_setting_4};
        String[][] shown = {{"管理员", "取消管理"}, {"禁言名单", "解除禁言"}, {"黑名单", "移出黑名单"}};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(screen, R.id.live_anchor_setting);
            TestSupport.click(screen, entries[i]);
            // Picking an entry closes the settings menu, so its first entry is no longer found.
            assertNull(screen.findViewById(R.id.l_setting_1));
            assertEquals(shown[i][0], ((TextView) screen.findViewById(R.id.l_pl_title)).getText().toString());
            BaseQuickAdapter<?, ?> rows = adapter(screen.findViewById(R.id.l_pl_title).getRootView(), R.id.recyclerView);
            assertEquals(13, rows.getData().size());
            // Idling the main looper lets the list bind its rows before the first row's button is
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(shown[i][1], ((TextView) rows.getViewByPosition(0, R.id.l_btn_tv)).getText().toString());
            // Back closes the list, so the next pass opens the settings menu again from the anchor
            // screen.
            screen.onBackPressed();
        }
    }

    @Test
    public void endingTheLiveEndsItOnTheServerAndClosesTheScreen() throws Exception {
        Account anchor = logIn();
        AnchorLiveActivity screen = startLive("收工前最后一波");
        TestSupport.click(screen, R.id.live_anchor_close);
        // Closing asks for confirmation; the live ends only after tvConfirm.
        TestSupport.click(screen, R.id.tvConfirm);
        TestSupport.waitUntil(screen::isFinishing);

        // The live is ended on the server and the static anchor flag is cleared.
        assertNull(LiveData.of(store).going(anchor.accountId));
        assertFalse(TCLive.isAnchorLive);
    }
}
