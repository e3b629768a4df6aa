/*
 * Fetches the cart-live list from the mine service, logs it at error level and passes it unchanged
 * to the MineView's onResult. No attachment check is made before the request or in the callback.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class CategoriesPresenter extends BasePresenter<MineView>
{

    private static final String TAG = "CategoriesPresenter";

    private MineService mineService = new MineServiceImpl();

    public CategoriesPresenter()
    {

    }

    public void cartLive()
    {
        // invoke the service
        execute(mineService.cartLive(), new BaseSubscriber<List<MyCartLiveBean>>(view)
        {
            @Override
            public void onNext(List<MyCartLiveBean> getList)
            {
                super.onNext(getList);
                // The whole list is turned into a string for the log on every response, so long
                // lists produce long log lines.
                Log.e(TAG, "cartLive result:" + getList.toString());

                view.onResult(getList);
            }
        }, false);
    }

}
