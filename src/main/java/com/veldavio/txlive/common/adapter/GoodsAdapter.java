/*
 * Binds product rows for either the anchor or a viewer, chosen once by the constructor flag. Each
 * row shows the image, name and price. In the anchor view, a delete control is also shown, and the
 * action button switches between two looks depending on the item's active flag. Viewers always see
 * a buy button.
 */
package com.veldavio.txlive.common.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.txlive.R;
import com.veldavio.txlive.common.bean.inter.GoodsItem;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    /**
     * Set only in the constructor.
     */
    boolean isAnchor;

    public GoodsAdapter(List<GoodsItem> data, boolean isAnchor) {
        super(R.layout.live_item_goods_view, data);
        this.isAnchor = isAnchor;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {

        Glide.with(getContext())
                .load(item.getImg())
                .into((ImageView) helper.getView(R.id.l_goods_img));

        helper.setText(R.id.l_goods_name, item.getName())
                .setGone(R.id.del_goods, !isAnchor)
                .setText(R.id.l_price, item.getprice());

        TextView btn = helper.getView(R.id.l_goods_btn);
        // Every branch sets the text, color and background, so a recycled row never keeps another
        // item's button look.
        if (isAnchor) {
            if (item.isActive()) {
                btn.setText(R.string.live_goods_to_not_active);
                btn.setTextColor(Color.parseColor("#333333"));
                btn.setBackgroundResource(R.drawable.live_bg_goods_btn_gray);
            } else {
                btn.setText(R.string.live_goods_to_active);
                btn.setTextColor(Color.parseColor("#ffffff"));
                btn.setBackgroundResource(R.drawable.live_bg_goods_btn_light);
            }
        } else {
            btn.setText(R.string.live_goods_to_buy);
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setBackgroundResource(R.drawable.live_bg_goods_btn_light);
        }
    }
}
