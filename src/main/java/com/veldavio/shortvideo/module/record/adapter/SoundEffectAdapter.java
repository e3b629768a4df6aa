/*
 * Shows sound effects as a name and a round icon. One position at a time is highlighted with the
 * main colour and a 2 dp icon border. The highlight follows selectPosition, which starts at the
 * first item. Changing it redraws the whole list so the old highlight is cleared.
 */
package com.veldavio.shortvideo.module.record.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.module.record.bean.SoundEffect;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SoundEffectAdapter extends BaseQuickAdapter<SoundEffect, BaseViewHolder> {
    /**
     * Starts at 0, so the first effect shows as selected before any call to setSelectPosition.
     */
    private int selectPosition = 0;
    private int borderWidth;
    public SoundEffectAdapter(@Nullable List<SoundEffect> data) {
        super(R.layout.sv_rv_video_effect_item, data);
        borderWidth = ConvertUtils.dp2px(2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundEffect item) {
        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civIcon = helper.getView(R.id.civIcon);
        tvName.setText(item.getName());
        civIcon.setImageResource(item.getIconRes());

        // The position is looked up from the bound item rather than the holder. Every row that is
        // not selected is reset to white with no border, so recycled views do not keep an old
        // highlight.
        if (selectPosition == getItemPosition(item)) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            civIcon.setBorderWidth(borderWidth);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            civIcon.setBorderWidth(0);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh rebinds every row, both the one losing the highlight and the one gaining
        // it.
        notifyDataSetChanged();
    }
}
