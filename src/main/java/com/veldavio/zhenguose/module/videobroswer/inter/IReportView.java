/*
 * Declares a view that receives the boolean result of a report request.
 */
package com.veldavio.zhenguose.module.videobroswer.inter;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface IReportView extends BaseView {
    void onReportResult(boolean result);
}
