/*
 * Shows the shop and commodity summary on a goods detail page: shop name, commodity name, a
 * self-operated tag, sales count, a row of category and series tags, and a list of activity
 * images. produceView inflates, attaches and finds the views once; showData then fills them from
 * the shop detail, commodity detail and activities list. Tapping an activity image opens that
 * activity's detail page.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.view.ActiveDetailFragment;
import com.veldavio.zhenguose.widget.ResizableImageView;

import java.util.Arrays;
import java.util.List;

public class GoodsDetailShopJianJieView {

    TextView goods_title,shop_title,iv_t;
    TextView num_tv;
    LinearLayout ac_lin;
    private FlexboxLayout flexboxLayout;
    Context context;
    public GoodsDetailShopJianJieView produceView(Context context, ViewGroup v) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_shop_jian_jie, v, false);
        flexboxLayout =  view.findViewById(R.id.flex_lin);
        goods_title = view.findViewById(R.id.goods_title);
        shop_title = view.findViewById(R.id.shop_title);
        num_tv = view.findViewById(R.id.num_tv);
        ac_lin = view.findViewById(R.id.ac_lin);
        iv_t = view.findViewById(R.id.iv_t);
        v.addView(view);
        return this;
    }

    public GoodsDetailShopJianJieView showData(GoodsDetailBean.ShopDetailBean shopDetail,GoodsDetailBean.CommodityDetailBean commodityDetail,List<GoodsDetailBean.ActivitiesBean> activitiesBeans) {

        // Both the shop and commodity details are needed; if either is null nothing changes,
        // though a null activity list is allowed.
        if (commodityDetail == null || shopDetail == null) {
            return this;
        }

        //商家名
        shop_title.setText(shopDetail.shopName);

        //商品名
        goods_title.setText(commodityDetail.commodityName);

        //自营
        GoodsHelper.setShopType(iv_t,shopDetail.shopType);

        //销量
        num_tv.setText(String.format("销量 %d",commodityDetail.saleNum));


        //如 浆果汁 /  狼牙草;羊奶  >>>   分类,系列
        String commodities = "" + commodityDetail.seriesNames;
        // Semicolons become slash separators, so "A;B" shows as "A / B"; a null field prints as
        // "null" because of the "" prefix.
        commodities = commodities.replaceAll(";", " / ");

        // Exactly two tags are built: categories first, series second.
        List<String> strings = Arrays.asList(new String[]{("" + commodityDetail.categoryNames).replaceAll (";", " / "), commodities});
        for (int i = 0; i < strings.size(); i++) {
            TextView textView  = creatTextView(strings.get(i));
            flexboxLayout.addView(textView);
            textView.setOnClickListener((View view)->{

            });
        }


        //相关活动图片
        ac_lin.removeAllViews();
        // The old activity images were cleared just above, so repeated calls replace them rather
        // than add more. Each image spans the full width with a 5dp bottom gap.
        if (activitiesBeans != null) {
            for (GoodsDetailBean.ActivitiesBean bean:
                    activitiesBeans) {
                ResizableImageView imageView =new ResizableImageView(context);
                Glide.with(context).load(bean.activityPicture).into(imageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,0,0,SizeUtils.dp2px(5));
                // The lambda captures each bean, so every image opens its own activity id.
                imageView.setOnClickListener(view -> ActiveDetailFragment.start(context,""+bean.activityId));
                ac_lin.addView(imageView,params);
            }
        }
        return this;
    }

    /**
     * Builds one tag with grey 15sp text, converted to pixels and set with COMPLEX_UNIT_PX so the
     * size matches sp2px. The tag gets 16dp side and 6dp vertical padding, and 10dp side and 8dp
     * top margins in the flex row.
     */
    private TextView creatTextView(String shortSell) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(15));
        textView.setText(shortSell);
        textView.setBackgroundResource(R.drawable.bg_search_history_tv);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int paddingLeft = SizeUtils.dp2px(16);
        textView.setPadding(paddingLeft, SizeUtils.dp2px(6), paddingLeft, SizeUtils.dp2px(6));
        layoutParams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(10), 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }




}
