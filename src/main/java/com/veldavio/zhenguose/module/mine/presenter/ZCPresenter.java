/*
 * Binds ZCView to the base presenter and adds nothing more.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.ZCView;

public class ZCPresenter extends BasePresenter<ZCView>{
}
