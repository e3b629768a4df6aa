/*
 * Binds mall goods rows into one layout whose extra parts depend on the HomeGoodsType given to
 * setType. Group buys get a struck-through old price and an overlapping avatar strip. Flash and
 * pre-flash sales get a live countdown. Discount and DOU rows only change the price and tags. Each
 * countdown is a CountDownTimer held on its CountDownViewHolder and also registered in
 * countDownMap, so cancelAllTimers can stop every timer this adapter has started.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.veldavio.zhenguose.util.CountDownTimeUtil;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<MallGoodsBean, CountDownViewHolder> {
    /**
     * Read on every bind; while it is null, rows get only the shared fields set before the switch
     * in convert.
     */
    HomeGoodsType type;
    /**
     * Keyed by the countdown TextView's hashCode, so a recycled holder's new timer replaces its
     * old entry instead of adding a second one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Cancels each timer that showTime registered; the entries stay in the map, and cancelling a
     * timer that already finished or was cancelled has no effect.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public void setType(HomeGoodsType type) {
        this.type = type;
    }

    public GroupListAdapter(List<MallGoodsBean> data) {
        super(R.layout.recycle_item_group, data);
    }


    @Override
    protected void convert(CountDownViewHolder helper, MallGoodsBean item) {
        helper.getView(R.id.con_lin).setOnClickListener(v -> GoodsDetailFragment.start(getContext(), item.commodityId, item.commodityType));
        // The sales line fills saleNum and praiseRate and appends a percent sign, e.g. saleNum 120
        // and praiseRate 98 give "销量 120 好评 98%".
        helper.setText(R.id.tv_shop_name, item.commodityName)
                .setText(R.id.tv_shop_count, String.format("销量 %d 好评 %s", item.saleNum, item.praiseRate + "%"))
                .setVisible(R.id.iv_live, item.liveStatus);
        GlideUtils.setRectangleImageView(getContext(), item.commodityPicture, 10, (ImageView) helper.getView(R.id.riv_shop_url));
        // Rows bound before setType is called keep only the shared fields above.
        if (type == null) {
            return;
        }
        switch (type) {
            case GROUP:
                TextView textView = helper.getView(R.id.tv_old_money);
                // OR-ing the flag keeps the view's existing paint flags and adds the strike line
                // over the old sale price.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setVisible(R.id.tv_old_money, true).setVisible(R.id.group_lin, true)
                        .setText(R.id.group_num, String.format("%d人正在拼单 ", item.groupBuyingNum))
                        .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.groupBuyingPrice + ""))
                        .setText(R.id.tv_old_money, "￥" + PriceUtil.changeF2Y(item.salePrice + ""));
                LinearLayout avatarLin = helper.getView(R.id.avatar_lin);
                // Cleared so a recycled row does not keep the previous item's avatars; this also
                // covers the case where groupMembers is empty.
                avatarLin.removeAllViews();
                if (!TextUtils.isEmpty(item.groupMembers)) {
                    String[] members = item.groupMembers.split(";");
                    for (int j = 0; j < members.length && j <= 4; j++) {
                        String url = "";
                        if (j != 4)
                            url = members[j];
                        int marginLeft = j == 0 ? 0 : ConvertUtils.dp2px(-8);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
                        lp.setMargins(marginLeft, 0, 0, 0);
                        avatarLin.addView(createAvatarImg(url), lp);
                    }
                }

                // Members are separated by ';'. At most four avatars are drawn, then one end
                // image, e.g. "a;b;c;d;e;f" gives four avatars plus mall_collage, while "a;b"
                // gives two avatars plus mall_collage_add.
                if (!TextUtils.isEmpty(item.groupMembers)) {
                    String[] members = item.groupMembers.split(";");
                    avatarLin.removeAllViews();
                    for (int j = 0; j < members.length && j <= 3; j++) {
                        String url = members[j];
                        // Every avatar after the first gets a -8dp left margin, so the 30dp
                        // circles overlap.
                        int marginLeft = j == 0 ? 0 : ConvertUtils.dp2px(-8);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
                        lp.setMargins(marginLeft, 0, 0, 0);
                        avatarLin.addView(createAvatarImg(url), lp);
                    }
                    // Five or more members pick mall_collage as the last image; fewer members pick
                    // mall_collage_add.
                    if (members.length >= 5) {
                        craeteEndImg(R.mipmap.mall_collage, avatarLin, -8);
                    } else {
                        craeteEndImg(R.mipmap.mall_collage_add, avatarLin, -8);
                    }

                } else {
                    // With no members the add image stands alone, so it gets no negative overlap
                    // margin.
                    craeteEndImg(R.mipmap.mall_collage_add, avatarLin, 0);
                }
                break;
            case DISCOUNT:
                helper.setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.salePrice + ""));
                break;
            case FLASH:
                helper.setText(R.id.sale_tv, "距秒杀结束")
                        .setBackgroundResource(R.id.sale_btn, R.drawable.bg_sale_btn_red)
                        .setText(R.id.q_tv, "去抢购")
                        .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.flashSalePrice + ""))
                        .setText(R.id.flash_num, item.stockNum + "").setVisible(R.id.cd_lin, true);
                ProgressBar progressBar = helper.getView(R.id.q_p);
                // The bar runs from 0 to stockNum and fills to saleNum; e.g. stock 50 and sold 20
                // fill two fifths of it.
                progressBar.setMax(item.stockNum);
                progressBar.setProgress(item.saleNum);
                showTime(helper, item);
                break;
            case WAIT_FLASH:
                helper.setText(R.id.sale_tv, "开抢倒计时")
                        .setBackgroundResource(R.id.sale_btn, R.drawable.bg_sale_right_btn)
                        .setText(R.id.q_tv, "剩余名额")
                        .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.flashSalePrice + ""))
                        .setText(R.id.flash_num, item.stockNum + "").setVisible(R.id.cd_lin, true);

                // Pre-flash rows count down to the same endTime field as running flash rows; only
                // the labels and button background differ.
                showTime(helper, item);
                break;
            case DOU:
                helper.setVisible(R.id.shop_tag, true)
                        .setText(R.id.coin_dikou, String.format("消费时可抵扣商品价￥%s", PriceUtil.changeF2Y(item.coinDeductAmount)))
                        .setText(R.id.coin_tv, String.format("送%s金币", item.giveCoin))
                        .setText(R.id.tv_shop_money, "" + PriceUtil.changeF2Y(item.salePrice + ""));
                break;
            default:
                break;
        }
    }

    /**
     * Adds a 30dp square image with 2dp padding after the avatars; a negative marginDp pulls it
     * under the previous avatar.
     */
    private void craeteEndImg(int mipmap, LinearLayout avatarLin, int marginDp) {
        int marginLeft = ConvertUtils.dp2px(marginDp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        lp.setMargins(marginLeft, 0, 0, 0);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(mipmap);
        imageView.setPadding(ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2));
        avatarLin.addView(imageView, lp);
    }

    /**
     * Starts a one-second countdown to item.endTime in the row's count_down_tv and shows 00:00:00
     * once it ends.
     */
    private void showTime(CountDownViewHolder holder, MallGoodsBean item) {
        // A recycled holder may still own a running timer from its previous item; cancelling it
        // first stops two timers from writing to the same TextView.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        TextView dTv = holder.getView(R.id.count_down_tv);
        // The span is used as the countdown length in milliseconds, so a value of zero or less
        // skips the timer and shows 00:00:00 at once.
        long time = CountDownTimeUtil.getTimeSpan(item.endTime);
        if (time > 0) {
            holder.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String count = CountDownTimeUtil.getCountTimeByLong(millisUntilFinished);
                    dTv.setText(count);
                }

                @Override
                public void onFinish() {
                    dTv.setText("00:00:00");
                }
            }.start();
            // Registered so cancelAllTimers can reach the timer as well as the holder.
            countDownMap.put(dTv.hashCode(), holder.countDownTimer);
        } else {
            dTv.setText("00:00:00");
        }


    }

    /**
     * Builds one circle-cropped avatar with 2dp padding; if the load fails, Glide shows
     * mall_collage instead.
     */
    private ImageView createAvatarImg(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2));
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(getContext()).load(url).error(R.mipmap.mall_collage).apply(requestOptions).into(imageView);
        return imageView;
    }


}
