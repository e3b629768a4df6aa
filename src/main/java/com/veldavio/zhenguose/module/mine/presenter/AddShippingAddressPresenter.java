/*
 * Saves a shipping address through the mine service and tells the view once the save succeeds; the
 * view callback carries no data.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.protocal.SaveAddressReq;
import com.veldavio.zhenguose.module.mine.model.AddShippingAddressView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class AddShippingAddressPresenter extends BasePresenter<AddShippingAddressView> {



    private static final String TAG = "AddShippingAddressPresenter";
    private MineServiceImpl mineService = new MineServiceImpl();

    /**
     * addressId and the request body are passed unchanged to saveAddresses. onSaveAddressResult is
     * called only from onNext, after super.onNext has run.
     */
    public void saveAddress(int addressId, SaveAddressReq saveAddressReq) {

        execute(mineService.saveAddresses(addressId, saveAddressReq), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                view.onSaveAddressResult();
            }
        });
    }

}
