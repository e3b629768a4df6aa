// Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary), not served here. Written from the app's calls
// (GiftDialog): a pager of grid pages, rowCount x spanCount items each, bound through the caller's holders.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {

    private final ViewPager viewPager;
    private int rowCount = 2;
    private int spanCount = 5;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** One grid page per rowCount * spanCount items; bindView gets the item's index in the whole list. */
    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int pageSize = rowCount * spanCount;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (datas.size() + pageSize - 1) / pageSize;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int page) {
                RecyclerView grid = new RecyclerView(getContext());
                grid.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                        AbstractHolder holder = creator.createHolder(itemView);
                        itemView.setTag(holder);
                        return new RecyclerView.ViewHolder(itemView) {
                        };
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                        int index = page * pageSize + position;
                        ((AbstractHolder<T>) viewHolder.itemView.getTag()).bindView(viewHolder, datas.get(index), index);
                    }

                    @Override
                    public int getItemCount() {
                        return Math.min(pageSize, datas.size() - page * pageSize);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
