/*
 * Lists, page by page, the users and shops the current account follows, and lets the view unfollow
 * either kind. The page number of the last list request is kept in mPageNo, which both list
 * methods share. After an unfollow succeeds, the matching list is reloaded at that page. User
 * lists and user unfollows go through the mine service, while the shop unfollow goes through the
 * shared MallCenterServiceImpl instance.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AttentionShopBean;
import com.veldavio.zhenguose.module.mine.bean.AttentionUserBean;
import com.veldavio.zhenguose.module.mine.model.AttentionUserView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MallCenterServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class AttentionUserPresenter extends BasePresenter<AttentionUserView> {

    private final static String TAG = "AttentionUserPresenter";
    private MineService mineService = new MineServiceImpl();
    /**
     * Obtained through getInstance rather than constructed, unlike mineService.
     */
    private MallCenterServiceImpl mallCenterService = MallCenterServiceImpl.getInstance();

    /**
     * Shared by both list methods: whichever ran last sets the page that an unfollow reload asks
     * for.
     */
    private int mPageNo;

    /**
     * 关注的用户
     */
    public void followingsAccountList(int pageNo) {
        // Stored before the attachment check, so the page is remembered even when the request is
        // skipped.
        this.mPageNo = pageNo;

        if (!isViewAttached()) {
            return;
        }

        execute(mineService.followingsAccountList(pageNo), new BaseSubscriber<List<AttentionUserBean>>(view) {

            @Override
            public void onNext(List<AttentionUserBean> data) {
                super.onNext(data);
                Log.e(TAG, "followingsAccountList result:" + data);
                if (isViewAttached()) {
                    view.onGetAttentionUserListResult(true, data, null);
                }
            }
        }, false);
    }

    /**
     * 关注的店铺
     *
     * @param pageNo
     */
    public void followingsShopList(int pageNo) {
        this.mPageNo = pageNo;
        if (!isViewAttached()) {
            return;
        }

        execute(mineService.followingsShopList(pageNo), new BaseSubscriber<List<AttentionShopBean>>(view) {

            @Override
            public void onNext(List<AttentionShopBean> data) {
                super.onNext(data);
                Log.e(TAG, "followingsShopList result:" + data);
                if (isViewAttached()) {
                    view.onGetAttentionShopListResult(true, data, null);
                }
            }
        }, false);
    }

    /**
     * 取消关注用户
     *
     * @param attentionUserBean
     */
    public void accountUserFollow(AttentionUserBean attentionUserBean) {
        if (!isViewAttached()) {
            return;
        }

        // A null bean is ignored and no request is sent.
        if(attentionUserBean == null){
            return;
        }

        execute(mineService.accountFollow(attentionUserBean.accountId), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                Log.e(TAG, "accountUserFollow result:" + data);
                if (isViewAttached()) {
                    // Reloads the page stored in mPageNo, so the view receives that page of the
                    // user list as it stands after the follow call.
                    followingsAccountList(mPageNo);
                }
            }
        }, false);
    }

    /**
     * 取消关注店铺
     *
     * @param attentionShopBean
     */
    public void accountShopFollow(AttentionShopBean attentionShopBean) {
        if (!isViewAttached()) {
            return;
        }

        if(attentionShopBean == null){
            return;
        }

        // shopId + "" turns the id into a String for updateShopFollow; for example, 42 becomes
        // "42".
        execute(mallCenterService.updateShopFollow(attentionShopBean.shopId +""), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                // Reloads the shop list at mPageNo; followingsShopList returns early on its own if
                // the view is gone.
                followingsShopList(mPageNo);
            }
        }, true);
    }
}
