/*
 * Binds a plain list of area-name strings, writing each string unchanged into tv_area of the
 * recycle_item_all_area_city row and logging it.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;

import java.util.List;

public class AllAreaCityAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    private static final String TAG = "MineVideoAndLivingAdapter";

    public AllAreaCityAdapter(List<String> data) {
        super(R.layout.recycle_item_all_area_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.e(TAG, item);
        String area = item;
        helper.setText(R.id.tv_area, area);
    }
}
