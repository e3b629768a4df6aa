/*
 * Binds coupon rows. The item's receiveStatus chooses between the received and not-received
 * backgrounds and is also passed to getTime, so the time text can differ between the two states.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;

import java.util.List;

public class QuanAdapter extends BaseQuickAdapter<GoodsQuanBean, BaseViewHolder> {
    public QuanAdapter(List<GoodsQuanBean> data) {
        super(R.layout.item_recycler_quan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuanBean item) {
        // Price, title, type and time strings all come from GoodsQuanBean's getters; remain is
        // shown as a plain number.
        helper.setText(R.id.price, item.getQuanPrice())
                .setText(R.id.title, item.getQuanTitle())
                .setText(R.id.q_type, item.getQuanStr(true))
                .setBackgroundResource(R.id.root_view, item.receiveStatus ? R.mipmap.quan_have_get : R.mipmap.quan_no_get)
                .setText(R.id.q_num, item.remain + "")
                .setText(R.id.time, item.getTime(item.receiveStatus));
    }
}
