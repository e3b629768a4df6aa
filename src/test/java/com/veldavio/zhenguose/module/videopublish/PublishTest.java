/*
 * Robolectric tests that drive the short-video flow from the record screen to the publish screen
 * and then into the video feed, against a server whose store the tests seed and read directly.
 * Before each test, setUp calls VideoFeedTest.resetAria and takes a fresh server and store, and
 * one Screens instance opens every screen and is closed in tearDown. The record tests assert on
 * UGCKit singletons (the record config and VideoRecordSDK), so they read global state as well as
 * the activity's views. The publish test builds the intent the record screen sends, picks goods,
 * publishes, and then checks both the stored video and the feed's first item.
 */
package com.veldavio.zhenguose.module.videopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXRecordCommon;
import com.veldavio.shortvideo.widget.SegmentCircleProgressBar;
import com.veldavio.ugcvideo.videorecord.TCVideoRecordActivity;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.Screens;
import com.veldavio.zhenguose.TestSupport;
import com.veldavio.zhenguose.module.main.view.MainActivity;
import com.veldavio.zhenguose.module.mine.view.activity.BringGoodsOrderActivity;
import com.veldavio.zhenguose.module.videobroswer.VideoFeedTest;
import com.veldavio.zhenguose.module.videobroswer.adapter.VideoAdapter;
import com.veldavio.zhenguose.module.videobroswer.view.VideoBrowserFragment;
import com.veldavio.zhenguose.module.videopublish.view.VideoPublishActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ShortVideoPlayerActivity;
import com.veldavio.zhenguose.server.Account;
import com.veldavio.zhenguose.server.MallData;
import com.veldavio.zhenguose.server.StandInServer;
import com.veldavio.zhenguose.server.Store;
import com.veldavio.zhenguose.server.VideoData;
import com.veldavio.zhenguose.server.VideoRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.List;

