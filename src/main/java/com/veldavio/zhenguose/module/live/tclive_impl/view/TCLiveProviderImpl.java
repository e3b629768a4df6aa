/*
 * A fragment that implements LiveProvider for the live module. Most methods forward to
 * TCLiveProviderImplPresenter, which createPresenter builds, and do nothing when mPresenter is
 * null, in which case the callback is never called. The rest work locally: a fixed gift list,
 * opening the product detail page, building a share link, and picking one image and uploading it
 * through HunOssUtil before handing back its path. Results travel back through the caller's
 * ICommonDataCallback rather than through return values.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.view;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.GiftItems;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.StopLiveBean;
import com.veldavio.txlive.common.bean.StopLiveReq;
import com.veldavio.txlive.common.bean.inter.GoodsItem;
import com.veldavio.txlive.common.bean.inter.LiveInfo;
import com.veldavio.txlive.common.inter.ICommonDataCallback;
import com.veldavio.txlive.common.inter.LiveProvider;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseDataFragment;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.module.live.tclive_impl.presenter.TCLiveProviderImplPresenter;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.util.SelectImgUtil;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.data.adapter.GlideEngine;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends BaseDataFragment with this presenter type; that base supplies mPresenter and the
 * showLoading and hideLoading calls used below.
 */
public class TCLiveProviderImpl extends BaseDataFragment<TCLiveProviderImplPresenter> implements LiveProvider, Serializable {
    public TCLiveProviderImpl() {
        super();
    }

    /**
     * Factory that attaches an empty argument Bundle before returning the new fragment.
     */
    public static TCLiveProviderImpl newInstance() {
        Bundle args = new Bundle();
        TCLiveProviderImpl fragment = new TCLiveProviderImpl();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void getGoodsList(String sessionId, ICommonDataCallback<List<GoodsItem>> callback) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getLiveGoodsList(sessionId, callback);
    }

    @Override
    public void getGiftList(ICommonDataCallback<List<GiftItems>> callback) {
        // Answers at once with four default-constructed GiftItems; no request is made, and the
        // callback is not null-checked.
        callback.onSuccess(Arrays.asList(new GiftItems(), new GiftItems(), new GiftItems(), new GiftItems()), false);
    }

    @Override
    public void openGoodsDetailPage(String productId, String skuId, String sessionId) {
        // productId must be decimal digits: Integer.parseInt throws NumberFormatException for
        // other text, for example "12a", and for null.
        GoodsDetailFragment.fromLiveStart(getContext(), Integer.parseInt(productId), skuId, sessionId);
    }

    @Override
    public void getLiveInfo(String liveId, ICommonDataCallback<LiveInfo> callback) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getLiveInfo(liveId, callback);
    }

    @Override
    public void shareLive(String liveId, String shareTitle, int platform) {
        // The share link embeds liveId through %s and fixes osType to ANDROID.
        String url = String.format("http://h5.app.example/liver?liveid=%s&osType=ANDROID", liveId);
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        // platform 0 to 3 picks WEIXIN, WEIXIN_CIRCLE, SINA or QQ; any other value keeps the
        // WEIXIN default, so for example 7 shares to WEIXIN.
        switch (platform) {
            case 0:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                media = SHARE_MEDIA.SINA;
                break;
            case 3:
                media = SHARE_MEDIA.QQ;
                break;
        }
        ShareUtils.shareWeb(getActivity(), url, shareTitle, "我发现一个好看的直播，你也快来看看吧。", null, R.mipmap.gs_logo, media);
    }

    @Override
    public TCLiveProviderImplPresenter createPresenter() {
        return new TCLiveProviderImplPresenter();
    }

    @Override
    public void selectLiveImg(Activity activity, ICommonDataCallback<String> callback) {

        // Configures the picker for a single selection of at most one image, with camera, preview,
        // compression and Android Q copying enabled; video options are set, but the gallery opens
        // images only.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isCamera(true)// 是否显示拍照按钮
                .isOriginalImageControl(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .maxSelectNum(1)// 最大图片选择数量 int
                .maxVideoSelectNum(0)
                .imageSpanCount(4)// 每行显示个数 int
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCompress(true)// 是否压缩图片
                .isAndroidQTransform(true)//  是否需要处理Android Q 拷贝至应用沙盒的操作
                .isWithVideoImage(true)// 图片和视频是否可同时选择
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        List<HunOssUtil.UploadFile> files = new ArrayList<>();
                        // Each chosen item becomes an upload entry whose name and path come from
                        // SelectImgUtil.
                        for (LocalMedia media : result) {
                            files.add(new HunOssUtil.UploadFile(SelectImgUtil.getMediaName(media), SelectImgUtil.getMediaPath(media)));
                        }

                        // Loading is shown before the upload starts and hidden in both upload
                        // outcomes, so neither path leaves the indicator on screen.
                        showLoading("上传中...");
                        HunOssUtil.uploadFile(activity, files, new HunOssUtil.UploadFileCallback() {
                            @Override
                            public void uploadSuccess(List<String> filePathList) {
                                hideLoading();
                                // The callback fires only when exactly one path comes back; for
                                // zero or several paths the caller hears nothing.
                                if (filePathList.size() == 1) {
                                    if (callback != null) {
                                        callback.onSuccess(filePathList.get(0), false);
                                    }
                                }
                            }

                            @Override
                            public void uploadFail(String errMsg) {
                                hideLoading();
                                if (callback != null) {
                                    // Failure reports code "0" with the upload message and also
                                    // shows a toast with the same message.
                                    callback.onError("0", errMsg);
                                }
                                ToastUtil.showToast("上传失败" + errMsg);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            // Cancelling the picker is reported as an error with code "0", so
                            // callers treat it like a failure.
                            callback.onError("0", "取消操作");
                        }
                    }
                });
    }

    @Override
    public void haveLiveing(ICommonDataCallback<Boolean> callback) {
        if (mPresenter != null) {
            mPresenter.haveLiveing(callback);
        }
    }

    @Override
    public void startLive(CreateLiveReq apiReq, ICommonDataCallback<StartLiveBean> callback) {
        if (mPresenter != null) {
            mPresenter.startLive(apiReq, callback);
        }
    }

    @Override
    public void stopLive(StopLiveReq apiReq, ICommonDataCallback<StopLiveBean> stopLiveCallback) {
        if (mPresenter != null) {
            mPresenter.stopLive(apiReq, stopLiveCallback);
        }
    }

    @Override
    public void activeGoods(String liveId, String skuId, String commityId, ICommonDataCallback<Boolean> callback) {
        if (mPresenter != null) {
            // Argument order is kept as liveId, skuId, then commodity id, matching
            // liveGoodsActive.
            mPresenter.liveGoodsActive(liveId, skuId, commityId, callback);
        }
    }

    @Override
    public void delGoods(String skuId, String commoditiId, ICommonDataCallback<Boolean> callback) {
        if (mPresenter != null) {
            // Deletion passes no liveId, so the request body carries only the two ids.
            mPresenter.liveGoodsDel(skuId, commoditiId, callback);
        }
    }

    @Override
    public void liveFollow(String anchorId, ICommonDataCallback<Boolean> callback) {
        if (mPresenter != null) {
            mPresenter.liveFollow(anchorId, callback);
        }
    }

}
