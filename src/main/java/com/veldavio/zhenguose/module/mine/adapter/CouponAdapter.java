/*
 * Shows a sectioned coupon list. Header rows show a business name and content rows show one
 * coupon. Each content row picks a used or unused background and builds a validity line and a
 * title from the type strings. It then fills the deduction amount and the threshold using
 * PriceUtil.changeF2Y.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.MyCouponListBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter extends BaseSectionQuickAdapter<MyCouponListBean, BaseViewHolder> {
    private Context mContext;
    private static final String TAG = "CouponAdapter";

    public CouponAdapter(List<MyCouponListBean> data) {
        // The first layout is for section headers and the second is for coupon rows.
        super(R.layout.recycle_item_coupon_title, R.layout.recycle_item_coupon, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyCouponListBean item) {
        helper.setText(R.id.tv_shop_name, item.getBusinessName());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponListBean item) {
        ImageView mIvCouponBg = (ImageView) helper.getView(R.id.iv_coupon_use_bg);
        // Both branches set an image, so a recycled row never keeps the previous coupon's
        // background.
        if (item.getContent().useStatus) {
            mIvCouponBg.setImageResource(R.mipmap.coupon_used_bg);
        } else {
            mIvCouponBg.setImageResource(R.mipmap.coupon_un_use_bg);
        }

        String validPeriod = "";
        String couponTitle = "";

        // Both deadline types show the end date. Any other type leaves the validity text empty.
        if (TextUtils.equals("AFTER_RECEIVING_DAYS", item.getContent().deadlineType)) {
            validPeriod = "有效期至：" + item.getContent().endDate;
        }
        if (TextUtils.equals("TIME_RANGE", item.getContent().deadlineType)) {
            validPeriod = "有效期至：" + item.getContent().endDate;
        }
        // Full-reduction titles get a dash before the name, while rebate titles do not. An unknown
        // coupon type leaves the title empty.
        if (TextUtils.equals("LIMIT_REDUCT", item.getContent().couponType)) {
            couponTitle = "满减券-" + item.getContent().couponName;
        }
        if (TextUtils.equals("REBATE", item.getContent().couponType)) {
            couponTitle = "代金券" + item.getContent().couponName;
        }
        // Numeric amounts become strings by concatenation before they go to PriceUtil.changeF2Y.
        helper.setText(R.id.tv_coupon_money, PriceUtil.changeF2Y(item.getContent().deductAmount+""))
                .setText(R.id.tv_couponLimit, "满" + PriceUtil.changeF2Y(item.getContent().couponLimit + "") + "立减")
                .setText(R.id.tv_coupon_title, couponTitle)
                .setText(R.id.tv_coupon_valid_period, validPeriod);
    }
}
