/*
 * Binds CommonItem entries into live_rv_common_item rows, giving each row the item's name and its
 * icon in a circular image view.
 */
package com.veldavio.txlive.anchor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.bean.CommonItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommonItemAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {
    public CommonItemAdapter(List<CommonItem> data) {
        super(R.layout.live_rv_common_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonItem item) {
        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civIcon = helper.getView(R.id.civIcon);

        tvName.setText(item.getName());
        // The icon is a drawable resource id, not a URL, so it is set directly without an image
        // loader.
        civIcon.setImageResource(item.getIconRes());
    }
}
