/*
 * Displays a set of images in a swipeable full-screen pager. start puts the URLs and a starting
 * index into the intent. initView reads them back and gives each ViewPager2 page one URL to load.
 * It keeps an "n/total" label in step on every page change, then jumps to the starting page.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看大图：左右滑动浏览一组图片，从点击的那张开始
 */
public class ImageListActivity extends BaseActivity {

    public static void start(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ImageListActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only
        // ArrayList.
        intent.putStringArrayListExtra("extra_urls", new ArrayList<>(urls));
        intent.putExtra("extra_position", position);
        context.startActivity(intent);
    }

    public static void start(Context context, String[] urls, int position) {
        // Arrays.asList wraps the array, and the List overload then copies it.
        start(context, Arrays.asList(urls), position);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the screen only reads its intent.
        return null;
    }

    @Override
    public void initView() {
        List<String> urls = getIntent().getStringArrayListExtra("extra_urls");
        TextView tvIndex = findViewById(R.id.tv_image_index);
        ViewPager2 pager = findViewById(R.id.vp_images);
        pager.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_list, urls) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String url) {
                GlideUtils.setImageView(getContext(), url, (ImageView) holder.getView(R.id.iv_image));
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based position. For example, the third of five images reads "3/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Starts at index 0 if the extra is missing; false skips the scroll animation.
        pager.setCurrentItem(getIntent().getIntExtra("extra_position", 0), false);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {

    }
}
