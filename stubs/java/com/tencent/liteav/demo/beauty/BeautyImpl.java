/*
 * Stand-in for the LiteAV beauty panel's BeautyImpl (the SDK demo module; not served): hands the
 * chosen beauty or filter item on to the beauty manager of the camera stream.
 */
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.Utils;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;

public class BeautyImpl {

    private TXBeautyManager beautyManager;

    public BeautyImpl(Context context) {
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void dispatchBeautyEffects(ItemInfo item) {
        if (beautyManager == null) return;
        beautyManager.setBeautyStyle(item.getItemType());
        beautyManager.setBeautyLevel(item.getItemLevel());
    }

    /** Position 0 is "no filter"; other items' filter image is their normal icon's drawable. */
    public void dispatchFilterEffects(ItemInfo item, int position) {
        if (beautyManager == null) return;
        int id = position == 0 ? 0 : ResourceUtils.getResources().getIdentifier(item.getItemIconNormal(), "drawable", Utils.getApp().getPackageName());
        beautyManager.setFilter(id == 0 ? null : BitmapFactory.decodeResource(ResourceUtils.getResources(), id));
        beautyManager.setFilterStrength(position == 0 ? 0f : item.getItemLevel() / 10f);
    }

    public void clear() {
        beautyManager = null;
    }
}
