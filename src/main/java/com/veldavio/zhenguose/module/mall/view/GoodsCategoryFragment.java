/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of the chosen category's subcategories on the right. processLogic builds both
 * adapters and then asks the presenter for data. onResult fills the left list and selects the
 * first entry. select stores the chosen index, redraws the left list so only that row is marked,
 * and swaps the grid contents. Tapping a subcategory opens its goods list with that subcategory's
 * id and name.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.CategoriesBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.module.mall.presenter.GoodsCategoryPresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.widget.CommonActivity;

import java.util.List;

/**
 * 全部分类：左侧一级分类，右侧所选分类的二级分类，点二级分类进入其商品列表
 */
public class GoodsCategoryFragment extends BaseFragment<GoodsCategoryPresenter> implements MallCenterView<List<CategoriesBean>> {

    /**
     * Left pane. Each row reads `selected` when it is bound to decide whether it is highlighted.
     */
    private BaseQuickAdapter<CategoriesBean, BaseViewHolder> firstAdapter;
    /**
     * Right pane. select replaces its whole contents with the chosen item's subCategories.
     */
    private BaseQuickAdapter<CategoriesBean, BaseViewHolder> subAdapter;
    /**
     * Index into firstAdapter's data of the highlighted top-level category. It is 0 until a
     * selection is made.
     */
    private int selected;

    public static void start(Context context) {
        // Hosts this fragment inside CommonActivity with the given title and an empty argument
        // bundle.
        CommonActivity.start(context, "全部分类", true, new Bundle(), GoodsCategoryFragment.class);
    }

    @Override
    public GoodsCategoryPresenter createPresenter() {
        return new GoodsCategoryPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_goods_category;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        firstAdapter = new BaseQuickAdapter<CategoriesBean, BaseViewHolder>(R.layout.item_goods_category_first) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CategoriesBean item) {
                holder.setText(R.id.tv_category_name, item.categoryName);
                // The highlight comes from comparing the bound item's index with `selected`. A
                // full redraw is therefore needed after the selection changes, so the old row
                // loses its mark.
                holder.itemView.setSelected(getItemPosition(item) == selected);
            }
        };
        subAdapter = new BaseQuickAdapter<CategoriesBean, BaseViewHolder>(R.layout.item_goods_category_sub) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CategoriesBean item) {
                holder.setText(R.id.tv_category_name, item.categoryName);
                GlideUtils.setImageView(getContext(), item.categoryIcon, (ImageView) holder.getView(R.id.iv_category_icon));
            }
        };
        RecyclerView rvFirst = mContentView.findViewById(R.id.rv_category_first);
        rvFirst.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFirst.setAdapter(firstAdapter);
        RecyclerView rvSub = mContentView.findViewById(R.id.rv_category_sub);
        // Subcategories are laid out three per row.
        rvSub.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSub.setAdapter(subAdapter);
        // Runs after both adapters exist, because onResult may call select, which uses both.
        mPresenter.getData();
    }

    @Override
    protected void setListener() {
        firstAdapter.setOnItemClickListener((adapter, view, position) -> select(position));
        subAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoriesBean sub = subAdapter.getItem(position);
            // Passes the tapped subcategory's id and name; the last argument is forwarded as
            // written.
            SHHGoodsFragment.start(getContext(), sub.categoryId, sub.categoryName, "3");
        });
    }

    private void select(int position) {
        // The index must be stored before notifyDataSetChanged, because convert reads it during
        // that redraw.
        selected = position;
        firstAdapter.notifyDataSetChanged();
        // The grid's list is replaced by the subCategories of the item at the tapped position.
        List<CategoriesBean> subs = firstAdapter.getItem(position).subCategories;
        subAdapter.setList(subs);
    }

    @Override
    public void onResult(List<CategoriesBean> data) {
        firstAdapter.setList(data);
        // This guard keeps select(0) from asking for an item of an empty list. With no categories,
        // both panes stay empty.
        if (!data.isEmpty()) {
            select(0);
        }
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }
}
