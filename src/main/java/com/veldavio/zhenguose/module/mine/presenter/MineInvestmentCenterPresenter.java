/*
 * Loads the current user's paged "my" lists for videomerchant, subcontractor, investment, agent
 * and shop through the user-role service. Every method follows one pattern: return when no view is
 * attached, run the request, call the base onNext, log the result, and deliver it only if the view
 * is still attached. All five results go to the same MineView.onResult callback, so the view tells
 * them apart by their bean type.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.InvestmentMyBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.SubcontractorMyBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class MineInvestmentCenterPresenter extends BasePresenter<MineView> {
    private static final String TAG = "RvImgsPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * status is forwarded unchanged together with page; this is the only list here that takes a
     * second filter.
     */
    public void videomerchantMy(int page, String status) {
        if (!isViewAttached()) return;
        execute(userRoleService.videomerchantMy(page, status), new BaseSubscriber<VisualQuotientBean>(view) {
            @Override
            public void onNext(VisualQuotientBean result) {
                super.onNext(result);
                Log.e(TAG, "videomerchantMy result:" + result);
                // This second check covers a view that detaches while the request runs; the result
                // is then dropped without a callback.
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }

    public void subcontractorMy(int page) {
        if (!isViewAttached()) return;
        // page is passed through with no range check, so a zero or negative value reaches the
        // service as given.
        execute(userRoleService.subcontractorMy(page), new BaseSubscriber<SubcontractorMyBean>(view) {
            @Override
            public void onNext(SubcontractorMyBean result) {
                super.onNext(result);
                Log.e(TAG, "subcontractorMy result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }

    public void investmentMy(int page) {
        if (!isViewAttached()) return;
        // The result arrives as an InvestmentMyBean through onResult, the same callback the other
        // four lists use.
        execute(userRoleService.investmentMy(page), new BaseSubscriber<InvestmentMyBean>(view) {
            @Override
            public void onNext(InvestmentMyBean result) {
                super.onNext(result);
                Log.e(TAG, "investmentMy result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }

    public void agentMy(int page) {
        if (!isViewAttached()) return;
        // The result is delivered as an AgentMyBean through the shared onResult callback after the
        // same two attachment checks.
        execute(userRoleService.agentMy(page), new BaseSubscriber<AgentMyBean>(view) {
            @Override
            public void onNext(AgentMyBean result) {
                super.onNext(result);
                Log.e(TAG, "agentMy result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }
    public void shopMy(int page) {
        if (!isViewAttached()) return;
        // This follows the same flow as the other lists and delivers a ShopMyBean through
        // onResult.
        execute(userRoleService.shopMy(page), new BaseSubscriber<ShopMyBean>(view) {
            @Override
            public void onNext(ShopMyBean result) {
                super.onNext(result);
                Log.e(TAG, "shopMy result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }
}
