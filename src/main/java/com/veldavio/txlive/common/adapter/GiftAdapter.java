/*
 * Shows gift pages, where each row holds a nested four-column grid of gift cells. On every bind,
 * convert builds a new inner adapter over that page's datas list. Each cell's image and name are
 * currently fixed. Tapping a cell toggles its selected flag, clears the flag on the page's other
 * cells and redraws the grid. A selected cell shows its send button, and tapping that button
 * passes the whole page to the listener given through setListener.
 */
package com.veldavio.txlive.common.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.txlive.R;
import com.veldavio.txlive.common.bean.GiftItems;
import com.veldavio.txlive.common.widget.GiftDialog;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftItems, BaseViewHolder> {

    /**
     * May be null, in which case send taps are ignored.
     */
    GiftDialog.GiftItemClickListener listener;

    public GiftAdapter(List<GiftItems> datas) {
        super(R.layout.live_item_gift_view, datas);
    }

    public void setListener(GiftDialog.GiftItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItems item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new inner adapter is built on every bind, so selection has to live on the GiftItem
        // objects and not in the adapter.
        BaseQuickAdapter adapter = new BaseQuickAdapter<GiftItems.GiftItem, BaseViewHolder>(
                R.layout.live_item_gift_item_one_gift,
                item.datas) {
            @Override
            protected void convert(BaseViewHolder helper, GiftItems.GiftItem item) {

                Glide.with(getContext())
                        .load("https://tse1-mm.cn.bing.net/th/id/OIP.8ZpccFj7HQYY1Eq8Ys1h5QHaJd?pid=Api&rs=1")
                        .into((ImageView) helper.getView(R.id.live_g_img));
                helper.setText(R.id.live_g_name, "不花钱xx");
                // A selected cell gets a gray background and a visible send button. Any other cell
                // gets a transparent background and no button.
                if (item.selected) {
                    helper.setBackgroundColor(R.id.root_view, ContextCompat.getColor(getContext(), R.color.live_color_gray_bg))
                            .setGone(R.id.live_send_tv, false);
                }else{
                    helper.setBackgroundColor(R.id.root_view, ContextCompat.getColor(getContext(), android.R.color.transparent))
                            .setGone(R.id.live_send_tv, true);
                }
            }
        };

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.live_send_tv);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            GiftItems.GiftItem item1 = (GiftItems.GiftItem) adapter1.getItem(position);
            // Send fires only for a cell that is currently selected.
            if (item1.selected) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GiftItems.GiftItem item1 = (GiftItems.GiftItem) adapter1.getItem(position);
            // Compares by identity. Tapping the selected cell again deselects it, and every other
            // cell is cleared, so at most one cell per page stays selected.
            for (GiftItems.GiftItem datum : item.datas) {
                if (item1 == datum) {
                    item1.selected = !item1.selected;
                } else {
                    datum.selected = false;
                }
            }
            // Redraws the whole grid because up to two cells change at once.
            adapter.notifyDataSetChanged();
        });
    }
}
