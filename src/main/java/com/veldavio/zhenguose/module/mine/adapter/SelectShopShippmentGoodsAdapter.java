/*
 * Binds each commodity of a shop inbound record to the shared selectable goods row: a checkbox
 * from isSelected, the picture, the sale price, and the name followed by its attribute combination
 * in a smaller font. The context comes from the constructor, so image loading works from the first
 * bind. Unlike SelectShippmentGoodsAdapter, it sets no paid count on the row.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * @description: 出入库记录选择商品
 */
public class SelectShopShippmentGoodsAdapter extends BaseQuickAdapter<ShopInboundRecordBean.CommoditiesBean, BaseViewHolder> {

    private static final String TAG = "SelectShopShippmentGoodsAdapter";
    private Context mContext;

    public SelectShopShippmentGoodsAdapter(Context context, List<ShopInboundRecordBean.CommoditiesBean> commoditiesBeans) {
        super(R.layout.recycle_item_select_shipment_goods, commoditiesBeans);
        // Kept for GlideUtils in convert, because this adapter does not capture a context in
        // onCreateViewHolder.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInboundRecordBean.CommoditiesBean item) {
        // Logs the commodity name at error level on every bind.
        Log.e(TAG, item.commodityName);

        // Both branches set the icon, so a recycled row always reflects the current item's
        // selection.
        if (item.isSelected) {
            helper.setImageResource(R.id.iv_checkbox_status, R.mipmap.checkbox_selected);
        } else {
            helper.setImageResource(R.id.iv_checkbox_status, R.mipmap.checkbox_normal);
        }
        //加载商品图片
        ImageView ivCommodityIcon = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.setImageView(mContext, item.commodityPicture, ivCommodityIcon);

        // The price is stringified and then formatted by PriceUtil.changeF2Y.
        helper.setText(R.id.tv_cur_price, PriceUtil.changeF2Y(item.salePrice + ""));

        TextView tvCommodityName = helper.getView(R.id.tv_commodity_name);
        // Only the attribute combination, the last appended text, is sized at 10 sp. The name
        // keeps the view's own size.
        SpanUtils.with(tvCommodityName).append(item.commodityName)
                .append(" ")
                .append(item.attributesCombination)
                .setFontSize(10, true)
                .create();


    }
}
