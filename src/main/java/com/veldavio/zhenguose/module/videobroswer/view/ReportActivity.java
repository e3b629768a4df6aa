/*
 * Screen for reporting a video or one of its comments, with a reason text and up to three
 * pictures. initData reads the report type, the video and an optional comment id and content from
 * the intent. On commit, any picked images are uploaded through HunOssUtil first, and commitReport
 * then builds the request map and sends it to the presenter. The presenter answers through
 * onReportResult, which hides the loading view and, on success, finishes with RESULT_OK. A comment
 * id of -1 selects a video report; any other value selects a comment report.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.adapter.ChoseImageAdapter;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.inter.IReportView;
import com.veldavio.zhenguose.module.videobroswer.presenter.ReportPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity<ReportPresenter> implements IReportView {
    private TextView tvTitle;//头部标题，显示举报类型

    private EditText etReason;//描述原因输入框
    private TextView tvDescLen;//展示描述字数

    private String reportType;
    private VideoInfo videoInfo;

    private ChoseImageAdapter choseImageAdapter;
    /**
     * The same list instance is given to the adapter, so filling it and calling
     * notifyDataSetChanged is enough to refresh the image grid.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();

    private int commentId;
    private String commentContent;

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public int getContentViewId() {
        setKeyboardEnable(false);
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        FrameLayout flTop = findViewById(R.id.flTop);
        int margin = ConvertUtils.dp2px(10);
        // The top bar's padding adds the status bar height to the 10dp margin, so the title sits
        // below the status bar.
        flTop.setPadding(0, BarUtils.getStatusBarHeight() + margin, 0, margin);
        tvTitle = findViewById(R.id.tvTitle);

        etReason = findViewById(R.id.etReason);
        tvDescLen = findViewById(R.id.tvDescLen);

        // Three image slots, shown in a three-column grid.
        choseImageAdapter = new ChoseImageAdapter(localMedias, 3, this);
        setAdapter(R.id.rvImage, choseImageAdapter, new GridLayoutManager(this, 3), null);
        choseImageAdapter.setOnItemClickListener(adapter -> {
            // Asks only for the free slots, e.g. with one picture already chosen the picker is
            // asked for 3 - 1 = 2 more.
            chosePicture(3 - localMedias.size());
        });

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, e.g. "(57/200)"; the count is only
                // displayed here and not enforced.
                tvDescLen.setText("(" + etReason.getText().length() + "/200)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<HunOssUtil.UploadFile> imagFiles = new ArrayList<>();
                for (LocalMedia media : localMedias) {
                    Log.e(TAG, "Local image:" + media.getFileName() + "," + media.getPath());
                    imagFiles.add(new HunOssUtil.UploadFile(media.getFileName(), media.getPath()));
                }
                // With no pictures the upload step is skipped and the report goes out at once with
                // a null image list.
                if (imagFiles.isEmpty()) {
                    showLoading("正在提交");
                    commitReport(null);
                }else {
                    showLoading("正在上传图片...");
                    HunOssUtil.uploadFile(ReportActivity.this, imagFiles, new HunOssUtil.UploadFileCallback() {
                        @Override
                        public void uploadSuccess(List<String> uploadFileUrls) {
                            String filePath = "";
                            StringBuilder sb = new StringBuilder();
                            for (String s : uploadFileUrls) {
                                Log.e(TAG, "Uploaded image:" + uploadFileUrls);
                                sb.append(s);
                                sb.append(";");
                            }
                            filePath = sb.toString();
                            if (TextUtils.equals(";", filePath.substring(filePath.length()-1))) {
                                filePath = filePath.substring(0, filePath.length() - 1);
                            }

                            // The loading view stays up until onReportResult hides it.
                            commitReport(uploadFileUrls);
                        }

                        @Override
                        public void uploadFail(String msg) {
                            // A failed upload stops here and no report is sent, so the user can
                            // tap commit again.
                            hideLoading();
                            ToastUtils.showShort("上传图片失败:" + msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        reportType = getIntent().getStringExtra("extra.video.report.type");
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("extra.video");
        // -1 when the extra is absent, which makes commitReport send a video report.
        commentId = getIntent().getIntExtra("extra.video.comment.id", -1);
        commentContent = getIntent().getStringExtra("extra.video.comment.content");

        tvTitle.setText(StringUtils.getString(R.string.video_browser_video_report) + " " + reportType);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onImageResult(List result) {
        super.onImageResult(result);
        // Picker results are appended; the three-picture cap relies on the count passed to
        // chosePicture.
        localMedias.addAll(result);
        choseImageAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the request with video fields, the reason text and the type, then adds the comment
     * fields only for a comment report. Picture URLs are joined with ';' and the trailing ';' is
     * dropped, e.g. ["a", "b"] gives "a;b". Without pictures the key is still present with a null
     * value.
     */
    private Map<String, Object> commitReport(List<String> imgs) {
        Map<String, Object> report = new HashMap<>();
        report.put("videoOwnerId", videoInfo.getAccountId());
        report.put("videoId", videoInfo.getVideoId());
        report.put("videoUrl", videoInfo.getVideoUrl());
        report.put("description", videoInfo.getDescription());
        report.put("coverUrl", videoInfo.getCoverUrl());
        report.put("informReason", etReason.getText().toString());
        if (!CollectionUtils.isEmpty(imgs)) {
            StringBuilder sb0 = new StringBuilder();
            for (String s : imgs) {
                Log.e(TAG, "Uploaded image:" + s);
                sb0.append(s);
                sb0.append(";");
            }
            sb0.deleteCharAt(sb0.length() -1);
            report.put("informPictures", sb0);
        }else {
            report.put("informPictures", null);
        }
        report.put("informType", reportType);
        // -1 means the screen was opened without a comment id, so only the video is reported.
        if (commentId == -1) {
            presenter.reportVideo(report);
        }else {
            report.put("commentId", commentId);
            report.put("commentContent", commentContent);
            presenter.reportVideoComment(report);
        }
        return report;
    }

    /**
     * Called by the presenter with the outcome; a failure keeps the screen open with its input so
     * it can be resubmitted.
     */
    @Override
    public void onReportResult(boolean success) {
        hideLoading();
        if (success) {
            ToastUtils.showShort("提交举报成功");
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            ToastUtils.showShort("提交举报失败");
        }
    }
}
