/*
 * Exercises the short-video tab of the main screen under Robolectric, checking each user action
 * against both the screen and the server's VideoData records and store. setUp clears Aria's static
 * fields before fetching the store and the video data from TestSupport's server. `feed` opens the
 * tab and waits for the first five videos and the player. The page that holds the single player is
 * treated as the shown page, and most tests reach their buttons through `shownPage`. Tests that
 * seed comments use `freshVideo`, a copy put at the top of the feed, so comment counts start from
 * zero no matter what earlier tests left behind.
 */
package com.veldavio.zhenguose.module.videobroswer;

import static com.veldavio.zhenguose.Screens.row;
import static com.veldavio.zhenguose.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.AriaManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.module.videobroswer.adapter.VideoAdapter;
import com.veldavio.zhenguose.module.videobroswer.bean.FirstLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.SecondLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.player.SimpleVideoPlayer;
import com.veldavio.zhenguose.module.videobroswer.view.ChooseReportTypeActivity;
import com.veldavio.zhenguose.module.videobroswer.view.ReportActivity;
import com.veldavio.zhenguose.module.videobroswer.view.VideoBrowserFragment;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.ShoppingData;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.server.VideoData;
import com.veldavio.zhenguose.server.VideoRoutes;
import com.veldavio.zhenguose.widget.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/** The short-video tab (browse and page, like, follow, comment, report, share, save, tip, buy). */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    private final Screens screens = new Screens();
    private Store store;
    /**
     * The video records behind the server's video routes; tests both seed them and assert against
     * them.
     */
    private VideoData videos;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else in the test touches Aria, so the application Aria records is
        // this test's own.
        resetAria();
        StandInServer server = TestSupport.server();
        store = server.store();
        videos = VideoRoutes.data(server);
    }

    /** Aria keeps the first application it saw for the process; each test has a new application. */
    public static void resetAria() throws ReflectiveOperationException {
        // Clears both static fields through reflection. If either name is missing from
        // AriaManager, getDeclaredField throws, and the throws clause passes that on to the test.
        for (String name : new String[]{"INSTANCE", "APP"}) {
            Field field = AriaManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ helpers

    /** A new account, logged in as the login screen leaves it. */
    private Account logIn() {
        Account account = TestSupport.logIn();
        // The no-op edit caches the profile unchanged, matching what the login screen leaves
        // behind.
        TestSupport.cacheProfile(account, me -> { });
        return account;
    }

    /** The main screen on its short-video tab, once the tab shows its first page of videos. */
    private VideoBrowserFragment feed(MainActivity main) {
        main.findViewById(R.id.rb_main_video).performClick();
        // Idling the main looper lets the tab switch and its fragment transaction finish before
        // the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        VideoBrowserFragment fragment = (VideoBrowserFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoBrowserFragment && !f.isHidden()).findFirst().get();
        // Five is the size of the first page. Waiting for the player to have a parent means it
        // already sits on a page, which shownPage relies on.
        TestSupport.waitUntil(() -> adapter(fragment).getData().size() == 5 && player(fragment).getParent() != null);
        return fragment;
    }

    private static VideoAdapter adapter(VideoBrowserFragment fragment) {
        // The fragment's rvVideo list holds a VideoAdapter, and its data is the loaded VideoInfo
        // list in feed order.
        return (VideoAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.rvVideo)).getAdapter();
    }

    /** The feed's one player: the page it sits on is the page shown. */
    private static SimpleVideoPlayer player(VideoBrowserFragment fragment) {
        // Takes the first SimpleVideoPlayer found under the fragment's view.
        return (SimpleVideoPlayer) Screens.find(fragment.getView(), v -> v instanceof SimpleVideoPlayer).get(0);
    }

    /** The page the player sits on. */
    private static View shownPage(VideoBrowserFragment fragment) {
        return (View) player(fragment).getParent();
    }


    /** Swipes to the page at position (the pager settles on it and selects it). */
    private static void swipeTo(VideoBrowserFragment fragment, int position) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rvVideo);
        // Scrolls smoothly rather than jumping, so the settle and page selection happen as they
        // would after a swipe.
        rv.smoothScrollToPosition(position);
        // Done only when scrolling has stopped and the player's parent is the view at the target
        // position, which means that page was selected.
        TestSupport.waitUntil(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ((View) player(fragment).getParent()) == rv.getLayoutManager().findViewByPosition(position));
    }

    private static List<Integer> ids(VideoBrowserFragment fragment) {
        List<Integer> out = new ArrayList<>();
        // Video ids in adapter order, for comparison with the server's feed order.
        for (VideoInfo v : adapter(fragment).getData()) out.add(v.getVideoId());
        return out;
    }

    /** A copy of the feed's first video put on top, with no comments yet (the stand-in is shared). */
    private VideoData.Video freshVideo() {
        VideoData.Video top = videos.feed().get(0);
        // Copies the top video's owner, description and goods into a new video, which has no
        // comments.
        return videos.addVideo(top.accountId, top.description, top.commodities);
    }

    private List<Integer> feedIds(int count) {
        List<Integer> out = new ArrayList<>();
        // The server's feed order for the first count videos; subList throws if the feed has
        // fewer.
        for (VideoData.Video v : videos.feed().subList(0, count)) out.add(v.videoId);
        return out;
    }

    // ------------------------------------------------------------------ browse and page

    @Test
    public void theVideoTabPlaysTheFeedAndPagesOnWhileShown() {
        MainActivity main = screens.open(MainActivity.class, new Intent());
        VideoBrowserFragment fragment = feed(main);

        // The first page shows exactly the server's first five videos, in order.
        assertEquals(feedIds(5), ids(fragment));
        VideoData.Video first = videos.feed().get(0);
        View page = shownPage(fragment);
        // The author line is the owner's nickname prefixed with @.
        assertEquals("@" + store.accountById(first.accountId).nickname, text(page, R.id.tvAuthor));
        SimpleVideoPlayer player = player(fragment);
        // The player streams the shown video's file, whose URL ends in /video/<videoId>.mp4.
        assertTrue(player.getUrl().endsWith("/video/" + first.videoId + ".mp4"));
        assertEquals(SimpleVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // the detail fills in the description
        TestSupport.waitUntil(() -> adapter(fragment).getData().get(0).isLoaded());
        assertEquals(first.description, adapter(fragment).getData().get(0).getDescription());

        // the last page of the first five loads the next five
        swipeTo(fragment, 4);
        // Reaching index 4, the last of five, loads the next page; the wait expects ten videos,
        // which must match the feed's first ten.
        TestSupport.waitUntil(() -> adapter(fragment).getData().size() == 10);
        assertEquals(feedIds(10), ids(fragment));
        // The same player object has moved to page 4 and switched to that video's URL.
        assertTrue(player.getUrl().endsWith("/video/" + videos.feed().get(4).videoId + ".mp4"));

        // another tab pauses it, coming back plays on
        main.findViewById(R.id.rb_main_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching away pauses the player in place, and switching back resumes the same instance.
        assertEquals(SimpleVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        main.findViewById(R.id.rb_main_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SimpleVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    // ------------------------------------------------------------------ like and follow

    @Test
    public void likeAndFollowChangeOnTheServerAndNeedALogin() {
        MainActivity main = screens.open(MainActivity.class, new Intent());
        VideoBrowserFragment fragment = feed(main);
        VideoData.Video first = videos.feed().get(0);
        View page = shownPage(fragment);
        TestSupport.waitUntil(() -> adapter(fragment).getData().get(0).isLoaded());

        // not logged in: the login screen, nothing liked
        page.findViewById(R.id.ivVideoFav).performClick();
        // Liking while logged out starts LoginActivity; next asserts that this was the activity
        // started.
        Screens.next(main, LoginActivity.class);
        assertTrue(first.likes.isEmpty());

        // Logging in afterwards leaves the same page view in use, so its buttons are reused
        // without reopening the tab.
        Account me = logIn();
        page.findViewById(R.id.ivVideoFav).performClick();
        TestSupport.waitUntil(() -> first.likes.contains(me.accountId));
        // The count text follows the server: one like gives "1", and tapping again removes the
        // like and gives "0".
        assertEquals("1", text(page, R.id.tvVideoFavCount));
        page.findViewById(R.id.ivVideoFav).performClick();
        TestSupport.waitUntil(() -> first.likes.isEmpty());
        assertEquals("0", text(page, R.id.tvVideoFavCount));

        page.findViewById(R.id.ivFocus).performClick();
        // Following shows tvFollow and hides ivFocus, and the follow is stored in the same follow
        // lists the app's follow screens use.
        TestSupport.waitUntil(() -> page.findViewById(R.id.tvFollow).getVisibility() == View.VISIBLE);
        assertTrue(store.follows().isFollowing(me.accountId, first.accountId)); // the follow lists' follow
        assertEquals(View.GONE, page.findViewById(R.id.ivFocus).getVisibility());
    }

    // ------------------------------------------------------------------ comments

    /** The comment list's texts, comments and replies in list order. */
    private static List<String> comments(View content) {
        List<String> out = new ArrayList<>();
        for (Object item : Screens.adapter(content, R.id.rvComment).getData()) {
            // Flattens both levels into one list of texts, so expanded replies appear in the
            // position the list shows them.
            if (item instanceof FirstLevelComment) out.add(((FirstLevelComment) item).getCommentContent());
            if (item instanceof SecondLevelComment) out.add(((SecondLevelComment) item).getCommentContent());
        }
        return out;
    }

    /** Types into the comment input popup and sends. */
    private static void send(View content, String text) {
        // Idling first lets the input popup attach before its field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) content.findViewById(R.id.etComment)).setText(text);
        content.findViewById(R.id.btnComment).performClick();
    }

    private static void longPressMenu(View content, int position, String item) {
        // The long press opens a menu; idling shows it before the item is tapped by its text.
        row(content, R.id.rvComment, position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(content, item);
    }

    @Test
    public void commentsRepliesLikesAndDeletesReachTheServer() {
        VideoData.Video first = freshVideo();
        Account other = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        // Parent id 0 makes a top-level comment; the two comments that follow use its id as
        // parent, so they are replies to it.
        VideoData.Comment theirs = videos.addComment(first.videoId, other, 0, 0, "好看");
        videos.addComment(first.videoId, other, theirs.commentId, 0, "第一条回复");
        videos.addComment(first.videoId, other, theirs.commentId, 0, "第二条回复");
        Account me = logIn();
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        VideoBrowserFragment fragment = feed(main);
        TestSupport.waitUntil(() -> adapter(fragment).getData().get(0).isLoaded());

        shownPage(fragment).findViewById(R.id.ivVideoComment).performClick();
        // Only the first reply is listed at first, with an expand row offering the one remaining
        // reply.
        TestSupport.waitUntil(() -> comments(content).equals(List.of("好看", "第一条回复")));
        assertTrue(Screens.texts(content).contains("展开1条回复"));
        String made = text(row(content, R.id.rvComment, 0), R.id.tvCreateTime);
        // A created-time text that starts with a four-digit year would mean the comment was shown
        // as an old date, not as made just now.
        assertFalse(made, made.matches("\\d{4}-.*")); // made just now, not a date of another year
        // the other replies
        row(content, R.id.rvComment, 2).performClick();
        TestSupport.waitUntil(() -> comments(content).equals(List.of("好看", "第一条回复", "第二条回复")));

        row(content, R.id.rvComment, 0).findViewById(R.id.tvLike).performClick();
        TestSupport.waitUntil(() -> theirs.likes.contains(me.accountId));

        // others' comments can be reported, not deleted
        longPressMenu(content, 0, "回复");
        send(content, "说得好");
        // The reply is stored under the same parent, as its third child at index 2, and it belongs
        // to the logged-in account.
        TestSupport.waitUntil(() -> videos.comments(first.videoId, theirs.commentId).size() == 3);
        assertEquals(me.accountId, videos.comments(first.videoId, theirs.commentId).get(2).accountId);
        TestSupport.waitUntil(() -> comments(content).contains("说得好"));

        // clComment opens input for a top-level comment, not for a reply.
        content.findViewById(R.id.clComment).performClick();
        send(content, "我的评论");
        TestSupport.waitUntil(() -> comments(content).get(0).equals("我的评论"));
        // Index 1 among the top-level comments is the one written after the seeded comment; its
        // content and author are checked below.
        VideoData.Comment mine = videos.comments(first.videoId, 0).get(1);
        assertEquals("我的评论", mine.content);
        assertEquals(me.accountId, mine.accountId);
        // Five is the sum of one seeded comment, two seeded replies, the reply just sent and the
        // new comment. Deleting the new comment brings the count back to 4.
        TestSupport.waitUntil(() -> "5".equals(text(shownPage(fragment), R.id.tvVideoCommentCount)));

        longPressMenu(content, 0, "删除");
        // Only your own comment offers 删除, and deleting it removes it from the server.
        TestSupport.waitUntil(() -> videos.comment(mine.commentId) == null);
        assertEquals("好看", comments(content).get(0));
        TestSupport.waitUntil(() -> "4".equals(text(shownPage(fragment), R.id.tvVideoCommentCount)));
    }

    @Test
    public void commentsSortByTimeOrHeatAndCopy() {
        VideoData.Video video = freshVideo();
        Account other = store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234"));
        // Only the earliest comment gets a like, which is what sorting by heat ranks on.
        videos.addComment(video.videoId, other, 0, 0, "最早的").likes.add(other.accountId);
        videos.addComment(video.videoId, other, 0, 0, "中间的");
        videos.addComment(video.videoId, other, 0, 0, "最新的");
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        shownPage(feed(main)).findViewById(R.id.ivVideoComment).performClick();
        // The default order is newest first.
        TestSupport.waitUntil(() -> comments(content).equals(List.of("最新的", "中间的", "最早的")));

        Screens.tap(content, "按热度");
        // By heat, the liked comment comes first, and the unliked ones follow newest first.
        TestSupport.waitUntil(() -> comments(content).equals(List.of("最早的", "最新的", "中间的")));
        Screens.tap(content, "按时间");
        TestSupport.waitUntil(() -> comments(content).equals(List.of("最新的", "中间的", "最早的")));
        // the same sort again turns the order
        Screens.tap(content, "按时间");
        TestSupport.waitUntil(() -> comments(content).equals(List.of("最早的", "中间的", "最新的")));

        // Row 1 in the restored newest-first order is 中间的, which is the text expected on the
        // clipboard.
        longPressMenu(content, 1, "复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("中间的", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ------------------------------------------------------------------ share and save

    @Test
    public void sharingCountsOnTheServer() {
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        VideoBrowserFragment fragment = feed(main);
        VideoData.Video first = videos.feed().get(0);
        // The share count is read before sharing, so the check works whatever earlier tests left.
        int shares = first.transpondNum;
        // the page shows its counts once the detail is in (a later detail would set them back)
        TestSupport.waitUntil(() -> adapter(fragment).getData().get(0).isLoaded());

        shownPage(fragment).findViewById(R.id.ivVideoShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing 朋友圈 shares to WEIXIN_CIRCLE, and the server's share count goes up by one.
        Screens.tap(content, "朋友圈");
        TestSupport.waitUntil(() -> first.transpondNum == shares + 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared().getPlatform());
        // The shared link is the video's web page, with its videoId as the query parameter.
        assertEquals("http://h5.videoapp.example/shortVideo?videoId=" + first.videoId,
                ((UMWeb) ShareAction.lastShared().getMedia()).toUrl());
        // With 7 shares before, the page must show "8".
        TestSupport.waitUntil(() -> ("" + (shares + 1)).equals(text(shownPage(fragment), R.id.tvVideoShareCount)));
    }

    @Test
    public void savingDownloadsTheVideoFile() throws Exception {
        // INTERNET comes with the install, storage as SplashActivity asks for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // and the phone's storage has room
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        VideoBrowserFragment fragment = feed(main);
        VideoData.Video first = videos.feed().get(0);

        shownPage(fragment).findViewById(R.id.ivVideoShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(content, "保存至相册");
        // The download goes to Download/<videoId>.mp4 under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + first.videoId + ".mp4");
        // Waits until the file has the full length of the served video, then compares every byte.
        TestSupport.waitUntil(() -> saved.length() == VideoRoutes.videoFile(first.videoId).length);
        assertArrayEquals(VideoRoutes.videoFile(first.videoId), Files.readAllBytes(saved.toPath()));
    }

    // ------------------------------------------------------------------ report

    /** Picks the reason on the report-type screen that from opened: the report screen opens. */
    private ReportActivity reportAs(Activity from, String reason) {
        ChooseReportTypeActivity reasons = screens.open(ChooseReportTypeActivity.class, Screens.next(from, ChooseReportTypeActivity.class));
        RecyclerView list = reasons.findViewById(R.id.rvReportType);
        // More than four rows means the reason list has loaded before a reason is tapped by its
        // text.
        TestSupport.waitUntil(() -> list.getChildCount() > 4);
        Screens.tap(list, reason);
        // Picking a reason starts the report screen, which is opened from that screen's intent.
        return screens.open(ReportActivity.class, Screens.next(reasons, ReportActivity.class));
    }

    @Test
    public void reportsOfTheVideoWithAPhotoAndOfACommentAreStored() throws Exception {
        VideoData.Video first = freshVideo();
        VideoData.Comment theirs = videos.addComment(first.videoId, store.createAccount(TestSupport.newPhone(), Store.md5Hex("pass1234")), 0, 0, "加我买便宜货");
        // Logging in is needed for the comment report later in the test.
        logIn(); // a comment is reported logged in
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        VideoBrowserFragment fragment = feed(main);
        TestSupport.waitUntil(() -> adapter(fragment).getData().get(0).isLoaded());

        shownPage(fragment).findViewById(R.id.ivVideoShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 举报 in the share panel opens the report-type screen for the video.
        Screens.tap(content, "举报");
        ReportActivity report = reportAs(main, "垃圾广告");
        assertEquals("举报 垃圾广告", text(report, R.id.tvTitle));

        ((EditText) report.findViewById(R.id.etReason)).setText("视频里全是广告");
        // a photo: the add cell opens the picker, which hands back what was picked the way PictureSelector does
        TestSupport.waitForPicker();
        // The first cell of the image grid is the add cell that opens the picker.
        Screens.tap(((RecyclerView) report.findViewById(R.id.rvImage)).getChildAt(0));
        TestSupport.pickPhoto(TestSupport.PHOTO);
        TestSupport.click(report, R.id.tvCommit);
        TestSupport.waitUntil(report::isFinishing);

        // The newest report is the last one stored.
        VideoData.Report stored = videos.reports.get(videos.reports.size() - 1);
        // A video report has no comment id and names the video and its owner.
        assertEquals(null, stored.commentId);
        assertEquals("" + first.videoId, stored.fields.get("videoId"));
        assertEquals("" + first.accountId, stored.fields.get("videoOwnerId"));
        assertEquals("垃圾广告", stored.fields.get("informType"));
        assertEquals("视频里全是广告", stored.fields.get("informReason"));
        // informPictures holds a URL to the uploaded photo; reading it back must give the same
        // bytes that were picked.
        try (InputStream in = new URL(stored.fields.get("informPictures")).openStream()) {
            assertArrayEquals(TestSupport.PHOTO, in.readAllBytes());
        }

        // a comment: its menu leads to the same screens, the report names the comment
        shownPage(fragment).findViewById(R.id.ivVideoComment).performClick();
        TestSupport.waitUntil(() -> comments(content).equals(List.of("加我买便宜货")));
        longPressMenu(content, 0, "举报");
        ReportActivity commentReport = reportAs(main, "骚扰");
        TestSupport.click(commentReport, R.id.tvCommit);
        TestSupport.waitUntil(commentReport::isFinishing);
        stored = videos.reports.get(videos.reports.size() - 1);
        // A comment report carries the comment's id and text along with the video id.
        assertEquals(Integer.valueOf(theirs.commentId), stored.commentId);
        assertEquals("加我买便宜货", stored.fields.get("commentContent"));
        assertEquals("骚扰", stored.fields.get("informType"));
        assertEquals("" + first.videoId, stored.fields.get("videoId"));
    }

    // ------------------------------------------------------------------ tip

    @Test
    public void aTipSpendsBeansAndTooFewBeansLeadToRecharge() {
        Account me = logIn();
        store.wallet().addBeans(me, 30, "金豆充值", LocalDateTime.now());
        // The cached profile gets the same 30 beans, so the tip panel shows 30 before any request.
        TestSupport.cacheProfile(me, cached -> cached.beanNum = 30);
        VideoData.Video first = videos.feed().get(0);
        Account author = store.accountById(first.accountId);
        int authorBeans = author.beanNum;
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        VideoBrowserFragment fragment = feed(main);

        shownPage(fragment).findViewById(R.id.ivGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", text(content, R.id.tvMyGoldBean));
        content.findViewById(R.id.tvGoldBean10).performClick();
        content.findViewById(R.id.tvGiveGoldBean).performClick();
        // Giving 10 of 30 leaves 20, both on screen and in the wallet.
        TestSupport.waitUntil(() -> "20".equals(text(content, R.id.tvMyGoldBean)));
        assertEquals(20, me.beanNum); // the wallet's beans, with a record
        // The newest bean record, at index 0, is the spend of -10, and the author gains those 10
        // beans.
        assertEquals(-10, store.wallet().beanDetails(me).get(0).change);
        assertEquals(authorBeans + 10, author.beanNum);

        // 50 is more than is left: nothing is spent; recharging is the way on
        content.findViewById(R.id.tvGoldBean50).performClick();
        content.findViewById(R.id.tvGiveGoldBean).performClick();
        Screens.tap(content, "充值");
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals("com.veldavio.zhenguose.module.wallet.ui.GoldCoinRechargeActivity", recharge.getComponent().getClassName());
        // Both the wallet and the panel still show 20, so nothing was spent.
        assertEquals(20, me.beanNum);
        assertEquals("20", text(content, R.id.tvMyGoldBean));
    }

    // ------------------------------------------------------------------ buy

    @Test
    public void buyingTheVideosGoodsPlacesAVideoOrder() {
        Account me = logIn();
        // A default address is saved so that the order screen fills it in without any address
        // screens.
        store.shopping().saveAddress(me, 0, "张三", "13912345678", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        VideoData.Video first = videos.feed().get(0);
        MallData.Goods goods = store.mall().goods(first.commodities.get(0));
        MainActivity main = screens.open(MainActivity.class, new Intent());
        View content = main.findViewById(android.R.id.content);
        VideoBrowserFragment fragment = feed(main);
        TestSupport.waitUntil(() -> adapter(fragment).getData().get(0).isLoaded());

        shownPage(fragment).findViewById(R.id.ivCommodityIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The goods panel lists the video's single commodity by name.
        assertTrue(Screens.texts(content).containsAll(List.of("视频相关商品 1 件", goods.commodityName)));
        Screens.tap(content, "去看看");
        Intent intent = Screens.next(main, CommonActivity.class);
        Bundle args = Screens.hosted(intent, GoodsDetailFragment.class);
        // The goods detail is hosted with order source VIDEO, which carries the video's origin
        // through to the order.
        assertEquals("VIDEO", args.getString("extra.order.source"));
        CommonActivity detail = screens.open(CommonActivity.class, intent);
        TestSupport.waitUntil(() -> detail.findViewById(R.id.goods_title) != null);
        TestSupport.click(detail, R.id.to_buy);
        View skus = Screens.find(detail.findViewById(android.R.id.content), v -> v instanceof PopSelectGoodsSkuView).get(0);
        // to_buy opens the SKU popup, and to_next in it moves on to the order screen.
        Screens.tap(skus.findViewById(R.id.to_next));
        CommonActivity order = screens.open(CommonActivity.class, Screens.next(detail, CommonActivity.class));
        // Waits for the saved address to appear, which shows that the order screen has loaded.
        TestSupport.waitUntil(() -> Screens.texts(order.findViewById(android.R.id.content)).contains("文三路 1 号"));
        TestSupport.click(order, R.id.wx_pay);
        // Choosing WeChat pay places the order and starts PayMoneyActivity.
        Screens.next(order, PayMoneyActivity.class);

        // A newly created account has only this order, at index 0; it records the VIDEO source,
        // the video id and the commodity.
        ShoppingData.Order placed = store.orders(me).get(0);
        assertEquals("VIDEO", placed.orderSource);
        assertEquals(first.videoId, placed.videoId);
        assertEquals(goods.commodityId, placed.lines.get(0).commodityId);
    }
}
