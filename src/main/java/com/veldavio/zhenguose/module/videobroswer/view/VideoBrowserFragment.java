/*
 * Runs a full-screen, vertically paged video feed. A RecyclerView with a page-snapping layout
 * manager shows the items, and one shared player view is moved into whichever item is selected.
 * The adapter's list is filled page by page from a data feeder whose callbacks replace, append or
 * reconcile items. The isQueryingData flag is set before each list request and cleared when a list
 * callback lands, so swipes near the end, pull-to-refresh and bottom reloads never start
 * overlapping requests. Selecting a page sets curVideoInfo and curVideoOperatorView, which the
 * share, gift, like, follow and comment handlers then act on. Local broadcasts, download callbacks
 * and network listeners are registered in onCreateView and released in onDestroyView.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.network.BaseSubscriber;
import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.videobroswer.adapter.VideoAdapter;
import com.veldavio.zhenguose.module.videobroswer.adapter.ViewPagerLayoutManager;
import com.veldavio.zhenguose.module.videobroswer.bean.OperatorItem;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.datafeeder.VideoCommentDataFeeder;
import com.veldavio.zhenguose.module.videobroswer.datafeeder.VideoDataFeeder;
import com.veldavio.zhenguose.module.videobroswer.inter.OnVideoOperatorViewClickListener;
import com.veldavio.zhenguose.module.videobroswer.player.SimpleVideoPlayer;
import com.veldavio.zhenguose.module.videobroswer.widget.OnViewPagerListener;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.util.UserHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放
 */
public class VideoBrowserFragment extends Fragment implements DownloadTaskListener {
    private static final String TAG = "VideoBrowserFragment";

    private RecyclerView rvVideo;
    private SwipeRefreshLayout srLayout;
    private VideoAdapter adapter;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * Adapter index of the page last handled by onPageSelected. It starts at 0, so selecting
     * position 0 is treated as "same page", and the first item's details must be requested from
     * the list callback instead.
     */
    private int currentPosition;
    /**
     * Single player instance reused for every item; resetPlayerView detaches it from the old
     * item's container and inserts it into the newly played one.
     */
    private SimpleVideoPlayer simpleVideoPlayer;
    private ImageView ivHome;
    private int videoId;
    private TextView tvNetworkTips;
    /**
     * Makes the delayed cellular-network tip in playVideo appear at most once per fragment
     * instance; networkListener can still show the tip on its own.
     */
    private boolean isShowNetworkTips = false;
    private VideoCommentDataFeeder videoCommentDataFeeder;
    private BaseCommentDialog commentDialog;
    private GiftDialog giftDialog;
    private VideoDataFeeder videoDataFeeder;
    /**
     * True while a video list request is in flight. It is set before queryVideos, loadMoreVideos
     * or reloadCurrentPageVideo and cleared in onLoadedVideoList or onLoadedVideoListFail.
     */
    private boolean isQueryingData = false;
    /**
     * The item that dialogs, likes, follows and downloads act on; assigned both in playVideo and
     * in onPageSelected.
     */
    private VideoInfo curVideoInfo;
    private ShareDialog shareDialog;
    /**
     * Operator view of the item last passed to playVideo. It stays null until playVideo finds a
     * laid-out item view, and several callbacks post refreshState to it.
     */
    private VideoOperatorView curVideoOperatorView;
    /**
     * Set only when the user re-selects the bottom page and the feeder is on its last page; it
     * makes the next list result go through processReloadVideo instead of replacing or appending
     * the list.
     */
    private boolean isReLoadLastPageVideo = false;
    private VideoCommodityDialog videoCommodityDialog;
    private ImageView ivCurCover;
    private ImageView lastCover;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container; the fragment machinery attaches the returned view.
        View rootView = inflater.inflate(R.layout.video_browser_fragment_video_main, null, false);
        // initView must run first because initEvent and processLogic dereference the views it
        // looks up, and registerReceiver comes after processLogic so the receiver finds the
        // adapter and dialogs already built.
        initView(rootView);
        initEvent();
        processLogic();
        registerReceiver();

