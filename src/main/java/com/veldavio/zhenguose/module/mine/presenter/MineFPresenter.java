/*
 * Loads the mine screen's home data through the mine service and hands it to the attached view.
 * When the response carries an account detail, it also stores that detail in Hawk under
 * "userInfo". A token-invalid failure is handled here by hiding the loading state and removing the
 * "hawk_login_res" entry; every other failure goes to the base subscriber's onError.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.model.MineFragmentView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.exception.TokenInvalidException;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class MineFPresenter extends BasePresenter<MineFragmentView> {
    private final static String TAG = MineFPresenter.class.getSimpleName();
    private MineService mineService = new MineServiceImpl();

    /**
     * get mine fragment home data.
     */
    public void mineHome() {
        // Returns before building the subscriber when no view is attached, because the subscriber
        // is constructed with view.
        if (!isViewAttached()) return;
        execute(mineService.mineHome(), new BaseSubscriber<MineHomeBean>(view) {
            @Override
            public void onNext(MineHomeBean result) {
                super.onNext(result);
                Log.e(TAG, "mineHome result:" + result);
                // Checked again because the view can detach while the request is in flight; in
                // that case both the cache write and the callback are skipped.
                if (isViewAttached()) {
                    // A null accountDetail leaves any earlier "userInfo" entry in place, while the
                    // view still receives the result.
                    if (result.accountDetail != null) {
                        Hawk.put("userInfo", result.accountDetail);
                    }
                    view.onGetMineHomeResult(true, result, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof TokenInvalidException) {//token invalid: clear stored login
                    // The base onError is not called on this branch, so the loading state is
                    // hidden here directly.
                    view.hideLoading();
                    Hawk.delete("hawk_login_res");
                } else {
                    super.onError(throwable);
                }
            }
        }, false);
    }
}
