/*
 * Binds beauty and effect items into rows with a circular icon and highlights one selected row.
 * VideoEffect items supply their own name and icon resource; other ItemInfo entries go through
 * BeautyUtils, and the row at position 0 shows the fixed original-unselected icon. selectPosition
 * holds the highlighted index, and setSelectPosition redraws the whole list.
 */
package com.veldavio.txlive.anchor.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.bean.VideoEffect;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveEffectAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until setSelectPosition is
     * called.
     */
    private int selectPosition = -1;

    /**
     * 2dp border converted to pixels once per adapter and applied only to the selected icon.
     */
    private int borderWidth = ConvertUtils.dp2px(2);

    public LiveEffectAdapter(List<ItemInfo> data) {
        super(R.layout.live_rv_video_effect_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfo item) {
        int position = getItemPosition(item);

        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civIcon = helper.getView(R.id.civIcon);

        if (item instanceof VideoEffect) {
            VideoEffect effect = (VideoEffect) item;
            tvName.setText(effect.getName());
            civIcon.setImageResource(effect.getIconRes());
        } else {
            BeautyUtils.setTextViewText(helper.getView(R.id.tvName), item.getItemName());
            if (position == 0) {
                civIcon.setImageResource(R.mipmap.live_effect_original_unselected);
            } else {
                BeautyUtils.setImageResource(civIcon, item.getItemIconNormal());
            }
        }

        // Every bind resets both the color and the border, so a recycled view never keeps a stale
        // highlight.
        if (selectPosition != position) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.live_beauty_choose_text_color));
            civIcon.setBorderWidth(0);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.live_main_color));
            civIcon.setBorderWidth(borderWidth);
        }
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Rebinds all rows, which clears the previous highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
