/*
 * Binds each string into the row's date text view and logs it at error level.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;

import java.util.List;

public class MineVideoAndLivingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String TAG = "MineVideoAndLivingAdapter";


    public MineVideoAndLivingAdapter( List<String> data) {
        super(R.layout.recycle_item_video_living_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String date) {
        Log.e(TAG, date);
        helper.setText(R.id.date, date);
    }

}
