/*
 * Declares reporting of videos and video comments, the goods lookup used for sharing, and video
 * sharing itself, all as RxJava Observables.
 */
package com.veldavio.zhenguose.net.service;

import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.module.videopublish.paramobject.ShareVideoReq;
import com.veldavio.zhenguose.net.BaseData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ShortVideoService {
    /**
     * Reports take an untyped Map, so field names and value types are not checked at compile time.
     */
    Observable<BaseData> reportVideo(Map<String, Object> map);

    Observable<BaseData> reportVideoComment( Map<String, Object> map);

    Observable<List<BringGoodsOrderBean>> shareVideoCommodities();

    Observable<BaseData> shareVideo(ShareVideoReq req);
}
