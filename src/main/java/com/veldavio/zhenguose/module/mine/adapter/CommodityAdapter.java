/*
 * Binds liked-commodity beans into list rows. Each row gets an optional rounded image, a title and
 * shop name that default to empty, and a sale price plus group-buy, flash-sale and coin labels. It
 * also gets counts for likes, sales and praise rate, a shop-type label, and removed and live
 * markers. Price fields are divided by 100.0 before they are shown.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mine.bean.LikeCommoditiesBean;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter<LikeCommoditiesBean, BaseViewHolder> {
    /**
     * This is captured in onCreateViewHolder, so it is already set when convert runs for a row.
     */
    private Context mContext;
    private static final String TAG = "AddressManagementAdapter";

    public CommodityAdapter(List<LikeCommoditiesBean> data) {
        super(R.layout.recycle_item_commodity, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeCommoditiesBean item) {
        // The image is loaded only for a non-empty picture URL, with 5 passed as the corner value.
        // An empty URL leaves the view as it is.
        if (!TextUtils.isEmpty(item.commodityPicture)) {
            GlideUtils.setRectangleImageView(mContext, item.commodityPicture, 5, (ImageView) helper.getView(R.id.iv_item_commodity));
        }
        String commodityName = "";
        String shopName = "";
        if (!TextUtils.isEmpty(item.commodityName)) {
            commodityName = item.commodityName;
        }

        if (!TextUtils.isEmpty(item.shopName)) {
            shopName = item.shopName;
        }
        // A zero price or coin hides its label, and a nonzero one shows it.
        helper.setGone(R.id.tv_group_buy_money, item.groupBuyingPrice == 0);
        helper.setGone(R.id.tv_spike_money, item.flashSalePrice == 0);
        helper.setGone(R.id.tv_send_jd_money, item.giveCoin == 0);

        // Setting the shop-type label is handed to GoodsHelper using the item's shopType.
        GoodsHelper.setShopType((TextView) helper.getView(R.id.tv_item_shop_type), item.shopType);

        // Prices are divided by 100.0 and formatted as doubles. A salePrice of 1990 shows "19.9".
        // A saleStatus of true hides the removed marker, and a false liveStatus hides the live
        // badge.
        helper.setText(R.id.tv_commodity_title, commodityName)
                .setText(R.id.tv_money, String.valueOf(item.salePrice / 100.0))
                .setText(R.id.tv_group_buy_money, "团购:￥" + item.groupBuyingPrice / 100.0)
                .setText(R.id.tv_spike_money, "秒杀:￥" + item.flashSalePrice / 100.0)
                .setText(R.id.tv_send_jd_money, "送" + item.giveCoin + "金币")
                .setText(R.id.tv_item_des, item.collectNum + "人喜欢 " + item.saleNum + "销量 " + item.praiseRate + "%好评")
                .setText(R.id.tv_shop_name, shopName).setGone(R.id.iv_removed, item.saleStatus)
                .setGone(R.id.commodity_living, !(item.liveStatus));



    }

}
