// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which is not served here. Written from the
// app's calls: a FlowLayout whose tags come from a TagAdapter (one view per item, from getView(this,
// position, item), rebuilt when the adapter reports a change), and which tells its OnTagClickListener which
// tag was tapped.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::rebuildTags);
        }
        rebuildTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private void rebuildTags() {
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    /**
     * Tags are added bare and never selected; the library wraps each in a checkable TagView
     * honouring max_select.
     */
    private <T> void addTags(TagAdapter<T> tagAdapter) {
        for (int position = 0; position < tagAdapter.getCount(); position++) {
            View tag = tagAdapter.getView(this, position, tagAdapter.getItem(position));
            if (tag == null) {
                continue;
            }
            final int tagPosition = position;
            tag.setOnClickListener(v -> onTagTapped(v, tagPosition));
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    /** Told about a tap on a tag: the tag's view, its position in the adapter, and this layout. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
