/*
 * Binds MineView to the base presenter with no behavior of its own.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.model.MineView;

public class VideoWithGoodsPresenter extends BasePresenter<MineView> {
}
