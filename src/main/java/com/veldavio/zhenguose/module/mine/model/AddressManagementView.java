/*
 * View callbacks for the address list: a loaded list with a success flag and message, and a signal
 * after an address is modified.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;

import java.util.List;

/**
 * 地址管理
 */
public interface AddressManagementView extends BaseView {
    void onGetAddressListResult(boolean success, List<AddressBean> resultBean, String msg);
    void onAddressModifyUpdateResult();
}
