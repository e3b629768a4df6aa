/*
 * Shows the commodities offered when applying to be an agent. Each row loads the commodity picture
 * with Glide and shows the name, a formatted sale price and a count of buyers who have paid.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class ApplyForAgentAdapter extends BaseQuickAdapter<AgentMyBean.CommoditiesBean, BaseViewHolder>{

    private static final String TAG = "ApplyForAgentAdapter";

    /**
     * Passed to Glide.with so that image requests follow this Activity's lifecycle.
     */
    private Activity mActivity;

    public ApplyForAgentAdapter(Activity activity, List<AgentMyBean.CommoditiesBean> data) {
        super(R.layout.recycle_item_apply_agent, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentMyBean.CommoditiesBean item) {
        Log.e(TAG, item.commodityName);
        String iconUrl = item.commodityPicture;

        ImageView iconView = helper.getView(R.id.iv_commodity_icon);

        // The placeholder shows while the image loads, the error image shows when loading fails,
        // and centerCrop fills the ImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_error)
                .centerCrop();
        Glide.with(mActivity).load(iconUrl).apply(options).into(iconView);
        String price = PriceUtil.changeF2Y(item.salePrice + "");
        // saleNum is followed by a fixed suffix, so 12 becomes "12人已付款".
        String payedNumbers = item.saleNum + "人已付款";
        helper.setText(R.id.tv_commodity_name, item.commodityName)
                .setText(R.id.tv_cur_price, price)
                .setText(R.id.tv_sale_num, payedNumbers);
    }
}
