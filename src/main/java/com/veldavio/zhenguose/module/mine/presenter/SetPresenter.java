/*
 * Logs the user out through the login service, clears login data cached in Hawk, and then tells
 * the view that logout is done.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.SetView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;

public class SetPresenter extends BasePresenter<SetView>{

    private LoginService loginService = new LoginServiceImpl();

    private static final String TAG = "SetPresenter";

    public void logout(){
        if (!isViewAttached()) {
            return;
        }

        execute(loginService.logout(), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData res) {
                super.onNext(res);
                Log.e(TAG, "logout result:" + res);
                if (isViewAttached()) {
                    // On success three cached entries are removed, and the view is notified only
                    // after the deletes, so it sees cleared storage.
                    Hawk.delete("hawk_login_res");
                    Hawk.delete("hawk_profile");
                    Hawk.delete("userInfo");
                    view.onLogoutResult();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the base onError is not called. Only the login result entry is
                // cleared, and the view is still told logout finished, without an attached-view
                // check.
                Hawk.delete("hawk_login_res");
                view.onLogoutResult();
            }
        }, false);
    }
}
