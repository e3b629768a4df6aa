/*
 * Stand-in for the LiteAV beauty panel's BeautyImpl (the SDK demo module; not served): hands the
 * chosen beauty or filter item on to the beauty manager of the camera stream.
 */
package com.tencent.liteav.demo.beauty;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.model.ItemInfo;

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

    /** Position 0 is "no filter"; there is no filter art here, so only the strength is kept. */
    public void dispatchFilterEffects(ItemInfo item, int position) {
        if (beautyManager == null) return;
        beautyManager.setFilter(null);
        beautyManager.setFilterStrength(position == 0 ? 0f : item.getItemLevel() / 10f);
    }

    public void clear() {
        beautyManager = null;
    }
}
