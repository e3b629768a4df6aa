/*
 * Shows pages of home-screen icon buttons, each page as a nested RecyclerView grid, and passes
 * icon taps to an OnIconClickListener. For every HomeButtonBean, convert sets a GridLayoutManager
 * whose column count comes from the page's first button. It then builds an inner BaseQuickAdapter
 * that sizes, loads and labels each icon, and wires inner item clicks to the listener. Spacing
 * decoration is added to a recycler only once. The listener field is read at click time, so
 * setListener works whether it is called before or after binding.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.HomeButtonBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.widget.Divider;

import java.util.List;

public class VpButtonAdapter extends BaseQuickAdapter<HomeButtonBean, BaseViewHolder> {

    /**
     * Read on every tap rather than captured when binding, so a later setListener also applies to
     * pages already bound; while it is null, taps do nothing.
     */
    OnIconClickListener listener;
    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public VpButtonAdapter(List<HomeButtonBean> data) {
        super(R.layout.recycle_item_button_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeButtonBean bean) {
        RecyclerView view = holder.getView(R.id.recycler_view);
        // The column count comes only from the first button, so every button on a page shares it.
        // With a null or empty list, no layout manager is set here and the recycler keeps whatever
        // it already had.
        if (null != bean && bean.list != null && bean.list.size() > 0){
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), bean.list.get(0).count);
            view.setLayoutManager(layoutManager);
        }

        BaseQuickAdapter<HomeButtonBean.BtnBean ,BaseViewHolder> adapter = new BaseQuickAdapter<HomeButtonBean.BtnBean, BaseViewHolder>(R.layout.item_shop_icon_item_button, bean.list) {
            @Override
            protected void convert(BaseViewHolder holder, HomeButtonBean.BtnBean bean) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                // Width and height both take iconSize and replace the layout's own params; for
                // example, iconSize 96 gives a 96 by 96 pixel icon.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bean.iconSize, bean.iconSize);
                ivIcon.setLayoutParams(layoutParams);
                if (bean.useCircle) {
                    //圆形
                    GlideUtils.setCircleImageView(this.getContext(), bean.icon, ivIcon);
                } else {
                    GlideUtils.setImageView(this.getContext(), bean.icon, ivIcon);
                }
                holder.setText(R.id.tvValue, bean.name);
            }
        };

        // position indexes the same bean.list that was handed to the inner adapter, so the
        // listener receives the tapped BtnBean.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (listener != null) {
                listener.onIconClick(bean.list.get(position));
            }
        });

        // The decoration is added only once, so a recycled holder keeps the same spacing on each
        // rebind.
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(
                    Divider.builder().width(20).height(20).build()
            );
        }
        // Each bind installs a fresh inner adapter, replacing the one a recycled holder carried
        // from its previous item.
        view.setAdapter(adapter);
    }

    /**
     * Callback for a tapped icon that receives the BtnBean behind it.
     */
    public interface OnIconClickListener {
        void onIconClick(HomeButtonBean.BtnBean btnBean);
    }
}
