/*
 * Loads paged goods lists for a refreshable view and picks one of four service requests from type
 * and categoryId. Every branch passes the List<MallGoodsBean> to onResult with the caller's
 * isLoadMore and passes true as execute's third argument. The branches differ only in which
 * request is made and which parameters it gets.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class SHHGoodsPresenter extends BasePresenter<MallCenterRefreshView> {

    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    // type "3" loads category goods, "2" the mall's other goods; otherwise the shop's goods,
    // narrowed to a series unless categoryId is -1
    public void getShopHomeData(String shopId , int page,String priceSort,String tag, int categoryId, boolean isLoadMore,String type) {
        // type is compared with "3".equals, so a null type falls through to the shop branches
        // without an exception; the first two branches ignore shopId.
        if ("3".equals(type)){
            execute(service.getCateGoodsListData(categoryId+"", page+"", priceSort,tag), new BaseSubscriber<List<MallGoodsBean>>(view) {
                @Override
                public void onNext(List<MallGoodsBean> data) {
                    view.onResult(data,isLoadMore);
                }
            }, true);
        }else if ("2".equals(type)){
            execute(service.getMallOtherPart2(categoryId+"", page+"",priceSort,tag), new BaseSubscriber<List<MallGoodsBean>>(view) {
                @Override
                public void onNext(List<MallGoodsBean> data) {
                    view.onResult(data,isLoadMore);
                }
            }, true);
        }else if (categoryId==-1) {
            // For example, type "1" with categoryId -1 lands here: the query uses the shop id, and
            // page stays an int instead of becoming a string.
            execute(service.getShopHomeGoodsData(shopId, page, priceSort,tag,""), new BaseSubscriber<List<MallGoodsBean>>(view) {
                @Override
                public void onNext(List<MallGoodsBean> data) {
                    view.onResult(data,isLoadMore);
                }
            }, true);
        }else {
            // Any other categoryId, for example 12, is sent as the string "12" to the series
            // query, and that query gets no shop id.
            execute(service.getShopHomeSeriesData(page, priceSort, tag, categoryId+""), new BaseSubscriber<List<MallGoodsBean>>(view) {
                @Override
                public void onNext(List<MallGoodsBean> data) {
                    view.onResult(data,isLoadMore);
                }
            }, true);
        }
    }
}
