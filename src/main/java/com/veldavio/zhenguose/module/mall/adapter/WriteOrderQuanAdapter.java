/*
 * Lists the coupons usable on an order, one card per UsableCouponsDTO. convert fills the price,
 * title, type and validity text from the bean's getters, always uses the received-coupon
 * background and clears the count field.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;

import java.util.List;

public class WriteOrderQuanAdapter extends BaseQuickAdapter<OrderCalculateBean.ShopsDTO.UsableCouponsDTO, BaseViewHolder> {

    public WriteOrderQuanAdapter(List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> list) {
        super(R.layout.item_recycler_quan, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCalculateBean.ShopsDTO.UsableCouponsDTO bean) {

        // The boolean passed to getQuanStr selects which of the bean's two coupon texts goes into
        // the title and which into the type label.
        holder.setText(R.id.price, bean.getQuanPrice())
                .setText(R.id.title, bean.getQuanStr(false))
                .setText(R.id.q_type, bean.getQuanStr(true))
                .setBackgroundResource(R.id.root_view, R.mipmap.quan_have_get)
                .setText(R.id.q_num, "")
                .setText(R.id.time, bean.getTime());
    }
}
