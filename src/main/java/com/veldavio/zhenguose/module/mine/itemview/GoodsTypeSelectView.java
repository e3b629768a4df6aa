/*
 * Inflates the goods selection layout directly into a given parent view.
 */
package com.veldavio.zhenguose.module.mine.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veldavio.zhenguose.R;

public class GoodsTypeSelectView {
    public void produceView(Context context, ViewGroup superParent) {
        // Passing true attaches the inflated layout to superParent at once. The method returns
        // nothing, so the caller must not add the view again.
        LayoutInflater.from(context).inflate(R.layout.goods_detail_select_view, superParent, true);
    }

}
