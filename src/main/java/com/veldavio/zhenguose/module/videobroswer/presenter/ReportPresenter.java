/*
 * Sends video or comment reports through ShortVideoService and gives the IReportView one boolean
 * outcome per request. Both methods hand a service observable and a BaseSubscriber to the
 * inherited execute call. A successful response forwards the server's resultStatus. Any error is
 * logged and reported to the view as false.
 */
package com.veldavio.zhenguose.module.videobroswer.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.videobroswer.inter.IReportView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.ShortVideoService;
import com.veldavio.zhenguose.net.service.impl.ShortVideoServiceImpl;

import java.util.Map;

/**
 * 举报视频或评论
 */
public class ReportPresenter extends BasePresenter<IReportView> {
    private static final String TAG = "ReportPresenter";
    private ShortVideoService shortVideoService;

    public ReportPresenter(){
        // The service implementation is created here rather than passed in, so each presenter
        // holds its own instance.
        shortVideoService = new ShortVideoServiceImpl();
    }

    public void reportVideo(Map<String, Object> params){
        execute(shortVideoService.reportVideo(params), new BaseSubscriber<BaseData>(view){
            @Override
            public void onNext(BaseData baseData) {
                // The BaseSubscriber handling in super runs before the view is told the result;
                // the same order is used in onError.
                super.onNext(baseData);
                view.onReportResult(baseData.resultStatus);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "Commit video report failed.error:" + e.getMessage(), e);
                view.onReportResult(false);
            }
        }, false);
    }

    public void reportVideoComment(Map<String, Object> params){
        execute(shortVideoService.reportVideoComment(params), new BaseSubscriber<BaseData>(view){
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
                view.onReportResult(baseData.resultStatus);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "Commit video comment report failed.error:" + e.getMessage(), e);
                view.onReportResult(false);
            }
        }, false);
    }
}
