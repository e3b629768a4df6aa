/*
 * Shows the chosen spec row on the goods detail page, built from the first SKU's attribute
 * combination plus a quantity of one item. getShowStr reads the shown text back. produceView must
 * run before any other method, since they all use the views it finds.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;

import java.util.List;

public class GoodsDetailSelectView {


    public String getShowStr() {
        return s1_tv.getText().toString();
    }

    TextView s1_tv;

    private View view;
    public GoodsDetailSelectView produceView(Context context, ViewGroup v) {
        view = LayoutInflater.from(context).inflate(R.layout.goods_detail_select_view, v, false);
        s1_tv = view.findViewById(R.id.s1_tv);

        v.addView(view);
        return this;
    }

    public GoodsDetailSelectView setClick(View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Null or empty input shows empty text; otherwise one leading comma is dropped.
     */
    public GoodsDetailSelectView setShowStr(String showStr) {
        if (TextUtils.isEmpty(showStr))showStr="";
        else if (showStr.startsWith(","))showStr=showStr.substring(1);
        s1_tv.setText(showStr);
        return this;
    }

    /**
     * With a first SKU of "Red" the text becomes "Red,1件"; with no SKUs it is just "1件".
     */
    public GoodsDetailSelectView setShowStr(List<GoodsDetailBean.SkuAttributesBean> skuAttributes) {
        String showStr = "";
        if (skuAttributes != null && skuAttributes.size() > 0) {
            GoodsDetailBean.SkuAttributesBean sku = skuAttributes.get(0);
            showStr += sku.attributesCombination+",";
        }
        showStr += "1件";

        setShowStr(showStr);
        return this;
    }
}
