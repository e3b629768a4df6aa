/*
 * Runs keyword searches and fetches the list of hot search strings, and reports both to the same
 * refreshable view with isLoadMore false. Both requests go through the MallCenterServiceImpl
 * singleton: the search passes true as execute's third argument and the hot-string request passes
 * false.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.exception.DataNullException;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

import java.util.List;

public class SearchPresenter extends BasePresenter<MallCenterRefreshView> {

    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();
    public void search(String keyword){
        execute(service.search(keyword), new BaseSubscriber<List<MallGoodsBean>>(view) {
            @Override
            public void onNext(List<MallGoodsBean> data) {
                view.onResult(data,false);
            }

            @Override
            public void onError(Throwable t) {
                // A DataNullException becomes a null result, so the view gets onResult(null,false)
                // and the base error handling is skipped; any other error goes to
                // BaseSubscriber.onError.
                if (t instanceof DataNullException){
                    view.onResult(null,false);
                }else {
                    super.onError(t);
                }
            }
        },true);
    }

    public void searchHotStr(){
        // Hot strings arrive as a List<String> through the same onResult that receives goods
        // lists, so both kinds of result reach one callback.
        execute(service.searchHotStr(), new BaseSubscriber<List<String>>(view) {
            @Override
            public void onNext(List<String> data) {
                view.onResult(data,false);
            }
        },false);
    }
}
