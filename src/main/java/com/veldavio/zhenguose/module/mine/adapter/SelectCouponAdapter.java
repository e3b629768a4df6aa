/*
 * Binds each usable coupon of a shop's order calculation to a selectable row that shows checkbox
 * state, deduction, threshold, title and expiry. The checkbox follows the item's isSelected flag,
 * so whoever toggles that flag must refresh the row for the icon to change.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * @description: 选择优惠券适配器
 */
public class SelectCouponAdapter extends BaseQuickAdapter<OrderCalculateBean.ShopsDTO.UsableCouponsDTO, BaseViewHolder> {
    private static final String TAG = "SelectCouponAdapter";
    /**
     * Captured when each holder is created; convert never reads it.
     */
    private Context mContext;

    public SelectCouponAdapter(List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> data) {
        super(R.layout.recycle_item_select_coupon, data);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCalculateBean.ShopsDTO.UsableCouponsDTO item) {

        // Both branches set the icon, so a recycled row never keeps the previous coupon's checkbox
        // state.
        if (item.isSelected) {
            //显示选中状态
            helper.setImageResource(R.id.iv_coupon_select_status, R.mipmap.payment_checkbox_selected);

        } else {
            helper.setImageResource(R.id.iv_coupon_select_status, R.mipmap.payment_checkbox_unselected);
        }

        // The title stays empty for any couponType other than LIMIT_REDUCT or REBATE. The first
        // prefix is joined to the name with a dash and the second is not.
        String title = "";
        if (TextUtils.equals("LIMIT_REDUCT", item.couponType)) {
            title = "满减券-" + item.couponName;
        }
        if (TextUtils.equals("REBATE", item.couponType)) {
            title = "代金券" + item.couponName;
        }

        // Amounts are stringified before PriceUtil.changeF2Y formats them. endTime is concatenated
        // as it is, so a null value shows as the text "null".
        helper.setText(R.id.price, PriceUtil.changeF2Y(item.deductAmount + ""))
                .setText(R.id.q_type, "满" + PriceUtil.changeF2Y(item.couponLimit + "") + "立减")
                .setText(R.id.title, title)
                .setText(R.id.time, "有效期至：" + item.endTime);

    }
}
