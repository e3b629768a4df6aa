/*
 * Loads each image URL string into a resizable image view with Glide, logging each URL as it
 * binds.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.ResizableImageView;

import java.util.List;

public class ImgsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String TAG = "ImgsAdapter";
    private Activity mActivity;

    public ImgsAdapter(Activity activity, List<String> data) {
        super(R.layout.recycle_item_img, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each bound URL is logged at error level.
        Log.e(TAG, item);
        ResizableImageView view = (ResizableImageView) helper.getView(R.id.iv_img);
        Glide.with(mActivity).load(item).into(view);
    }


    /**
     * Returns the width of the activity's default display, read from its WindowManager.
     */
    public int getNoHasVirtualKey() {
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }
}
