/*
 * Shows category icons as swipeable pages of up to ten buttons in a ViewPager2, with a dot
 * indicator that follows the pager. produceView inflates the layout straight into the container
 * and caches its views. One of the show methods then turns a category list into pages and hands
 * them to updateDatas, which builds the pager adapter, the indicator and the page-change bridge
 * between them. The two show methods differ only in button styling and in which screen a tap
 * opens.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.VpButtonAdapter;
import com.veldavio.zhenguose.module.mall.bean.HomeButtonBean;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.bean.MainOtherPart1Bean;
import com.veldavio.zhenguose.module.mall.view.MainShopListFragment;
import com.veldavio.zhenguose.module.mall.view.SHHGoodsFragment;
import com.veldavio.zhenguose.widget.MyCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopItemIconView {
    Context context;
    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    private View con_lin;

    public ShopItemIconView setBgRes(int res) {
        con_lin.setBackgroundResource(res);
        return this;
    }

    public ShopItemIconView produceView(Context context, ViewGroup rootView) {
        this.context = context;
        View view = LayoutInflater.from(context).
                inflate(R.layout.shop_item_icon_view, rootView, true);
        con_lin = view.findViewById(R.id.con_lin);
        magicIndicator = view.findViewById(R.id.indicator_button);
        viewPager = view.findViewById(R.id.icon_vp);
        return this;
    }

    private void updateDatas(List<HomeButtonBean> list, VpButtonAdapter.OnIconClickListener onIconClickListener) {
        // A null or empty page list builds nothing, so any earlier adapter and indicator stay in
        // place.
        if (list == null || list.size() == 0) return;
        VpButtonAdapter vpButtonAdapter = new VpButtonAdapter(list);
        // The offscreen limit equals the page count, so every page is kept once it has been
        // created and is not rebuilt on swipes.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(vpButtonAdapter);
        vpButtonAdapter.setListener(onIconClickListener);
        MyCircleNavigator indicator = new MyCircleNavigator(context);
        indicator.setCircleColor(Color.parseColor("#E1E1E1"));
        indicator.setCircleIndicatorColor(Color.parseColor("#FE4C3D"));
        // There is one dot per page, and tapping a dot jumps the pager to that page.
        indicator.setCircleCount(list.size());
        indicator.setCircleSpacing(SizeUtils.dp2px(8));
        indicator.setCircleClickListener(index -> viewPager.setCurrentItem(index));
        magicIndicator.setNavigator(indicator);
        // The pager's scroll, selection and state events are forwarded to the indicator so the
        // dots track swipes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public ShopItemIconView showMallOtherTypeData(List<MainOtherPart1Bean.SubCategoriesBean> records) {
        List<HomeButtonBean> homeButtonBeans = new ArrayList<>();
        List<HomeButtonBean.BtnBean> btnBeans = null;
        // k counts buttons from 1, and a new page starts whenever k % 10 == 1, that is at buttons
        // 1, 11 and 21. So 23 categories give pages of 10, 10 and 3. btnBeans is set on the first
        // pass before it is used. The records list is iterated directly, so it must not be null.
        int k = 1;
        for (MainOtherPart1Bean.SubCategoriesBean record : records) {
            if ((k % 10) == 1) {
                HomeButtonBean b1 = new HomeButtonBean();
                homeButtonBeans.add(b1);
                btnBeans = new ArrayList<>();
                b1.list = btnBeans;
            }
            HomeButtonBean.BtnBean e = new HomeButtonBean.BtnBean();
            e.icon = record.categoryIcon;
            e.name = record.categoryName;
            e.id = "" + record.categoryId;
            // VpButtonAdapter reads count, iconSize and useCircle. This screen uses 4, 74dp and no
            // circle, while the home data uses 5, 40dp and a circle.
            e.count = 4;
            e.iconSize = SizeUtils.dp2px(74);
            e.useCircle = false;
            btnBeans.add(e);
            k++;
        }

        updateDatas(homeButtonBeans, new VpButtonAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(HomeButtonBean.BtnBean btn) {
                // If the category id does not parse as an int, id stays 0 and is still passed on.
                int id = 0;
                try {
                    id = Integer.parseInt(btn.id);
                } catch (Exception e) {

                }
                SHHGoodsFragment.start(context, id, btn.name, "3");
            }
        });
        return this;
    }

    public ShopItemIconView showMallHomeData(List<MainMallPart1Bean.RecommendCategoriesBean> recommendCategories) {
        List<HomeButtonBean> homeButtonBeans = new ArrayList<>();
        List<HomeButtonBean.BtnBean> btnBeans = null;
        // Pages are split ten per page in the same way as in showMallOtherTypeData.
        int k = 1;
        for (MainMallPart1Bean.RecommendCategoriesBean record : recommendCategories) {
            if ((k % 10) == 1) {
                HomeButtonBean b1 = new HomeButtonBean();
                homeButtonBeans.add(b1);
                btnBeans = new ArrayList<>();
                b1.list = btnBeans;
            }
            HomeButtonBean.BtnBean e = new HomeButtonBean.BtnBean();
            e.icon = record.categoryIcon;
            e.name = record.categoryName;
            e.id = "" + record.categoryId;
            e.count = 5;
            e.iconSize = SizeUtils.dp2px(40);
            e.useCircle = true;
            btnBeans.add(e);
            k++;
        }
        updateDatas(homeButtonBeans, new VpButtonAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(HomeButtonBean.BtnBean btn) {
                // The id is passed as the String built from categoryId, with no parsing.
                MainShopListFragment.start(context, btn.name, btn.id, 1);
            }
        });
        return this;
    }
}
