/*
 * Shows agent stock purchases as a sectioned list: header items carry an order number and a date,
 * and content items each carry one commodity with its image, name, paired attributes, price and
 * quantity. BaseSectionQuickAdapter uses the title layout and convertHeader for header items, and
 * the content layout and convert for all other items.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseListBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class AgentInStockAdapter extends BaseSectionQuickAdapter<AgentPurchaseListBean, BaseViewHolder> {
    private static final String TAG = "AgentInStockAdapter";

    /**
     * Taken from the parent in onCreateViewHolder, which runs before a holder is bound, so convert
     * has a Context to pass to GlideUtils.
     */
    private Context mContext;

    public AgentInStockAdapter(List<AgentPurchaseListBean> data) {
        super(R.layout.recycle_item_agent_in_stock_title,R.layout.recycle_item_agent_in_stock_content, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
}

    @Override
    protected void convertHeader(BaseViewHolder helper, AgentPurchaseListBean item) {
        String order = item.getOrderNo(); // the service already labels it "进货单号："
        String date = item.getDate();
        helper.setText(R.id.tv_goods_order, order)
                .setText(R.id.tv_date, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentPurchaseListBean item) {
        String url = item.getContent().commodityPicture;
        GlideUtils.setImageView(mContext,url,(ImageView) helper.getView(R.id.iv_goods_img));
        String name = item.getContent().commodityName;


        // When both strings are non-empty, each attribute name is joined to the value at the same
        // index; for example "Color,Size" with "Red,M" gives "ColorRed SizeM " with a trailing
        // space. Otherwise the two raw strings are concatenated.
        String attribute = "";
        if(!TextUtils.isEmpty(item.getContent().attributes) && !TextUtils.isEmpty(item.getContent().attributesCombination)){
            String[] infos = item.getContent().attributes.split(",");
            String[] combinations = item.getContent().attributesCombination.split(",");
            // The loop stops at whichever of attributes and combinations has fewer
            // entries.
            for (int i = 0; i < infos.length && i < combinations.length; i++){
                attribute += infos[i] + combinations[i] + " ";
            }
        }else {
            attribute = item.getContent().attributes + item.getContent().attributesCombination;

        }

        // agentPrice is turned into a string before PriceUtil.changeF2Y formats it for tv_money.
        String money = PriceUtil.changeF2Y(item.getContent().agentPrice +"");

        // The quantity is shown with an X prefix, so 3 appears as "X3".
        int buyCount = item.getContent().commodityQty;
        helper.setText(R.id.tv_goods_name, name)
                .setText(R.id.tv_goods_color, attribute)
                .setText(R.id.tv_money, money)
                .setText(R.id.tv_goods_number, "X" + buyCount);
    }
}
