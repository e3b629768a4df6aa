/*
 * Shows inbound records as a sectioned list. Header items give the record kind and date, and
 * content items show one commodity with its picture, attributes, price and quantity.
 * BaseSectionQuickAdapter chooses the header or content layout for each item and calls
 * convertHeader or convert to match. The context used for images is captured when a holder is
 * created.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * @description: 商家端入库记录适配器
 */
public class ShopInStockAdapter extends BaseSectionQuickAdapter<ShopInboundRecordListBean, BaseViewHolder> {

    private static final String TAG = "AgentInStockAdapter";
    /**
     * Set in onCreateViewHolder, so it already holds a context before convert loads any picture.
     */
    private Context mContext;

    public ShopInStockAdapter(List<ShopInboundRecordListBean> data) {
        // The first layout is for section headers and the second is for content rows.
        super(R.layout.recycle_item_agent_in_stock_title, R.layout.recycle_item_agent_in_stock_content, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, ShopInboundRecordListBean item) {
        //根据订单类型显示相应的信息
        switch (item.getShipmentType()) {
            case "PURCHASE":
                helper.setText(R.id.tv_goods_order, "进货");
                break;
            case "SHIPMENT":
                helper.setText(R.id.tv_goods_order, "发货");
                break;

            default:

                break;
        }
        helper.setText(R.id.tv_date, item.getDate());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInboundRecordListBean item) {

        //加载商品信息
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        GlideUtils.setImageView(mContext, item.getContent().commodityPicture, ivGoodsImg);
        //规格属性+组合
        String attributes = "";

        // When both strings are present, they are split on commas and paired index by index. For
        // example, "color,size" with "red,XL" gives "colorred sizeXL ". The combination must have
        // at least as many parts as the attributes.
        if (!TextUtils.isEmpty(item.getContent().attributes) && !TextUtils.isEmpty(item.getContent().attributesCombination)) {
            //数据非空

            String[] split = item.getContent().attributes.split(",");
            String[] split1 = item.getContent().attributesCombination.split(",");

            for (int i = 0; i < split.length; i++) {
                attributes = attributes + split[i] + split1[i] + " ";
            }
        } else {
            // Otherwise the two strings are simply concatenated, and a null part becomes the text
            // "null".
            attributes = item.getContent().attributes + item.getContent().attributesCombination;
        }

        // The quantity is shown with an "X" prefix, and salePrice is stringified for
        // PriceUtil.changeF2Y.
        helper.setText(R.id.tv_goods_name, item.getContent().commodityName)
                .setText(R.id.tv_goods_color, attributes)
                .setText(R.id.tv_money, PriceUtil.changeF2Y(item.getContent().salePrice + ""))
                .setText(R.id.tv_goods_number, "X" + item.getContent().commodityQty);

    }
}
