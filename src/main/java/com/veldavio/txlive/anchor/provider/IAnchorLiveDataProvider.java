/*
 * Callback-based data contract for the broadcaster side: each method takes its arguments and
 * reports its result through an ICommonDataCallback instead of returning it. Starting a live takes
 * a CreateLiveReq and yields a StartLiveBean, and stopping pairs a StopLiveReq with a
 * StopLiveBean.
 */
package com.veldavio.txlive.anchor.provider;

import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.StopLiveBean;
import com.veldavio.txlive.common.bean.StopLiveReq;
import com.veldavio.txlive.common.inter.ICommonDataCallback;

/**
 * 主播端的数据：开播、下播、直播商品
 */
public interface IAnchorLiveDataProvider {

    void haveLiveing(ICommonDataCallback<Boolean> callback);

    void startLive(CreateLiveReq apiReq, ICommonDataCallback<StartLiveBean> callback);

    void stopLive(StopLiveReq apiReq, ICommonDataCallback<StopLiveBean> callback);

    void activeGoods(String liveId, String skuId, String goodsId, ICommonDataCallback<Boolean> callback);

    void delGoods(String skuId, String goodsId, ICommonDataCallback<Boolean> callback);
}
