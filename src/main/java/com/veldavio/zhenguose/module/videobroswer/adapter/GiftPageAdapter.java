/*
 * Pages a fixed set of views in a ViewPager, with each page's title taken from the titles array at
 * the same index. The caller builds the views once, and pages attach and detach those same View
 * objects instead of creating new ones.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class GiftPageAdapter extends PagerAdapter {

    private View[] views;
    private String[] titles;

    /**
     * The titles array must have at least as many entries as views, because the page count comes
     * from views alone.
     */
    public GiftPageAdapter(View[] views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough here because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views[position];
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view from the pager; the array still holds it, so it can be added
        // again later.
        container.removeView((View) object);
    }
}
