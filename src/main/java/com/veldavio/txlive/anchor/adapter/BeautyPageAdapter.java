/*
 * Pages a fixed array of prebuilt views in a ViewPager. A view is added to the container when its
 * position is instantiated and removed when it is destroyed. Each view serves as its own page key,
 * so isViewFromObject is an identity check.
 */
package com.veldavio.txlive.anchor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class BeautyPageAdapter extends PagerAdapter {
    private View[] views;

    public BeautyPageAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views[position];
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
