/*
 * Wraps a list of shop cart groups in one Serializable object, filled by the constructor.
 */
package com.veldavio.zhenguose.data.entity;

import java.io.Serializable;
import java.util.List;

public class CartInfoBean implements Serializable {

    public List<CartListBean> info;

    public CartInfoBean(List<CartListBean> info) {
        this.info = info;
    }
}
