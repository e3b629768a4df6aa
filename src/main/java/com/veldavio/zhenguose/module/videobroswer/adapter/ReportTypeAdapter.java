/*
 * Shows an array of report-type names as a list, with one name per row in tvName.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;

public class ReportTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportTypeAdapter(String[] titles) {
        // The array is wrapped in an ArrayList because the base adapter takes a List as its data.
        super(R.layout.video_browser_rv_report_type_item, CollectionUtils.newArrayList(titles));
        // Taps on tvName are delivered to the adapter's child-click listener, not the row click
        // listener.
        addChildClickViewIds(R.id.tvName);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String data) {
        baseViewHolder.setText(R.id.tvName, data);
    }
}
