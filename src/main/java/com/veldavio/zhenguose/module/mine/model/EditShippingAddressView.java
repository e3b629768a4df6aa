/*
 * Callbacks fired after an edited address is saved or set as the default.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 编辑收货地址
 */
public interface EditShippingAddressView extends BaseView {
    void onSaveAddressResult();
    void onAddressSetDefaultResult();
}
