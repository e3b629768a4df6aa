/*
 * Binds topic cards, each with a picture, a name, an introduction and a row of 100dp commodity
 * thumbnails. Tapping a thumbnail opens that commodity's detail page. The constructor flag decides
 * whether the card's bottom section is removed from the layout.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.TopicBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class ThematicAdapter  extends BaseQuickAdapter<TopicBean,BaseViewHolder> {
    /**
     * Passed to setGone for bottom_hs, so true removes that section from the layout.
     */
    boolean hideBottomLin=true;

    public ThematicAdapter(List<TopicBean> data,boolean hideBottomLin) {
        super(R.layout.shop_item_thematic_view, data);
        this.hideBottomLin=hideBottomLin;
    }
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(100), SizeUtils.dp2px(100));

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        GlideUtils.setRectangleImageView(getContext(), item.topicPicture, 10, (ImageView) helper.getView(R.id.th_img));
        helper.setText(R.id.th_title, item.topicName)
                .setText(R.id.th_desc, item.introduction)
                .setGone(R.id.bottom_hs,hideBottomLin);
        LinearLayout linearLayout = helper.getView(R.id.th_h_1_lin);
        // Emptied first so a recycled card does not keep the previous topic's thumbnails.
        linearLayout.removeAllViews();
        if (item.commodities != null) {
            // The count comes from the commodities list size, e.g. three commodities give
            // "查看全部3个商品".
            helper.setText(R.id.goods_num, String.format("查看全部%d个商品", item.commodities.size()));
            for (TopicBean.CommoditiesBean bean : item.commodities) {
                lp.setMargins(0, 0, SizeUtils.dp2px(5), 0);
                ImageView itemImg = createIv(bean.commodityPicture);
                itemImg.setOnClickListener(v -> GoodsDetailFragment.start(getContext(), bean.commodityId, bean.commodityType));
                linearLayout.addView(itemImg, lp);
            }
        }
    }

    /**
     * Builds a center-cropped thumbnail with 1-unit rounded corners.
     */
    private ImageView createIv(String iconUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.setRectangleImageView(getContext(), iconUrl, 1, imageView);
        return imageView;
    }
}
