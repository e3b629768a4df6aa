/*
 * Binds goods entries to product cards. Every row gets an optional fixed width, a detail-page
 * click, the name with activity tags, a live icon, a price and a picture. The row is then dressed
 * by the goodsType set through setGoodsType. The home-like, group and flash types add extra views,
 * and the other types add nothing. Flash rows run a one-second CountDownTimer that is stored both
 * on the holder and in countDownMap. cancelAllTimers walks that map to stop every timer still
 * running.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.itemview.HomeGoodsType;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.widget.GoodsTagView;
import com.veldavio.zhenguose.util.CountDownTimeUtil;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;
import com.veldavio.zhenguose.widget.text.TagTextView;
import com.veldavio.zhenguose.widget.ui.CountdownView;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<MallGoodsBean, CountDownViewHolder> {

    /**
     * The key is the countdown view's hashCode. A recycled view keeps its hash, so a new timer
     * replaces the old entry and the map holds at most one timer per view.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * The width is in dp. A value of zero or less leaves the layout's own width in place.
     */
    public GoodsAdapter(int layoutResId, List<MallGoodsBean> data, int width) {
        super(layoutResId, data);
        viewWidth = width;
    }

    public GoodsAdapter(List<MallGoodsBean> data, int width) {
        super(R.layout.recycle_item_shop, data);
        viewWidth = width;
    }

    /**
     * Cancelled timers are not removed from the map, so calling this again only cancels them
     * again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // This holds the entry count, not a key. Entries are read by index through keyAt.
        int key = countDownMap.size();
        for (int i = 0; i < key; i++) {
            SparseArray<CountDownTimer> countDownMap1 = this.countDownMap;
            CountDownTimer timer = countDownMap1.get(countDownMap1.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    int viewWidth;

    /**
     * While this is null, convert binds only the shared fields and stops before the switch.
     */
    HomeGoodsType goodsType;

    public void setGoodsType(HomeGoodsType goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    protected void convert(CountDownViewHolder helper, MallGoodsBean item) {
        if (viewWidth > 0) {
            LinearLayout llOut = helper.getView(R.id.out_lin);
            ViewGroup.LayoutParams layoutParams = llOut.getLayoutParams();
            // The width is converted from dp to pixels; for example, 160 dp at density 2 gives 320
            // px.
            layoutParams.width = ScreenUtils.dip2px(getContext(), viewWidth);
            llOut.setLayoutParams(layoutParams);
        }
        // The listener is set again on every bind so it captures the current item, not the one a
        // recycled view last held.
        helper.getView(R.id.con_lin).setOnClickListener(view -> GoodsDetailFragment.start(getContext(), item.commodityId, item.commodityType));
        TagTextView textView = helper.getView(R.id.tv_shop_name);
        List<String> attributes = item.getActivityAttributes();
        textView.setContentAndTag(item.commodityName, item.getActivityBg(), attributes, 10f);
        helper.setVisible(R.id.iv_live, item.liveStatus)
                .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y("" + item.salePrice));

        GlideUtils.setRectangleImageView(getContext(), item.commodityPicture, 10, (ImageView) helper.getView(R.id.riv_shop_url));

        if (goodsType == null) {
            return;
        }
        // DOU, HOT and DISCOUNT call methods with empty bodies, so those rows keep only the shared
        // binding.
        switch (goodsType) {
            case HOME_LIKE:
                //猜你喜欢,
                convertHomeLike(helper, item);
                break;
            case DISCOUNT:
                //尖货折扣
                convertDiscount(helper, item);
                break;
            case GROUP:
                //团购热卖
                convertGroup(helper, item);
                break;
            case FLASH:
                //限时抢购
                convertFlash(helper, item);
                break;
            case HOT:
                //超值热卖
                convertHot(helper, item);
                break;
            case DOU:
                //抖音购物车
                convertDou(helper, item);
                break;
        }

    }

    private void convertDou(CountDownViewHolder helper, MallGoodsBean item) {
    }

    /**
     * Makes the image container square, with side (screen width − 150) / 2; a 1080-px screen gives
     * 465 px. It then swaps the first picture for riv_shop_url2 and shows sales, praise rate and a
     * tag strip.
     */
    private void convertHomeLike(CountDownViewHolder helper, MallGoodsBean item) {
        View ivLin = helper.getView(R.id.iv_lin);
        ViewGroup.LayoutParams lp = ivLin.getLayoutParams();
        lp.height = (ScreenUtils.getScreenWidth(getContext()) - 150) / 2;
        lp.width = lp.height;
        ivLin.setLayoutParams(lp);
        helper.setVisible(R.id.tv_shop_count, true)
                .setText(R.id.tv_shop_count, String.format("销售量：%d 好评%s", item.saleNum, item.praiseRate + "%"))
                .setGone(R.id.riv_shop_url, true)
                .setVisible(R.id.riv_shop_url2, true)
                .setBackgroundResource(R.id.con_lin, R.drawable.bg_radius_10_white)
                .setVisible(R.id.bottom_lin, true);
        GlideUtils.setRectangleImageView(getContext(), item.commodityPicture, 1, (ImageView) helper.getView(R.id.riv_shop_url2));
        LinearLayout linearLayout = helper.getView(R.id.bottom_lin);
        // A new GoodsTagView is built on each bind and fills bottom_lin with this item's tags.
        new GoodsTagView()
                .produceView(getContext(), linearLayout)
                .showData(item);

    }

    /**
     * Shows the group price, with the sale price struck through as the old price. It then rebuilds
     * bottom_lin from scratch, so a recycled row never piles up member avatars from earlier items.
     */
    private void convertGroup(CountDownViewHolder helper, MallGoodsBean item) {
        helper.setVisible(R.id.bottom_lin, true)
                .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.groupBuyingPrice))
                .setText(R.id.tv_old_money, "￥" + PriceUtil.changeF2Y("" + item.salePrice))
                .setVisible(R.id.tv_old_money, true);
        TextView tv = helper.getView(R.id.tv_old_money);//删除线
        // The strike-through flag is OR-ed in, which keeps the TextView's other paint flags.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        LinearLayout bottomLin = helper.getView(R.id.bottom_lin);
        bottomLin.removeAllViews();
        View gv = View.inflate(getContext(), R.layout.item_goods_group_avatar, null);
        TextView tv1 = gv.findViewById(R.id.ava_tv);

        LinearLayout avaLin = gv.findViewById(R.id.ava_lin);
        //添加头像
        avaLin.removeAllViews();
        if (!TextUtils.isEmpty(item.groupMembers)) {
            String[] avatar = item.groupMembers.split(";");
            tv1.setText(String.format("%d人正在拼单", item.groupBuyingNum));
            avaLin.removeAllViews();
            int index = 0;
            for (String ava : avatar) {
                // Because index starts at 0 and the loop breaks once it passes 3, at most four
                // avatars are shown.
                if (index > 3) {
                    break;
                }
                // Every avatar after the first gets a −8 dp left margin, so they overlap. Each is
                // 30 dp square.
                int margin = index == 0 ? 0 : ConvertUtils.dp2px(-8);
                LinearLayout.LayoutParams imgPa = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
                imgPa.setMargins(margin, 0, 0, 0);
                ImageView avaImg = createAvatarImg(ava);
                avaLin.addView(avaImg, imgPa);
                index++;
            }
            // The split count includes members that were not drawn. "a;b;c;d;e;f" draws four
            // avatars and then the mall_collage icon, while two to four members end with the add
            // icon.
            if (avatar.length >= 5) {
                craeteEndImg(R.mipmap.mall_collage, avaLin, -8);
            } else {
                craeteEndImg(R.mipmap.mall_collage_add, avaLin, -8);
            }
        } else {
            // With no members the count reads 0, and the add icon sits flush because its margin is
            // zero.
            tv1.setText(String.format("%d人正在拼单", 0));
            craeteEndImg(R.mipmap.mall_collage_add, avaLin, 0);
        }
        bottomLin.addView(gv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Shows the group-time area, the flash price and the struck-through sale price, then starts
     * the countdown for this row.
     */
    private void convertFlash(CountDownViewHolder helper, MallGoodsBean item) {
        helper.setVisible(R.id.groupTime, true)
                .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.flashSalePrice))
                .setText(R.id.tv_old_money, "￥" + PriceUtil.changeF2Y("" + item.salePrice))
                .setVisible(R.id.tv_old_money, true);

        TextView tv = helper.getView(R.id.tv_old_money);//删除线
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        showTime(helper, item);
    }

    private void convertHot(CountDownViewHolder helper, MallGoodsBean item) {
    }

    private void convertDiscount(CountDownViewHolder helper, MallGoodsBean item) {
    }

    /**
     * The margin is given in dp and converted here. The icon is 30 dp with 2 dp padding and is
     * appended after the avatars.
     */
    private void craeteEndImg(int res, LinearLayout avaLin, int margins) {
        int margin = ConvertUtils.dp2px(margins);
        LinearLayout.LayoutParams ivMoreP = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        ivMoreP.setMargins(margin, 0, 0, 0);
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(res);
        int padding = ConvertUtils.dp2px(2);
        iv.setPadding(padding, padding, padding, padding);
        avaLin.addView(iv, ivMoreP);
    }

    private ImageView createAvatarImg(String avaUrl) {
        ImageView img = new ImageView(getContext());
        int padding = ConvertUtils.dp2px(2);
        img.setPadding(padding, padding, padding, padding);
        // Glide loads the avatar cropped to a circle and shows mall_collage if the load fails.
        Glide.with(getContext()).load(avaUrl).error(R.mipmap.mall_collage)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        return img;
    }

    private void showTime(final CountDownViewHolder helper, MallGoodsBean item) {
        // A recycled holder may still have a timer running for an earlier item. Without this
        // cancel, two timers would write to the same view.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        final CountdownView dTv = (CountdownView) helper.getView(R.id.tv_count);
        long timeSpan = CountDownTimeUtil.getTimeSpan(item.endTime);
        // A span of zero or less means the end time has passed, so the view shows 00:00:00 and no
        // timer starts.
        if (timeSpan > 0) {
            helper.countDownTimer = new CountDownTimer(timeSpan, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    dTv.setText(CountDownTimeUtil.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    dTv.setText("00:00:00");
                }
            }.start();
            // Registering the timer here lets cancelAllTimers stop it later, even after the holder
            // moves on to another item.
            countDownMap.put(dTv.hashCode(), helper.countDownTimer);
        } else {
            dTv.setText("00:00:00");
        }
    }

}
