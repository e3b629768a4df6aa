/*
 * Presenter bound to a MineView, with no members beyond what BasePresenter provides.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.MineView;

public class ApplyForAnchorPresenter extends BasePresenter<MineView> {

}
