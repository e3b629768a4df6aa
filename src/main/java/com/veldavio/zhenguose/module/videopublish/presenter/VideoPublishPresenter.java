/*
 * Sends the publish request through ShortVideoService and hands the response to the view.
 */
package com.veldavio.zhenguose.module.videopublish.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.videopublish.paramobject.ShareVideoReq;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.ShortVideoService;
import com.veldavio.zhenguose.net.service.impl.ShortVideoServiceImpl;

/**
 * 发布短视频
 */
public class VideoPublishPresenter extends BasePresenter<MineView> {

    private ShortVideoService shortVideoService = new ShortVideoServiceImpl();

    /**
     * Runs through the base presenter's execute with a BaseSubscriber bound to the view. onNext
     * lets the base subscriber handle the response first, then calls view.onResult, which in
     * VideoPublishActivity shows a toast and closes the screen.
     */
    public void shareVideo(ShareVideoReq req) {
        execute(shortVideoService.shareVideo(req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
                view.onResult(baseData);
            }
        });
    }
}
