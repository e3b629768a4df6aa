/*
 * Binds a sectioned shop purchase-record list, where header entries show an inbound label with the
 * record date and content entries show one commodity each. The section adapter calls convertHeader
 * for header entries and convert for content entries, inflating the title layout or the shared
 * content layout given to the constructor. The Context saved when a view holder is created is the
 * one convert passes to GlideUtils, so image loading depends on holder creation having happened
 * before binding.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.ShopInboundRecordListBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * 门店采购记录
 */
public class ShopPurchaseRecordAdapter extends BaseSectionQuickAdapter<ShopInboundRecordListBean, BaseViewHolder> {

    private static final String TAG = "ShopPurchaseRecordAdapter";

    /**
     * The first layout is used for section headers and the second for commodity rows; the data
     * list mixes both kinds of entry.
     */
    public ShopPurchaseRecordAdapter(List<ShopInboundRecordListBean> data) {
        super(R.layout.recycle_item_shippment_record_title, R.layout.recycle_item_agent_in_stock_content, data);
    }

    /**
     * This is filled from the parent view in onCreateViewHolder rather than the constructor, so it
     * stays null until the first holder is created.
     */
    private Context mContext;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView creates a holder before it binds one, so convert always sees a non-null
        // context.
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, ShopInboundRecordListBean item) {
        // Whatever the shipment type, the label gets the same rounded white background; the fixed
        // text and color below are what mark the row.
        if (TextUtils.equals("PURCHASE", item.getShipmentType())) {
            helper.setBackgroundResource(R.id.tv_shipment_type, R.drawable.bg_radius_2_white);
        } else {
            helper.setBackgroundResource(R.id.tv_shipment_type, R.drawable.bg_radius_2_white);
        }
        helper.setText(R.id.tv_shipment_type, "入库")
                .setTextColor(R.id.tv_shipment_type, Color.parseColor("#FF24A907"))
                .setText(R.id.tv_date, item.getDate());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInboundRecordListBean item) {
        GlideUtils.setImageView(mContext, item.getContent().commodityPicture, (ImageView) helper.getView(R.id.iv_goods_img));
        // Starts empty so the loop below can append one "attribute+value " pair per index.
        String attributesText = "";
        if (!TextUtils.isEmpty(item.getContent().attributes)
                && !TextUtils.isEmpty(item.getContent().attributesCombination)) {

            // 商品类型
            String[] shopTypes = item.getContent().attributes.split(",");
            // 颜色
            String[] colors = item.getContent().attributesCombination.split(",");

            // Attributes and values are paired by index over the attributes count, e.g. "A,B" with
            // "x,y" gives "Ax By ".
            for (int i = 0; i < shopTypes.length; i++) {
                attributesText += (shopTypes[i] + colors[i] + " ");
            }
        } else {
            // Reached when either string is empty, so the two are simply joined, e.g. "A" and ""
            // give "A".
            attributesText = item.getContent().attributes + item.getContent().attributesCombination;
        }
        // salePrice is turned into its decimal string before PriceUtil.changeF2Y formats it, and
        // the quantity is shown with an "X" prefix, e.g. 3 becomes "X3".
        helper.setText(R.id.tv_goods_name, item.getContent().commodityName)
                .setText(R.id.tv_goods_color, attributesText)
                .setText(R.id.tv_money, PriceUtil.changeF2Y("" + item.getContent().salePrice))
                .setText(R.id.tv_goods_number, "X" + item.getContent().commodityQty);
    }
}
