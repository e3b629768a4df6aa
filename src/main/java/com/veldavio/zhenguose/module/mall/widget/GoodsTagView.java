/*
 * Fills a horizontal LinearLayout supplied by the caller with small price and coin tags for a
 * goods item. produceView must be called first, because it stores the context and container and
 * builds the layout params that addFlashTv and addGiveTv reuse. Each showData overload clears the
 * container and then adds up to three tags in a fixed order: flash sale, group buy, then coin. It
 * skips any tag whose value is empty or zero. Every method returns this, so calls can be chained.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.util.PriceUtil;

public class GoodsTagView {
    LinearLayout lin;
    Context context;
    LinearLayout.LayoutParams lp;


    public GoodsTagView produceView(Context context,LinearLayout lin){
        this.context=context;
        this.lin=lin;
        lp=new LinearLayout.LayoutParams(-2,-2);
        // One params object is shared by every tag. The 5dp right margin spaces neighbouring tags.
        lp.setMargins(0,0, ConvertUtils.dp2px(5),0);
        lin.setOrientation(LinearLayout.HORIZONTAL);
        return this;
    }

    /**
     * This overload reads the nested commodityDetail, so both data and commodityDetail must be
     * non-null. Here giveCoin is numeric and is compared with 0.
     */
    public GoodsTagView showData(GoodsDetailBean data){
        lin.removeAllViews();
        GoodsDetailBean.CommodityDetailBean commodityDetail = data.commodityDetail;
        // The literal string "0" counts as no price. Shown prices pass through PriceUtil.changeF2Y
        // first.
        if(!TextUtils.isEmpty(commodityDetail.maxFlashSalePrice)&&!"0".equals(commodityDetail.maxFlashSalePrice)){
            addFlashTv("秒杀:￥"+ PriceUtil.changeF2Y(commodityDetail.maxFlashSalePrice));
        }

        if(!TextUtils.isEmpty(commodityDetail.maxGroupBuyingPrice)&&!"0".equals(commodityDetail.maxGroupBuyingPrice)){
            addFlashTv("团购:￥"+PriceUtil.changeF2Y(commodityDetail.maxGroupBuyingPrice));
        }
        if(commodityDetail.giveCoin!=0){
            addGiveTv("送"+commodityDetail.giveCoin+"金币");
        }
        return this;
    }
    public GoodsTagView showData(MallGoodsBean data){
        lin.removeAllViews();
        if(!TextUtils.isEmpty(data.flashSalePrice)&&!"0".equals(data.flashSalePrice)){
            addFlashTv("秒杀:￥"+ PriceUtil.changeF2Y(data.flashSalePrice));
        }

        if(!TextUtils.isEmpty(data.groupBuyingPrice)&&!"0".equals(data.groupBuyingPrice)){
            addFlashTv("团购:￥"+PriceUtil.changeF2Y(data.groupBuyingPrice));
        }
        // Here giveCoin is a string, so an empty value and the literal "0" both suppress the coin
        // tag.
        if(!TextUtils.isEmpty(data.giveCoin)&&!"0".equals(data.giveCoin)){
            addGiveTv("送"+data.giveCoin+"金币");
        }
        return this;
    }
    /**
     * Flash-sale and group-buy tags share red text on the bg_miao_sha background. addGiveTv
     * differs only in its white text and bg_give_dou background.
     */
    public GoodsTagView addFlashTv(String text){
        TextView tv=new TextView(context);
        tv.setPadding(ConvertUtils.dp2px(5),ConvertUtils.dp2px(3),ConvertUtils.dp2px(5),ConvertUtils.dp2px(3));
        tv.setTextSize(9);
        tv.setText(text);
        tv.setBackgroundDrawable(context.getDrawable(R.drawable.bg_miao_sha));
        tv.setSingleLine(true);
        tv.setTextColor(Color.parseColor("#ff0000"));
        lin.addView(tv,lp);
        return this;
    }
    public GoodsTagView addGiveTv(String text){
        TextView tv=new TextView(context);
        tv.setPadding(ConvertUtils.dp2px(5),ConvertUtils.dp2px(3),ConvertUtils.dp2px(5),ConvertUtils.dp2px(3));
        tv.setTextSize(9);
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setBackgroundDrawable(context.getDrawable(R.drawable.bg_give_dou));
        tv.setTextColor(Color.parseColor("#ffffff"));
        lin.addView(tv,lp);
        return this;
    }
}
