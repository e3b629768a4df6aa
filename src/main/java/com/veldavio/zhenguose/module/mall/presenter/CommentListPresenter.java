/*
 * Loads one page of comments for a commodity and comment type. It passes the CommentListBean and
 * the caller's load-more flag to the view, which decides whether to append or replace.
 */
package com.veldavio.zhenguose.module.mall.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mall.bean.CommentListBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;

public class CommentListPresenter extends BasePresenter<MallCenterRefreshView> {
    MallCenterServiceImpl service = MallCenterServiceImpl.getInstance();

    public void getShopHomeData(String commodityId, String type, int page, boolean loadmore) {
        // The page is sent as a string, so page 2 becomes "2". loadmore is not sent with the
        // request; it is only passed back to the view along with the result.
        execute(service.getCommentListData(commodityId, type, page+""), new BaseSubscriber<CommentListBean>(view) {
            @Override
            public void onNext(CommentListBean data) {
                view.onResult(data, loadmore);
            }
        }, true);
    }
}
