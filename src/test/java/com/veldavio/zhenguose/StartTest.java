/*
 * Drives the app's start in Robolectric. When all five permissions are granted, the splash screen
 * waits out a one-second countdown and hands over to MainActivity, whose first content is
 * MainShopFragment; a refused READ_CONTACTS that may still be asked for brings up a dialog
 * instead. One test starts from a stored login that has never signed in to chat and checks that a
 * goods chat message and a video comment both go through with that account's identity. Another
 * stores a login whose token the server never issued and expects the login screen and an emptied
 * stored login.
 */
package com.veldavio.zhenguose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.StandInImServer;
import com.veldavio.txlive.TCLive;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mall.GoodsShopTest;
import com.veldavio.zhenguose.module.mall.view.MainShopFragment;
import com.veldavio.zhenguose.module.mine.view.activity.AccountSecurityActivity;
import com.veldavio.zhenguose.module.splash.view.SplashActivity;
import com.veldavio.zhenguose.module.videobroswer.VideoFeedTest;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.VideoData;
import com.veldavio.zhenguose.server.VideoRoutes;
import com.veldavio.zhenguose.widget.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The program's start: splash permissions and countdown, the main screen, and a lost login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Opens activities for the tests that go through it; tearDown calls its close() after each
     * test, while screens built with Robolectric.buildActivity are not opened through it.
     */
    private final Screens screens = new Screens();

    @Before
    public void setUp() {
        // Must run before any activity is built, so the app's network and upload settings already
        // point at the shared server when they are first read.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Granting all of these before the splash is built lets it skip its request and go straight to
     * the countdown.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS};

    @Test
    public void grantedPermissionsLeadThroughTheCountdownToMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, because the splash checks its permissions while it is being
        // created.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has started yet: the move to MainActivity waits on delayed
        // main-looper work.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Robolectric's main looper is paused, so moving its clock one second runs the countdown's
        // delayed post; after that the next intent is MainActivity and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so MainActivity gets the same extras it would after
        // the real hand-over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the posted fragment transaction, so fl_main_content holds its fragment by the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof MainShopFragment);
    }

    @Test
    public void aStoredLoginIsSignedInToChatAndTheProfileFromTheStart() throws Exception {
        VideoFeedTest.resetAria();
        Account me = TestSupport.logIn(); // stored by an earlier run: no IM login, no cached profile
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = screens.open(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Screens.next takes the MainActivity intent the splash started once the one-second
        // countdown ran.
        MainActivity main = screens.open(MainActivity.class, Screens.next(splash, MainActivity.class));

        MallData mall = TestSupport.server().store().mall();
        // The shop that sells goods 1020; its imId is the chat partner that the detail screen's
        // service button opens.
        MallData.Shop shop = mall.shop(mall.goods(1020).shopId);
        CommonActivity detail = GoodsShopTest.goodsDetail(screens, main, 1020, "COMMON");
        // The detail page loads from the server asynchronously, so the service tap waits until the
        // title is filled.
        TestSupport.waitUntil(() -> !Screens.text(detail, R.id.goods_title).isEmpty());
        TestSupport.click(detail, R.id.de_service);
        View chat = Screens.content(screens.open(CommonActivity.class, Screens.next(detail, CommonActivity.class)));
        ((EditText) Screens.find(chat, v -> v instanceof EditText).get(0)).setText("在吗");
        Screens.tap(chat, "发送");
        // Exactly one message from this account to the shop reached the IM server, which needs the
        // app to have signed in to chat from the stored login alone.
        assertEquals(1, StandInImServer.messages(me.imId(), shop.imId).size());
        TestSupport.waitUntil(() -> me.nickname.equals(TCLive.getLoginInfo().userName)); // a live comment's name

        main.findViewById(R.id.rb_main_video).performClick();
        VideoData videos = VideoRoutes.data(TestSupport.server());
        VideoData.Video first = videos.feed().get(0);
        // The count on page 0 before posting, so the final wait needs exactly one new comment.
        int before = videos.comments(first.videoId, 0).size();
        // Only a shown comment icon counts; the wait needs exactly one, so the tap below hits the
        // current video.
        TestSupport.waitUntil(() -> Screens.find(Screens.content(main), v -> v.getId() == R.id.ivVideoComment && v.isShown()).size() == 1);
        Screens.find(Screens.content(main), v -> v.getId() == R.id.ivVideoComment && v.isShown()).get(0).performClick();
        // clComment exists only once the comment panel has been loaded.
        TestSupport.waitUntil(() -> main.findViewById(R.id.clComment) != null);
        main.findViewById(R.id.clComment).performClick();
        // Runs the click's posted work, so etComment is on screen before its text is set.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.etComment)).setText("不错");
        main.findViewById(R.id.btnComment).performClick();
        TestSupport.waitUntil(() -> videos.comments(first.videoId, 0).size() == before + 1);
    }

    @Test
    public void aRefusedPermissionAsksAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission except READ_CONTACTS is granted, so that one is left for the splash to
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Makes shouldShowRequestPermissionRationale true for READ_CONTACTS, the state after a
        // refusal that can still be asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Hands the splash the refusal directly, with request code 1, as the system would answer
        // its request.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Two seconds is longer than the one-second countdown of the granted case, so the null
        // below shows that no countdown ran after the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("去授权", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void anUnknownTokenClearsTheLoginAndOpensLogin() {
        // Shaped like the login TestSupport.logIn stores, but the server never issued this token.
        LoginResBean stale = new LoginResBean();
        stale.accessToken = "no-such-token";
        stale.accountType = "GENERAL";
        // The same Hawk key the app reads its login from.
        Hawk.put("hawk_login_res", stale);

        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The rejected login is removed from Hawk, so a later start does not reuse it.
        assertNull(Hawk.get("hawk_login_res"));
    }
}
