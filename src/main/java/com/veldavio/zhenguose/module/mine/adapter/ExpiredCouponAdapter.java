/*
 * Shows a sectioned list of expired coupons, with business-name headers above coupon rows. Every
 * coupon row gets the expired background whatever its use state. It builds a validity line and a
 * title from the type strings, fills the amounts using PriceUtil.changeF2Y, and sets the
 * instruction text.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.MyExpiredCouponListBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * 优惠券列表
 */
public class ExpiredCouponAdapter extends BaseSectionQuickAdapter<MyExpiredCouponListBean, BaseViewHolder> {
    private Context mContext;
    private static final String TAG = "ExpiredCouponAdapter";

    public ExpiredCouponAdapter(List<MyExpiredCouponListBean> data) {
        super(R.layout.recycle_item_coupon_title, R.layout.recycle_item_coupon, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyExpiredCouponListBean item) {
        helper.setText(R.id.tv_shop_name, item.getBusinessName());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExpiredCouponListBean item) {
        ImageView mIvCouponBg = (ImageView) helper.getView(R.id.iv_coupon_use_bg);

        // There is no use-status check here, so every content row looks expired.
        mIvCouponBg.setImageResource(R.mipmap.expired_coupon);

        String validPeriod = "";
        String couponTitle = "";

        if (TextUtils.equals("AFTER_RECEIVING_DAYS", item.getContent().deadlineType)) {
            // For this deadline type a day count is shown instead of a date. An afterDays of 7
            // shows "有效期至：7天".
            validPeriod = "有效期至：" + item.getContent().afterDays+"天";
        }
        // Any deadline type other than these two leaves the validity text empty.
        if (TextUtils.equals("TIME_RANGE", item.getContent().deadlineType)) {
            validPeriod = "有效期至：" + item.getContent().endDate;
        }
        if (TextUtils.equals("LIMIT_REDUCT", item.getContent().couponType)) {
            // Unlike the active-coupon title, the name follows the prefix without a dash.
            couponTitle = "满减券" + item.getContent().couponName;
        }
        if (TextUtils.equals("REBATE", item.getContent().couponType)) {
            couponTitle = "代金券" + item.getContent().couponName;
        }
        helper.setText(R.id.tv_coupon_money, PriceUtil.changeF2Y(item.getContent().deductAmount+""))
                .setText(R.id.tv_couponLimit, "满" + PriceUtil.changeF2Y(item.getContent().couponLimit + "") + "立减")
                .setText(R.id.tv_coupon_title, couponTitle)
                .setText(R.id.tv_coupon_valid_period, validPeriod)
        .setText(R.id.tv_coupon_instruction,item.getContent().instruction);
    }
}
