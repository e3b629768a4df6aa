/*
 * Shows the flash sale block of a goods detail page: the sale price, the struck-through regular
 * price, remaining stock as text and as a progress bar, the postage type and a countdown to the
 * sale end. produceView binds the views, and showData fills them and replaces any running
 * countdown. The owner must call cancelTimer when the page goes away so the ticks stop.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.util.CountDownTimeUtil;
import com.veldavio.zhenguose.util.PriceUtil;

public class GoodsDetailShopMiaoSha {
    Context context;
    TextView price_tv;
    TextView price;
    TextView count_tv;
    ProgressBar flashBar;
    TextView s2_tv;
    TextView s3_tv;
    CountDownTimer countDownTimer;

    public GoodsDetailShopMiaoSha produceView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Inflating with attachToRoot true returns the parent itself, so the lookups below search
        // the whole parent.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_shop_miao_sha, viewGroup, true);
        price_tv = view.findViewById(R.id.price_tv);
        price = view.findViewById(R.id.price);
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        count_tv = view.findViewById(R.id.count_tv);
        flashBar = view.findViewById(R.id.flash_pb);
        s2_tv = view.findViewById(R.id.s2_tv);
        s3_tv = view.findViewById(R.id.s3_tv);

        return this;
    }
    public void cancelTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    public GoodsDetailShopMiaoSha showPrice(String priceS) {
        price_tv.setText("" + priceS);
        return this;
    }


    public GoodsDetailShopMiaoSha showOldPrice(String priceStr) {
        price.setText("￥" + priceStr);
        return this;
    }


    public GoodsDetailShopMiaoSha showData(GoodsDetailBean.CommodityDetailBean commodityDetailBean) {
        if (commodityDetailBean == null) {
            return this;
        }
        price_tv.setText("" + PriceUtil.changeF2Y(commodityDetailBean.minFlashSalePrice));
        price.setText("￥" + PriceUtil.changeF2Y(commodityDetailBean.minSalePrice));
        s2_tv.setText("" + commodityDetailBean.remainStock);
        // The bar's maximum is the total stock and its progress the remaining stock, so 30 left
        // out of 100 fills it to 30 percent.
        flashBar.setMax(commodityDetailBean.stockNum);
        flashBar.setProgress(commodityDetailBean.remainStock);
        s3_tv.setText(commodityDetailBean.getPostageType());

        // Cancels the earlier countdown before starting a new one, so two timers never write to
        // count_tv at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long timespans = CountDownTimeUtil.getTimeSpan(commodityDetailBean.endTime);
        // Ticks once a second over the time left until endTime and shows zeros when it runs out.
        countDownTimer = new CountDownTimer(timespans, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                count_tv.setText(CountDownTimeUtil.getCountTimeByLong(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                count_tv.setText("00:00:00");
            }
        };
        countDownTimer.start();
        return this;
    }
}
