/*
 * Shows effect entries as a name and a round icon, highlighting the selected position with the
 * main colour and a 2 dp border. The list can hold VideoEffect items, which carry their own name
 * and icon resource. It can also hold plain ItemInfo entries, which are filled through
 * BeautyUtils. Selection starts at -1, so nothing is highlighted until setSelectPosition is
 * called.
 */
package com.veldavio.shortvideo.module.record.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.module.record.bean.VideoEffect;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoEffectAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {
    private int selectPosition = -1;
    private int borderWidth;
    /**
     * The list is taken as a raw List, so it can mix VideoEffect entries with other ItemInfo
     * items.
     */
    public VideoEffectAdapter(@Nullable List data) {
        super(R.layout.sv_rv_video_effect_item, data);
        borderWidth = ConvertUtils.dp2px(2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfo item) {
        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civIcon = helper.getView(R.id.civIcon);
        // The position is looked up from the item. It is used both for the first-entry icon rule
        // and for the highlight check.
        int position = getItemPosition(item);
        if (item instanceof VideoEffect) {
            VideoEffect effect = (VideoEffect) item;
            tvName.setText(effect.getName());
            civIcon.setImageResource(effect.getIconRes());
        } else {
            BeautyUtils.setTextViewText(helper.getView(R.id.tvName), item.getItemName());
            // For entries that are not VideoEffect, the first position always uses the fixed
            // original icon instead of the item's own normal icon.
            if (position != 0) {
                BeautyUtils.setImageResource(civIcon, item.getItemIconNormal());
            } else {
                civIcon.setImageResource(R.mipmap.sv_sound_effect_original_unselected);
            }
        }

        // Both branches set the colour and the border, so a recycled row never keeps the previous
        // highlight.
        if (selectPosition != position) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.sv_color_white));
            civIcon.setBorderWidth(0);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            civIcon.setBorderWidth(borderWidth);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding every row clears the old highlight and draws the new one. Passing -1 clears
        // the highlight everywhere.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
