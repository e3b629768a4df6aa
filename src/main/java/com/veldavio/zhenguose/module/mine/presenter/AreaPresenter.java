/*
 * Presenter bound to an AreaView, with no members beyond what BasePresenter provides.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.AreaView;

public class AreaPresenter extends BasePresenter<AreaView> {

}
