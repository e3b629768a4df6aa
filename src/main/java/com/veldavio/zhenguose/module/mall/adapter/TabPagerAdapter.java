/*
 * Pages a ViewPager over a given list of fragments, and pairs each page with the title at the same
 * index. The page count comes only from the fragment list. The titles list must therefore cover
 * every fragment index, and a null titles list gives empty titles.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    /**
     * Kept as given, so changes to the caller's list change which fragment getItem returns.
     */
    private List<? extends Fragment> mFragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? "" : mTitles.get(position);
    }
}
