/*
 * Binds each commodity waiting for shipment to a selectable row: a checkbox from isSelected, the
 * picture, the sale price, the paid count, and the name followed by its attribute combination in a
 * smaller font. The context comes from the constructor, so image loading works from the first
 * bind. SelectShopShippmentGoodsAdapter uses the same row layout, but it takes a different item
 * type and does not fill the paid count.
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
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * @description: 出入库记录选择商品
 */
public class SelectShippmentGoodsAdapter extends BaseQuickAdapter<WaitShipmentCommodityBean, BaseViewHolder> {

    private static final String TAG = "ShipmentGoodsAdapter";
    private Context mContext;

    public SelectShippmentGoodsAdapter(Context context, List<WaitShipmentCommodityBean> commoditiesBeans) {
        super(R.layout.recycle_item_select_shipment_goods, commoditiesBeans);
        // Supplied by the caller rather than captured in onCreateViewHolder. GlideUtils needs it
        // in convert.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitShipmentCommodityBean item) {
        // Logs the commodity name at error level on every bind.
        Log.e(TAG, item.commodityName);

        if (item.isSelected) {
            helper.setImageResource(R.id.iv_checkbox_status, R.mipmap.checkbox_selected);
        } else {
            helper.setImageResource(R.id.iv_checkbox_status, R.mipmap.checkbox_normal);
        }
        //加载商品图片
        ImageView ivCommodityIcon = helper.getView(R.id.iv_commodity_icon);
        GlideUtils.setImageView(mContext, item.commodityPicture, ivCommodityIcon);

        // The sale count is concatenated before the paid-suffix label, and the price is
        // stringified for PriceUtil.changeF2Y.
        helper.setText(R.id.tv_cur_price, PriceUtil.changeF2Y(item.salePrice + ""))
                .setText(R.id.tv_sale_num, item.saleNum+"人已付款");

        TextView tvCommodityName = helper.getView(R.id.tv_commodity_name);
        // SpanUtils applies a setter to the text appended just before it, so only the attribute
        // combination is sized at 10 sp (true marks the size as sp). The name and the space keep
        // the view's own size.
        SpanUtils.with(tvCommodityName).append(item.commodityName)
                .append(" ")
                .append(item.attributesCombination)
                .setFontSize(10, true)
                .create();


    }
}
