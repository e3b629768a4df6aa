/*
 * Fills each row of a selected-address list from one AddressSelectedBean, writing its districtName
 * into tv_address and logging the same value.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;

import java.util.List;

public class AddressSelectedTipAdapter extends BaseQuickAdapter<AddressSelectedBean, BaseViewHolder>{

    private static final String TAG = "AddressSelectedTipAdapter";

    public AddressSelectedTipAdapter(List<AddressSelectedBean> data) {
        super(R.layout.recycle_item_address_selected, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressSelectedBean item) {
        Log.e(TAG, item.districtName);
        // districtName is shown as it is, with no empty check or fallback text.
        String address = item.districtName;
        helper.setText(R.id.tv_address, address);
    }
}
