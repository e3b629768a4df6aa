/*
 * Supports the agent application form: it submits the application fields and loads the address
 * options the form uses, both through the user role service. Both results go to the view's single
 * onResult callback, one as BaseData and the other as a list of AddressSelectedBean. Calls made
 * while no view is attached send nothing.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class ApplyForAgentPresenter extends BasePresenter<MineView> {


    private static final String TAG = "ApplyForAgentPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * 代理商申请
     * @param userName
     * @param mobile
     * @param idCard
     * @param deliveryAddrProvince
     * @param deliveryAddrCity
     * @param deliveryAddrDistrict
     * @param address
     * @param wechatId
     * @param accountBank
     * @param accountNo
     * @param accountSub
     * @param remark
     */
    public void agentApply(String userName,String mobile,String idCard,String deliveryAddrProvince,String deliveryAddrCity,String deliveryAddrDistrict,String address
    ,String wechatId,String accountBank,String accountNo,String accountSub,String remark) {
        if (!isViewAttached()) {
            return;
        }

        // The twelve string fields are forwarded in parameter order. None is validated or trimmed
        // here, so empty or null values are passed on unchanged.
        execute(userRoleService.agentApply(userName,mobile,idCard,deliveryAddrProvince,deliveryAddrCity,deliveryAddrDistrict,address
                ,wechatId,accountBank,accountNo,accountSub,remark), new BaseSubscriber<BaseData>(view) {

            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                Log.e(TAG, "agentApply result:" + data);
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }

    /**
     * 收获地址
     * @param userId
     * @param state
     */
    public void commonAddresses(String userId,String state) {
        if (!isViewAttached()) {
            return;
        }

        // userId and state are forwarded as given; the resulting list shares onResult with
        // agentApply, so the view receives both through one callback.
        execute(userRoleService.commonAddresses(userId,state), new BaseSubscriber<List<AddressSelectedBean>>(view) {

            @Override
            public void onNext(List<AddressSelectedBean> data) {
                super.onNext(data);
                Log.e(TAG, "commonAddresses result:" + data);
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }


}
