/*
 * Has the same request flow as DistributionPresenter: it sends a level, a time range and a
 * nickname to the user-role service's myDistribution. The MyDistributionBean it gets back goes to
 * the MineView, but only while a view is attached. Requests are not started without a view, and a
 * result that arrives after detaching is dropped.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class DistributionTeamPresenter extends BasePresenter<MineView>
{

    private static final String TAG = "DistributionTeamPresenter";

    private UserRoleService userRoleService = new UserRoleServiceImpl();

    public DistributionTeamPresenter()
    {

    }


    /**
     * Filters go to the service as given. Errors run only the base subscriber handling, so the
     * view receives nothing when the call fails.
     */
    public void myDistribution(int distributionLevel, String beginTime, String endTime, String nickName)
    {
        if (!isViewAttached())
        {
            return;
        }

        execute(userRoleService.myDistribution(distributionLevel, beginTime, endTime, nickName), new BaseSubscriber<MyDistributionBean>(view)
        {
            @Override
            public void onNext(MyDistributionBean myDistributionBean)
            {
                super.onNext(myDistributionBean);

                Log.e(TAG, "myDistribution result:" + myDistributionBean);


                if (isViewAttached())
                {
                    view.onResult(myDistributionBean);
                }
            }
            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
            }
        }, true);
    }

}
