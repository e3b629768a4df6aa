/*
 * Handles membership through the user-role service: fetching member info, requesting an upgrade
 * and creating a member order. Each success passes its bean to the same MineView.onResult method.
 * The view therefore receives a MineMemberInfoBean, an UpgradeMemberBean or a PayInfoBean through
 * that one callback. None of the three methods checks view attachment, and only getMemberInfo
 * overrides onError, which itself just delegates to the base handling.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.module.mine.bean.MineMemberInfoBean;
import com.veldavio.zhenguose.module.mine.bean.UpgradeMemberBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class MemberPresenter extends BasePresenter<MineView>
{

    private static final String TAG = "MemberPresenter";

    private UserRoleService userRoleService = new UserRoleServiceImpl();

    public MemberPresenter()
    {

    }

    public void getMemberInfo(){
        execute(userRoleService.memberInfo(), new BaseSubscriber<MineMemberInfoBean>(view) {
            @Override
            public void onNext(MineMemberInfoBean getMemberInfo) {
                super.onNext(getMemberInfo);
                view.onResult(getMemberInfo);;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, false);
    }

    /**
     * ispay is forwarded as an int; the values it may take are defined by the service.
     */
    public void upgradeMember(int ispay){
        execute(userRoleService.upgradeMember(ispay), new BaseSubscriber<UpgradeMemberBean>(view) {
            @Override
            public void onNext(UpgradeMemberBean upgradeMemberBean) {
                super.onNext(upgradeMemberBean);
                view.onResult(upgradeMemberBean);;
            }
        }, false);
    }

    /**
     * Sends memberId, the amount as a string and the useBalance flag unchanged. The PayInfoBean
     * that comes back goes straight to onResult.
     */
    public void memberOrder(int memberId, String amount, boolean useBalance){
        execute(userRoleService.memberOrder(memberId, amount, useBalance), new BaseSubscriber<PayInfoBean>(view)
        {
            @Override
            public void onNext(PayInfoBean payInfo)
            {
                super.onNext(payInfo);
                view.onResult(payInfo);
            }
        }, false);
    }
}
