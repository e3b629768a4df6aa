/*
 * Inflates a container for images and fills it either with one fixed image resource or with one
 * ResizableImageView per URL, loaded through Glide. The two URL methods clear earlier images
 * first. They differ in what a click reports: only the image's index, or the index plus the touch
 * x and the image width.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.ResizableImageView;

public class ShopItemImageView {
    Context context;
    private LinearLayout lin;
    private ImageView iv;

    public ShopItemImageView produceView(Context context, ViewGroup root) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_image_view, null, false);
        lin = view.findViewById(R.id.lin);
        iv = view.findViewById(R.id.sp_img);
        root.addView(view);
        return this;
    }

    public ShopItemImageView setImage(int res) {
        iv.setImageResource(res);
        return this;
    }

    public ShopItemImageView setImageUrl(ImgClick imgClick, String... url) {
        int j = 0;
        // Old images are removed first, so each call shows only the given URLs. Passing no URLs
        // leaves the container empty.
        lin.removeAllViews();
        for (String s : url) {
            ResizableImageView riv = new ResizableImageView(context);
            Glide.with(context).load(s).into(riv);
            // The index is copied on each pass because the lambda needs an effectively final
            // value. The first URL reports 0.
            int finalJ = j;
            riv.setOnClickListener(v -> {
                if (imgClick != null) imgClick.click(finalJ);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each image gets a 15dp margin on its left and right.
            lp.setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            lin.addView(riv, lp);
            j++;
        }
        return this;
    }

    /**
     * Holds the last touch x and is shared by all images in setImageUrlClickPoint. The touch
     * listener sets it just before the click that reads it.
     */
    float clickx;

    //图片点击,会带上点击位置信息和图片宽度
    public ShopItemImageView setImageUrlClickPoint(ImgClickPoint imgClick, String... url) {
        int j = 0;
        lin.removeAllViews();
        for (String s : url) {
            ResizableImageView riv = new ResizableImageView(context);
            Glide.with(context).load(s).into(riv);
            riv.setOnTouchListener((v, event) -> {
                clickx = event.getX();
                // Returning false lets the touch go on to the click listener.
                return false;
            });
            int finalJ = j;
            // For example, a tap at x=120 on the second image, 300px wide, reports click(1, 120f,
            // 300).
            riv.setOnClickListener(v -> {
                if (imgClick != null)
                    imgClick.click(finalJ, clickx, riv.getWidth());
            });
            lin.addView(riv);
            j++;
        }
        return this;
    }

    public interface ImgClick {
        void click(int j);
    }

    public interface ImgClickPoint {
        void click(int index, float x, int width);
    }
}
