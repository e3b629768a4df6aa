/*
 * Turns live-module requests into calls on the TCLiveServiceImpl singleton, each run through
 * BasePresenter.execute with a BaseSubscriber bound to the fragment view. Results come back
 * through ICommonDataCallback, and every success call passes false as its second argument. Each
 * overridden onError first runs the base handling, then reports the code "0" with either the
 * exception's localized message or a fixed text. The fragment TCLiveProviderImpl forwards its
 * LiveProvider calls to these methods.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.presenter;

import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.StopLiveBean;
import com.veldavio.txlive.common.bean.StopLiveReq;
import com.veldavio.txlive.common.bean.inter.GoodsItem;
import com.veldavio.txlive.common.bean.inter.LiveInfo;
import com.veldavio.txlive.common.inter.ICommonDataCallback;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveGoodsBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.LiveInfoBean;
import com.veldavio.zhenguose.module.live.tclive_impl.bean.req.GoodsActiveReq;
import com.veldavio.zhenguose.module.live.tclive_impl.view.TCLiveProviderImpl;
import com.veldavio.zhenguose.module.main.bean.LiveingBean;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.TCLiveServiceImpl;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TCLiveProviderImplPresenter extends BasePresenter<TCLiveProviderImpl> {
    /**
     * A shared service singleton is fetched once per presenter, and every request goes through it.
     */
    TCLiveServiceImpl service = TCLiveServiceImpl.getInstance();

    /**
     * The start result goes straight to the callback; a null callback is tolerated.
     */
    public void startLive(CreateLiveReq apiReq, ICommonDataCallback<StartLiveBean> liveImgCallback) {
        execute(service.startLive(apiReq), new BaseSubscriber<StartLiveBean>(view) {
            @Override
            public void onNext(StartLiveBean startLiveBean) {
                if (liveImgCallback != null) {
                    liveImgCallback.onSuccess(startLiveBean, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Order on failure: base handling, then the caller's callback with the localized
                // message, then a fixed toast, so the user sees the toast even when no callback is
                // given.
                super.onError(e);
                if (liveImgCallback != null) {
                    liveImgCallback.onError("0", e.getLocalizedMessage());
                }
                ToastUtil.showToast("开启直播失败");
            }

        });
    }

    /**
     * Mirrors startLive for the stop request, with the same null-tolerant callback handling.
     */
    public void stopLive(StopLiveReq apiReq, ICommonDataCallback<StopLiveBean> stopLiveCallback) {
        execute(service.stopLive(apiReq), new BaseSubscriber<StopLiveBean>(view) {
            @Override
            public void onNext(StopLiveBean bean) {
                if (stopLiveCallback != null) {
                    stopLiveCallback.onSuccess(bean, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (stopLiveCallback != null) {
                    stopLiveCallback.onError("0", e.getLocalizedMessage());
                }
                // Unlike startLive, the toast appends the exception's localized message.
                ToastUtil.showToast("停止直播失败" + e.getLocalizedMessage());
            }
        });
    }

    public void getLiveGoodsList(String sessionId, ICommonDataCallback<List<GoodsItem>> callback) {
        execute(service.getLiveGoodsList(sessionId), new BaseSubscriber<List<LiveGoodsBean>>(view) {
            @Override
            public void onNext(List<LiveGoodsBean> liveGoodsBean) {
                // A List<LiveGoodsBean> is not a List<GoodsItem> under Java generics, so the items
                // are copied one by one into a new list of the interface type.
                List<GoodsItem> goodsItems = new ArrayList<>();
                for (LiveGoodsBean item : liveGoodsBean) {
                    goodsItems.add(item);
                }
                // The callback is used without a null check here and in onError, so callers must
                // pass one.
                callback.onSuccess(goodsItems, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError("0", e.getLocalizedMessage());
            }
        });
    }


    public void getLiveInfo(String liveId, ICommonDataCallback<LiveInfo> callback) {

        execute(service.getLiveInfo(liveId), new BaseSubscriber<LiveInfoBean>(view) {
            @Override
            public void onNext(LiveInfoBean liveInfoBean) {
                // LiveInfoBean implements LiveInfo, so the parsed bean is passed on as is; the
                // callback is again not null-checked.
                callback.onSuccess(liveInfoBean, false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError("0", e.getLocalizedMessage());
            }
        });
    }

    public void liveGoodsActive(String liveId, String skuId, String commoditiId, ICommonDataCallback<Boolean> callback) {
        // Builds the body from the two ids, while the liveId is given to the service separately
        // rather than placed in the body.
        GoodsActiveReq req = new GoodsActiveReq();
        req.commodityId = commoditiId;
        req.skuId = skuId;
        execute(service.liveGoodsActive(liveId, req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                // Base handling runs first; then resultStatus from the response is reported as the
                // success value, so a call that completes can still report false.
                super.onNext(data);
                if (callback != null) {
                    callback.onSuccess(data.resultStatus, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    // Errors report a fixed text instead of the exception message; liveFollow and
                    // liveGoodsDel do the same.
                    callback.onError("0", "请求失败");
                }
            }
        });
    }


    /**
     * Follows the anchor id and reports resultStatus, handled like liveGoodsActive.
     */
    public void liveFollow(String anchorId, ICommonDataCallback<Boolean> callback) {
        execute(service.liveFollow(anchorId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (callback != null) {
                    callback.onSuccess(data.resultStatus, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.onError("0", "请求失败");
                }
            }
        });
    }


    public void liveGoodsDel(String skuId, String commoditiId, ICommonDataCallback<Boolean> callback) {
        GoodsActiveReq req = new GoodsActiveReq();
        req.commodityId = commoditiId;
        req.skuId = skuId;
        // Deletion sends only the ids, with no liveId, unlike liveGoodsActive.
        execute(service.liveGoodsDel(req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (callback != null) {
                    callback.onSuccess(data.resultStatus, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callback != null) {
                    callback.onError("0", "请求失败");
                }
            }
        });
    }

    public void haveLiveing(ICommonDataCallback<Boolean> callback) {
        // Uses the execute overload with a trailing false and overrides no onError, so a failure
        // does not reach the callback from this method.
        execute(service.getGoingLive(), new BaseSubscriber<LiveingBean>(view) {
            @Override
            public void onNext(LiveingBean data) {
                if (callback == null) {
                    return;
                }
                // Null data and a false result both report false; only a present result of true
                // reports true.
                if (data != null && data.result) {
                    callback.onSuccess(true, false);
                } else {
                    callback.onSuccess(false, false);
                }
            }
        }, false);
    }
}
