/*
 * Shows a commodity's detail images. produceView inflates and attaches the container, then
 * showData splits the semicolon-separated image URLs and adds one image view per URL, each loaded
 * with Glide.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.widget.ResizableImageView;

public class GoodsDetailGoodsDetailView {

    ConsecutiveScrollerLayout detail_lin;
    Context context;
    public GoodsDetailGoodsDetailView produceView(Context context, ViewGroup v) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_goods_detail, v, false);
        detail_lin = view.findViewById(R.id.detail_lin);
        v.addView(view);
        return this;
    }

    public GoodsDetailGoodsDetailView showData(GoodsDetailBean.CommodityDetailBean commodityDetail) {
        if (commodityDetail != null) {
            // A null or empty detail string keeps whatever images are already shown.
            if (!TextUtils.isEmpty(commodityDetail.commodityDetail)) {
                String imgs = ""+commodityDetail.commodityDetail;
                // Clearing first lets showData run again without stacking a second set of images.
                detail_lin.removeAllViews();
                // For example "a.jpg;b.jpg" yields two image views; a trailing semicolon adds
                // none, since split drops trailing empty strings.
                for ( String img: imgs.split(";")) {
                    ResizableImageView imageView = new ResizableImageView(context);
                    Glide.with(context).load(img).into(imageView);
                    detail_lin.addView(imageView);
                }
            }
        }
        return this;
    }
}
