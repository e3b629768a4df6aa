/*
 * Binds each OperatorItem to a video_browser_rv_share_item row, putting its text in tvText and its
 * icon resource in ivIcon.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.bean.OperatorItem;

import java.util.List;

public class OperatorAdapter extends BaseQuickAdapter<OperatorItem, BaseViewHolder> {

    public OperatorAdapter(List<OperatorItem> titles) {
        super(R.layout.video_browser_rv_share_item, titles);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OperatorItem data) {
        baseViewHolder.setText(R.id.tvText, data.getText());
        baseViewHolder.setImageResource(R.id.ivIcon, data.getIconRes());
    }
}
