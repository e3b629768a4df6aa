/*
 * Backs the order-confirmation screen (an EditOrderView). It creates the order, checks stock and
 * then computes prices, finds nearby shops and loads the user's addresses. Requests go through a
 * MallServiceImpl or a MineServiceImpl. Each call hands a BaseSubscriber bound to the view to the
 * inherited execute. Apart from the stock check, every success simply forwards the result to a
 * matching view callback after super.onNext.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;
import com.veldavio.zhenguose.data.entity.NearbyShopBean;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.protocal.CalculateReq;
import com.veldavio.zhenguose.data.protocal.CreateOrderReq;
import com.veldavio.zhenguose.data.protocal.ShopNearbyReq;
import com.veldavio.zhenguose.module.mall.presenter.view.EditOrderView;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;
import com.veldavio.zhenguose.net.BaseResp;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MallServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.List;

public class CommitOrderPresenter extends BasePresenter<EditOrderView> {

    /**
     * Serves order creation, price calculation, the stock check and the shop lookup.
     */
    private MallServiceImpl mallService;
    /**
     * Serves only the address list here.
     */
    private MineServiceImpl mineService;
    private MallCenterServiceImpl mallCenterService;

    public CommitOrderPresenter() {
        mallService = new MallServiceImpl();
        mineService = new MineServiceImpl();
        mallCenterService = MallCenterServiceImpl.getInstance();
    }

    /**
     * Passes the request and the channel string through to the service unchanged. The created
     * order bean goes to onCreateOrderResult.
     */
    public void createOrder(CreateOrderReq req,String channel) {
        execute(mallService.createOrder(req,channel), new BaseSubscriber<CreateOrderBean>(view) {
            @Override
            public void onNext(CreateOrderBean result) {
                super.onNext(result);
                view.onCreateOrderResult(result);
            }

        });
    }

    /**
     * Subscribes to the BaseResp wrapper rather than the unwrapped bean, so the resultStatus flag
     * stays readable. When the flag is false, a stock-shortage toast is shown and the order page
     * is finished. When it is true, nothing reaches the view, because the priced result comes from
     * orderCalculate instead.
     */
    public void orderCalculateCheck(CalculateReq req){
        execute(mallService.orderCalculateCheck(req), new BaseSubscriber<BaseResp<OrderCalculateBean>>(view) {
            @Override
            public void onNext(BaseResp<OrderCalculateBean> result) {
                super.onNext(result);
                if (!result.resultStatus){
                    ToastUtil.showToast("商品库存不足");
                    view.finishOrderPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends the same kind of CalculateReq as the check, but receives the unwrapped
     * OrderCalculateBean. That bean goes to onOrderCalculateResult for display.
     */
    public void orderCalculate(CalculateReq req) {
        execute(mallService.orderCalculate(req), new BaseSubscriber<OrderCalculateBean>(view) {
            @Override
            public void onNext(OrderCalculateBean result) {
                super.onNext(result);
                view.onOrderCalculateResult(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Pages through nearby shops by index using the request's search data. Each page's list is
     * forwarded unchanged.
     */
    public void shopNearby(int pageIndex, ShopNearbyReq req) {
        execute(mallService.shopNearby(pageIndex, req), new BaseSubscriber<List<NearbyShopBean>>(view) {
            @Override
            public void onNext(List<NearbyShopBean> result) {
                super.onNext(result);
                view.onNearbyShopResult(result);
            }

        });
    }

    /**
     * Takes no arguments and fetches the user's saved addresses. The list goes to
     * onAddressListResult for choosing a delivery address.
     */
    public void addressesList() {
        execute(mineService.addressesList(), new BaseSubscriber<List<AddressBean>>(view) {
            @Override
            public void onNext(List<AddressBean> result) {
                super.onNext(result);
                view.onAddressListResult(result);
            }

        });
    }
}
