/*
 * TabPagerAdapter over the given fragments that passes null titles, so pages get no titles from
 * the adapter.
 */
package com.veldavio.zhenguose.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veldavio.zhenguose.module.mall.adapter.TabPagerAdapter;

import java.util.List;

/**
 * 无标题的页面适配器(标题由指示器显示)
 */
public class BaseVpAdapter extends TabPagerAdapter {

    public BaseVpAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, null, fragments);
    }
}
