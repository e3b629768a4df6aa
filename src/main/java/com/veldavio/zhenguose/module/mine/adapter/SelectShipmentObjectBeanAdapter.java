/*
 * Shows each candidate shipment target as a row with a checkbox icon and its shop name. The
 * checkbox follows the item's isSelected flag.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.SelectShipmentObjectBean;

import java.util.List;

/**
 * @description: 出入库记录选择发货对象列表
 */
public class SelectShipmentObjectBeanAdapter extends BaseQuickAdapter<SelectShipmentObjectBean, BaseViewHolder> {
    private static final String TAG = "SelectShipmentObjectBeanAdapter";

    public SelectShipmentObjectBeanAdapter(List<SelectShipmentObjectBean> data) {
        super(R.layout.recycle_item_shipment_object_selected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectShipmentObjectBean item) {

        // Logs the item's toString at error level on every bind.
        Log.e(TAG, item.toString());

        // Both branches set the icon, so a recycled row always reflects the current item's
        // selection.
        if (item.isSelected) {
            helper.setImageResource(R.id.iv_checkbox_status, R.mipmap.checkbox_selected);
        } else {
            helper.setImageResource(R.id.iv_checkbox_status, R.mipmap.checkbox_normal);
        }

        helper.setText(R.id.tv_name, item.shopName);

    }
}
