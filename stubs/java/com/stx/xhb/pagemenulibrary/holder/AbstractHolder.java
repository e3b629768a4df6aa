// Stand-in for PageMenuLayout's AbstractHolder (com.stx.xhb.pagemenulibrary), not served here: the caller's view
// holder for one menu item, written from GiftDialog's anonymous subclass.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> {

    public AbstractHolder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View rootView);

    public abstract void bindView(RecyclerView.ViewHolder viewHolder, T data, int position);
}
