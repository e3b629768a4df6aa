/*
 * Binds the editable commodity rows of a purchase or shipment record form. A goodsType of PURCHASE
 * switches every label and hint to the purchase wording, and any other value, null included, uses
 * the shipment wording. The row whose isLast flag is set shows an add action and the other rows
 * show a delete action, so the list owner decides which row is last. A quantity typed into a row
 * is written back into that row's CommoditiesBean through a TextWatcher, which is replaced on
 * every bind through the EditText's tag.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.CommoditiesBean;

import java.util.List;

/**
 * @description: 出入库记录出货商品列表适配器
 */
public class ShipmentGoodsAdapter extends BaseQuickAdapter<CommoditiesBean, BaseViewHolder> {

    private static final String TAG = "ShipmentGoodsAdapter";

    public ShipmentGoodsAdapter(List<CommoditiesBean> commoditiesBeans) {
        super(R.layout.item_view_goods_shipped, commoditiesBeans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommoditiesBean commoditiesBean) {
        // The position at bind time. The watcher below captures it and compares it with the
        // holder's current position before writing.
        int layoutPosition = baseViewHolder.getLayoutPosition();
        ImageView ivDeleteOrAdd = baseViewHolder.getView(R.id.iv_delete_or_add);
        TextView tvDeleteOrAddGoods = baseViewHolder.getView(R.id.tv_delete_or_add_goods);
        TextView tvSelectShipmentGoods = baseViewHolder.getView(R.id.tv_select_shipment_goods);
        EditText etGoods = baseViewHolder.getView(R.id.et_select_shipment_goods_number);

        // TextUtils.equals handles a null goodsType, which falls to the shipment wording.
        if (TextUtils.equals("PURCHASE", commoditiesBean.goodsType)) {
            //进货商品
            baseViewHolder.setText(R.id.tv_goods_type_key, "进货商品");
            tvSelectShipmentGoods.setHint("请选择进货商品");
            etGoods.setHint("请输入入库数量");
        } else {
            baseViewHolder.setText(R.id.tv_goods_type_key, "出货商品");
            tvSelectShipmentGoods.setHint("请选择出货商品");
            etGoods.setHint("请输入出库数量");
        }
        // The text is cleared explicitly so a recycled row does not keep the previous item's name,
        // and an empty field shows the hint.
        if (!TextUtils.isEmpty(commoditiesBean.commodityName)) {
            tvSelectShipmentGoods.setText(commoditiesBean.commodityName);
        } else {
            tvSelectShipmentGoods.setText("");
        }

        // The add action and the delete action differ in icon, wording and text color, and the
        // wording again depends on goodsType.
        if (commoditiesBean.isLast) {
            //是最后一项，展示添加商品界面
            ivDeleteOrAdd.setImageResource(R.mipmap.add_shippment_record);
            if (TextUtils.equals("PURCHASE", commoditiesBean.goodsType)) {
                tvDeleteOrAddGoods.setText("添加进货商品");
            } else {
                tvDeleteOrAddGoods.setText("添加出货商品");
            }
            tvDeleteOrAddGoods.setTextColor(Color.parseColor("#FFFF7600"));
        } else {
            //不是最后一项，显示删除图标
            ivDeleteOrAdd.setImageResource(R.mipmap.delete_shippment_record);
            if (TextUtils.equals("PURCHASE", commoditiesBean.goodsType)) {
                tvDeleteOrAddGoods.setText("删除进货商品");
            } else {
                tvDeleteOrAddGoods.setText("删除出货商品");
            }
            tvDeleteOrAddGoods.setTextColor(Color.parseColor("#FFFF0000"));
        }

        // Each field keeps its own watcher in its tag, so the watcher from this field's previous
        // bind is removed here.
        Object oldWatcher = etGoods.getTag();
        // The instanceof check also skips the null tag of a newly inflated field.
        if (oldWatcher instanceof TextWatcher) {
            etGoods.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The new watcher captures this bind's item, field, holder and position, so it writes only
        // into the item bound now.
        etGoods.addTextChangedListener(

                watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // A write needs the field to have focus and the holder to still sit at its
                        // bind position. The setText at the end of convert fires this watcher
                        // while the field usually has no focus, so it does not parse its own text
                        // back.
                        int holderLayoutPosition = baseViewHolder.getLayoutPosition();
                        if (etGoods.hasFocus() && holderLayoutPosition == layoutPosition) {
                            // Empty text leaves the previous quantity unchanged, so deleting every
                            // digit does not reset it to 0. Double.parseDouble throws
                            // NumberFormatException on text that is not a number.
                            if (!TextUtils.isEmpty(s)) {
                                //入库数量
                                commoditiesBean.commodityQty = Double.parseDouble(s.toString());

                            }
                        }
                    }
                }
        );
        // The shared watcher field is overwritten by every bind of any row. The tag, not the
        // field, is what ties each EditText to its own watcher.
        etGoods.setTag(watcher);

        // A zero quantity clears the field, which lets the hint show on a fresh row.
        if (commoditiesBean.commodityQty != 0) {
            // The watcher is attached before this call, so the call fires it, and the focus check
            // keeps it from writing. A quantity of 5 shows as "5.0" because the value is
            // concatenated as a double.
            etGoods.setText(commoditiesBean.commodityQty + "");
        } else {
            etGoods.setText("");
        }
    }

    /**
     * Holds only the most recently created watcher, across all rows.
     */
    private TextWatcher watcher;

}
