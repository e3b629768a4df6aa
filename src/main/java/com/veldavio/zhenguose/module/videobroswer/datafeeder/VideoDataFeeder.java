/*
 * Loads a paged feed of short videos and single video details from the API service, maps the
 * server beans into VideoInfo objects, and sends like and follow requests. Each request is
 * subscribed on the RxJava io scheduler and reports back only through the one VideoDataCallback
 * held here, which may be null or replaced. Paging state lives in pageNo, pageSize and
 * totalPageNum: queryVideos resets to page 1, loadMoreVideos advances one page, each successful
 * list response recomputes totalPageNum from the server's total count, and a failed list request
 * steps pageNo back so the same page is asked for again.
 */
package com.veldavio.zhenguose.module.videobroswer.datafeeder;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.veldavio.zhenguose.base.network.BaseSubscriber;
import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoCommodity;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoDetail;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoList;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDataFeeder implements IVideoDataFeeder {

    private static final String TAG = "VideoDataFeeder";

    private int videoId;

    private VideoDataCallback videoDataCallback;

    /**
     * 1-based number of the page most recently requested; loadMoreVideos advances it before the
     * request is sent, not after it succeeds.
     */
    private int pageNo = 1;

    /**
     * Items per page, used both in the request and to derive totalPageNum.
     */
    private int pageSize = 5;

    /**
     * Starts at 1, so before any list response arrives loadMoreVideos treats the feed as having no
     * further page.
     */
    private int totalPageNum = 1;

    /** Set by reloadCurrentPageVideo so the next request keeps pageNo when it fails. */
    private boolean reloadingCurrentPage;


    public VideoDataFeeder(VideoDataCallback callback) {
        this.videoDataCallback = callback;
    }

    /**
     * Restarts paging from the first page; the callback receives that page as a new list.
     */
    @Override
    public void queryVideos() {
        pageNo = 1;
        queryVideos(pageNo);
    }

    @Override
    public void queryVideoDetail(int videoId, int position) {
        Log.e(TAG, "Query video detail, videoId:" + videoId + ", position:" + position);

        RetrofitManager.getRetrofitManager().getApiService()
                .fetchVideoDetail(videoId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse<VideoDetail>>(
                        false) {
                    @Override
                    protected void onSuccess(CommonResponse<VideoDetail> response) {
                        Log.e(TAG, "Query video result success.");
                        // Nothing is delivered when the response or the callback is null; when
                        // resultData is null the callback still gets the position, with a null
                        // VideoInfo.
                        if (response != null && videoDataCallback != null) {
                            VideoDetail videoDetail = response.getResultData();
                            VideoInfo videoInfo = null;
                            if (videoDetail != null) {
                                videoInfo = new VideoInfo();
                                videoInfo.setLikeStatus(videoDetail.isLikeStatus());
                                videoInfo.setCommentNum(videoDetail.getCommentNum());
                                videoInfo.setLikeNum(videoDetail.getLikeNum());
                                // Each commodity is stamped with the id of the video it came with
                                // before the list is handed on.
                                if (videoDetail.getVideoCommdityDetailVO() != null) {
                                    for (VideoCommodity videoCommodity : videoDetail.getVideoCommdityDetailVO()) {
                                        videoCommodity.setVideoId(videoDetail.getVideoId());
                                    }
                                }
                                videoInfo.setVideoCommodities(videoDetail.getVideoCommdityDetailVO());
                                videoInfo.setForwardNum(videoDetail.getTranspondNum());
                                videoInfo.setNickname(videoDetail.getNickname());
                                videoInfo.setVideoId(videoDetail.getVideoId());
                                videoInfo.setCoverUrl(videoDetail.getCoverUrl());
                                videoInfo.setVideoUrl(videoDetail.getVideoUrl());
                                videoInfo.setBgMusicUrl(videoDetail.getBgMusicUrl());
                                videoInfo.setMemberLevel(videoDetail.getMemberLevel());
                                videoInfo.setDescription(videoDetail.getDescription());
                                videoInfo.setAvatar(videoDetail.getAvatar());
                                videoInfo.setFollowStatus(videoDetail.isFollowStatus());
                            }

                            videoDataCallback.onLoadedVideoDetail(position, videoInfo);
                        }
                    }

                    // Detail errors are only logged; the callback is not told.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "Query video detail error:" + e.getMessage(), e);
                    }
                });
    }

    @Override
    public void loadMoreVideos() {
        // No further page exists: a null list, rather than an empty one, tells the callback the
        // end was reached. Example: 12 items at 5 per page gives 3 pages, so at pageNo 3 this
        // branch is taken.
        if (pageNo >= totalPageNum) {
            if (videoDataCallback != null) {
                videoDataCallback.onLoadedVideoList(null);
            }
            return;
        }

        Log.e(TAG, "Load more video pageNo:" + (pageNo + 1));

        // pageNo is bumped before the request; processLoadVideoListError undoes the bump if the
        // request fails.
        queryVideos(++pageNo);
    }

    /**
     * The parameter shadows the field, so this method never changes pageNo itself; callers set the
     * field before calling.
     */
    public void queryVideos(int pageNo) {
        Log.e(TAG, "current total number:" + totalPageNum +", current pageNo:" + pageNo);
        // The reload flag is read and cleared at once, so it affects only this one request and not
        // later ones.
        final boolean reload = reloadingCurrentPage;
        reloadingCurrentPage = false;
        RetrofitManager.getRetrofitManager().getApiService()
                .fetchVideos(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse<VideoList>>(
                        false) {
                    @Override
                    protected void onSuccess(CommonResponse<VideoList> response) {
                        Log.e(TAG, "Query video result success.");
                        if (response != null) {

                            int size = response.getResultData().getTotalNum();
                            Log.e(TAG, "Query video size:" + size);

                            // Page count, rounded up to cover a partial last page
                            if (size != 0) {
                                // Example: 12 items at 5 per page gives 12 % 5 = 2, so 12 / 5 + 1
                                // = 3 pages; 10 items gives exactly 2. A zero total still counts
                                // as one page, so hasMoreData stays false.
                                totalPageNum = size % pageSize == 0 ?
                                        size / pageSize : size / pageSize + 1;
                            } else {
                                totalPageNum = 1;
                            }

                            if (null != videoDataCallback) {

                                List<VideoInfo> videoInfos = new ArrayList<>();
                                // With a zero total the callback gets an empty list, not null.
                                // Only part of the fields is copied here; commodities and
                                // description come from queryVideoDetail.
                                if (size > 0) {
                                    VideoInfo videoInfo = null;
                                    for (VideoDetail videoDetail : response.getResultData().getVideos()) {
                                        videoInfo = new VideoInfo();
                                        videoInfo.setAccountId(videoDetail.getAccountId());
                                        videoInfo.setVideoId(videoDetail.getVideoId());
                                        videoInfo.setCoverUrl(videoDetail.getCoverUrl());
                                        videoInfo.setVideoUrl(videoDetail.getVideoUrl());
                                        videoInfo.setBgMusicUrl(videoDetail.getBgMusicUrl());

                                        videoInfo.setNickname(videoDetail.getNickname());
                                        videoInfo.setLikeStatus(videoDetail.isLikeStatus());
                                        videoInfo.setFollowStatus(videoDetail.isFollowStatus());
                                        videoInfo.setForwardNum(videoDetail.getTranspondNum());
                                        videoInfo.setCommentNum(videoDetail.getCommentNum());
                                        videoInfo.setLikeNum(videoDetail.getLikeNum());
                                        videoInfo.setAvatar(videoDetail.getAvatar());

                                        videoInfos.add(videoInfo);
                                    }
                                }
                                videoDataCallback.onLoadedVideoList(videoInfos);
                            }
                        } else {
                            // A null response counts as a failure, but on this path pageNo is not
                            // stepped back.
                            ToastUtils.showShort("查询视频信息失败");
                            if (videoDataCallback != null) {
                                videoDataCallback.onLoadedVideoListFail();
                            }
                            Log.e(TAG, "Query video list failed.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "Query video list failed. error:" + e.getMessage(), e);
                        ToastUtils.showShort("查询视频信息失败");
                        if (videoDataCallback != null) {
                            videoDataCallback.onLoadedVideoListFail();
                        }

                        // Steps back only for a normal page load; a reload did not advance pageNo,
                        // so stepping back would move it below the page actually shown.
                        processLoadVideoListError(!reload);
                    }

                    // Applies the same step-back rule as onError, using the reload flag captured
                    // for this request.
                    @Override
                    protected void onFail(CommonResponse response) {
                        super.onFail(response);
                        Log.e(TAG, "Query video list failed. error:" + response.getErrorMessage());

                        processLoadVideoListError(!reload);
                    }
                });
    }

    /**
     * When stepBack is set, undoes the page advance of loadMoreVideos. Example: loading page 3
     * fails, pageNo goes from 3 back to 2, and the next loadMoreVideos asks for page 3 again.
     * pageNo never drops below 1.
     */
    private void processLoadVideoListError(boolean stepBack) {
        ToastUtils.showShort("查询视频信息失败");
        if (videoDataCallback != null) {
            videoDataCallback.onLoadedVideoListFail();
        }
        // Step back so the failed page can be requested again
        if (stepBack && this.pageNo > 1) {
            this.pageNo--;
        }
    }

    @Override
    public void likeVideo(int videoId, boolean likeStatus) {
        Log.e(TAG, String.format("Like video videoId: %s, likeStatus: %s", videoId, likeStatus));

        // The like state travels in the request body under the key likeStatus, next to the video
        // id in the call.
        Map<String, Object> likeStatusBody = new HashMap<>();
        likeStatusBody.put("likeStatus", likeStatus);
        RetrofitManager.getRetrofitManager().getApiService()
                .likeVideo(videoId, likeStatusBody)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse>(
                        false) {
                    // The outcome is only logged; no callback is made, and only a thrown error
                    // shows a toast.
                    @Override
                    protected void onSuccess(CommonResponse response) {
                        if (response != null) {
                            Log.e(TAG, "Like video result:" + response.isResultStatus());
                        } else {
                            Log.e(TAG, "Like video failed, response is null.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "Like video result:" + e.getMessage(), e);
                        ToastUtils.showShort("点赞视频失败");
                    }
                });
    }

    @Override
    public void followUser(int accountId, boolean followStatus) {
        Log.e(TAG, String.format("Follow user, accountId:%s, followStatus: %s",
                accountId, followStatus));

        Map<String, Object> followStatusBody = new HashMap<>();
        followStatusBody.put("followStatus", followStatus);
        RetrofitManager.getRetrofitManager().getApiService()
                .followUser(accountId, followStatusBody)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse>(
                        false) {
                    @Override
                    protected void onSuccess(CommonResponse response) {
                        // Success needs both a response and a true result status; any other
                        // outcome, including a thrown error, reports false for this account
                        // through onFocusUser.
                        if (response != null && response.isResultStatus()) {
                            Log.e(TAG, "Follow user result:" + response.isResultStatus());

                            onFocusUser(accountId, true);
                        } else {
                            Log.e(TAG, "Follow user failed, response is null.");
                            onFocusUser(accountId, false);
                            ToastUtils.showShort("关注用户失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "Follow user result:" + e.getMessage(), e);
                        ToastUtils.showShort("关注用户失败");
                        onFocusUser(accountId, false);
                    }
                });
    }

    @Override
    public boolean hasMoreData() {
        // Compares against the page count from the latest list response, so it stays false until a
        // response shows more than one page.
        return pageNo < totalPageNum;
    }

    @Override
    public int getCurrentPage() {
        // Reports a pageNo of 0 as page 1.
        return pageNo == 0 ? 1 : pageNo;
    }

    /**
     * Replaces the receiver of results; every handler here checks it for null, so it can be
     * cleared.
     */
    public void setVideoDataCallback(VideoDataCallback videoDataCallback) {
        this.videoDataCallback = videoDataCallback;
    }

    @Override
    public void onLikeVideo(boolean isLike) {

    }

    /**
     * Forwards follow results from followUser to the callback when one is set.
     */
    @Override
    public void onFocusUser(int accountId, boolean focusUser) {
        if (videoDataCallback != null) {
            videoDataCallback.onFocusUser(accountId, focusUser);
        }
    }

    private void increasePageNo() {
        this.pageNo++;
    }

    /**
     * Unlike hasMoreData this uses equality, so it is true only when pageNo sits exactly on the
     * last page.
     */
    public boolean isLastPage() {
        return totalPageNum == pageNo;
    }

    /**
     * Re-requests the current page without moving pageNo; the flag keeps a failure from stepping
     * pageNo back.
     */
    public void reloadCurrentPageVideo() {
        reloadingCurrentPage = true;
        queryVideos(pageNo == 0 ? 1 : pageNo);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    /**
     * onLoadedVideoList gets null when no further page exists and an empty list when the total is
     * zero; onLoadedVideoDetail carries the position passed to queryVideoDetail.
     */
    public interface VideoDataCallback {
        void onLoadedVideoList(List<VideoInfo> videos);
        void onLoadedVideoListFail();
        void onLoadedVideoDetail(int position, VideoInfo videoInfo);
        void onFocusUser(int accountId, boolean focusUser);
    }

}
