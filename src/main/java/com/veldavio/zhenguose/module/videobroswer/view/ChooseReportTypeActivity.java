/*
 * Lets the user pick one of ten fixed report categories for a video, or for a comment on it, and
 * passes the choice on to ReportActivity. A caller opens it through one of the two start methods,
 * which put the video and any comment extras into the Intent. onCreate reads those extras back.
 * Tapping a row's name launches ReportActivity with request code 1. When that screen returns
 * RESULT_OK, onActivityResult closes this one too, so a completed report also closes the chooser.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.adapter.ReportTypeAdapter;
import com.veldavio.zhenguose.module.videobroswer.adapter.itemdecoration.DividerItemDecoration;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;

public class ChooseReportTypeActivity extends AppCompatActivity {

    /**
     * Row labels in list order. A tapped row's position indexes straight into this array, so the
     * adapter has to keep the same order and count.
     */
    private String[] reportTypes = new String[]{
            "色情低俗",
            "政治敏感",
            "违法犯罪",
            "涉谣传谣",
            "垃圾广告",
            "谩骂、人身攻击",
            "骚扰",
            "诱导吸烟、酗酒等不良行为",
            "暴力血腥",
            "观后不适"
    };
    private RecyclerView rvReportType;
    private ReportTypeAdapter adapter;
    private VideoInfo videoInfo;
    /**
     * Stays -1 when the video-only start overload was used, because no comment id extra is present
     * then.
     */
    private int commentId;
    private String commentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_report_type);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();

        FrameLayout flTop = (FrameLayout) findViewById(R.id.flTop);
        int padding = ConvertUtils.dp2px(10);
        // Pushes the top bar below the status bar. Top padding is the status bar height plus 10dp
        // and bottom padding is 10dp. On a 3x screen with a 72px status bar that gives 102px on
        // top and 30px at the bottom.
        flTop.setPadding(0, BarUtils.getStatusBarHeight() + padding, 0, padding);

        rvReportType = (RecyclerView) findViewById(R.id.rvReportType);
        adapter = new ReportTypeAdapter(reportTypes);
        rvReportType.setLayoutManager(new LinearLayoutManager(this));
        rvReportType.setAdapter(adapter);
        int color = ColorUtils.getColor(R.color.video_browser_color_F2);
        DividerItemDecoration did = new DividerItemDecoration(this, 1, color, 1);
        rvReportType.addItemDecoration(did);

        // Without the video extra there is nothing to report, so the screen closes before any row
        // listener is attached.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("extra.video");
        if (null == videoInfo) {
            finish();
            return;
        }
        commentId = getIntent().getIntExtra("extra.video.comment.id",-1);
        // Null when no comment content extra was sent.
        commentContent = getIntent().getStringExtra("extra.video.comment.content");
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        Intent intent = new Intent(ChooseReportTypeActivity.this, ReportActivity.class);
                        intent.putExtra("extra.video", videoInfo);
                        intent.putExtra("extra.video.comment.id",commentId);
                        intent.putExtra("extra.video.comment.content",commentContent);
                        // Sends the label at the tapped position, so position 0 sends the first
                        // array entry.
                        intent.putExtra("extra.video.report.type",reportTypes[position]);
                        // Request code 1 is the value onActivityResult checks before closing this
                        // screen.
                        startActivityForResult(intent,1);
                        break;
                }
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reports the video itself. No comment extras are added, so the receiving onCreate sees
     * commentId -1 and null content.
     */
    public static void start(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra("extra.video", videoInfo);
        context.startActivity(intent);
    }

    public static void start(Context context, VideoInfo videoInfo, int commentId,String commentContent) {
        Intent intent = new Intent(context, ChooseReportTypeActivity.class);
        intent.putExtra("extra.video", videoInfo);
        intent.putExtra("extra.video.comment.id",commentId);
        intent.putExtra("extra.video.comment.content",commentContent);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful report closes the chooser. Backing out of ReportActivity leaves the
        // list open so another category can be picked.
        if (1 == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }
}
