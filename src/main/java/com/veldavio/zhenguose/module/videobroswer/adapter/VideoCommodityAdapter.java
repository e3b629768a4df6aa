/*
 * Lists the commodities linked to a video. Each row shows a Glide-loaded picture, the name, and
 * the sale price passed through PriceUtil.changeF2Y; detail-button taps are reported as child
 * clicks.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoCommodity;
import com.veldavio.zhenguose.util.PriceUtil;

import java.text.DecimalFormat;
import java.util.List;

public class VideoCommodityAdapter extends BaseQuickAdapter<VideoCommodity, BaseViewHolder> {

    private static final String TAG = "VideoCommodityAdapter";
    private DecimalFormat decimalFormat=new DecimalFormat("#0.0");

    public VideoCommodityAdapter(Context context, List<VideoCommodity> data) {
        super(R.layout.video_browser_rv_video_commodity_item, data);
        // Taps on tvCommodityDetail reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tvCommodityDetail);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommodity videoCommodity) {
        // getContext() comes from the base adapter, since the constructor's context argument is
        // not stored.
        Glide.with(getContext()).load(videoCommodity.getCommodityPicture())
                .into((ImageView) holder.getView(R.id.ivCommodity));
        holder.setText(R.id.tvCommodityName, videoCommodity.getCommodityName());
        // Appending "" turns the sale price into the string form that changeF2Y takes.
        holder.setText(R.id.tvPrice, PriceUtil.changeF2Y(videoCommodity.getSalePrice()+""));
    }
}
