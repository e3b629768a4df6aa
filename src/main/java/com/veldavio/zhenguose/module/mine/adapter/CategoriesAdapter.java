/*
 * Shows cart commodities grouped by shop. Header items give the shop name and, for
 * direct-operation shops, a 直营 tag; content items show one commodity's picture, name and sale
 * price. It follows the same pattern as the bring-goods order list but has no checkboxes or price
 * ranges, and it reads the commodity from getCouponBean.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.CartLiveBean;
import com.veldavio.zhenguose.module.mine.bean.MyCartLiveBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class CategoriesAdapter extends BaseSectionQuickAdapter<MyCartLiveBean, BaseViewHolder> {
    private static final String TAG = "BringGoodsOrderAdapter";

    /**
     * Captured in onCreateViewHolder, which runs before binding, so convert can supply it to
     * GlideUtils.
     */
    private Context mContext;

    public CategoriesAdapter(List<MyCartLiveBean> data) {
        super(R.layout.recycle_item_car_bring_goods_order_title,R.layout.recycle_item_car_bring_goods_order_list, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyCartLiveBean item) {

        String userType = "";
        // The tag is visible only for DIRECT_OPERATION and the three other listed types hide it.
        // Any other value keeps the holder's previous visibility while the tag's text is set to
        // empty.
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

        helper.setText(R.id.tv_item_shop_name, item.shopName)
                .setText(R.id.tv_item_shop_type, userType);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyCartLiveBean item) {
        CartLiveBean.Commodities commodities = item.getCouponBean();
        // When getCouponBean returns null, the content row's views are left as they were.
        if(commodities != null){
            String iconUrl = commodities.commodityPicture;
            ImageView ivIcon = helper.getView(R.id.iv_commodity_img);
            GlideUtils.setImageView(mContext,iconUrl,ivIcon);
            helper.setText(R.id.tv_commodity_name, commodities.commodityName);
            // A single salePrice is formatted, so this row shows one amount rather than a range.
            String curPrice = PriceUtil.changeF2Y("" + commodities.salePrice);
            helper.setText(R.id.tv_cur_price, curPrice);
        }
    }
}
