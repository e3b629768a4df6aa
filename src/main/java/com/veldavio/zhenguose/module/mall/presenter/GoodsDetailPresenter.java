/*
 * Drives the goods detail screen. It loads the detail, adds items to the cart or live, claims
 * coupons, updates the like state, lists waiting groups, and checks stock before an order. Most
 * results go to the fragment's onResult, and the payload tells them apart: a GoodsDetailBean, a
 * list of waiting groups or coupons, or the integer 3 after a cart add and 1 after a like update.
 * Some calls chain into others: a cart add reloads the detail without a loading indicator, and
 * claiming a coupon reloads the coupon list.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.protocal.CalculateReq;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseResp;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailFragment> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    /**
     * Only param is sent with the request. position, skuId and num are held by the subscriber and
     * passed to toEditOrderPage when resultStatus is true. Otherwise a stock-shortage toast is
     * shown. This call uses the execute overload without a loading flag.
     */
    public void orderCalculateCheck(CalculateReq param, int position, String skuId, int num) {
        execute(service.orderCalculateCheck(param), new BaseSubscriber<BaseResp<OrderCalculateBean>>(view) {
            @Override
            public void onNext(BaseResp<OrderCalculateBean> data) {
                // The base handling runs first, before resultStatus decides between the order page
                // and the toast.
                super.onNext(data);
                if (data.resultStatus) {
                    view.toEditOrderPage(position, skuId, num);
                }else {
                    ToastUtil.showToast("商品库存不足");
                }
            }

            // This only defers to the base handler and adds no extra behaviour.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getGoodsDetail(String commodityId, String type, boolean showLoading) {
        execute(service.getGoodsDetail(commodityId, type), new BaseSubscriber<GoodsDetailBean>(view) {
            @Override
            public void onNext(GoodsDetailBean data) {
                // The requested type is stamped onto the bean before it reaches the view, so the
                // view receives the type it asked for along with the detail.
                data.commodityType = type;
                view.onResult(data, false);
            }
        }, showLoading);
    }

    public void addToCart(String commodityId, String skuId, int num, int position, String type) {
        execute(service.addToCart(commodityId, skuId, num), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                //加入购物车成功之后刷新页面
                view.onResult(3, false);
                // After the cart result, the detail is reloaded with false as the loading flag, so
                // the page refreshes without showing a loading indicator.
                getGoodsDetail(commodityId, type, false);
            }
        }, true);
    }


    /**
     * On success the only effect is a toast; nothing is sent to the view.
     */
    public void addToLive(String commodityId, String skuId, int num, int position, String type) {
        execute(service.addToLive(commodityId, skuId, num), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                ToastUtil.showToast("加入成功");
            }
        }, true);
    }

    public void getQuan(String vid, String quanId) {
        execute(service.getQuan(quanId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                // After quanId is claimed, the coupon list for vid is fetched again, so the view
                // receives the updated coupons.
                getGoodsQuan(vid);
            }
        }, true);
    }

    public void updateLike(String commodityId) {
        execute(service.updateLike(commodityId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                // The integer 1 signals a completed like update; the server does not return a like
                // state here.
                view.onResult(1, false);
            }
        }, true);
    }

    public void waitGroupsList(String vid, int page, boolean loadmore) {
        // The page is sent as a string, and loadmore is passed back to the view with each result.
        execute(service.waitGroupsList(vid, page+""), new BaseSubscriber<List<WaitGroupBean>>(view) {
            @Override
            public void onNext(List<WaitGroupBean> data) {
                view.onResult(data, loadmore);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view still gets a call, with null data and the same flag, after the
                // base handling has run.
                view.onResult(null, loadmore);
            }
        }, true);
    }

    public void getGoodsQuan(String vid) {
        // Passing false as the loading flag means the coupon list loads without a loading
        // indicator, including when getQuan chains into it.
        execute(service.getGoodsQuan(vid), new BaseSubscriber<List<GoodsQuanBean>>(view) {
            @Override
            public void onNext(List<GoodsQuanBean> goodsQuanBeans) {
                view.onResult(goodsQuanBeans, false);
            }
        }, false);
    }
}
