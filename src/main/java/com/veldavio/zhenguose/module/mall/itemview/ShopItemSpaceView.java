/*
 * Inserts a fixed-height spacer into a container. h is in dp and is converted to pixels, so h=5
 * gives about 15px at a density of 3.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavio.zhenguose.R;
import com.yalantis.ucrop.util.ScreenUtils;

public class ShopItemSpaceView {
    private View space;

    public ShopItemSpaceView produceView(Context context, ViewGroup root, int h) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_space_view, null, true);
        space = view.findViewById(R.id.spacer);
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        // The inflated layout params are edited before addView, so the new height applies at the
        // first layout.
        layoutParams.height = ScreenUtils.dip2px(context, h);
        root.addView(view);
        return this;
    }

    public ShopItemSpaceView setBgColor(int color) {
        // color is a color value, not a resource id.
        space.setBackgroundColor(color);
        return this;
    }
}
