/*
 * Manages the user's shipping address list: it loads the list, and sets a default or deletes an
 * entry by id, through the mine service. Set-default and delete both report through the same
 * data-free onAddressModifyUpdateResult callback, so the view decides how to refresh. Every method
 * returns early when no view is attached and checks again when the response arrives.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;
import com.veldavio.zhenguose.module.mine.model.AddressManagementView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class AddressManagementPresenter extends BasePresenter<AddressManagementView> {



    private static final String TAG = "AddressManagementPresenter";
    private MineService mineService = new MineServiceImpl();

    /**
     * 获取收货地址列表
     */
    public void getAddressesList() {
        if (!isViewAttached()) {
            return;
        }

        execute(mineService.addressesList(), new BaseSubscriber<List<AddressBean>>(view) {

            @Override
            public void onNext(List<AddressBean> data) {
                super.onNext(data);
                Log.e(TAG, "addressesList result:" + data);
                if (isViewAttached()) {
                    // The list is passed to the view as a success with a null error.
                    view.onGetAddressListResult(true, data, null);
                }
            }

        }, false);
    }

    /**
     * 设置默认收货地址
     */
    public void addressSetDefault(int addressId) {
        if (!isViewAttached()) {
            return;
        }

        // addressId is passed on as given; no range or existence check happens here.
        execute(mineService.addressSetDefault(addressId), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                Log.e(TAG, "addressSetDefault result:" + data);
                if (isViewAttached()) {
                    // This is the same callback that addressDelete uses, so the callback alone
                    // does not tell the view which operation finished.
                    view.onAddressModifyUpdateResult();
                }
            }

        }, false);
    }

    /**
     * 删除收货地址
     */
    public void addressDelete(int addressId){
        if (!isViewAttached()) {
            return;
        }

        execute(mineService.addressDelete(addressId), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                Log.e(TAG, "addressDelete result:" + data);
                if (isViewAttached()) {
                    view.onAddressModifyUpdateResult();
                }
            }

        }, false);
    }

}
