/*
 * Fetches a page of footprints and deletes footprints through the mine service. The list goes to
 * the view's root-list callback, and a finished deletion is reported through a callback that
 * carries no data.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.MineFootBean;
import com.veldavio.zhenguose.module.mine.model.MineFootPrintView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class MineFootPrintPresenter extends BasePresenter<MineFootPrintView> {
    private MineService mineService = new MineServiceImpl();

    public void footprintsList(int page) {
        // The page number is forwarded unchanged, and the list is handed to the view as received,
        // with no attached-view check in this method.
        execute(mineService.footprintsList(page), new BaseSubscriber<List<MineFootBean>>(view) {
            @Override
            public void onNext(List<MineFootBean> results) {
                super.onNext(results);
                view.onMineFootPrintRootListResult(results);
            }
        });
    }

    public void deleteFootprints(String ids) {
        if (!isViewAttached()) return;
        // ids is sent as one string whose format is left to the service. Because the callback does
        // not say which items were removed, the view has to update its own list.
        execute(mineService.deleteFootprints(ids), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData results) {
                super.onNext(results);
                view.onDelFootPrintResult();
            }
        });
    }

}
