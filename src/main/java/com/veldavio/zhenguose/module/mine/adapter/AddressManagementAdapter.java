/*
 * Binds each AddressBean to one row of an address list: convert copies the contact name and phone,
 * joins the non-empty address parts into one line, and shows the iv_choose mark only on the
 * default address.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;

import java.util.List;

public class AddressManagementAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder>{

    private static final String TAG = "AddressManagementAdapter";

    public AddressManagementAdapter(List<AddressBean> data) {
        super(R.layout.recycle_item_address_area_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        Log.e(TAG, item.toString());
        // Each field starts as an empty string, so a null or empty bean field shows as blank text.
        String name = "";
        String phone = "";
        String address = "";
        if (!TextUtils.isEmpty(item.contactName)){
            name = item.contactName;
        }
        if (!TextUtils.isEmpty(item.contactPhone)){
            phone = item.contactPhone;
        }
        // Parts are appended with no separator and empty ones are skipped; for example province
        // "P", a null city, district "D" and detail "X" give "PDX".
        if (!TextUtils.isEmpty(item.province)){
            address = address + item.province;
        }
        if (!TextUtils.isEmpty(item.city)){
            address = address + item.city;
        }
        if (!TextUtils.isEmpty(item.district)){
            address = address + item.district;
        }
        if (!TextUtils.isEmpty(item.detailAddress)){
            address = address + item.detailAddress;
        }
        // setGone with true removes the mark from layout, so it shows only when defaultStatus is
        // true.
        boolean isHide = !item.defaultStatus;
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_phone,phone)
                .setText(R.id.tv_address,address)
                .setGone(R.id.iv_choose,isHide);
    }
}
