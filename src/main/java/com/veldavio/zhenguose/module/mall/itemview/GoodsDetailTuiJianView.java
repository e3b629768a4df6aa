/*
 * Shows a horizontal strip of recommended goods on a goods detail page. Each card has a picture, a
 * name and a price, and tapping it opens that goods' own detail page. produceView appends the
 * section to the parent and keeps the parent, so showData can take the whole section out again
 * when there is nothing to recommend.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class GoodsDetailTuiJianView {
    Context context;
    ViewGroup root;
    private View view;
    private LinearLayout goodsLin;

    public GoodsDetailTuiJianView produceView(Context context, ViewGroup viewGroup) {
        this.root = viewGroup;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.goods_detail_tuijian, viewGroup, false);
        goodsLin = view.findViewById(R.id.goods_lin);
        viewGroup.addView(view);
        return this;
    }

    public GoodsDetailTuiJianView showData(List<MallGoodsBean> relatedCommodity) {
        // Removing from root relies on produceView having added view there, so an empty or null
        // list leaves no bare header on screen.
        if (relatedCommodity == null || relatedCommodity.size() == 0){
            root.removeView(view);
            return this;
        }
        for (MallGoodsBean mallGoodsBean : relatedCommodity) {
            // Cards are inflated without a parent, so their 130dp width and 10dp right gap are set
            // through the params passed to addView.
            View shop = View.inflate(context, R.layout.recycle_item_shop_goods_list, null);
            View iv_live =  shop.findViewById(R.id.iv_live);
            TextView tv_shop_name =  shop.findViewById(R.id.tv_shop_name);
            TextView tv_shop_money =  shop.findViewById(R.id.tv_shop_money);
            ImageView riv_shop_url = shop.findViewById(R.id.riv_shop_url);
            tv_shop_name.setText(mallGoodsBean.commodityName);
            tv_shop_money.setText(""+PriceUtil.changeF2Y(""+mallGoodsBean.salePrice));
            // The live badge from the shared card layout is hidden here.
            iv_live.setVisibility(View.GONE);
            GlideUtils.setImageView(context,mallGoodsBean.commodityPicture, riv_shop_url);
            LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(SizeUtils.dp2px(130), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0, SizeUtils.dp2px(10),0);
            shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page for this card's goods with its id and type.
                    GoodsDetailFragment.start(context,mallGoodsBean.commodityId,mallGoodsBean.commodityType);
                }
            });
            goodsLin.addView(shop,layoutParams);

        }
        return this;
    }
}
