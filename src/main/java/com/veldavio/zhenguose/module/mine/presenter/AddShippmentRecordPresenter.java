/*
 * Presenter for a MineView that holds only a log tag and a user role service instance; it defines
 * no requests of its own.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class AddShippmentRecordPresenter extends BasePresenter<MineView> {



    private static final String TAG = "AddShippmentRecordPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

}
