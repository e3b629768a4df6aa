/*
 * Loads a video's comments page by page from the API service, converts each server VideoComment
 * into FirstLevelComment items with preloaded SecondLevelComment replies, and hands each result to
 * one registered callback. The paging state (pageNo, totalPageNum, pageSize, sort) is shared by
 * queryVideoComments, loadMoreVideoComments and hasMoreData, and totalPageNum is recomputed from
 * every page response. Call setVideoId before queryVideoComments, and set the callback before
 * responses arrive, since results that find no callback are dropped. Reply loading, posting,
 * deleting and liking are separate requests; of these, only reply loading and posting report back
 * to the callback.
 */
package com.veldavio.zhenguose.module.videobroswer.datafeeder;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veldavio.zhenguose.base.network.BaseSubscriber;
import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.videobroswer.bean.FirstLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.SecondLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoComment;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoCommentDetail;
import com.veldavio.zhenguose.module.videobroswer.constant.VideoConstant;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCommentDataFeeder implements IVideoCommentDataFeeder {

    private static final String TAG = "VideoDataFeeder";

    /**
     * Single listener for loaded pages, loaded replies and posted comments; while null, those
     * results are discarded.
     */
    private VideoCommentDataCallback videoCommentDataCallback;

    private int videoId;
    /**
     * One-based page counter for first-level comments.
     */
    private int pageNo = 1;
    /**
     * Used both as the first-level page size and as the size of each reply request.
     */
    private int pageSize = 10;
    /**
     * Stays 1 until a response arrives, so hasMoreData is false before the first load.
     */
    private int totalPageNum = 1;
    private String sort = "createTime:DESC";
    /**
     * Overwritten by the totalNum of every first-level page response.
     */
    private int totalFirstLevelCommentCount = 0;
    /**
     * Filled only through setVideoCommentCount; no response updates it.
     */
    private int totalVideoCommentCount = 0;


    @Override
    public int getVideoId() {
        return videoId;
    }

    /**
     * Does not reset pageNo or totalPageNum; call queryVideoComments afterwards to start from page
     * 1.
     */
    public void setVideoId(int videoId) {
        Log.e(TAG, "setVideoId:" + videoId);
        this.videoId = videoId;
    }

    @Override
    public void queryVideoComments() {
        // Restarting at page 1 lets a new query, such as one after setSort or setVideoId, replace
        // the earlier paging.
        pageNo = 1;
        queryVideoComments(videoId, pageNo);
    }

    @Override
    public void loadMoreVideoComments() {
        Log.e(TAG, "loadMoreVideoComments");
        // On the last page no request is sent and the callback receives null instead of a list.
        // Example: 25 comments give totalPageNum 3, so once page 3 has loaded, the next call
        // reports null.
        if (pageNo >= totalPageNum) {
            if (videoCommentDataCallback != null) {
                videoCommentDataCallback.onLoadedVideoCommentData(null);
            }
            return;
        }
        // The counter advances before the request is sent, and onError leaves it as it is.
        pageNo++;
        queryVideoComments(videoId, pageNo);
    }

    @Override
    public void loadMoreSecondComments(int videoId, int commentId, int position) {
        // Uses the videoId argument, not the field set by setVideoId.
        queryVideoSecondComments(videoId, commentId, position);
    }

    private void queryVideoSecondComments(int videoId, int commentId, int position) {
        // The request sends no page number, only pageSize and sort, so each call asks for one
        // batch of up to pageSize replies.
        RetrofitManager.getRetrofitManager().getApiService()
                .fetchVideoSecondComments(videoId, commentId, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse<List<VideoComment>>>(false) {
                    @Override
                    protected void onSuccess(CommonResponse<List<VideoComment>> response) {
                        Log.e(TAG, "Query video second comment result success.");
                        // A null response or a missing callback delivers nothing.
                        if (response != null && videoCommentDataCallback != null) {
                            List<SecondLevelComment> secondLevelCommentList = new ArrayList<>();
                            List<VideoComment> videoCommentList = response.getResultData();
                            // A null or empty result still reaches the callback, as an empty list
                            // with the same position.
                            if (videoCommentList != null && videoCommentList.size() > 0) {
                                Log.e(TAG, "Query video second comment size:" + videoCommentList.size());
                                for (VideoComment comment : videoCommentList) {
                                    SecondLevelComment secondLevelComment = new SecondLevelComment();
                                    secondLevelComment.setCommentId(comment.getCommentId());
                                    secondLevelComment.setNickname(comment.getNickname());
                                    // Unlike the preloaded replies built for first-level pages,
                                    // replies loaded here also carry the reply nickname, parent
                                    // comment id and user id.
                                    secondLevelComment.setReplayNickname(comment.getReplyNickname());
                                    secondLevelComment.setAvatar(comment.getAvatar());
                                    secondLevelComment.setCommentContent(comment.getCommentContent());
                                    secondLevelComment.setCreateTime(comment.getCreateTime());
                                    secondLevelComment.setParentCommentId(comment.getParentCommentId());
                                    secondLevelComment.setUserId(comment.getAccountId());
                                    secondLevelCommentList.add(secondLevelComment);
                                }
                            }
                            // position is passed back unchanged, so the caller can locate the
                            // first-level item the replies belong to.
                            videoCommentDataCallback.onLoadedSecondCommentData(secondLevelCommentList, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; the callback is not
                        // called, so the caller gets no reply list on failure.
                        super.onError(e);
                        Log.e(TAG, "Query second comment failed. error:" + e.getMessage(), e);
                        ToastUtils.showShort("加载评论失败");
                    }
                });
    }

    private void queryVideoComments(int videoId, int pageNo) {
        RetrofitManager.getRetrofitManager().getApiService().fetchVideoComments(videoId, pageNo, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse<VideoCommentDetail>>(false) {
                    @Override
                    protected void onSuccess(CommonResponse<VideoCommentDetail> response) {
                        Log.e(TAG, "Query video comment result success.");
                        if (response != null) {
                            // The first-level total decides how many pages exist.
                            totalFirstLevelCommentCount = response.getResultData().getTotalNum();
                            Log.e(TAG, "Query video comment size:" + totalFirstLevelCommentCount);
                            if (totalFirstLevelCommentCount != 0) {
                                // Ceiling division: 25 comments give 25 % 10 = 5, so 1 + 25 / 10 =
                                // 3 pages, while 20 comments give exactly 2 pages.
                                totalPageNum = totalFirstLevelCommentCount % pageSize == 0 ? totalFirstLevelCommentCount / pageSize : 1 + totalFirstLevelCommentCount / pageSize;
                            } else {
                                // With zero comments there is still one page, so hasMoreData is
                                // false and loadMoreVideoComments reports null.
                                totalPageNum = 1;
                            }
                            if (videoCommentDataCallback != null) {
                                List<VideoComment> firstLevelCommentList = response.getResultData().getComments();
                                List<FirstLevelComment> allComments = new ArrayList<>();
                                // Each first-level comment keeps its like count, like state, reply
                                // total and author id, so the list can show counters without
                                // another request.
                                for (VideoComment firstLevelComment : firstLevelCommentList) {
                                    FirstLevelComment firstLevelVideoComment = new FirstLevelComment();
                                    firstLevelVideoComment.setAvatar(firstLevelComment.getAvatar());
                                    firstLevelVideoComment.setCommentContent(firstLevelComment.getCommentContent());
                                    firstLevelVideoComment.setCommentId(firstLevelComment.getCommentId());
                                    firstLevelVideoComment.setCreateTime(firstLevelComment.getCreateTime());
                                    firstLevelVideoComment.setNickname(firstLevelComment.getNickname());
                                    firstLevelVideoComment.setLikeCount(firstLevelComment.getLikeNum());
                                    firstLevelVideoComment.setLike(firstLevelComment.isLikeStatus());
                                    firstLevelVideoComment.setCommentCount(firstLevelComment.getTotalNum());
                                    firstLevelVideoComment.setUserId(firstLevelComment.getAccountId());
                                    // Preloaded replies copy only avatar, nickname, id, content
                                    // and time; when the server sends no replies, the preloaded
                                    // list is left unset.
                                    if (firstLevelComment.getSecondComments() != null) {
                                        List<SecondLevelComment> secondLevelCommentList = new ArrayList<>();
                                        for (VideoComment secondLevelComment : firstLevelComment.getSecondComments()) {
                                            SecondLevelComment secondLevelVideoComment = new SecondLevelComment();
                                            secondLevelVideoComment.setAvatar(secondLevelComment.getAvatar());
                                            secondLevelVideoComment.setNickname(secondLevelComment.getNickname());
                                            secondLevelVideoComment.setCommentId(secondLevelComment.getCommentId());
                                            secondLevelVideoComment.setCommentContent(secondLevelComment.getCommentContent());
                                            secondLevelVideoComment.setCreateTime(secondLevelComment.getCreateTime());
                                            secondLevelCommentList.add(secondLevelVideoComment);
                                        }
                                        firstLevelVideoComment.setPreLoadSecondLevelComments(secondLevelCommentList);
                                    }
                                    allComments.add(firstLevelVideoComment);
                                }
                                // Every page, first or later, is delivered alone through this one
                                // method, so the caller appends load-more pages itself.
                                videoCommentDataCallback.onLoadedVideoCommentData(allComments);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure neither totalPageNum nor the callback is touched.
                        super.onError(e);
                        Log.e(TAG, "Query video comment failed. error:" + e.getMessage(), e);
                        ToastUtils.showShort("加载评论失败");
                    }
                });
    }

    @Override
    public boolean hasMoreData() {
        // Example: pageNo 2 of totalPageNum 3 gives true; pageNo 3 gives false.
        return pageNo < totalPageNum;
    }

    @Override
    public int getVideoCommentCount() {
        // Returns only what setVideoCommentCount stored, 0 until then.
        return totalVideoCommentCount;
    }

    @Override
    public int getCurrentPage() {
        return pageNo;
    }

    @Override
    public void setVideoCommentDataCallback(VideoCommentDataCallback videoCommentDataCallback) {
        this.videoCommentDataCallback = videoCommentDataCallback;
    }

    @Override
    public void commitComment(int parentCommentId, int replyCommentId, MultiItemEntity comment) {
        Log.e(TAG, String.format("commit comment parentCommentId: %s, replyCommentId: %s, comment:%s", parentCommentId, replyCommentId, comment));
        Map<String, Object> data = new HashMap<>();
        // Item type TYPE_COMMENT_FIRST_LEVEL is read as FirstLevelComment and every other type as
        // SecondLevelComment, so any other item class throws ClassCastException here. Only the
        // text goes in the body; the video and comment ids travel as separate arguments.
        data.put("commentContent", VideoConstant.TYPE_COMMENT_FIRST_LEVEL == comment.getItemType() ? ((FirstLevelComment) comment).getCommentContent() : ((SecondLevelComment) comment).getCommentContent());
        RetrofitManager.getRetrofitManager().getApiService()
                .commitVideoComment(videoId, parentCommentId, replyCommentId, data)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse<Integer>>(false) {
                    @Override
                    protected void onSuccess(CommonResponse response) {
                        // Success needs a response with a true result status; the id the server
                        // returns is paired with the caller's own comment object.
                        if (response != null && response.isResultStatus()) {
                            Log.e(TAG, "Commit video comment result:" + response.isResultStatus());
                            onAddComment((Integer) response.getResultData(), comment, true);
                        } else {
                            Log.e(TAG, "Commit video comment failed, response is null.");
                            // A false status reports null id, null comment and false, so the
                            // caller cannot tell which comment failed.
                            onAddComment(null, null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors end with a toast only; onAddComment is not called.
                        super.onError(e);
                        Log.e(TAG, "Commit video comment result:" + e.getMessage(), e);
                        ToastUtils.showShort("评论失败");
                    }
                });
    }

    @Override
    public void deleteComment(int commentId) {
        // The outcome is only logged, with no callback, so the caller must update its list on its
        // own.
        RetrofitManager.getRetrofitManager().getApiService()
                .deleteVideoComment(commentId)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse>(false) {
                    @Override
                    protected void onSuccess(CommonResponse response) {
                        if (response != null) {
                            Log.e(TAG, "Delete video comment result:" + response.isResultStatus());
                        } else {
                            Log.e(TAG, "Delete video comment failed, response is null.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "Delete video comment result:" + e.getMessage(), e);
                        ToastUtils.showShort("删除评论失败");
                    }
                });
    }

    @Override
    public void likeComment(int commentId, boolean likeStatus) {
        Log.e(TAG, String.format("Like comment commentId: %s, likeStatus: %s", commentId, likeStatus));
        Map<String, Object> data = new HashMap<>();
        // The body carries only the requested state; true likes the comment and false removes the
        // like.
        data.put("likeStatus", likeStatus);
        RetrofitManager.getRetrofitManager().getApiService()
                .likeVideoComment(commentId, data)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse>(false) {
                    @Override
                    protected void onSuccess(CommonResponse response) {
                        // The result is only logged; the caller keeps whatever like state it has
                        // already shown.
                        if (response != null) {
                            Log.e(TAG, "Like comment video comment result:" + response.isResultStatus());
                        } else {
                            Log.e(TAG, "Like comment video comment failed, response is null.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "Like comment video comment result:" + e.getMessage(), e);
                        ToastUtils.showShort("点赞评论失败");
                    }
                });
    }

    @Override
    public void setSort(String sort) {
        // Takes effect on the next request without resetting pageNo, so call queryVideoComments to
        // reload from page 1, for example with "totalNum:DESC".
        this.sort = sort;
    }

    public void setVideoCommentCount(int totalVideoCommentCount) {
        this.totalVideoCommentCount = totalVideoCommentCount;
    }


    @Override
    public void onAddComment(Integer commentId, MultiItemEntity comment, boolean success) {
        if (videoCommentDataCallback != null) {
            videoCommentDataCallback.onAddComment(commentId, comment, success);
        }
    }
}
