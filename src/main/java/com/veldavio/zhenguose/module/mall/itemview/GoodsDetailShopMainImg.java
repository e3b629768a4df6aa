/*
 * Builds the top block of a goods detail page: a square pager of slideshow images and videos with
 * a position counter, the goods title, coin reward labels and a like toggle. produceView must run
 * first to inflate the layout and bind the views. showDatas then splits the bean's slideshow
 * string into pager items and the main attribute pictures into a second list. It fills the pager
 * through showImgs and showVpData, and writes the text through shwoInfo. The bean and both lists
 * stay in fields, so updateLoveInfo and updateRvSelect can change them in place after a like click
 * or an attribute choice.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailShopMainImg {
    Context context;
    private ImageView love_img;
    private RecyclerView recyclerView;
    private ViewPager2 viewPager;
    private TextView all_num;
    private TextView dou_dikou_tv;
    private TextView dow_tv;
    private int radio;
    private TextView now_num;
    private TextView love_tv;
    private TextView goods_title;
    private View like_lin;
    GoodsDetailBean.CommodityDetailBean bean;

    /**
     * Inflates without attaching and then adds the view to viewGroup itself, so the block is
     * appended after the parent's existing children. Returns this so the show calls can be
     * chained.
     */
    public GoodsDetailShopMainImg produceView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_shop_mian_img, viewGroup, false);
        goods_title = view.findViewById(R.id.goods_title);
        love_img = view.findViewById(R.id.love_img);
        dow_tv = view.findViewById(R.id.dow_tv);
        like_lin = view.findViewById(R.id.like_lin);
        dou_dikou_tv = view.findViewById(R.id.dou_dikou_tv);
        love_tv = view.findViewById(R.id.love_tv);
        all_num = view.findViewById(R.id.all_num);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayout frameLayout = view.findViewById(R.id.vp_lin);
        // Makes the pager container a square as wide as the screen; on a 1080 px wide screen both
        // width and height become 1080.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = layoutParams.height = ScreenUtil.getScreenWidth(context);
        frameLayout.setLayoutParams(layoutParams);
        viewPager = view.findViewById(R.id.view_pager);
        now_num = view.findViewById(R.id.now_num);
        radio = SizeUtils.dp2px(10);

        viewGroup.addView(view);
        return this;
    }

    /**
     * Both lists are set together by showImgs. vpDatas feeds the pager adapter. rvDatas holds one
     * entry per main attribute value, and in this class only updateRvSelect marks it.
     */
    List<ImgData> rvDatas;
    List<ImgData> vpDatas;

    /**
     * Reads vpDatas, so it must run after showImgs has stored the list. select is the page shown
     * first, and it is 0 when called from showImgs.
     */
    public GoodsDetailShopMainImg showVpData(int select) {
        BaseQuickAdapter adapter = new BaseQuickAdapter<ImgData, BaseViewHolder>(R.layout.item_goods_detail_main, vpDatas) {
            // Judges the media type only by the text after the last dot. For a url ending in .mp4
            // the tail is .mp4, which contains mp4, so it counts as a video. A url with no dot,
            // including a null one turned into the text null, counts as an image.
            private boolean isVideo(String url) {
                String str = "" + url;
                int firs = str.lastIndexOf(".");
                if (firs != -1) {
                    String end = str.substring(firs);
                    if (end.contains("mp4") || end.contains("mkv") || end.contains("avi") || end.contains("wmv") || end.contains("rm") || end.contains("mov") || end.contains("asf") || end.contains("rmvb") || end.contains("mpg") || end.contains("mpeg")) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            protected void convert(BaseViewHolder holder, ImgData item) {
                ImageView imageView = holder.getView(R.id.img);
                ImageView ivPlay = holder.getView(R.id.ivPlay);
                VideoView videoView = holder.getView(R.id.video_view);
                // Video pages hide the image and toggle play and pause on a tap over click_view.
                // Pausing shows the image and play icon again, and starting hides them.
                if (isVideo(item.url)) {
                    videoView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    holder.getView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                                imageView.setVisibility(View.VISIBLE);
                                ivPlay.setVisibility(View.VISIBLE);
                            } else {
                                videoView.start();
                                imageView.setVisibility(View.GONE);
                                ivPlay.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (!TextUtils.isEmpty(item.url)) {
                        videoView.setVideoPath(item.url);
                    }
                    // The play icon starts visible because a freshly bound page has only had its
                    // path set.
                    if (!videoView.isPlaying()) {
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.GONE);
                    }
                } else {
                    videoView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // Image pages load through Glide and show the same default picture while
                    // loading and on failure.
                    Glide.with(getContext()).load(item.url).placeholder(R.mipmap.detail_default_img).error(R.mipmap.detail_default_img).into(imageView);
                }
            }
        };
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(select);
        return this;
    }

    class ImgData {
        String url;
        boolean select;

        public ImgData(String url, boolean select) {
            this.url = url;
            this.select = select;
        }
    }

    private void showImgs(List<ImgData> vpdatas, List<ImgData> rvdatas) {
        // Leaves the pager, counter and both lists untouched when there is nothing to show, so the
        // main attribute list is not stored either.
        if (vpdatas == null || vpdatas.size() == 0) {
            return;
        }
        rvDatas = rvdatas;
        vpDatas = vpdatas;
        // The counter is split over two views: now_num shows the 1-based page and all_num the
        // total. With 3 pictures, on the second page they read 2 and /3.
        all_num.setText("/" + vpdatas.size());
        showVpData(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                now_num.setText("" + (position + 1));
            }
        });
    }

    private void shwoInfo() {
        goods_title.setText(bean.commodityName);
        love_tv.setText(String.format("喜欢(%d)", bean.collectNum));
        // Both coin labels hide when giveCoin is 0. The deduct amount goes through
        // PriceUtil.changeF2Y before display.
        dow_tv.setVisibility(bean.giveCoin == 0 ? View.GONE : View.VISIBLE);
        dow_tv.setText(String.format("送%d金币", bean.giveCoin));
        dou_dikou_tv.setVisibility(bean.giveCoin == 0 ? View.GONE : View.VISIBLE);
        dou_dikou_tv.setText("消费时可抵扣商品价￥" + PriceUtil.changeF2Y("" + bean.coinDeductAmount));
        // The heart icon follows collectStatus, and updateLoveInfo repeats this choice after a
        // toggle.
        if (bean.collectStatus) {
            love_img.setImageResource(R.mipmap.commodity_details_loved);
        } else {
            love_img.setImageResource(R.mipmap.commodity_details_love);
        }
    }

    public GoodsDetailShopMainImg showDatas(GoodsDetailBean.CommodityDetailBean bean) {
        this.bean = bean;
        // 轮播图的数据，数据中只返回了一个字符串地址,所以这里要自己拆分
        if (bean == null) {
            return this;
        }
        // Slideshow urls arrive as one string separated by semicolons. For a.jpg;b.mp4 this builds
        // two items, and only the first is marked selected.
        List<ImgData> vpDatas = new ArrayList<>();
        if (!TextUtils.isEmpty("" + bean.slideshow)) {
            String[] urls = ("" + bean.slideshow).split(";");
            int index = 0;
            for (String url : urls) {
                vpDatas.add(new ImgData(url, index == 0));
                index++;
            }
        }

        // Holds one entry per main attribute value, with its picture, in the same order as
        // bean.mainAttributeValues so updateRvSelect can match positions.
        List<ImgData> rvDatas = new ArrayList<>();
        if (bean.mainAttributeValues != null) {
            int index = 0;
            for (GoodsDetailBean.CommodityDetailBean.MainAttributeValuesBean mainAttributeValuesBean : bean.mainAttributeValues) {
                rvDatas.add(new ImgData(mainAttributeValuesBean.commodityPictures, index == 0));
                index++;
            }
        }
        showImgs(vpDatas, rvDatas);
        shwoInfo();
        return this;
    }

    public GoodsDetailShopMainImg setClickLike(View.OnClickListener clickLike) {
        like_lin.setOnClickListener(clickLike);
        return this;
    }

    /**
     * Flips the like state locally and moves collectNum by one, so 12 becomes 13 on liking and
     * goes back to 12 on unliking. It needs the non-null bean stored by showDatas.
     */
    public GoodsDetailShopMainImg updateLoveInfo() {
        if (bean.collectStatus) {
            bean.collectStatus = false;
            bean.collectNum = bean.collectNum - 1;
        } else {
            bean.collectStatus = true;
            bean.collectNum = (bean.collectNum + 1);
        }
        love_tv.setText(String.format("喜欢(%d)", bean.collectNum));
        if (bean.collectStatus) {
            love_img.setImageResource(R.mipmap.commodity_details_loved);
        } else {
            love_img.setImageResource(R.mipmap.commodity_details_love);
        }
        return this;
    }

    /**
     * Finds the position of the attribute value whose attributeValue equals the given id, then
     * marks only that entry in rvDatas as selected. When nothing matches, index ends equal to the
     * list size, so every entry is cleared and none is marked. Requires bean.mainAttributeValues
     * to be non-null.
     */
    public GoodsDetailShopMainImg updateRvSelect(String mainAttributeValuesId) {
        int index = 0;
        for (GoodsDetailBean.CommodityDetailBean.MainAttributeValuesBean mainAttributeValuesBean : bean.mainAttributeValues) {
            if (mainAttributeValuesBean.attributeValue.equals(mainAttributeValuesId)) {
                break;
            }
            index++;
        }
        if (rvDatas != null) {
            for (ImgData rvData : rvDatas) {
                rvData.select = false;
            }
            if (rvDatas.size() > index) {
                rvDatas.get(index).select = true;
            }
        }
        return this;
    }
}
