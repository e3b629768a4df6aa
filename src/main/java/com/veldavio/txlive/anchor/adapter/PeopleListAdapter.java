/*
 * Binds one row per String into a people list; the label of each row's button comes from the
 * PLType given at construction.
 */
package com.veldavio.txlive.anchor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.view.PeopleListDialog;

import java.util.List;

public class PeopleListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    PeopleListDialog.PLType plType;
    public PeopleListAdapter(List<String> data, PeopleListDialog.PLType type) {
        super(R.layout.live_item_people_list_view, data);
        this.plType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The String item is not read here: every row loads the same remote image into l_pl_img
        // and shows the same button text.
        Glide.with(getContext()).load("https://tse1-mm.cn.bing.net/th/id/OIP.8ZpccFj7HQYY1Eq8Ys1h5QHaJd?pid=Api&rs=1").into((ImageView) helper.getView(R.id.l_pl_img));
        helper.setText(R.id.l_btn_tv, plType.btnText);
    }
}
