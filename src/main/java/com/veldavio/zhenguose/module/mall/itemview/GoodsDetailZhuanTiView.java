/*
 * Shows the related topics section of a goods detail page: a show-more link and, for each topic, a
 * row with its picture, name, introduction and a strip of goods thumbnails. produceView appends
 * the section and keeps the parent, so showData can remove the section when no topics are given.
 * Taps lead to three places: show-more opens the topic list for topId, a row opens that topic's
 * detail and a thumbnail opens that goods' detail.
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
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.ThematicDetailActivity;
import com.veldavio.zhenguose.module.mall.view.ThematicListFragment;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class GoodsDetailZhuanTiView {
    ViewGroup root;
    Context context;
    private View view;
    private View show_more;
    private LinearLayout zhuantiLin;

    public GoodsDetailZhuanTiView produceView(Context context,ViewGroup viewGroup) {
        this.context = context;
        this.root = viewGroup;
        view = LayoutInflater.from(context).inflate(R.layout.goods_detail_zhuanti, viewGroup, false);
        show_more = view.findViewById(R.id.show_more);
        zhuantiLin = view.findViewById(R.id.zhuanti_lin);

        viewGroup.addView(view);
        return this;
    }

    public GoodsDetailZhuanTiView showData(List<GoodsDetailBean.RelatedTopicsBean> relatedTopics,int topId){
        // With a null or empty list the whole section, header included, is taken out of the parent
        // and no listeners are set.
        if(relatedTopics == null ||relatedTopics.size() == 0){
            root.removeView(view);
            return this;
        }
        show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topId is passed as text.
                ThematicListFragment.start(context,""+topId);
            }
        });
        for (GoodsDetailBean.RelatedTopicsBean relatedTopicsBean : relatedTopics) {
            View topView =  View.inflate(context, R.layout.item_goods_detail_zhuanti, null);
            TextView live_name = topView.findViewById(R.id.live_name);
            TextView goods_desc = topView.findViewById(R.id.goods_desc);
            ImageView live_img = topView.findViewById(R.id.live_img);
            GlideUtils.setImageView(context,relatedTopicsBean.topicPicture,live_img);
            live_name.setText(relatedTopicsBean.topicName);
            goods_desc.setText(relatedTopicsBean.introduction);
            LinearLayout goods_lin = topView.findViewById(R.id.goods_lin);
            // A topic without commodities still gets its row, just with no thumbnails.
            if (relatedTopicsBean.commodities != null) {
                for (GoodsDetailBean.RelatedTopicsBean.CommoditiesBean commoditiesBean : relatedTopicsBean.commodities) {
                    ImageView imageView = new ImageView(context);
                    GlideUtils.setImageView(context,commoditiesBean.commodityPicture,imageView);
                    // Each thumbnail is 45dp square with a 5dp gap to its right.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(45), SizeUtils.dp2px(45));
                    layoutParams.setMargins(0,0, SizeUtils.dp2px(5),0);
                    // The thumbnail's own listener handles taps on it, so those taps open the
                    // goods rather than the topic.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsDetailFragment.start(context,commoditiesBean.commodityId,commoditiesBean.commodityType);
                        }
                    });
                    goods_lin.addView(imageView,layoutParams);
                }
            }
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThematicDetailActivity.start(context,""+relatedTopicsBean.topicId);
                }
            });
            // Rows fill the width and have a 10dp gap below each one.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0, SizeUtils.dp2px(10));
            zhuantiLin.addView(topView,layoutParams);

        }
        return this;
    }
}
