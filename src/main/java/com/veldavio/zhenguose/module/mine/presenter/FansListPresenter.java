/*
 * Loads pages of the user's fans and sends follow requests through the mine service, reporting
 * results to a FansListView. Follow state lives in the fan beans held by the view. After a
 * successful follow call, the presenter flips mutualFollowing on the same bean the view passed in
 * and then notifies the view, so the list can show the new state without reloading. Both methods
 * skip the request when no view is attached.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MyFanslistBean;
import com.veldavio.zhenguose.module.mine.model.FansListView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class FansListPresenter extends BasePresenter<FansListView>
{

    private static final String TAG = "FansListPresenter";

    private MineService mineService = new MineServiceImpl();

    public FansListPresenter()
    {

    }

    public void fansList(int currentPage)
    {
        if (!isViewAttached())
        {
            return;
        }
        execute(mineService.fansList(currentPage), new BaseSubscriber<List<MyFanslistBean>>(view)
        {
            @Override
            public void onNext(List<MyFanslistBean> fanslists)
            {
                super.onNext(fanslists);

                Log.e(TAG, "profile result:" + fanslists);

                if (isViewAttached())
                {
                    // A null or empty page is reported as (false, null). The flag, not the list,
                    // tells the view whether any fans arrived; for example, an empty page gives
                    // false rather than true with an empty list.
                    if ( fanslists == null || fanslists.size() == 0)
                    {
                        getView().onGetFansListResult(false, null);
                    }
                    else
                    {
                        getView().onGetFansListResult(true, fanslists);
                    }
                }
            }
        }, false);
    }

    /**
     * Returns without a request when the bean or its content is null, since followerId is read
     * from the content.
     */
    public void accountFollow(MyFanslistBean myFanslistBean)
    {
        if (!isViewAttached())
        {
            return;
        }

        if (myFanslistBean == null)
        {
            return;
        }

        if (myFanslistBean.getContent() == null)
        {
            return;
        }

        execute(mineService.accountFollow(myFanslistBean.getContent().followerId), new BaseSubscriber<BaseData>(view)
        {
            @Override
            public void onNext(BaseData baseData)
            {
                super.onNext(baseData);

                Log.e(TAG, "accountFollow result:" + baseData);

                if (isViewAttached())
                {
                    // The flag is inverted only after the call succeeds, so a failed request
                    // leaves the bean unchanged. A bean showing false becomes true, and calling
                    // again on the same bean turns it back to false.
                    myFanslistBean.getContent().mutualFollowing = !myFanslistBean.getContent().mutualFollowing;
                    getView().onAccountFollowResult();

                }
            }
        }, false);
    }

}
