/*
 * Serves a role screen through the user-role service. It fetches introduction text for five roles
 * (videomerchant, agent, investment, subcontractor, shop), loads the shop, agent and videomerchant
 * "my" lists, and submits investment and subcontractor applications. Introductions and lists both
 * go to RvImgsView.onResult, which therefore receives String results as well as beans and must
 * branch on type. The videomerchant list can also be routed to a second callback, onVideomerchant.
 * The two apply methods send nothing to the view themselves.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.model.RvImgsView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class RvImgsPresenter extends BasePresenter<RvImgsView> {
    private static final String TAG = "RvImgsPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * Each introduction method takes no arguments and delivers the raw String response, so an
     * empty string is passed on like any other.
     */
    public void videomerchantIntroduction() {
        if (!isViewAttached()) return;
        execute(userRoleService.videomerchantIntroduction(), new BaseSubscriber<String>(view) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                Log.e(TAG, "videomerchantIntroduction result:" + result);
                // The result is dropped if the view detached while the request was running.
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }

    public void agentIntroduction() {
        if (!isViewAttached()) return;
        // This works the same way as the other introduction fetches: early return, base onNext,
        // log, then deliver only while attached.
        execute(userRoleService.agentIntroduction(), new BaseSubscriber<String>(view) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                Log.e(TAG, "agentIntroduction result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }

    public void investmentIntroduction() {
        if (!isViewAttached()) return;
        execute(userRoleService.investmentIntroduction(), new BaseSubscriber<String>(view) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                Log.e(TAG, "investmentIntroduction result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }

            // This override only calls the base handler, so it behaves the same as having no
            // override.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }, false);
    }
    public void subcontractorIntroduction() {
        if (!isViewAttached()) return;
        // The subcontractor introduction text is delivered through the same onResult used for
        // every introduction.
        execute(userRoleService.subcontractorIntroduction(), new BaseSubscriber<String>(view) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                Log.e(TAG, "subcontractorIntroduction result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }
    public void shopIntroduction() {
        if (!isViewAttached()) return;
        // The shop introduction String reaches onResult only after both attachment checks pass.
        execute(userRoleService.shopIntroduction(), new BaseSubscriber<String>(view) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                Log.e(TAG, "shopIntroduction result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }
    /**
     * Sends the same request and makes the same delivery as the list methods in
     * MineInvestmentCenterPresenter, but to an RvImgsView.
     */
    public void shopMy(int page) {
        if (!isViewAttached()) return;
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
    public void agentMy(int page) {
        if (!isViewAttached()) return;
        // The AgentMyBean goes to the same onResult that also receives introduction strings.
        execute(userRoleService.agentMy(page), new BaseSubscriber<AgentMyBean>(view) {
            @Override
            public void onNext(AgentMyBean result) {
                super.onNext(result);
                Log.e(TAG, "agentMy result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }, false);
    }
    /**
     * There is no attached-view check and no view callback here; on success only the base onNext
     * runs, so the screen learns the outcome only through whatever the base subscriber does with
     * view.
     */
    public void investmentApply() {
        execute(userRoleService.investmentApply(), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
            }
        }, false);
    }

    /**
     * The error override only delegates to the base subscriber's handling.
     */
    public void subcontractorApply() {
        // Like investmentApply, this sends the request without checking attachment and does not
        // forward success to the view.
        execute(userRoleService.subcontractorApply(), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }, false);
    }
    public void videomerchantMy(int page, String status) {
        if (!isViewAttached()) return;
        // The list is delivered through onResult, the callback shared with the introductions and
        // the other lists.
        execute(userRoleService.videomerchantMy(page, status), new BaseSubscriber<VisualQuotientBean>(view) {
            @Override
            public void onNext(VisualQuotientBean result) {
                super.onNext(result);
                Log.e(TAG, "videomerchantMy result:" + result);
                if (isViewAttached()) {
                    view.onResult(result);
                }
            }
        }, false);
    }
    /**
     * Sends the same videomerchantMy request with the same page and status but routes the result
     * to onVideomerchant instead of onResult, so the two callbacks can be filled separately. Its
     * log line still reads videomerchantMy.
     */
    public void videomerchantMyRightTitle(int page, String status) {
        if (!isViewAttached()) return;
        execute(userRoleService.videomerchantMy(page, status), new BaseSubscriber<VisualQuotientBean>(view) {
            @Override
            public void onNext(VisualQuotientBean result) {
                super.onNext(result);
                Log.e(TAG, "videomerchantMy result:" + result);
                if (isViewAttached()) {
                    view.onVideomerchant(result);
                }
            }
        }, false);
    }

}
