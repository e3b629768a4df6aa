/*
 * A bottom popup for choosing a SKU and a quantity from a GoodsDetailBean. Callers set it up
 * through setDatas, setListener, setIndex, setText and setUseIndividualPrice before showing it,
 * since onCreate reads mData and okStr. onCreate builds the tags and one row of value chips per
 * attribute. selIndexs holds one chosen value per row. updateSelIndex matches it against each
 * SKU's comma-separated, one-based attributesCombinationPath to hide, grey out or enable chips,
 * and then updateLayout derives the image, SKU id and price. The next button reports the choice
 * through onNextClick, and every dismissal reports the final state through onDismiss.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PopSelectGoodsSkuView extends BottomPopupView {

    public PopSelectGoodsSkuView(Context context) {
        super(context);
    }

    SelectGoodsClickListener listener;
    TextView toNext;
    GoodsDetailBean mData;

    EditText sel_num;
    /**
     * Purchase quantity. The value -1 marks an empty input box, which blocks the next button.
     */
    int selNum = 1;
    /**
     * Passed back unchanged in onNextClick.
     */
    int index;
    /**
     * One entry per attribute row, holding the zero-based index of the chosen value, or -1 when
     * nothing in that row is chosen.
     */
    List<Integer> selIndexs = new ArrayList<>();
    LinearLayout skuLin;
    /**
     * Maps a row index to that row's chips in display order, so allViews.get(i).get(j) is value j
     * of attribute i.
     */
    Map<Integer, List<TextView>> allViews = new HashMap<>();
    private LinearLayout tag_lin;
    private TextView goods_price;
    private TextView p_icon;
    ImageView goods_img;
    private String okStr;
    boolean useIndividualPrice = false;//使用个人购买价格

    /**
     * These fields are recomputed by updateLayout from the current selection and handed to the
     * listener.
     */
    String selPrice;
    String selSkuPath;
    String selSkuId;
    String selImg;
    String selMianAttr;
    String selSkuPathValue;

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 75% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        skuLin = findViewById(R.id.sku_lin);
        goods_price = findViewById(R.id.goods_price);
        goods_img = findViewById(R.id.goods_img);
        p_icon = findViewById(R.id.p_icon);
        tag_lin = findViewById(R.id.tag_lin);
        findViewById(R.id.to_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.close_p).setOnClickListener(v -> dismiss());
        toNext = findViewById(R.id.to_next);

        sel_num = findViewById(R.id.sel_num);
        sel_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero and writes the text back, which re-enters this watcher.
                // Each nested call strips another zero, so "007" becomes "07" and then "7". A lone
                // "0" becomes empty, which sets selNum to -1.
                String num = sel_num.getText().toString();
                if (!TextUtils.isEmpty(num)) {
                    if (num.startsWith("0")) {
                        num = num.substring(1);
                        sel_num.setText(num + "");
                    }
                }
                if (!TextUtils.isEmpty(num)) {
                    selNum = Integer.parseInt(num);
                } else {
                    selNum = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sel_num.clearFocus();
        sel_num.setCursorVisible(false);
        // The cursor stays hidden until the first touch, which shows it at the end of the text.
        // Returning false lets the EditText still handle the touch normally.
        sel_num.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //按下时显示光标并移到文字末尾
                    sel_num.setCursorVisible(true);
                    sel_num.setSelection(sel_num.getText().toString().length());
                    break;
            }
            return false;
        });

        // okStr may have been set before onCreate. setText covers changes made after this point.
        toNext.setText(TextUtils.isEmpty(okStr) ? "立即购买" : okStr);
        toNext.setOnClickListener(v -> {
            // The selection need not be complete. If any row has no value, selSkuId is null and
            // selSkuPath is empty when passed on.
            if (selNum == -1) {
                ToastUtil.showToast("购买数量不能为空");
            } else {
                if (listener != null) {
                    listener.onNextClick(selSkuId, selNum, selSkuPath, index);
                }
                dismiss();
            }
        });
        findViewById(R.id.sel_jia).setOnClickListener(v -> {
            // An empty box counts as 0, so plus yields 1.
            if (selNum == -1) {
                selNum = 0;
            }
            selNum++;
            updateSelNum();
        });
        findViewById(R.id.sel_jian).setOnClickListener(v -> {
            // Minus never goes below 1. At 1 or when empty, selNum becomes 1 without rewriting the
            // text, so an empty box stays empty.
            if (selNum <= 1) {
                selNum = 1;
            } else {
                selNum--;
                updateSelNum();
            }
        });
        // mData must already be set, because the detail overload of GoodsTagView reads
        // commodityDetail.
        new GoodsTagView().produceView(getContext(), tag_lin).showData(mData);
        addSkuLin();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            // The second argument joins the matched SKU's attributesCombination with the quantity.
            // For example, value X and quantity 2 give "X,2件". With no matched SKU it is just
            // "2件".
            listener.onDismiss(selMianAttr, ((TextUtils.isEmpty(selSkuPathValue) ? "" : selSkuPathValue + ",") + selNum + "件"), selSkuId, selNum);
        }
        KeyboardUtils.hideSoftInput(sel_num);
    }

    private void addSkuLin() {
        // Without data no rows are built and no chip state is computed.
        if (mData == null || mData.commodityAttributes == null) {
            return;
        }
        skuLin.removeAllViews();
        for (int i = 0; i < mData.commodityAttributes.size(); i++) {
            GoodsDetailBean.CommodityAttributesBean commodityAttributesBean = mData.commodityAttributes.get(i);
            // This returns rather than skipping, so later rows, the default selection and the
            // final updateSelIndex are not run.
            if (commodityAttributesBean == null) {
                return;
            }
            // Adding a -1 here keeps selIndexs and allViews aligned on the same row indices.
            selIndexs.add(-1);
            View view = LinearLayout.inflate(getContext(), R.layout.item_goods_select_sku_lin, null);
            FlexboxLayout flexboxLayout = view.findViewById(R.id.flex_lin);
            TextView sku_name = view.findViewById(R.id.sku_name);
            sku_name.setText(commodityAttributesBean.attributeName);
            // Values are separated by commas. The leading "" turns a null value list into the
            // single chip "null" instead of throwing.
            String[] attributeValues = ("" + commodityAttributesBean.attributeValues).split(",");
            List<TextView> tvList = new ArrayList<>();
            for (int j = 0; j < attributeValues.length; j++) {
                TextView textView = creatTextView(attributeValues[j]);
                int finalJ = j;
                int finalI = i;
                textView.setOnClickListener(view1 -> {
                    // Tapping the already chosen value clears that row. Tapping any other value
                    // selects it.
                    selIndexs.set(finalI, (selIndexs.get(finalI) == finalJ ? -1 : finalJ));
                    updateSelIndex();
                });
                flexboxLayout.addView(textView);
                tvList.add(textView);
            }
            skuLin.addView(view);
            allViews.put(i, tvList);
        }
        // Preselects the first SKU by turning its one-based path into zero-based indices, so "2,1"
        // selects value 1 of row 0 and value 0 of row 1. Any failure, such as an empty SKU list or
        // a non-numeric entry, is swallowed and leaves the remaining rows unselected.
        try {
            String pathStr = mData.skuAttributes.get(0).attributesCombinationPath;
            String[] paths = pathStr.split(",");
            for (int i = 0; i < paths.length; i++) {
                selIndexs.set(i, Integer.parseInt(paths[i]) - 1);
                updateSelIndex();
            }
        } catch (Exception e) {

        }
        // Runs again so chip states are computed even when the preselection failed.
        updateSelIndex();
    }

    /**
     * Recomputes every chip's state against the current selection, then refreshes the image,
     * quantity and price through updateLayout.
     */
    public void updateSelIndex() {
        for (int i = 0; i < allViews.size(); i++) {
            for (int j = 0; j < allViews.get(i).size(); j++) {
                TextView textView = allViews.get(i).get(j);
                String selItem = "";
                // Builds a regex for this candidate: its own row fixed to j+1, other chosen rows
                // fixed to their one-based index, and unchosen rows as "\d+" matching any index.
                // For example, three rows with row 1 unchosen and row 2 at index 0,
                // checking value 3 of row 0, gives "3,\d+,1".
                for (int k = 0; k < selIndexs.size(); k++) {
                    String separator = k == selIndexs.size() - 1 ? "" : ",";
                    selItem += (i == k
                            ? "" + (j + 1)
                            : (selIndexs.get(k) == -1) ? "\\d+" : (selIndexs.get(k) + 1) + "") + separator;
                }
                // hasData stays true only when no SKU path matches, meaning this value cannot
                // combine with the values chosen in other rows. count ends as the largest stockNum
                // among the matching SKUs.
                boolean hasData = true;
                int count = 0;
                for (int k = 0; k < mData.skuAttributes.size(); k++) {
                    // The whole path must match the regex built above.
                    boolean isMach = Pattern.matches(selItem, mData.skuAttributes.get(k).attributesCombinationPath);
                    if (isMach) {
                        if (count < mData.skuAttributes.get(k).stockNum) {
                            count = mData.skuAttributes.get(k).stockNum;
                        }
                        hasData = false;
                    }
                }
                // Values that cannot combine are hidden. Values that can combine but have no stock
                // are greyed out and made unclickable. The rest are enabled, and the chosen one is
                // highlighted and marked selected.
                if (hasData) {
                    textView.setVisibility(GONE);
                } else {
                    textView.setVisibility(VISIBLE);
                    if (count <= 0) {
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_goods_sek_not_click));
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setClickable(false);
                    } else {
                        //可以点击
                        boolean isSelect = selIndexs.get(i) == j;
                        textView.setClickable(true);
                        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_comment_type));
                        textView.setTextColor(Color.parseColor(isSelect ? "#F2840E" : "#333333"));
                        textView.setSelected(isSelect);
                    }
                }
            }
        }
        updateLayout();
    }

    /**
     * Rewriting the text triggers the watcher, which parses it again into selNum.
     */
    private void updateSelNum() {
        sel_num.setText(selNum + "");
        sel_num.setSelection(sel_num.getText().toString().length());
    }

    public void updateLayout() {
        updateSelNum();
        // The first attribute with mainStatus set decides the image. If none has it, mainIndex
        // stays -1 and the slideshow fallback below is used.
        int mainIndex = -1;
        for(int k=0;k<mData.commodityAttributes.size();k++){
            if(mData.commodityAttributes.get(k).mainStatus){
                mainIndex=k;
                break;
            }
        }
        selImg = "";

        if (mainIndex != -1 && selIndexs.get(mainIndex) != -1) {
            List<TextView> tvList = allViews.get(mainIndex);
            for (int k = 0; k < tvList.size(); k++) {
                // Relies on the selected flag set by updateSelIndex. It matches the chip's shown
                // text against mainAttributeValues, and the last matching entry wins.
                if (tvList.get(k).isSelected()) {
                    for (int m = 0; m < mData.commodityDetail.mainAttributeValues.size(); m++) {
                        if (tvList.get(k).getText().toString().equals(mData.commodityDetail.mainAttributeValues.get(m).attributeValue)) {
                            selImg = mData.commodityDetail.mainAttributeValues.get(m).commodityPictures;
                            selMianAttr = mData.commodityDetail.mainAttributeValues.get(m).attributeValue;
                        }
                    }
                    break;
                }
            }
        }
        // Falls back to the first ';'-separated slideshow entry. A null slideshow gives the text
        // "null".
        if (TextUtils.isEmpty(selImg)) {
            try {
                selImg = ("" + mData.commodityDetail.slideshow).split(";")[0];
            } catch (Exception e) {

            }
        }
        GlideUtils.setImageView(getContext(), selImg, goods_img);

        // Resets the derived values so that a SKU from an earlier selection is never reported.
        selSkuPath = "";
        selPrice = "";
        selSkuId = null;
        selSkuPathValue = null;
        // Builds the one-based path of the full selection, so indices [1,0] give "2,1". Any
        // unchosen row leaves the path empty.
        for (int k = 0; k < selIndexs.size(); k++) {
            if (selIndexs.get(k) == -1) {
                selSkuPath = "";
                break;
            }
            selSkuPath += (selIndexs.get(k) + 1) + ((k == selIndexs.size() - 1) ? "" : ",");
        }
        for (GoodsDetailBean.SkuAttributesBean skuAttributesBean : mData.skuAttributes) {
            if (selSkuPath.equals(skuAttributesBean.attributesCombinationPath)) {
                // selSkuId and selSkuPathValue are reset above, so they stay empty when no SKU
                // matches.
                selSkuId = skuAttributesBean.skuId + "";
                selSkuPathValue = skuAttributesBean.attributesCombination;
                // The price comes from getRealShowPrice for the commodity type, or from
                // individualPrice when useIndividualPrice is set. Either value passes through
                // PriceUtil.changeF2Y.
                String price = PriceUtil.changeF2Y(skuAttributesBean.getRealShowPrice(mData.commodityType) + "");
                selPrice = price;
                if (useIndividualPrice) {
                    selPrice = PriceUtil.changeF2Y(skuAttributesBean.individualPrice + "");
                }
            }
        }
        // With no full match, the first SKU's price is shown instead. A failure such as an empty
        // SKU list leaves the price blank.
        if (TextUtils.isEmpty(selPrice)) {
            try {
                String price = PriceUtil.changeF2Y(mData.skuAttributes.get(0).getRealShowPrice(mData.commodityType) + "");
                selPrice = price;
                if (useIndividualPrice) {
                    selPrice = PriceUtil.changeF2Y(mData.skuAttributes.get(0).individualPrice + "");
                }
            } catch (Exception e) {

            }
        }
        goods_price.setText(selPrice);
        // The price icon is hidden whenever no price is shown.
        p_icon.setVisibility(TextUtils.isEmpty(selPrice) ? GONE : VISIBLE);
    }

    /**
     * Builds a chip in its initial look. updateSelIndex later replaces its background and text
     * colour. The text size is 15sp converted to pixels.
     */
    private TextView creatTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(15));
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.bg_search_history_tv);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(6), SizeUtils.dp2px(16), SizeUtils.dp2px(6));
        params.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(10), 0);
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_goods_sku_view;
    }

    /**
     * Can be called before or after onCreate. Before onCreate, toNext is still null and onCreate
     * applies okStr itself.
     */
    public void setText(String okStr) {
        this.okStr = okStr;
        if (toNext != null)
            toNext.setText(TextUtils.isEmpty(okStr) ? "立即购买" : okStr);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListener(SelectGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the popup is created, because onCreate, updateSelIndex and
     * updateLayout all read it.
     */
    public void setDatas(GoodsDetailBean mData) {
        this.mData = mData;
    }

    public void setUseIndividualPrice(boolean useIndividualPrice) {
        this.useIndividualPrice = useIndividualPrice;
    }

    /**
     * onNextClick fires only from the next button when the quantity box is not empty. onDismiss
     * fires on every dismissal, including straight after onNextClick.
     */
    public interface SelectGoodsClickListener {
        void onNextClick(String skuId, int num, String skuPath, int index);

        void onDismiss(String mainAttr, String skuPath, String skuId, int num);
    }
}
