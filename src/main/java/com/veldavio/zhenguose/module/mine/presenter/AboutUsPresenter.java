/*
 * Presenter bound to an AboutUsView that adds nothing beyond what BasePresenter provides.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.AboutUsView;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {


}
