/*
 * Loads the mall home page data for a refreshable list view: a header section, a paged goods list
 * per category, and for other categories a header plus a goods list filtered by price order and
 * tag. Each method starts one request on the shared MallCenterServiceImpl singleton through
 * execute and passes the result to the view's onResult with a load-more flag. No state is kept
 * between calls, so the caller keeps the page counter and decides isLoadMore.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MainOtherPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class MainShopListPresenter extends BasePresenter<MallCenterRefreshView> {

    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getPart1Data(){
        // This is the only call here that uses the two-argument execute overload, and the header
        // is reported with isLoadMore false.
        execute(service.getHomeMallPart1(), new BaseSubscriber<MainMallPart1Bean>(view) {
            @Override
            public void onNext(MainMallPart1Bean data) {
                view.onResult(data,false);
            }
        });
    }

    public void getPart2Data(String categoryId,int page,boolean isLoadMore){
        // The int page is sent as a string, so page 2 becomes "2"; isLoadMore is captured from the
        // parameter and returned to the view unchanged.
        execute(service.getHomeMallPart2(categoryId,page+""), new BaseSubscriber<List<MallGoodsBean>>(view) {
            @Override
            public void onNext(List<MallGoodsBean> data) {
                view.onResult(data,isLoadMore);
            }
        },false);
    }


    public void getOther1Data(String categoryId){
        execute(service.getMallOtherPart1(categoryId), new BaseSubscriber<MainOtherPart1Bean>(view) {
            @Override
            public void onNext(MainOtherPart1Bean data) {
                view.onResult(data,false);
            }
        },false);
    }

    /**
     * Like getPart2Data, but priceOrder and tagId are also forwarded to filter the list.
     */
    public void getOther2Data(String categoryId, int page,String priceOrder,String tagId, boolean isLoadMore){
        execute(service.getMallOtherPart2(categoryId,page+"",priceOrder,tagId), new BaseSubscriber<List<MallGoodsBean>>(view) {
            @Override
            public void onNext(List<MallGoodsBean> data) {
                view.onResult(data,isLoadMore);
            }
        },false);

    }
}
