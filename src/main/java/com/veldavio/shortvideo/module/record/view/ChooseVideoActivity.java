/*
 * Shows the device's videos in a three-column grid and hands the tapped video's file path to the
 * recording module's publish screen. initView creates the adapter with an empty list, initListener
 * attaches the click handler to that adapter, and initData fills it from a MediaStore query run
 * off the main thread. The listener step uses the adapter field, so initView has to run before it.
 */
package com.veldavio.shortvideo.module.record.view;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.module.record.adapter.LocalVideoAdapter;
import com.veldavio.shortvideo.module.record.adapter.SpaceItemDecoration;
import com.veldavio.ugcvideo.videorecord.TCVideoRecordActivity;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 从相册选择本地视频，选中后进入发布
 */
public class ChooseVideoActivity extends BaseActivity {

    private LocalVideoAdapter localVideoAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.sv_activity_choose_video;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the video list is loaded directly by this activity.
        return null;
    }

    @Override
    public void initView() {
        RecyclerView rvVideo = findViewById(R.id.rvVideo);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        rvVideo.addItemDecoration(new SpaceItemDecoration(8));
        // Starts with an empty list so the grid can show before the query returns.
        localVideoAdapter = new LocalVideoAdapter(new ArrayList<TCVideoFileInfo>());
        rvVideo.setAdapter(localVideoAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        localVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The picker finishes only when openPublish returns true; when it returns false
                // the picker stays open for another choice.
                if (TCVideoRecordActivity.openPublish(ChooseVideoActivity.this, localVideoAdapter.getItem(position).getFilePath())) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The query runs on an IO thread and its result is delivered on the main thread, where the
        // adapter may be changed. bindLifecycle, from the base activity, is composed in to tie the
        // stream to this page's lifecycle.
        Observable.fromCallable(this::queryLocalVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Consumer<List<TCVideoFileInfo>>() {
                    @Override
                    public void accept(List<TCVideoFileInfo> videos) {
                        // Replaces the whole list rather than appending to it, so the grid shows
                        // exactly the query result.
                        localVideoAdapter.setNewInstance(videos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only printed, and the grid stays empty.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 本机视频，新的在前
     */
    private List<TCVideoFileInfo> queryLocalVideos() {
        List<TCVideoFileInfo> videos = new ArrayList<>();
        // Only two columns are requested, so index 0 below is DATA (the file path) and index 1 is
        // DURATION. Sorting by DATE_MODIFIED descending gives the order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list instead of an error.
        if (cursor == null) return videos;
        while (cursor.moveToNext()) {
            TCVideoFileInfo video = new TCVideoFileInfo();
            video.setFilePath(cursor.getString(0));
            video.setDuration(cursor.getLong(1));
            videos.add(video);
        }
        cursor.close();
        return videos;
    }

    /**
     * Left empty; all loading happens in initData.
     */
    @Override
    protected void processLogic() {
    }
}
