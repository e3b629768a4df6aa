/*
 * Presenter bound to an AttentionView, with no members beyond what BasePresenter provides.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.AttentionView;

public class AttentionPresenter extends BasePresenter<AttentionView> {

}
