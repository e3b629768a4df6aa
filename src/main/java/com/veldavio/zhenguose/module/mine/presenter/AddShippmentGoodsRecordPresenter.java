/*
 * Submits two kinds of shipment records, each with its commodity list, through the user role
 * service. The raw response goes to the view's generic onResult. Both methods have the same shape
 * and differ only in the endpoint and its arguments.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.CommoditiesBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class AddShippmentGoodsRecordPresenter extends BasePresenter<MineView> {



    private static final String TAG = "AddShippmentGoodsRecordPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * Sends tracking company, tracking number, weight, remark and commodities as given; the double
     * weight is not checked here.
     */
    public void addShippmentRecord(String trackingCompany, String trackingNo, double weight, String remark, List<CommoditiesBean> commodities) {

        execute(userRoleService.addShippmentRecord(trackingCompany, trackingNo, weight, remark, commodities), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                view.onResult(data);
            }
        },true);
    }

    /**
     * Records a shop shipment against an order number and a shipment number, together with its
     * commodities.
     */
    public void shopShipmentPurchaseRecord(String orderNo, String shipmentNo, List<CommoditiesBean> commodities) {

        execute(userRoleService.shopShipmentPurchaseRecord(orderNo, shipmentNo, commodities), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                view.onResult(data);
            }
        },true);
    }


}