        //注册任务状态监听
        Aria.download(this)
                .register();

        // Paired with the unregister call in onDestroyView; the listener reacts only to
        // connections that are neither Wi-Fi nor "no network".
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        return rootView;
    }

    private void initView(View rootView) {
        rvVideo = (RecyclerView) rootView.findViewById(R.id.rvVideo);
        srLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srLayout);
        ivHome = (ImageView) rootView.findViewById(R.id.ivHome);
        tvNetworkTips = (TextView) rootView.findViewById(R.id.tvNetworkTips);
        // Built once here with the activity and reused each time onClickCommodity shows it with
        // the current item's commodities.
        videoCommodityDialog = new VideoCommodityDialog(getActivity());
    }

    private void registerReceiver() {
        // One receiver handles both actions: comment count changes go to updateVideoCommentCount,
        // and bean balance changes go to the gift dialog.
        IntentFilter intentFilter = new IntentFilter("action.comment.update");
        intentFilter.addAction("action_golden_bean_update");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(stateReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        // Exceptions are swallowed so onDestroyView still goes on to release the player and
        // unregister the download and network listeners.
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stateReceiver);
        } catch (Exception e) {
        }
    }

    private void initEvent() {
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button finishes the whole host activity rather than popping this
                // fragment.
                getActivity().finish();
            }
        });
    }

    protected void processLogic() {
        // The adapter starts empty; the first page arrives through onLoadedVideoList, which
        // replaces this list.
        adapter = new VideoAdapter(getActivity(), new ArrayList<VideoInfo>());
        rvVideo.setAdapter(adapter);
        simpleVideoPlayer = new SimpleVideoPlayer(getActivity());
        simpleVideoPlayer.setShowPauseCover(true);// 开启暂停后封面
        simpleVideoPlayer.setLooping(true);// 开启循环播放

        //监听视频播放后自动播发
        setViewPagerLayoutManager();
        setRefreshEvent();

        videoCommentDataFeeder = new VideoCommentDataFeeder();
        // The dialog shares videoCommentDataFeeder, so setting a video id or comment count on the
        // feeder is what points the dialog at another video.
        commentDialog = new BaseCommentDialog(getActivity(), videoCommentDataFeeder);


        //查询视频数据
        videoDataFeeder = new VideoDataFeeder(new VideoDataFeeder.VideoDataCallback() {
            @Override
            public synchronized void onLoadedVideoList(final List<VideoInfo> result) {
                // A null result only clears the flag so a later swipe or refresh can request
                // again; the refresh spinner is not stopped on this path.
                if (result == null) {
                    Log.e(TAG, "Query video result is null.");
                    isQueryingData = false;
                    return;
                }
                // Posting to a view's handler moves the list update, the player start and the
                // spinner stop onto the main thread whatever thread delivered the result.
                ivHome.post(new Runnable() {
                    @Override
                    public void run() {
                        srLayout.setRefreshing(false);
                        // Page 1 is the result of queryVideos (initial load or pull-to-refresh),
                        // or of a bottom reload when the feed has only one page.
                        if (videoDataFeeder.getCurrentPage() == 1) {
                            if (!isReLoadLastPageVideo) {
                                // Replaces the whole list and plays index 0. Details for index 0
                                // are requested here because onPageSelected ignores a position
                                // equal to currentPosition, which starts at 0.
                                adapter.setList(result);
                                playVideo(0);
                                if (result != null && result.size() > 0) {
                                    videoDataFeeder.queryVideoDetail(result.get(0).getVideoId(), 0);
                                }
                            } else {
                                // Bottom reload of a one-page feed: only videos beyond the local
                                // list are added, via processReloadVideo.
                                processReloadVideo(result);
                            }
                        } else {
                            if (isReLoadLastPageVideo) {
                                processReloadVideo(result);
                            } else {
                                // A normal next page is appended to the existing list, and the
                                // whole adapter is redrawn.
                                adapter.getData().addAll(result);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        Log.e(TAG, "isQueryingData = false");
                        // Cleared inside the runnable, so the flag stays set until the new data is
                        // actually in the adapter.
                        isQueryingData = false;
                    }
                });
            }

            @Override
            public void onLoadedVideoListFail() {
                // Only the spinner stop needs the main thread. The flag is cleared immediately on
                // the calling thread, so a retry is possible right away.
                srLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        srLayout.setRefreshing(false);
                    }
                });
                Log.e(TAG, "isQueryingData = false");
                isQueryingData = false;
            }

            @Override
            public void onLoadedVideoDetail(int index, VideoInfo videoDetail) {
                // The index is the adapter position passed to queryVideoDetail. The fields are
                // copied into the existing list object rather than replacing it, so any holder
                // already bound to it sees the new values.
                VideoInfo videoInfo = adapter.getData().get(index);
                videoInfo.setLikeNum(videoDetail.getLikeNum());
                videoInfo.setCommentNum(videoDetail.getCommentNum());
                videoInfo.setForwardNum(videoDetail.getForwardNum());
                videoInfo.setVideoCommodities(videoDetail.getVideoCommodities());
                videoInfo.setLikeStatus(videoDetail.isLikeStatus());
                videoInfo.setNickname(videoDetail.getNickname());
                videoInfo.setAvatar(videoDetail.getAvatar());
                videoInfo.setMemberLevel(videoDetail.getMemberLevel());
                videoInfo.setAvatar(videoDetail.getAvatar());
                videoInfo.setDescription(videoDetail.getDescription());
                // Marks the item as loaded so onPageSelected will not request its details again
                // when the user pages back to it.
                videoInfo.setLoaded(true);
                videoInfo.setFollowStatus(videoDetail.isFollowStatus());
                videoInfo.setVideoCommodities(videoDetail.getVideoCommodities());

                // Sets the comment dialog's count from the item whose details just arrived, and
                // curVideoOperatorView is refreshed for whichever page is current.
                videoCommentDataFeeder.setVideoCommentCount(videoInfo.getCommentNum());

                curVideoOperatorView.post(new Runnable() {
                    @Override
                    public void run() {
                        curVideoOperatorView.refreshState();
                    }
                });
                Log.e(TAG, "Query video detail success.." + videoDetail.getLikeNum());
            }

            @Override
            public void onFocusUser(int accountId, boolean result) {
                Log.e(TAG, "onFocusUser:" + result);
                curVideoInfo.setFollowStatus(result);
                List<VideoInfo> videoInfos = adapter.getData();
                for (VideoInfo info : videoInfos) {
                    if (info.getAccountId() == accountId) {
                        info.setFollowStatus(true);
                    }
                }
                curVideoOperatorView.post(new Runnable() {
                    @Override
                    public void run() {
                        curVideoOperatorView.refreshState();
                    }
                });
            }
        });

        Log.e(TAG, "isQueryingData = true");
        // Flagged before the first request so that reaching the bottom during the initial load
        // cannot start a second list request.
        isQueryingData = true;
        videoDataFeeder.queryVideos();
        Log.e(TAG, "Start to query videos");

        shareDialog = new ShareDialog(getContext());
        shareDialog.setOperatorListener(new ShareDialog.OperatorListener() {
            @Override
            public void onClick(OperatorItem operatorItem) {
                Log.e(TAG, "Operator item:" + operatorItem.getText());
                // Save downloads the current video into a Download folder under external storage.
                // The file name is the URL's last path segment; for example, ".../a/b/clip.mp4"
                // gives "clip.mp4".
                if (OperatorItem.SAVE == operatorItem) {
                    try {
                        String downloadPath =
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
                        String fileName = curVideoInfo.getVideoUrl().
                                substring(curVideoInfo.getVideoUrl().lastIndexOf("/") + 1);
                        File file = new File(downloadPath);
                        // mkdirs creates the Download folder and any missing parents before the
                        // download is created.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // 视频存储路径
                        String videoPath = downloadPath + "/" + fileName;
                        // The task is registered under this fragment, so its progress, failure and
                        // completion arrive in the DownloadTaskListener methods below.
                        Aria.download(VideoBrowserFragment.this)
                                .load(curVideoInfo.getVideoUrl())
                                .setFilePath(videoPath)
                                .create();
                    } catch (Exception e) {
                        // Any exception while building the path or creating the task ends here
                        // with a failure toast, and the return skips the "started" toast.
                        ToastUtils.showShort("视频下载失败");
                        return;
                    }
                    ToastUtils.showShort("开始后台下载视频");

                } else if (OperatorItem.REPORT == operatorItem) {
                    ChooseReportTypeActivity.start(getActivity(), curVideoInfo);
                } else {
                    // WeChat is the default; any item not matched by the switch is shared to it.
                    SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
                    switch (operatorItem) {
                        case QQ:
                            shareMedia = SHARE_MEDIA.QQ;
                            break;
                        case QZONE:
                            shareMedia = SHARE_MEDIA.QZONE;
                            break;
                        case WECHAT_CYCLE:
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case WEIBO:
                            shareMedia = SHARE_MEDIA.SINA;
                            break;
                    }
                    // Shares a web page link built from the video id, with a fixed title, the
                    // video description as text and the cover URL and app logo as images.
                    ShareUtils.shareWeb(getActivity(), String.format("http://h5.videoapp.example/shortVideo?videoId=%s", curVideoInfo.getVideoId()), "我看到一个好玩的视频，你也看看吧",
                            curVideoInfo.getDescription(), curVideoInfo.getCoverUrl(), R.mipmap.logo, shareMedia);
                    // The share counter request is sent as soon as shareWeb returns in this
                    // handler, not from a share-result callback.
                    accumulateVideoShare();
                }
            }
        });

        giftDialog = new GiftDialog(getActivity());
        giftDialog.setOperatorListener(new GiftDialog.OperatorListener() {
            @Override
            public void onGiveGoldenBean(final int goldenBeanCount) {
                // The body carries the recipient accountId and coinNum only when a cached
                // "userInfo" exists in Hawk; the video id goes as a separate argument.
                Map<String, Object> params = new HashMap<>();
                final MineHomeBean.AccountDetailBean accountDetailBean =
                        Hawk.get("userInfo");
                if (accountDetailBean != null) {
                    params.put("accountId", curVideoInfo.getAccountId());
                    params.put("coinNum", goldenBeanCount);
                }
                // Only subscribeOn is applied here, which is why the gift dialog update below is
                // posted to ivHome instead of being called directly.
                RetrofitManager.getRetrofitManager().getApiService().rewardVideo(curVideoInfo.getVideoId(), params)
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new BaseSubscriber<CommonResponse>(false) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                Log.e(TAG, "Reward video result success.");
                                if (commonResponse == null || !commonResponse.resultStatus) {
                                    ToastUtils.showShort("赠送金豆失败");
                                    return;
                                }
                                // The cached balance is reduced only after the server confirms,
                                // and then written back; for example, 100 beans minus a gift of 30
                                // stores and shows 70.
                                accountDetailBean.beanNum -= goldenBeanCount;
                                Hawk.put("userInfo", accountDetailBean);
                                ivHome.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        giftDialog.showGoldenBean(accountDetailBean.beanNum);
                                        ToastUtils.showShort("赠送金豆成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                Log.e(TAG, "Reward video failed. error:" + throwable.getMessage(), throwable);
                                ToastUtils.showShort("赠送金豆失败");
                            }
                        });
            }

            @Override
            public void onGiveCrashGift(int giftId) {
                Map<String, Object> params = new HashMap<>();
                // Unlike the bean reward, the video id travels inside the body map together with
                // the gift id.
                params.put("videoId", curVideoInfo.getVideoId());
                params.put("giftId", giftId);
                RetrofitManager.getRetrofitManager().getApiService().rewardVideoCrashGift(params)
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new BaseSubscriber<CommonResponse>(false) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                Log.e(TAG, "Reward video result success.");
                                if (commonResponse == null || !commonResponse.resultStatus) {
                                    ToastUtils.showShort("赠送礼物失败");
                                    return;
                                }
                                ivHome.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort("赠送礼物成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                Log.e(TAG, "Reward video failed. error:" + throwable.getMessage(), throwable);
                                ToastUtils.showShort("赠送礼物失败");
                            }
                        });
            }
        });
    }

    /**
     * 刷新后process reload video
     *
     * @param result
     */
    private void processReloadVideo(List<VideoInfo> result) {
        // Handles the result of re-querying the last page: only videos the local list lacks are
        // appended, the reload mode is switched off, and loading continues if the server now
        // reports more pages.
        Log.e(TAG, "process reload video:" + result.size());
        List<VideoInfo> addInfos = findNewVideos(result);
        Log.e(TAG, "find new videos size:" + addInfos.size());
        if (!addInfos.isEmpty()) {
            Log.e(TAG, "process reload video, add direct:" + addInfos.size());
            adapter.getData().addAll(addInfos);
            adapter.notifyDataSetChanged();
        }
        // Reset before loadMoreVideos so that the next page's callback appends normally instead of
        // reconciling again.
        isReLoadLastPageVideo = false;

        if (!videoDataFeeder.isLastPage()) {
            Log.e(TAG, "isQueryingData = true");
            // The flag stays true across the chained request; it is cleared only when that next
            // page's callback runs.
            isQueryingData = true;
            videoDataFeeder.loadMoreVideos();
        }
    }

    /**
     * 获取越过当前视频页数的视频列表
     *
     * @param result
     * @return
     */
    private List<VideoInfo> findNewVideos(List<VideoInfo> result) {
        // Returns the tail of a reloaded page that is not already in the adapter, or an empty list
        // if there is nothing new.
        List<VideoInfo> addInfos = new ArrayList<>();
        // Equal sizes are treated as "nothing new" without comparing contents.
        if (adapter.getData().size() == result.size()) {
            return addInfos;
        }
        int loadedCount = result.size();
        int localCount = adapter.getData().size();
        // More server items than local ones, as on a one-page feed; for example, 7 local and 10
        // loaded adds indices 7 to 9.
        if (loadedCount > localCount) {
            for (int i = localCount; i < loadedCount; i++) {
                Log.e(TAG, "new video:" + result.get(i).getDescription());
                addInfos.add(result.get(i));
            }
        } else {
            // 本地列表数量大于服务器查询的列表数
            // 比较最后一页中的最后面的视频
            int compareStart = localCount % videoDataFeeder.getPageSize();
            // localCount % pageSize is how many items of the last page are already held. For
            // example, with page size 10 and 23 local items, a reload returning 6 adds indices 3
            // to 5. A remainder of 0 means a full page is held, so the start becomes pageSize.
            if (compareStart == 0) {
                compareStart = videoDataFeeder.getPageSize();
            }
            // If the reloaded page has no more items than are already held, nothing is added.
            if (compareStart < loadedCount) {
                for (int i = compareStart; i < loadedCount; i++) {
                    Log.e(TAG, "new video:" + result.get(i).getDescription());
                    addInfos.add(result.get(i));
                }
            }
        }
        return addInfos;
    }

    /**
     * Shows the tip immediately and hides it 5 seconds later. Repeated calls each schedule their
     * own hide.
     */
    private void showNetworkTips() {
        tvNetworkTips.setVisibility(View.VISIBLE);
        tvNetworkTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvNetworkTips.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Tells the server the current video was shared. Only on a successful response is the local
     * forward count raised by one and the operator view refreshed.
     */
    private void accumulateVideoShare() {
        RetrofitManager.getRetrofitManager().getApiService().accumulateVideoShare(curVideoInfo.getVideoId())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse>(false) {
                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        Log.e(TAG, "Accumulate video share result success.");
                        if (commonResponse == null || !commonResponse.resultStatus) {
                            Log.e(TAG, "Accumulate video share failed.");
                            return;
                        }
                        curVideoInfo.setForwardNum(curVideoInfo.getForwardNum() + 1);
                        curVideoOperatorView.post(new Runnable() {
                            @Override
                            public void run() {
                                curVideoOperatorView.refreshState();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e(TAG, "Accumulate video share failed. error:" + throwable.getMessage(), throwable);
                    }
                });
    }

    /**
     * 更新视频评论数
     *
     * @param offset
     */
    private void updateVideoCommentCount(int offset) {
        // The offset is added to both the item at currentPosition and the comment feeder's count;
        // for example, 12 comments with an offset of -1 become 11.
        VideoInfo videoInfo = adapter.getItem(currentPosition);
        videoInfo.setCommentNum(videoInfo.getCommentNum() + offset);
        // The view is rebound to the item before refreshState so the new count is what gets drawn.
        curVideoOperatorView.setVideoInfo(videoInfo);
        curVideoOperatorView.refreshState();

        videoCommentDataFeeder.setVideoCommentCount(videoCommentDataFeeder.getVideoCommentCount() + offset);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is resumed only when the fragment is added and shown, not when it is hidden
        // behind another fragment.
        if (isVisible()) {
            videoResume();
        }
    }

    /**
     * A paused video continues from its position; in any other state startPlayLogic is called to
     * start playback. Either way the play icon is hidden.
     */
    public void videoResume() {
        Log.e(TAG, "videoResume, simpleVideo=" + simpleVideoPlayer);
        if (simpleVideoPlayer != null) {
            Log.e(TAG, "videoResume state:" + simpleVideoPlayer.getCurrentState());
        }
        if (simpleVideoPlayer != null) {
            if (simpleVideoPlayer.getCurrentState() == SimpleVideoPlayer.CURRENT_STATE_PAUSE) {
                Log.e(TAG, "on videoResume");
                simpleVideoPlayer.onVideoResume(false);
            } else {
                simpleVideoPlayer.startPlayLogic();
            }

            if (curVideoOperatorView != null) {
                curVideoOperatorView.showPlayIcon(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPause();
    }

    public void videoPause() {
        // Only a playing video is paused; other states are left untouched.
        if (simpleVideoPlayer != null && simpleVideoPlayer.getCurrentState() == SimpleVideoPlayer.CURRENT_STATE_PLAYING) {
            simpleVideoPlayer.onVideoPause();
        }
    }

    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        rvVideo.setLayoutManager(viewPagerLayoutManager);

        // Keeps the list at the first page when the layout manager is attached.
        rvVideo.scrollToPosition(0);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                // Plays index 0 once the first item is laid out. The list callback also calls
                // playVideo(0), and only the call made once a view exists for position 0 takes
                // effect.
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "onPageRelease position:" + position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "onPageSelected");
                // Re-selecting the same page only matters at the bottom. There, if the feed is on
                // its last page, the page is reloaded to check for newly added videos instead of
                // loading more.
                if (currentPosition == position) {
                    if (isBottom) {
                        if (isQueryingData) {
                            return;
                        }

                        Log.e(TAG, "current page:" + videoDataFeeder.getCurrentPage() + ", total page:" +
                                videoDataFeeder.getTotalPageNum() + ", isLastPage:" + videoDataFeeder.isLastPage());
                        if (videoDataFeeder.isLastPage()) {
                            Log.e(TAG, "isQueryingData = " + isQueryingData);
                            Log.e(TAG, "is in bottom, start to reload video to check new video:");
                            // Both flags are set so that the reload's list callback routes to
                            // processReloadVideo.
                            isQueryingData = true;
                            isReLoadLastPageVideo = true;
                            videoDataFeeder.reloadCurrentPageVideo();
                        }
                    }
                    return;
                }
                // Rebinds the page being left. notifyItemChanged is skipped during a layout pass,
                // where RecyclerView does not allow adapter notifications.
                if (!rvVideo.isComputingLayout()) {
                    Log.e(TAG, "notify item:" + currentPosition);
                    adapter.notifyItemChanged(currentPosition);
                }

                currentPosition = position;
                curVideoInfo = adapter.getData().get(position);

                videoCommentDataFeeder.setVideoId(curVideoInfo.getVideoId());
                Log.e(TAG, "Current position:" + position);
                videoCommentDataFeeder.setVideoId(curVideoInfo.getVideoId());

                // Details are requested only for items not yet marked loaded; the callback fills
                // them in by position.
                if (!curVideoInfo.isLoaded()) {
                    videoDataFeeder.queryVideoDetail(curVideoInfo.getVideoId(), position);
                }
                playVideo(position);

                // Preloads the next page on the second-to-last or last item; for example, with 10
                // items, positions 8 and 9 trigger it, unless a request is already running.
                if (position == adapter.getData().size() - 2 || position == adapter.getData().size() - 1) {
                    if (!isQueryingData) {
                        Log.e(TAG, "Load more video , pageNo:" + videoDataFeeder.getCurrentPage());
                        isQueryingData = true;
                        videoDataFeeder.loadMoreVideos();
                    }
                }
            }

            @Override
            public void onPageBottomSlide() {

            }
        });
    }

    private void setRefreshEvent() {
        // 设置拉动进度条颜色
        srLayout.setColorSchemeResources(R.color.video_color_A4);
        srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh while another list request is running is ignored, so only one list
                // request is ever in flight.
                if (!isQueryingData) {
                    Log.e(TAG, "isQueryingData : true");
                    isQueryingData = true;
                    // 查询最新视频
                    videoDataFeeder.queryVideos();
                } else {
                    Log.e(TAG, "Current is querying no need to query again.");
                }
            }
        });
    }

    private void playVideo(int position) {
        // Returns silently when the item view is not laid out yet; onInitComplete or a later
        // selection then plays it.
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        ViewGroup rlContainer = (ViewGroup) itemView.findViewById(R.id.rl_container);
        VideoOperatorView controller = (VideoOperatorView) rlContainer.findViewById(R.id.controller);
        curVideoOperatorView = controller;
        // The operator view, current item, comment feeder and comment dialog all switch to this
        // position before playback starts.
        curVideoInfo = adapter.getItem(position);

        videoCommentDataFeeder.setVideoId(curVideoInfo.getVideoId());
        commentDialog.setVideoInfo(curVideoInfo);

        ImageView ivCover = rlContainer.findViewById(R.id.ivCover);

        // The listener is rebound on every play; its handlers read curVideoInfo when clicked, so
        // they always act on the current item.
        setOperatorViewListener(controller);

        // The player must sit in this item's container before autoPlayVideo starts it.
        resetPlayerView(rlContainer);

        autoPlayVideo(position, ivCover);

        controller.showPlayIcon(false);

        // On the first play over a non-Wi-Fi connection, the tip is scheduled once, 500 ms later.
        if (!isShowNetworkTips && NetworkUtils.NetworkType.NETWORK_WIFI != NetworkUtils.getNetworkType()) {
            isShowNetworkTips = true;
            tvNetworkTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNetworkTips();
                }
            }, 500);
        }
    }

    private void resetPlayerView(ViewGroup rlContainer) {
        // A view can have only one parent, so the player is removed from its previous container
        // before addView; addView would throw otherwise.
        ViewGroup parent = (ViewGroup) simpleVideoPlayer.getParent();
        simpleVideoPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (parent != null) {
            parent.removeView(simpleVideoPlayer);
        }
        // Index 1 places the player after the container's first child in drawing order, so it
        // draws above that child and below any later ones.
        rlContainer.addView(simpleVideoPlayer, 1);
    }

    private void autoPlayVideo(int position, ImageView ivCover) {
        // The item's cover is hidden and kept in ivCurCover while the player takes over the frame.
        ivCover.setVisibility(View.GONE);
        ivCurCover = ivCover;

        // 自动播放
        simpleVideoPlayer.setUp(adapter.getData().get(position).getVideoUrl(), true, "");
        // Always starts from the beginning of the URL just set; resuming a paused video is handled
        // by videoResume.
        simpleVideoPlayer.startPlayLogic();
    }

    private void setOperatorViewListener(final VideoOperatorView controller) {
        controller.setClickListener(new OnVideoOperatorViewClickListener() {
            @Override
            public void onClickUserAvatar() {
                ToastUtils.showShort("开发中，敬请期待");
            }

            @Override
            public void onClickFocus() {
                // 关注
                if (!UserHelper.isLogin()) {
                    // Following, gifting and liking all redirect to login first when no user is
                    // logged in.
                    LoginActivity.start(getContext());
                    return;
                }
                videoDataFeeder.followUser(curVideoInfo.getAccountId(), true);
            }

            @Override
            public void onClickGift() {
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                new XPopup.Builder(getContext())
                        .asCustom(giftDialog)
                        .show();
            }

            @Override
            public void onClickFavorite() {
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(getContext());
                    return;
                }
                // Optimistic toggle: the state and count change locally before the server answers;
                // for example, an unliked video with 5 likes becomes liked with 6.
                boolean likeStatus = !curVideoInfo.isLikeStatus();
                curVideoInfo.setLikeStatus(likeStatus);
                // 点赞或取消点赞
                videoDataFeeder.likeVideo(curVideoInfo.getVideoId(), likeStatus);
                int likeNum = likeStatus ? curVideoInfo.getLikeNum() + 1 : curVideoInfo.getLikeNum() - 1;
                curVideoInfo.setLikeNum(likeNum);
                curVideoOperatorView.refreshState();
            }

            @Override
            public void onClickComment() {
                // 弹出评论dialog
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .autoOpenSoftInput(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(commentDialog)
                        .show();
            }

            @Override
            public void onClickShare() {
                new XPopup.Builder(getContext())
                        .asCustom(shareDialog)
                        .show();
            }

            @Override
            public void onClickCommodity() {
                // Reads the item at currentPosition rather than curVideoInfo to fill the commodity
                // list.
                videoCommodityDialog.setVideoCommodities(adapter.getItem(currentPosition).getVideoCommodities());
                new XPopup.Builder(getContext())
                        .asCustom(videoCommodityDialog)
                        .show();
            }

            // Tap toggle: while playing it pauses and shows the play icon; in any other state it
            // resumes without seeking and hides the icon.
            @Override
            public void onSingleClick() {
                // 暂停/播放
                if (simpleVideoPlayer.getCurrentState() == SimpleVideoPlayer.CURRENT_STATE_PLAYING) {
                    simpleVideoPlayer.getCurrentPlayer().onVideoPause();
                    controller.showPlayIcon(true);
                } else {
                    simpleVideoPlayer.getCurrentPlayer().onVideoResume(false);
                    controller.showPlayIcon(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Tears down in the reverse order of onCreateView: receiver, player, download listener,
        // then network listener.
        super.onDestroyView();
        unRegisterReceiver();
        if (simpleVideoPlayer != null) {
            // Releases the single shared player; it is not recreated unless processLogic runs
            // again.
            simpleVideoPlayer.release();
        }

        //取消注册下载
        Aria.download(this)
                .unRegister();

        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    /**
     * A tip is shown on each new connection that is neither Wi-Fi nor "no network"; disconnects
     * are ignored.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (NetworkUtils.NetworkType.NETWORK_WIFI == networkType || NetworkUtils.NetworkType.NETWORK_NO == networkType) {
                return;
            }
            showNetworkTips();
        }
    };

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions are matched case-insensitively; a missing offset extra defaults to 0, which
            // leaves the counts unchanged.
            if ("action.comment.update".equalsIgnoreCase(action)) {
                int commentOffSet = intent.getIntExtra("extra.comment.update.offset", 0);
                updateVideoCommentCount(commentOffSet);
            } else if ("action_golden_bean_update".equalsIgnoreCase(action)) {
                if (giftDialog != null) {
                    // A missing extra shows a balance of 0.
                    int goldenBeanCount = intent.getIntExtra("extra_golden_bean_num", 0);
                    giftDialog.showGoldenBean(goldenBeanCount);
                }
            }
        }
    };

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {

    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // Reports failures only for downloads registered under this fragment.
        ToastUtils.showShort("视频下载失败");
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // Shown on completion; it does not name the file.
        ToastUtils.showLong("视频已下载到SD卡Download目录");
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        // Logs progress on each running callback.
        Log.e(TAG, "File download percent:" + task.getPercent());
        task.getConvertSpeed();
        task.getSpeed();
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it can finish share flows started from this
        // fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
