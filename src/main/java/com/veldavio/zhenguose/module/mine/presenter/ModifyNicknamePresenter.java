/*
 * Binds a ModifyNicknameView to the base presenter and adds no requests or state of its own.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.ModifyNicknameView;

public class ModifyNicknamePresenter extends BasePresenter<ModifyNicknameView> {

}
