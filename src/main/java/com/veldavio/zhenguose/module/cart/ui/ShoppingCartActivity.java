/*
 * Cart screen built on a ViewPager2 whose pages change only through a radio group. ShopCarFragment
 * is always page 0. A CategoriesFragment becomes page 1, and rbLiveOrder is shown, only when the
 * user info stored in Hawk has an otherRole containing "ANCHOR" or "VIDEO_MERCHANT". The stack
 * field is the only source the pager adapter reads, so its order decides which radio button maps
 * to which page.
 */
package com.veldavio.zhenguose.module.cart.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.cart.presenter.ShoppingCartPresenter;
import com.veldavio.zhenguose.module.cart.presenter.view.ShoppingCartView;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.view.fragment.CategoriesFragment;
import com.veldavio.zhenguose.module.mine.view.fragment.ShopCarFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartView  {


    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbShopCar)
    RadioButton rbShopCar;
    @BindView(R.id.rbLiveOrder)
    RadioButton rbLiveOrder;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Index 0 is always ShopCarFragment and index 1 the CategoriesFragment when added, so the size
     * is 1 or 2.
     */
    private Stack<Fragment> stack = new Stack<>();

    @Override
    public ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    public int getContentViewId() {
        // 禁用键盘模式
        setKeyboardEnable(false);
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.title).statusBarColor(R.color.white).init();
        // With swiping turned off, the radio listener set below is the only way to change page.
        viewPager.setUserInputEnabled(false);
        initViewPagerFragment();//tab切换fragment

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViewPagerFragment() {
        List<Fragment> mFragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("购物车");
        ShopCarFragment shopCarFragment = ShopCarFragment.newInstance();
        mFragments.add(shopCarFragment);
        stack.add(shopCarFragment);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_radio_line);
        Drawable drawable1 = getResources().getDrawable(R.drawable.shape_radio_line_only_car);
        // drawable1 also gets drawable's size so both indicators match. setCompoundDrawables draws
        // with the bounds as set, so without setBounds these drawables would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        drawable1.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // A missing entry gives null, which leads to the cart-only layout just as an empty
        // otherRole does.
        MineHomeBean.AccountDetailBean accountDetailBean = Hawk.get("userInfo");
        if (accountDetailBean != null && !TextUtils.isEmpty(accountDetailBean.otherRole)){
            // contains matches substrings, so an otherRole of "ANCHOR,BUYER" passes and the second
            // tab is added.
            if (!accountDetailBean.otherRole.contains("ANCHOR") && !accountDetailBean.otherRole.contains("VIDEO_MERCHANT")){
                rbShopCar.setCompoundDrawables(null, null, null, drawable1);
            }else{
                titles.add("带货单");
                CategoriesFragment categoriesFragment = CategoriesFragment.newInstance("");//带货单
                mFragments.add(categoriesFragment);
                stack.add(categoriesFragment);
                rbShopCar.setCompoundDrawables(null, null, null, drawable);
                rbLiveOrder.setVisibility(View.VISIBLE);
            }
        }else {
            //在RadioButton底部设置图文混排
            rbShopCar.setCompoundDrawables(null, null, null, drawable1);
        }

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance already held in stack, so the pager shows exactly those
                // fragment objects.
                return stack.get(position);
            }

            @Override
            public int getItemCount() {
                return stack.size();
            }
        });

        // titles has one entry per page (1 or 2), so this limit keeps every page alive and never
        // falls below the minimum of 1 that ViewPager2 accepts.
        viewPager.setOffscreenPageLimit(titles.size());

        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbShopCar) {
                viewPager.setCurrentItem(0);
            }
            // The size check stops a tap on rbLiveOrder from selecting page 1 when only the cart
            // page exists.
            if (checkedId == R.id.rbLiveOrder && titles.size() >1) {
                viewPager.setCurrentItem(1);
            }
        });
    }

}
