/*
 * Binds live-stream cards, each with a cover picture, a title, and a live badge shown only for the
 * status "LIVE". The isGoodsDetail flag picks one of two layouts. In goods-detail mode the card
 * shows the host's avatar and nickname. Otherwise it shows a horizontal strip of the stream's
 * commodity thumbnails.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.LivesBean;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LivesBean, BaseViewHolder> {
    /**
     * Read on every bind, so rows must be rebound after setGoodsDetail for the change to show.
     */
    boolean isGoodsDetail;

    public void setGoodsDetail(boolean goodsDetail) {
        isGoodsDetail = goodsDetail;
    }

    public LiveAdapter(List<LivesBean> data) {
        super(R.layout.item_shop_home_living_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivesBean item) {
        // Comparing from the literal side means a null liveStatus simply hides the badge.
        helper.setVisible(R.id.live_state, "LIVE".equals(item.liveStatus))
                .setText(R.id.live_name, item.liveTitle);
        // Only the two top corners of the cover are rounded by 10dp.
        GlideUtils.setRectangleImageView(getContext(), item.coverUrl, SizeUtils.dp2px(10), SizeUtils.dp2px(10), 0, 0, (ImageView) helper.getView(R.id.live_img));

        if (isGoodsDetail) {
            helper.setGone(R.id.hs, true);
            helper.setVisible(R.id.goods_detail_lin, true);
            GlideUtils.setCircleImageView(getContext(), item.avatar, helper.getView(R.id.user_avatar));
            helper.setText(R.id.user_name, item.nickname);
        } else {
            helper.setVisible(R.id.hs, true);
            helper.setGone(R.id.goods_detail_lin, true);
            LinearLayout linearLayout = helper.getView(R.id.hs_lin);
            // Emptied before refilling so a recycled card does not stack the previous stream's
            // thumbnails.
            linearLayout.removeAllViews();
            if (item.commodities != null) {
                for (LivesBean.CommoditiesBean bean : item.commodities) {
                    ImageView imageView = new ImageView(getContext());
                    GlideUtils.setRectangleImageView(getContext(), bean.commodityPicture, SizeUtils.dp2px(5), imageView);
                    // Thumbnails are 60dp squares separated by an 8dp right margin; a null
                    // commodities list leaves the strip empty.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(60));
                    lp.setMargins(0, 0, SizeUtils.dp2px(8),0);
                    linearLayout.addView(imageView, lp);
                }
            }

        }

    }
}
