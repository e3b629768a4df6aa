/*
 * Holds a mine service for an AddShippingAddressView but defines no requests, so it adds no
 * behaviour beyond BasePresenter.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.AddShippingAddressView;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class CouponPresenter extends BasePresenter<AddShippingAddressView>
{

    private static final String TAG = "CouponPresenter";

    private MineServiceImpl mineService = new MineServiceImpl();

    public CouponPresenter()
    {

    }


}
