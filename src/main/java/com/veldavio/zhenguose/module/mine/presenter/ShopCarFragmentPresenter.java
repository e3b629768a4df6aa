/*
 * Drives a shopping cart screen: loading the cart and suggested items, changing quantities,
 * deleting entries and creating an order. Each method sends one request through the mall service
 * and calls the matching view callback from onNext. No onError is overridden, so errors are left
 * to BaseSubscriber. The quantity update passes false as execute's extra argument, while the other
 * methods use the two-argument execute. The update and delete callbacks carry no data from the
 * response.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.CartGuessLikeBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;
import com.veldavio.zhenguose.data.protocal.CartNumberUpdateReq;
import com.veldavio.zhenguose.data.protocal.CreateOrderReq;
import com.veldavio.zhenguose.module.mine.model.ShopCarFragmentView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallServiceImpl;

import java.util.List;

public class ShopCarFragmentPresenter extends BasePresenter<ShopCarFragmentView> {

    /**
     * Typed as the concrete MallServiceImpl rather than an interface, with one instance per
     * presenter.
     */
    private MallServiceImpl mallService = new MallServiceImpl();

    public void cartList(){

        execute(mallService.cartList(), new BaseSubscriber<List<CartListBean>>(view) {
            @Override
            public void onNext(List<CartListBean> res) {
                super.onNext(res);
                view.onCartListResult(res);
            }
        });
    }

    public void cartListGuessLike(){

        execute(mallService.cartListGuessLike(), new BaseSubscriber<List<CartGuessLikeBean>>(view) {
            @Override
            public void onNext(List<CartGuessLikeBean> res) {
                super.onNext(res);
                view.onCartGuessLikeResult(res);
            }
        });
    }

    public void cartNumberUpdate(CartNumberUpdateReq cartNumberUpdateReq){

        // Only the callback signals success; the response body is not used.
        execute(mallService.cartNumberUpdate(cartNumberUpdateReq), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData res) {
                super.onNext(res);
                 view.onCartNumberUpdateResult();
            }
        }, false);
    }

    /**
     * The cart entry to remove is identified by product id.
     */
    public void cartDelete(int productId){
        execute(mallService.cartDelete(productId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData res) {
                super.onNext(res);
                view.onCartDelResult();
            }
        });
    }

    public void createOrder(CreateOrderReq createOrderReq){
        // An empty string is passed as the second argument along with the request, and the
        // resulting CreateOrderBean is handed to the view unchanged.
        execute(mallService.createOrder(createOrderReq,""), new BaseSubscriber<CreateOrderBean>(view) {
            @Override
            public void onNext(CreateOrderBean res) {
                super.onNext(res);

                view.onCreateOrderResult(res);
            }
        });
    }



}
