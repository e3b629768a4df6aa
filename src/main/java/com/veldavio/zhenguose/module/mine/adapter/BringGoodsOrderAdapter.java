/*
 * Builds a checkable commodity list grouped by shop. Header items show the shop name, a 直营 tag for
 * direct-operation shops and a select-all checkbox. Content items show one commodity with its
 * image, its own checkbox and a price range across its SKUs. The checkbox images follow
 * isTitleSelected and isSelected on the beans, so selection state lives in the data and is applied
 * again each time a row is rebound.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsListBean;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class BringGoodsOrderAdapter extends BaseSectionQuickAdapter<BringGoodsOrderBean, BaseViewHolder> {
    private static final String TAG = "BringGoodsOrderAdapter";

    /**
     * Filled from the parent in onCreateViewHolder so that convert can hand it to GlideUtils.
     */
    private Context mContext;

    public BringGoodsOrderAdapter(List<BringGoodsOrderBean> data) {
        super(R.layout.recycle_item_bring_goods_order_title,R.layout.recycle_item_bring_goods_order_list, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, BringGoodsOrderBean item) {

        String userType = "";
        // Only DIRECT_OPERATION shows the type tag, with the text "直营", and the other three listed
        // types hide it. A value that matches no case leaves the tag's visibility as it was and
        // sets its text to empty.
        switch (item.shopType){
            case "JOINT_OPERATION":
                helper.setGone(R.id.tv_item_shop_type, true);
                break;
            case "DIRECT_OPERATION":
                helper.setGone(R.id.tv_item_shop_type, false);
                userType = "直营";
                break;
            case "PERSONAL":
                helper.setGone(R.id.tv_item_shop_type, true);
                break;
            case "ENTERPRISE":
                helper.setGone(R.id.tv_item_shop_type, true);
                break;
        }
        if(item.isTitleSelected){
            helper.setImageResource(R.id.iv_selected_all_shop, R.mipmap.checkbox_selected);
        }else {
            helper.setImageResource(R.id.iv_selected_all_shop, R.mipmap.checkbox_normal);
        }
        helper.setText(R.id.tv_item_shop_name, item.shopName)
                .setText(R.id.tv_item_shop_type, userType);

    }

    @Override
    protected void convert(BaseViewHolder helper, BringGoodsOrderBean item) {
        BringGoodsListBean.Commodities commodities = item.getContent();
        // When getContent returns null, none of the row's views are updated.
        if(commodities != null){
            String iconUrl = commodities.getCommodityPicture();
            ImageView ivIcon = helper.getView(R.id.iv_commodity_img);
            GlideUtils.setImageView(mContext,iconUrl,ivIcon);
            if(commodities.isSelected()){
                helper.setImageResource(R.id.iv_select_commodity, R.mipmap.checkbox_selected);
            }else {
                helper.setImageResource(R.id.iv_select_commodity, R.mipmap.checkbox_normal);
            }
            helper.setText(R.id.tv_commodity_name, commodities.getCommodityName());
            List<BringGoodsListBean.Skus> skus = commodities.getSkus();

            // Min and max both start from the first SKU, so skus must not be empty. For example,
            // sale prices 1990, 2590 and 1590 give minF 1590 and maxF 2590.
            long minF = skus.get(0).getSalePrice();
            long maxF = skus.get(0).getSalePrice();
            for (BringGoodsListBean.Skus sku: skus){
                if(minF > sku.getSalePrice()){
                    minF = sku.getSalePrice();
                }
                if(maxF < sku.getSalePrice() ){
                    maxF = sku.getSalePrice();
                }
            }
            // Both ends of the range are shown, so equal prices produce the same amount on each
            // side of the dash.
            String curPrice = PriceUtil.changeF2Y(minF + "") +"-" + PriceUtil.changeF2Y(maxF +"");
            helper.setText(R.id.tv_cur_price, curPrice);
        }
    }
}
