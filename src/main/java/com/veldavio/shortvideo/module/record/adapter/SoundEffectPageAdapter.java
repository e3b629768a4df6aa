/*
 * Pages through a fixed list of views the caller has already built. Each page is the view itself:
 * it is added to the container when shown, used as its own key and removed when destroyed.
 */
package com.veldavio.shortvideo.module.record.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SoundEffectPageAdapter extends PagerAdapter {
    private List<View> views;

    public SoundEffectPageAdapter(List<View> views) {
        // The list is kept by reference. A change in its size only shows after the pager is told
        // the data changed.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        View view = views.get(position);
        container.removeView(view);
    }
}