/** Recording a short video and publishing it with goods. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Bytes written as the video file's content; what a decoder would read from that file is
     * registered separately, per path, on ShadowMediaMetadataRetriever.
     */
    private static final byte[] VIDEO = "recorded video".getBytes();

    /**
     * One instance per test, so that every screen it opened is closed in tearDown.
     */
    private final Screens screens = new Screens();
    private StandInServer server;
    private Store store;

    @Before
    public void setUp() throws Exception {
        VideoFeedTest.resetAria();
        // The store is kept so that tests can seed data, such as the live cart, without going
        // through screens.
        server = TestSupport.server();
        store = server.store();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    // ------------------------------------------------------------------ record

    @Test
    public void theRecordScreenOpensWithItsChoicesAndRecordingRunsIntoTheLicenceRefusal() {
        TestSupport.logIn();
        // The publish entries are used while logged in; tapping the publish tab and then the
        // short-video choice starts the record screen, whose intent is taken from main and opened.
        MainActivity main = screens.open(MainActivity.class, new Intent());
        TestSupport.click(main, R.id.tv_main_publish);
        TestSupport.click(main, R.id.iv_publish_short_video);
        TCVideoRecordActivity record = screens.open(TCVideoRecordActivity.class, Screens.next(main, TCVideoRecordActivity.class));

        assertEquals(List.of("15秒", "60秒"), Screens.texts(record.findViewById(R.id.recordTimeView)));
        TestSupport.click(record, R.id.tvSpeed);
        assertEquals(List.of("极慢", "慢", "标准", "快", "极快"), Screens.texts(record.findViewById(R.id.videoSpeedView)));
        TestSupport.click(record, R.id.tvVideoScale);
        assertEquals(List.of("1:1", "3:4", "4:3", "9:16", "16:9"), Screens.texts(record.findViewById(R.id.videoScaleView)));
        // These settings go into the shared UGCKit record config: choosing 1:1 stores 2 as the
        // aspect ratio, and choosing 60秒 stores 60,000 ms as the maximum duration.
        Screens.tap(record.findViewById(R.id.videoScaleView), "1:1");
        assertEquals(2, UGCKitRecordConfig.getInstance().mAspectRatio);
        Screens.tap(record.findViewById(R.id.recordTimeView), "60秒");
        assertEquals(60_000, UGCKitRecordConfig.getInstance().mMaxDuration);

        // the bar starts, the recorder refuses (licence verification failed): the bar and the tips go back
        TestSupport.click(record, R.id.recordProgressBar);
        SegmentCircleProgressBar bar = record.findViewById(R.id.recordProgressBar);
        assertEquals(SegmentCircleProgressBar.STATE_INIT, bar.getState());
        assertEquals(View.INVISIBLE, record.findViewById(R.id.llRecordTips).getVisibility());
        assertEquals(VideoRecordSDK.STATE_STOP, VideoRecordSDK.getInstance().getRecordState());
        // An empty part list shows that the refused start kept no partial segment.
        assertTrue(VideoRecordSDK.getInstance().getPartManager().getPartsPathList().isEmpty());
    }

    @Test
    public void aFinishedRecordingOpensPublishingWithItsVideo() throws Exception {
        // This test does not log in or press record: it feeds the recorder's completion result
        // straight to the SDK singleton.
        TCVideoRecordActivity record = screens.open(TCVideoRecordActivity.class, new Intent());
        // The file must exist and have content, and its path is the key the shadow retriever
        // matches metadata and frames on.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recorded.mp4");
        Files.write(video.toPath(), VIDEO);
        // what a decoder reads from the file: its duration and first frame
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The 72×128 frame at time 0 is what the record screen turns into the cover; the cover
        // file it writes is checked to be non-empty below.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));

        // the recorder reports the stopped recording's file
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        // A zero retCode together with the file path is taken as a finished recording; the screen
        // then starts publishing and finishes itself.
        result.retCode = 0;
        result.videoPath = video.getPath();
        // This call goes to the SDK singleton, which passes it to the open record screen's
        // callback as if recording had stopped.
        VideoRecordSDK.getInstance().onRecordComplete(result);

        Intent publish = Screens.next(record, VideoPublishActivity.class);
        assertEquals(video.getPath(), publish.getStringExtra("video_path"));
        assertTrue(new File(publish.getStringExtra("cover_path")).length() > 0);
        assertTrue(record.isFinishing());
    }

    // ------------------------------------------------------------------ publish

    @Test
    public void publishingStoresTheVideoWithItsChosenGoodsAndTheFeedShowsIt() throws Exception {
        Account me = TestSupport.logIn();
        MallData.Goods goods = store.mall().allGoods().get(0);
        // This seeds the live selling list with the first good's first SKU; the picker is then
        // expected to list two rows.
        store.shopping().addToLiveCart(me, goods.commodityId, goods.skus.get(0).skuId, LocalDateTime.now());
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File video = new File(dir, "record.mp4");
        File cover = new File(dir, "record.jpg");
        Files.write(video.toPath(), VIDEO);
        Files.write(cover.toPath(), "cover".getBytes());

        // Builds the intent the record screen sends, with both files already on disk.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoPublishActivity.class)
                .putExtra("video_path", video.getPath()).putExtra("cover_path", cover.getPath());
        VideoPublishActivity publish = screens.open(VideoPublishActivity.class, start);
        TestSupport.click(publish, R.id.iv_video_publish_play);
        // The play button hands the local file path to the player as videoUrl.
        assertEquals(video.getPath(), Screens.next(publish, ShortVideoPlayerActivity.class).getStringExtra("videoUrl"));

        // the goods picker lists the live selling list; one good is picked and confirmed
        TestSupport.click(publish, R.id.rl_select_goods);
        Intent pick = Screens.next(publish, BringGoodsOrderActivity.class);
        BringGoodsOrderActivity picker = screens.open(BringGoodsOrderActivity.class, pick);
        // The picker loads its list asynchronously, so the test polls for it before tapping.
        TestSupport.waitUntil(() -> Screens.adapter(picker.getWindow().getDecorView(), R.id.rv_bring_goods_order).getData().size() == 2);
        Screens.tap(picker.getWindow().getDecorView(), goods.commodityName);
        TestSupport.click(picker, R.id.tv_btn_ok);
        // Returns the picker's result to publish for the same request intent, as the system would
        // deliver it on return.
        Screens.returnResult(publish, pick, picker);
        assertTrue(Screens.texts(publish.findViewById(R.id.rv_goods)).contains(goods.commodityName));

        // publishing without a description is refused on the screen
        TestSupport.click(publish, R.id.btn_publish);
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());

        publish.<android.widget.EditText>findViewById(R.id.et_video_des).setText("#开箱 新到的好物");
        TestSupport.click(publish, R.id.btn_publish);
        // Publishing runs asynchronously; success finishes the screen and then shows the toast
        // checked next.
        TestSupport.waitUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        VideoData videos = VideoRoutes.data(server);
        VideoData.Video mine = videos.feed().get(0);
        assertEquals(me.accountId, mine.accountId);
        assertEquals("#开箱 新到的好物", mine.description);
        // Only the single picked good's id is stored with the video.
        assertEquals(List.of(goods.commodityId), mine.commodities);

        // the feed opens on it
        MainActivity main = screens.open(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_main_video).performClick();
        // Idling the main looper runs the tab's fragment transaction before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Other VideoBrowserFragment instances may exist but be hidden; only the visible one is
        // used.
        VideoBrowserFragment fragment = (VideoBrowserFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoBrowserFragment && !f.isHidden()).findFirst().get();
        VideoAdapter adapter = (VideoAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.rvVideo)).getAdapter();
        TestSupport.waitUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).isLoaded());
        assertEquals(mine.videoId, adapter.getData().get(0).getVideoId());
        // The feed's URL points into the server's object storage and not at the local path, so the
        // file was uploaded as part of publishing.
        assertTrue(adapter.getData().get(0).getVideoUrl().startsWith(server.objectStorage().endpoint() + "/"));
        assertEquals("#开箱 新到的好物", adapter.getData().get(0).getDescription());
    }
}
