/*
 * Shows the shop header on a goods detail page: the shop icon, the name, a line of fans, sales and
 * praise rate, the shop type and a row of level star icons. produceView inflates the header and
 * appends it to the parent. showData fills it from the shop bean and makes the whole header open
 * the shop home page.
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
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.util.GlideUtils;

public class GoodsDetailShopTitleView {
    Context context;
    ImageView live_img;
    TextView shop_type;
    TextView like_num;
    LinearLayout shop_level;
    TextView shop_title;
    private View view;

    public GoodsDetailShopTitleView produceView(Context context, ViewGroup viewGroup) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.goods_detail_shop_title, viewGroup, false);
        live_img = view.findViewById(R.id.live_img);
        shop_type = view.findViewById(R.id.shop_type);
        like_num = view.findViewById(R.id.like_num);
        shop_level = view.findViewById(R.id.shop_level);
        shop_title = view.findViewById(R.id.shop_title);
        viewGroup.addView(view);
        return this;
    }

    public GoodsDetailShopTitleView showData(GoodsDetailBean.ShopDetailBean shopDetailBean) {
        GlideUtils.setImageView(context, shopDetailBean.shopIcon, live_img);
        shop_title.setText(shopDetailBean.shopName);
        // The praise rate gets a percent sign appended as text, so a rate of 98 shows as 98%.
        like_num.setText(String.format("%d人喜欢 %d销量 %s好评",shopDetailBean.fansNum,shopDetailBean.saleNum, shopDetailBean.praiseRate+"%"));
        GoodsHelper.setShopType(shop_type, shopDetailBean.shopType);
        // Adds one 15dp star icon per level, each with a 3dp left margin. The check stops after
        // index 10, so at most 11 icons are added, even for a levelStar of 15.
        for (int i = 0; i < shopDetailBean.levelStar ; i++) {
            if(i>10){
                break;
            }
            ImageView imageView = new ImageView(context);
            GlideUtils.setImageView(context, shopDetailBean.levelIcon,imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(15), SizeUtils.dp2px(15));
            layoutParams.setMargins(SizeUtils.dp2px(3),0,0,0);
            shop_level.addView(imageView,layoutParams);
        }
      view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id is passed as text.
                ShopHomeActivity.start(context,""+shopDetailBean.shopId);
            }
        });
        return this;
    }
}
