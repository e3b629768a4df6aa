/*
 * Lists express companies grouped under letter headings. Item type 1 uses the heading layout and
 * shows the bean's letter, while type 2 uses the row layout and shows its company name. Both
 * layouts put the text into a view with the same tvText id.
 */
package com.veldavio.zhenguose.data.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.ExpressBean;

import java.util.List;

public class ExpressAdapter extends BaseMultiItemQuickAdapter<ExpressBean,BaseViewHolder> {


    public ExpressAdapter(List<ExpressBean> items) {
        super(items);
        addItemType(1, R.layout.item_express);
        addItemType(2,R.layout.item_express_item);
    }

    /**
     * Beans whose type is neither 1 nor 2 get no text set here.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ExpressBean expressBean) {
        if (baseViewHolder.getItemViewType() == 1){
            baseViewHolder.setText(R.id.tvText,expressBean.letter);
        }
        if (baseViewHolder.getItemViewType() == 2){
            baseViewHolder.setText(R.id.tvText,expressBean.company);
        }
    }
}
