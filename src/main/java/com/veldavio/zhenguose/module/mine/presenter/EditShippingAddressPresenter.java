/*
 * Saves a shipping address and marks an address as the default through the mine service, reporting
 * each success to the EditShippingAddressView. Only saveAddress checks view attachment, both
 * before its request and in its callback. Neither method passes server data to the view; each only
 * signals completion.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.protocal.SaveAddressReq;
import com.veldavio.zhenguose.module.mine.model.EditShippingAddressView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class EditShippingAddressPresenter extends BasePresenter<EditShippingAddressView>
{

    /**
     * Every log line from this presenter carries this tag, so search the log by the tag rather
     * than by the class name.
     */
    private static final String TAG = "AddressManagementPresenter";

    private MineService mineService = new MineServiceImpl();

    public EditShippingAddressPresenter()
    {

    }



    /**
     * Sends req to be stored against addressId. On success the view gets onSaveAddressResult,
     * while the returned BaseData is only logged.
     */
    public void saveAddress(int addressId, SaveAddressReq req)
    {
        if (!isViewAttached())
        {
            return;
        }

        // invoke the service
        execute(mineService.saveAddresses(addressId, req), new BaseSubscriber<BaseData>(view)
        {
            @Override
            public void onNext(BaseData baseData)
            {
                super.onNext(baseData);
                Log.e(TAG, "saveAddress result:" + baseData);

                if (isViewAttached())
                {
                    view.onSaveAddressResult();
                }
            }
        }, false);
    }

    public void addressSetDefault(int addressId)
    {
        // Uses the two-argument execute. The result is used only to trigger
        // onAddressSetDefaultResult, and there is no attachment check.
        execute(mineService.addressSetDefault(addressId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData getList) {
                super.onNext(getList);
                view.onAddressSetDefaultResult();
            }
        });
    }

}
