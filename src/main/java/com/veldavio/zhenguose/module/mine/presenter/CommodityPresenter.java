/*
 * Pages through the user's liked commodities and liked videos from the mine service for a
 * CommodityView. The commodity request checks attachment before it starts and again in each
 * callback. It reports success and failure through one view method that carries a boolean flag.
 * The video request reports only successful pages. currentPage is forwarded to the service exactly
 * as given.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.LikeCommoditiesBean;
import com.veldavio.zhenguose.module.mine.bean.LikeVideoBean;
import com.veldavio.zhenguose.module.mine.model.CommodityView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class CommodityPresenter extends BasePresenter<CommodityView>
{

    private static final String TAG = "CommodityPresenter";

    private MineService mineService = new MineServiceImpl();

    public CommodityPresenter()
    {

    }

    /**
     * Loads one page of liked commodities. When the view is attached, a success gives (true, list,
     * null) and an error gives (false, null, null), so the view hears back either way.
     */
    public void likeCommoditiesList(int currentPage)
    {
        if (!isViewAttached())
        {
            return;
        }
        execute(mineService.likeCommoditiesList(currentPage), new BaseSubscriber<List<LikeCommoditiesBean>>(view)
        {
            @Override
            public void onNext(List<LikeCommoditiesBean> commoditiesBean)
            {
                super.onNext(commoditiesBean);
                Log.e(TAG, "likeCommoditiesList result:" + commoditiesBean);

                if (isViewAttached())
                {
                    // The third argument is always null in this presenter; the boolean tells the
                    // view whether the list holds a result.
                    view.onGetLikeCommoditiesListResult(true, commoditiesBean, null);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // The base handling has shown the message, so the view only resets its paging.
                super.onError(e);
                if (isViewAttached())
                {
                    view.onGetLikeCommoditiesListResult(false, null, null);
                }
            }
        }, false);
    }

    /**
     * Unlike likeCommoditiesList, a failed page goes only to the base subscriber, so the view gets
     * no callback on error. There is also no attachment check here.
     */
    public void likeVideoList(int currentPage)
    {

        execute(mineService.likeVideoList(currentPage), new BaseSubscriber<List<LikeVideoBean>>(view)
        {
            @Override
            public void onNext(List<LikeVideoBean> likeVideoBeans)
            {
                super.onNext(likeVideoBeans);
                Log.e(TAG, "likeVideoBeans result:" + likeVideoBeans);

                view.onGetLikeVideosListResult(likeVideoBeans);
            }
        }, false);
    }

}
