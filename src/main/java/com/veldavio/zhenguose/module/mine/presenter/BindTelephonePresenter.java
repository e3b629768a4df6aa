/*
 * Drives a phone-binding screen with three requests: asking the login service to send a
 * verification code, submitting a phone change through the mine service, and finishing a
 * third-party login that carries a phone and code. Each public method returns at once when no view
 * is attached. Each success callback checks attachment again before calling the view, because the
 * view may detach while a request is in flight. Only the third-party login keeps its response,
 * storing it through Hawk before the view is told.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.mine.model.BindTelephoneView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.LoginService;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.LoginServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class BindTelephonePresenter extends BasePresenter<BindTelephoneView>
{

    private static final String TAG = "BindTelephonePresenter";

    private MineService mineService = new MineServiceImpl();

    private LoginService loginService = new LoginServiceImpl();

    public BindTelephonePresenter()
    {

    }

    /**
     * Requests a verification code for mobile. The view learns only that the call succeeded,
     * through onGetValidateCodeResult; nothing from the returned BaseData is passed on.
     */
    public void validatecode(String mobile)
    {
        if (!isViewAttached())
        {
            return;
        }
        execute(loginService.validatecode(mobile), new BaseSubscriber<BaseData>(view)
        {
            @Override
            public void onNext(BaseData baseData)
            {
                super.onNext(baseData);
                Log.e(TAG, "get validate code result:" + baseData);

                if (isViewAttached())
                {
                    view.onGetValidateCodeResult();
                }
            }
        }, true);
    }



    /**
     * Sends mobile, code and identCode unchanged to phoneRebound. On success the view gets
     * onModifyTelResult with no data, so anything it shows afterwards must come from its own
     * state.
     */
    public void nextStep(String mobile, String code, String identCode)
    {
        if (!isViewAttached())
        {
            return;
        }

        // invoke the service
        execute(mineService.phoneRebound(mobile, code ,identCode), new BaseSubscriber<BaseData>(view)
        {
            @Override
            public void onNext(BaseData baseData)
            {
                super.onNext(baseData);
                Log.e(TAG, "phoneRebound result:" + baseData);

                if (isViewAttached())
                {
                    view.onModifyTelResult();
                }
            }
        }, true);
    }

    /**
     * Third-party login that attaches phone and validateCode; the other five loginThird arguments
     * are passed as null.
     */
    public void loginThirdBindPhone(String openid, String thirdType, String phone, String validateCode)
    {
        if (!isViewAttached())
        {
            return;
        }

        // invoke the service
        execute(loginService.loginThird(openid, thirdType, null, null, null, phone, validateCode, null) , new BaseSubscriber<LoginResBean>(view)
        {
            @Override
            public void onNext(LoginResBean res)
            {
                super.onNext(res);
                Log.e(TAG, "loginThird result:" + res);

                if (isViewAttached())
                {
                    // The response is stored under "hawk_login_res" before onLoginThirdResult
                    // fires, so code that runs from that callback can already read the saved login
                    // response from Hawk.
                    Hawk.put("hawk_login_res", res);
                    view.onLoginThirdResult(true, null);
                }
            }
        }, true);
    }
}
