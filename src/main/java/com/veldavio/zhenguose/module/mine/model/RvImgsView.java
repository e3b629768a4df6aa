/*
 * Generic result callback plus a typed one that delivers merchant profile data as a
 * VisualQuotientBean.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;

public interface RvImgsView<T> extends BaseView {
    void onResult(T result);
    void onVideomerchant(VisualQuotientBean result);
}
