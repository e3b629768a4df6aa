/*
 * Asks the user-role service for a QR code for the given url and passes the returned QrcodeBean to
 * the MineView. The request is not sent without an attached view, and the result is delivered only
 * if the view is still attached when it arrives. Errors go through the base subscriber only, with
 * no call to the view.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.QrcodeBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class InvitePresenter extends BasePresenter<MineView>
{

    private static final String TAG = "InvitePresenter";

    private UserRoleService userRoleService = new UserRoleServiceImpl();

    public InvitePresenter()
    {

    }


    /**
     * url is forwarded unchanged to the service.
     */
    public void qrcode(String url)
    {
        if (!isViewAttached())
        {
            return;
        }

        execute(userRoleService.qrcode(url), new BaseSubscriber<QrcodeBean>(view)
        {
            @Override
            public void onNext(QrcodeBean qrCodeBean)
            {
                super.onNext(qrCodeBean);

                Log.e(TAG, "qrcode result:" + qrCodeBean);


                if (isViewAttached())
                {

                    view.onResult(qrCodeBean);
                }
            }
            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
            }
        }, false);
    }

}
