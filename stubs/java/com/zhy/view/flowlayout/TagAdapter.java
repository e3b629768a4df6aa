// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which is not served here. Written from the
// app's calls: an adapter made over a list of items, whose getView(parent, position, item) builds the tag
// view for one item, and whose notifyDataChanged() makes the TagFlowLayout it is set on rebuild its tags
// from the list as it is now.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Unlike the library's adapter, there are no selection hooks (setSelectedList, onSelected,
 * unSelected).
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.data = datas;
    }

    /** Builds the view shown as the tag for {@code t}, the item at {@code position}. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The list changed: the layout showing this adapter throws its tags away and builds them anew. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
