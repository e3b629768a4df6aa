/*
 * Builds a topic block by inflating a layout, adding it to a parent, and filling it from a list of
 * topics. produceView must run before showData, because it stores the parent, the context and the
 * child views that showData reads. The first topic fills the title, the description, the cover and
 * a row of commodity thumbnails. Every later topic adds one thumbnail to the bottom row. A null or
 * empty list removes the block from its parent instead.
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
import com.veldavio.zhenguose.module.mall.bean.TopicBean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.ThematicDetailActivity;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class ShopItemThematicView {
    TextView th_title;
    TextView th_desc;
    TextView goods_num;
    ImageView th_img;
    LinearLayout th_h_1_lin;
    LinearLayout th_h_bottom;

    ViewGroup root;
    private View view;
    Context context;

    public ShopItemThematicView produceView(Context context, ViewGroup root) {
        this.root = root;
        this.context = context;
        // With a null parent nothing is attached here, whatever the third argument says; the view
        // is attached explicitly just before returning.
        view = LayoutInflater.from(context).inflate(R.layout.shop_item_thematic_view, null, true);
        th_title = (TextView) view.findViewById(R.id.th_title);
        th_desc = (TextView) view.findViewById(R.id.th_desc);
        goods_num = (TextView) view.findViewById(R.id.goods_num);
        th_h_1_lin = (LinearLayout) view.findViewById(R.id.th_h_1_lin);
        th_h_bottom = (LinearLayout) view.findViewById(R.id.th_h_bottom);
        th_img = (ImageView) view.findViewById(R.id.th_img);
        root.addView(view);
        return this;
    }


    public ShopItemThematicView showData(List<TopicBean> dataList) {
        // Removing the view means a topic block with no data takes no space in the parent.
        if (dataList == null || dataList.size() == 0) {
            root.removeView(view);
        } else {
            TopicBean bean = dataList.get(0);
            th_title.setText(bean.topicName);
            th_desc.setText(bean.introduction);

            // A single params object is shared by every thumbnail in both rows: a 100dp square
            // with a 10dp right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(100), SizeUtils.dp2px(100));
            params.setMargins(0, 0, SizeUtils.dp2px(10), 0);


            GlideUtils.setRectangleImageView(context, bean.topicPicture, 1, th_img);
            // Both rows are cleared before filling, so calling showData again replaces the
            // thumbnails instead of appending to them.
            th_h_1_lin.removeAllViews();
            if (bean.commodities != null) {
                // The label counts the first topic's commodities; with 5 commodities, for example,
                // the format inserts 5.
                goods_num.setText(String.format("查看全部%d个商品", bean.commodities.size()));
                goods_num.setOnClickListener(v -> ThematicDetailActivity.start(context, bean.topicId+""));
                for (TopicBean.CommoditiesBean item : bean.commodities) {
                    ImageView iv = createIv(item.commodityPicture);
                    iv.setOnClickListener(v -> {
                        GoodsDetailFragment.start(context, item.commodityId, item.commodityType);
                    });
                    th_h_1_lin.addView(iv, params);
                }
            }

            // the first topic is shown above; the remaining ones go into the bottom row
            th_h_bottom.removeAllViews();
            // The loop starts at index 1 because topic 0 already fills the upper part. With 4
            // topics, the bottom row gets 3 thumbnails, for indices 1 to 3.
            for (int i = 1; i < dataList.size(); i++) {
                ImageView iv = createIv(dataList.get(i).topicPicture);
                // The lambda needs an effectively final copy of i. The click reads dataList when
                // it fires, so it relies on that list staying unchanged.
                int finalI = i;
                iv.setOnClickListener(v -> ThematicDetailActivity.start(context, dataList.get(finalI).topicId+""));
                th_h_bottom.addView(iv, params);
            }
        }
        return this;
    }


    /**
     * Creates a center-cropped image that loads imgUrl. The caller supplies the layout params when
     * adding it to a row.
     */
    private ImageView createIv(String imgUrl) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.setRectangleImageView(context, imgUrl, 1, iv);
        return iv;
    }
}
