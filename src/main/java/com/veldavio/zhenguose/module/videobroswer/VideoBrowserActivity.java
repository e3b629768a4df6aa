/*
 * Hosts the video browser screen. It sets up a title-less layout with a light status-bar font,
 * reads the video id from the launching Intent, and places a VideoBrowserFragment in flLayout with
 * that id as its argument. onCreate calls initData before processLogic, so the id is already read
 * when the fragment's arguments are built.
 */
package com.veldavio.zhenguose.module.videobroswer;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.view.VideoBrowserFragment;

public class VideoBrowserActivity extends AppCompatActivity {

    private static final String TAG = "VideoBrowserActivity";
    private int videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_broswer_activity_video_main);

        ImmersionBar.with(this).statusBarDarkFont(false).init();

        initData();

        processLogic();
    }

    public void initData() {
        // A missing extra falls back to 1, so only an explicit 0 reaches the exit branch.
        videoId = getIntent().getIntExtra("extra_video_id", 1);
        if (videoId == 0) {
            Log.e(TAG, "Can not find VIDEO_ID param. exit");
            finish();
        }
    }

    protected void processLogic() {
        VideoBrowserFragment videoFragment = new VideoBrowserFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("extra_video_id", videoId);
        videoFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.flLayout, videoFragment).commit();
    }
}
