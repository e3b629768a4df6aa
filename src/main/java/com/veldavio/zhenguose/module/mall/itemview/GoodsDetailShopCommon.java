/*
 * Shows the price block of a goods detail page: the current sale price and the struck-through
 * original price. Each shows as a single value or as a range, using amounts converted by
 * PriceUtil.changeF2Y.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.util.PriceUtil;

public class GoodsDetailShopCommon {

    TextView price_tv;
    TextView price;
    Context context;

    public GoodsDetailShopCommon produceView(Context context, ViewGroup v) {
        this.context = context;
        // Unlike the other item views, this inflates with attachToRoot true, so the layout is
        // added to the parent directly. The returned view is then the parent, and the ids are
        // looked up from it.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_shop_common, v, true);
        price_tv =view.findViewById(R.id.price_tv);
        price = view.findViewById(R.id.price);
        // Keeps the existing paint flags and adds strike-through, so the original price always
        // shows crossed out.
        price.setPaintFlags(price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }



    public GoodsDetailShopCommon showPrice(String string) {
        price_tv.setText(""+string);
        return this;
    }

    public GoodsDetailShopCommon showOldPrice(String string) {
        price.setText("￥"+string);
        return this;
    }

    public GoodsDetailShopCommon showData(GoodsDetailBean.CommodityDetailBean commodityDetail) {
        if (commodityDetail == null) {
            return this;
        }

        String min_cur =PriceUtil.changeF2Y(commodityDetail.minSalePrice);
        String max_cur =PriceUtil.changeF2Y(commodityDetail.maxSalePrice);
        // Equal ends show one price; if min and max convert to "10" and "20", the text becomes
        // "10-￥20".
        if (!min_cur.equals(max_cur)) {
            min_cur += "-￥"+max_cur;
        }
        showPrice(min_cur+" ");


        String min_old =PriceUtil.changeF2Y(commodityDetail.minOriginalPrice);
        String max_old =PriceUtil.changeF2Y(commodityDetail.maxOriginalPrice);
        if (!min_old.equals(max_old)) {
            min_old += "-￥"+max_old;
        }

        // showOldPrice adds the leading ￥, while the sale price text gets none here.
        showOldPrice(min_old+" ");

        return this;
    }
}
