/*
 * View callback fired once a new shipping address has been saved.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;

/**
 * 添加收货地址
 */
public interface AddShippingAddressView extends BaseView {
    void onSaveAddressResult();
}
