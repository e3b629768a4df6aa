/*
 * Adapts ShortVideoService to the short-video API from RetrofitManager: sharing a video, reporting
 * a video or a comment, and loading the commodities that can be attached to a shared video. The
 * share and report calls pass their responses through baseFuncT. shareVideoCommodities maps its
 * response itself into one flat list of shop rows, each followed by that shop's commodity rows.
 */
package com.veldavio.zhenguose.net.service.impl;

import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsListBean;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.module.videopublish.paramobject.ShareVideoReq;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;
import com.veldavio.zhenguose.net.service.ShortVideoService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoServiceImpl implements ShortVideoService {

    private BaseFunc baseFunc = new BaseFunc();
    private BaseFuncT baseFuncT = new BaseFuncT();

    @Override
    public Observable<BaseData> shareVideo(ShareVideoReq req) {
        return RetrofitManager.getRetrofitManager().getShortVideoApi()
                .shareVideo(req).flatMap(baseFuncT);
    }

    @Override
    public Observable<List<BringGoodsOrderBean>> shareVideoCommodities() {
        // Each shop becomes a row flagged true with a null commodity, followed by one row flagged
        // false per commodity, and every row carries the shop id, name and type. Example: shops
        // with 1 and 2 commodities give 5 rows.
        return RetrofitManager.getRetrofitManager().getShortVideoApi().shareVideoCommodities()
                .map(bringGoodsListBeanResp -> {
                    List<BringGoodsOrderBean> bringGoodsOrderBeans = new ArrayList<>();
                    for (BringGoodsListBean bean : bringGoodsListBeanResp.resultData) {
                        BringGoodsOrderBean bean1 = new BringGoodsOrderBean(true, bean.getShopId(), bean.getShopName(), bean.getShopType(), null);
                        bean1.shopId = bean.getShopId();
                        bringGoodsOrderBeans.add(bean1);
                        for (BringGoodsListBean.Commodities item : bean.getCommodities()) {
                            bringGoodsOrderBeans.add(new BringGoodsOrderBean(false, bean.getShopId(), bean.getShopName(), bean.getShopType(), item));
                        }
                    }
                    return bringGoodsOrderBeans;
                });
    }

    /**
     * The params map goes to the API untouched, so its keys and values are chosen entirely by the
     * caller; the same holds for reportVideoComment.
     */
    @Override
    public Observable<BaseData> reportVideo(Map<String, Object> params) {
        return RetrofitManager.getRetrofitManager().getShortVideoApi()
                .reportVideo(params).flatMap(baseFuncT);
    }

    @Override
    public Observable<BaseData> reportVideoComment(Map<String, Object> params) {
        return RetrofitManager.getRetrofitManager().getShortVideoApi()
                .reportVideoComment(params).flatMap(baseFuncT);
    }
}
