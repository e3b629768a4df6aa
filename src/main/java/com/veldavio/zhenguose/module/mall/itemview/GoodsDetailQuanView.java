/*
 * Shows a coupon row on the goods detail page. produceView inflates and attaches it, setClick
 * wires the tap handler, and setShowStr writes either the given text or the first coupon's text.
 * produceView must run first.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;

import java.util.List;

public class GoodsDetailQuanView {
    TextView s1_tv;

    private View view;
    public GoodsDetailQuanView produceView(Context context, ViewGroup v) {
        view = LayoutInflater.from(context).inflate(R.layout.goods_detail_quan_view, v, false);
        s1_tv = view.findViewById(R.id.s1_tv);
        v.addView(view);
        return this;
    }

    public GoodsDetailQuanView setClick(View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        return this;
    }

    public GoodsDetailQuanView setShowStr(String showStr) {
        // Null or empty text falls back to a no-coupons-available message.
        if (TextUtils.isEmpty(showStr))showStr="无可领取优惠券";
        s1_tv.setText(""+showStr);
        return this;
    }

    /**
     * Only the first coupon is described. A null or empty list passes an empty string, which the
     * String overload turns into the fallback message.
     */
    public GoodsDetailQuanView setShowStr(List<GoodsQuanBean> quanBeans) {
        String showStr = "";
        if (quanBeans != null && quanBeans.size() > 0) {
            GoodsQuanBean quanBean = quanBeans.get(0);
            showStr = quanBean.getQuanStr(false);
        }
        setShowStr(showStr);
        return this;
    }
}
