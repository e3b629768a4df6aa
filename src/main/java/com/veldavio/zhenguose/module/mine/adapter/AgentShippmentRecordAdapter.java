/*
 * Lists agent shipment records in sections: a header row shows the business name, the date and the
 * shipment type, and each content row under it shows one commodity with its image, attributes,
 * price and quantity. Content rows use the agent in-stock content layout, so they bind the same
 * view ids as that list.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AgentShippmentRecordListBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class AgentShippmentRecordAdapter extends BaseSectionQuickAdapter<AgentShippmentRecordListBean, BaseViewHolder> {
    private static final String TAG = "AgentShippmentRecordAdapter";

    /**
     * Set from the parent view in onCreateViewHolder, which runs before binding, so convert can
     * hand a Context to GlideUtils.
     */
    private Context mContext;

    public AgentShippmentRecordAdapter(List<AgentShippmentRecordListBean> data) {
        super(R.layout.recycle_item_shippment_record_title,R.layout.recycle_item_agent_in_stock_content, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
}

    @Override
    protected void convertHeader(BaseViewHolder helper, AgentShippmentRecordListBean item) {
        String businessName = item.getBusinessName();
        String date = item.getDate();

        // Only the exact value "CASH" selects "现款" and the bg_radius_2_fe6 background. Every other
        // value selects "铺货" with bg_radius_2_ff1, null included, because TextUtils.equals accepts
        // null.
        String shipmentType = item.getShipmentType();
        String typeText = "";
        if(TextUtils.equals("CASH", shipmentType)){
            typeText = "现款";
            helper.setBackgroundResource(R.id.tv_shipment_type, R.drawable.bg_radius_2_fe6);
        }else {
            typeText = "铺货";
            helper.setBackgroundResource(R.id.tv_shipment_type, R.drawable.bg_radius_2_ff1);
        }

        helper.setText(R.id.tv_business_name, businessName)
                .setText(R.id.tv_shipment_type, typeText)
                .setText(R.id.tv_date, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentShippmentRecordListBean item) {
        String url = item.getContent().commodityPicture;
        GlideUtils.setImageView(mContext,url,(ImageView) helper.getView(R.id.iv_goods_img));
        String name = item.getContent().commodityName;


        String attribute = "";
        // The loop runs over the attributes entries, so attributesCombination must hold at least
        // as many comma-separated entries. For example "Color,Size" with "Red,M" yields "ColorRed
        // SizeM ".
        if(!TextUtils.isEmpty(item.getContent().attributes) && !TextUtils.isEmpty(item.getContent().attributesCombination)){
            String[] infos = item.getContent().attributes.split(",");
            String[] combinations = item.getContent().attributesCombination.split(",");
            for (int i = 0; i < infos.length; i++){
                attribute += infos[i] + combinations[i] + " ";
            }
        }else {
            attribute = item.getContent().attributes + item.getContent().attributesCombination;

        }

        String money = PriceUtil.changeF2Y(item.getContent().agentPrice +"");

        // commodityQty is a String in this bean, so its text is prefixed directly; "2" becomes
        // "X2".
        String buyCount = item.getContent().commodityQty;
        helper.setText(R.id.tv_goods_name, name)
                .setText(R.id.tv_goods_color, attribute)
                .setText(R.id.tv_money, money)
                .setText(R.id.tv_goods_number, "X" + buyCount);
    }
}
