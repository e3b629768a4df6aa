/*
 * Turns a list of dynamic components into views added to a ConsecutiveScrollerLayout. PICTURE
 * components become a row of images whose widths follow a hotspotRatio string such as "1:2"; every
 * other type becomes a goods grid through ShopItemHomeLike. produceView only stores the context
 * and layout, and showData does the adding. A picture row is added empty at once, then the first
 * link's image is loaded to learn its aspect ratio, and only then are the images built. Taps on
 * images go through realClick, which opens a screen chosen by the link type.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.DynamicComponentsBean;
import com.veldavio.zhenguose.module.mall.view.ActiveDetailFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.SHHGoodsFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mall.view.ThematicDetailActivity;

import java.util.List;

public class ShopItemDynamicView {
    Context context;
    ConsecutiveScrollerLayout scrollerLayout;

    public ShopItemDynamicView produceView(Context context, ConsecutiveScrollerLayout scrollerLayout) {
        this.context = context;
        this.scrollerLayout = scrollerLayout;
        return this;
    }

    /**
     * A null link is ignored, and "" + linkType turns a null type into "null", which falls to
     * default.
     */
    private void realClick(DynamicComponentsBean.LinksBean linksBean) {
        if (linksBean == null) {
            return;
        }
        switch (linksBean.linkType + "") {
            case "COMMODITY":
                //商品
                GoodsDetailFragment.start(context, Integer.parseInt(linksBean.linkTypeId + ""), linksBean.commodityType);
                break;
            case "TOPIC":
                //专题
                ThematicDetailActivity.start(context, linksBean.linkTypeId + "");
                break;
            case "SHOP":
                //店铺
                ShopHomeActivity.start(context, linksBean.linkTypeId + "", 0);
                break;
            case "ACTIVITY":
                //活动
                ActiveDetailFragment.start(context, linksBean.linkTypeId + "");
                break;
            case "SHOP_SERIES":
                // Any exception from opening the series screen is dropped.
                try {
                    SHHGoodsFragment.start(context, linksBean.linkTypeId, linksBean.seriesName, "1");
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a horizontal tap position v across a width size to the link whose ratio segment
     * contains it. Example: ratio "1:2", v=150, size=300 gives total 3 and threshold
     * 3*150/300=1.5; the running sum 1 is not above it, and 3 is, so links.get(1) is opened.
     */
    private void hotClick(DynamicComponentsBean componentsBean, float v, int size) {
        if (componentsBean == null || TextUtils.isEmpty(componentsBean.hotspotRatio) || componentsBean.links == null) {
            return;
        }
        String hotspotRatio = componentsBean.hotspotRatio;
        String[] strs = hotspotRatio.split(":");
        try {
            // The first pass only totals the parts so the tap can be scaled to the same units.
            int hotspotAll = 0;
            for (int j = 0; j < strs.length; j++) {
                int hotspotI = Integer.parseInt(strs[j]);
                hotspotAll += hotspotI;
            }


            int welength = 0;
            for (int j = 0; j < strs.length; j++) {
                int hotspotI = Integer.parseInt(strs[j]);
                welength += hotspotI;
                // The first segment whose running sum strictly exceeds the scaled position wins,
                // so a tap exactly on a boundary goes to the right-hand segment; with "1:2", v=100
                // and size=300 the threshold is 1.0, and 1 is not above 1.0.
                if (welength > hotspotAll * v / (float) size) {
                    realClick(componentsBean.links.get(j));
                    return;
                }
            }
        } catch (Exception e) {

        }
    }

    public ShopItemDynamicView showData(List<DynamicComponentsBean> showData) {
        if (showData != null) {
            for (DynamicComponentsBean dynamicComponentsBean : showData) {
                // componentType must not be null, since a switch on a null String throws.
                switch (dynamicComponentsBean.componentType) {
                    case "PICTURE":
                        showPic(dynamicComponentsBean);
                        break;
                    // SPU and any unknown type both render as a goods grid.
                    case "SPU":
                    default:
                        ShopItemHomeLike shopItemHomeLike = new ShopItemHomeLike();
                        // Each component gets its own grid with clear backgrounds, filled by
                        // replacing rather than appending.
                        shopItemHomeLike.produceView(context, scrollerLayout)
                                .setBgRes(android.R.color.transparent, Color.parseColor("#fafafa"))
                                .setBgColor(Color.parseColor("#00000000"))
                                .updateDatas(dynamicComponentsBean.commodities, false);
                        break;
                }
            }
        }
        return this;
    }

    /**
     * Builds one picture row; a bad ratio, null links or an empty links list throws inside the try
     * and the component is skipped.
     */
    private void showPic(DynamicComponentsBean dynamicComponentsBean) {
        try {
            // Concatenation makes a null ratio the text "null", which fails parseInt and is caught
            // below.
            String hotspotRatio = dynamicComponentsBean.hotspotRatio + "";
            String[] strs = hotspotRatio.split(":");
            int[] ratios = new int[strs.length];
            int welength = 0;

            for (int j = 0; j < strs.length; j++) {
                int hotspotI = Integer.parseInt(strs[j]);
                ratios[j] = hotspotI;
                welength += hotspotI;
            }

            View inflate = View.inflate(context, R.layout.item_dynamic_img_view, null);
            LinearLayout linLin = inflate.findViewById(R.id.linlin);
            // The row is added before any image loads so its place in the scroller follows
            // component order even though the images arrive later.
            scrollerLayout.addView(linLin);
            // The first link's picture decides the height of the whole row.
            getImgHeight(welength, linLin, dynamicComponentsBean, dynamicComponentsBean.links.get(0).linkPicture);

        } catch (Exception e) {
        }
    }

    /**
     * Gives each link an image as wide as its share of the screen and all of them the same height.
     * Example: screen 1080, ratio "1:2", so the widths are 1080*1/3=360 and 1080*2/3=720, floored
     * by integer division.
     */
    private void realShowPic(int welength, LinearLayout linLin, DynamicComponentsBean dynamicComponentsBean, int height) {
        if (dynamicComponentsBean == null) {
            return;
        }
        String hotspotRatio = dynamicComponentsBean.hotspotRatio + "";
        String[] strs = hotspotRatio.split(":");
        // The ratio parts must line up with links by index; if there are more links than parts,
        // strs[i] throws and is caught in getImgHeight, leaving the images already added in place.
        for (int i = 0; i < dynamicComponentsBean.links.size(); i++) {
            ImageView imageView0 = new ImageView(context);
            imageView0.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView0.setLayoutParams(new LinearLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(context) * Integer.parseInt(strs[i]) / welength,
                    height
            ));
            Glide.with(context).load(dynamicComponentsBean.links.get(i).linkPicture).into(imageView0);

            // Copies the loop index so the click lambda can capture it.
            int index = i;
            imageView0.setOnClickListener(v -> {
                realClick(dynamicComponentsBean.links.get(index));
            });
            linLin.addView(imageView0);
        }
    }

    /**
     * Loads the given image as a bitmap only to read its size, then scales the height so the first
     * column keeps the picture's aspect ratio.
     */
    private void getImgHeight(int welength, LinearLayout linLin, DynamicComponentsBean dynamicComponentsBean, String text) {
        Glide.with(context).asBitmap().load(text).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int itemWidth = resource.getWidth();
                int itemHeight = resource.getHeight();
                int screenWidth = ScreenUtils.getScreenWidth(context);

                try {
                    String hotspotRatio = dynamicComponentsBean.hotspotRatio + "";
                    String[] strs = hotspotRatio.split(":");
                    // Narrows screenWidth to the first column's width. Example: screen 1080 with
                    // "1:2" gives 360; a 750x500 bitmap then gives a height of 500*360/750=240,
                    // shared by every image in the row.
                    screenWidth = screenWidth * Integer.parseInt(strs[0]) / welength;
                    int imgH = itemHeight * screenWidth / itemWidth;
                    realShowPic(welength, linLin, dynamicComponentsBean, imgH);
                } catch (Exception e) {
                }
            }
        });
    }
}
