/*
 * Callbacks that deliver the footprint list and signal that footprint entries have been deleted.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.module.mine.bean.MineFootBean;

import java.util.List;

public interface MineFootPrintView extends BaseView {
    void onMineFootPrintRootListResult(List<MineFootBean> resultBean);
    void onDelFootPrintResult();
}
