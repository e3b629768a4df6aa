/*
 * Binds a flat list of agent wait-to-purchase commodities, one row layout per item. For each row,
 * convert loads the picture with Glide, tied to the Activity passed in, and fills the name, the
 * agentPrice formatted through PriceUtil.changeF2Y, and a paid-count text.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AgentWaitPurchaseBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * 代理待采购页面
 */
public class TobePurchasedAdapter extends BaseQuickAdapter<AgentWaitPurchaseBean, BaseViewHolder> {

    private static final String TAG = "TobePurchasedAdapter";

    /**
     * The Activity is kept for Glide.with, which ties each image request to that Activity's
     * lifecycle.
     */
    public TobePurchasedAdapter(Activity mActivity, @Nullable List<AgentWaitPurchaseBean> data) {
        super(R.layout.recycle_item_apply_agent, data);
        this.mActivity = mActivity;
    }

    private Activity mActivity;

    @Override
    protected void convert(BaseViewHolder helper, AgentWaitPurchaseBean item) {
        Log.e(TAG, item.commodityName);
        String url = item.commodityPicture;
        ImageView imageView = (ImageView) helper.getView(R.id.iv_commodity_icon);
        // A placeholder shows while loading, an error image shows on failure, and the picture is
        // center-cropped to fill the icon view.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_error).centerCrop();
        Glide.with(mActivity).load(url).apply(options).into(imageView);

        // 指导价
        String guide_price_str = PriceUtil.changeF2Y("" + item.agentPrice);
        // x人已付款
        String sale_num_str = item.saleNum + "人已付款";
        // The paid count is the saleNum digits followed by the suffix, e.g. 12 gives "12人已付款".
        helper.setText(R.id.tv_commodity_name, item.commodityName)
                .setText(R.id.tv_cur_price, guide_price_str)
                .setText(R.id.tv_sale_num, sale_num_str);
    }
}
