/*
 * Provides the live-session calls: create, start and stop a session, list, activate and delete its
 * goods, fetch its info, follow it, and fetch the live that is currently going. All but the last
 * use the tcLive API from RetrofitManager. The class implements no interface and is reached
 * through a lazily created static instance. Payload calls flatMap through BaseFunc.getInstance()
 * and BaseData calls through BaseFuncT.getInstance(), instead of holding per-object fields as the
 * other service classes do.
 */
package com.veldavio.zhenguose.net.service.impl;

import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.StopLiveBean;
import com.veldavio.txlive.common.bean.StopLiveReq;
import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveGoodsBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveInfoBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.req.GoodsActiveReq;
import com.veldavio.zhenguose.module.main.bean.LiveingBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseFunc;
import com.veldavio.zhenguose.net.BaseFuncT;

import io.reactivex.Observable;

import java.util.List;

public class TCLiveServiceImpl {

    /**
     * Held statically and assigned only inside getInstance; nothing in this class resets it.
     */
    static TCLiveServiceImpl impl;

    /**
     * Checks for null, then checks again while holding the class lock, so two threads arriving
     * together construct a single instance; later calls return the stored one without taking the
     * lock.
     */
    public static TCLiveServiceImpl getInstance() {
        if (impl == null) {
            synchronized (TCLiveServiceImpl.class) {
                if (impl == null) {
                    impl = new TCLiveServiceImpl();
                }
            }
        }
        return impl;
    }

    /**
     * Yields an Integer payload from the create response; startLive below takes the same
     * CreateLiveReq type.
     */
    public Observable<Integer> createLive(CreateLiveReq req) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().createLive(req)
                .flatMap(BaseFunc.getInstance());
    }

    public Observable<StartLiveBean> startLive(CreateLiveReq req) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().startLive(req)
                .flatMap(BaseFunc.getInstance());
    }

    public Observable<StopLiveBean> stopLive(StopLiveReq req) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().stopLive(req)
                .flatMap(BaseFunc.getInstance());
    }

    public Observable<List<LiveGoodsBean>> getLiveGoodsList(String liveCode) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().getLiveGoodsList(liveCode)
                .flatMap(BaseFunc.getInstance());
    }

    /**
     * Besides liveCode, two fixed string arguments are always passed, and callers cannot change
     * them through this method.
     */
    public Observable<LiveInfoBean> getLiveInfo(String liveCode) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().getLiveInfo(liveCode, "1", "20")
                .flatMap(BaseFunc.getInstance());
    }

    public Observable<BaseData> liveGoodsActive(String liveCode, GoodsActiveReq req) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().liveGoodsActive(liveCode, req)
                .flatMap(BaseFuncT.getInstance());
    }

    public Observable<BaseData> liveFollow(String liveCode) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().liveFollow(liveCode)
                .flatMap(BaseFuncT.getInstance());
    }

    public Observable<BaseData> liveGoodsDel(GoodsActiveReq req) {
        return RetrofitManager.getRetrofitManager().getTcLiveApi().liveGoodsDel(req)
                .flatMap(BaseFuncT.getInstance());
    }

    /**
     * Unlike the other methods it uses getApiService rather than getTcLiveApi, yet it unwraps the
     * response the same way with BaseFunc.
     */
    public Observable<LiveingBean> getGoingLive() {
        return RetrofitManager.getRetrofitManager().getApiService().getGoingLive()
                .flatMap(BaseFunc.getInstance());
    }
}
