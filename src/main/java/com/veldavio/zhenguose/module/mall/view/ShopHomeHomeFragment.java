/*
 * Builds the shop's home tab: a header with logo, name, follow state and stats, a share popup, and
 * a pager of five child tabs under an indicator. When its activity is created, it reads the shop
 * id from its arguments, asks ShopHomeHomePresenter for the shop data and builds the pager. The
 * presenter returns data through onResult, which stores it in mBean for the header, sharing, the
 * detail link and the host activity's contact tab. The data is requested again on every resume,
 * and visibility changes from the host reach only the first child tab, and only while it is the
 * current one.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.module.mall.presenter.ShopHomeHomePresenter;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.IndicatorUtils;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 商铺主页首页
 */
public class ShopHomeHomeFragment extends BaseFragment<ShopHomeHomePresenter> implements MallCenterView<ShopHomeBean> {
    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";

    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.follow_tv)
    TextView followTv;
    @BindView(R.id.shop_num)
    TextView shopNum;

    private String shopId;

    /**
     * Latest shop data. It stays null until the first onResult that carries shop detail, and each
     * reader checks for that.
     */
    ShopHomeBean mBean;

    /**
     * Index of the pager tab last selected through the indicator callback; 0 is the first child
     * tab.
     */
    int currentIndex = 0;

    private SHHSelectFragment shhSelectFragment;

    /**
     * Passes visibility on only while the first child tab is current; if the host hides this
     * fragment while tab 2 is current, for example, nothing is passed on.
     */
    public void updateShow(boolean show) {
        if (shhSelectFragment != null && currentIndex == 0) {
            shhSelectFragment.updateShow(show);
        }
    }

    @Override
    public void onResult(ShopHomeBean bean) {
        // A response without shop detail is ignored, which keeps the previous data and header.
        if (bean.shopDetail == null) {
            return;
        }
        mBean = bean;
        shopName.setText(bean.shopDetail.shopName);
        GlideUtils.setRectangleImageView(getContext(), bean.shopDetail.shopIcon, SizeUtils.dp2px(5), shopLogo);

        // praiseRate is joined to a percent sign as a string; fansNum 12, saleNum 30 and
        // praiseRate 98, for example, give "12人喜欢 30销量 98%好评".
        followTv.setText(bean.shopDetail.followStatus ? "已关注" : "+关注");
        shopNum.setText(String.format("%d人喜欢 %d销量 %s好评", bean.shopDetail.fansNum, bean.shopDetail.saleNum, bean.shopDetail.praiseRate + "%"));
    }

    public static ShopHomeHomeFragment newInstance(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID_KEY, shopId);
        ShopHomeHomeFragment fragment = new ShopHomeHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }

    @Override
    public ShopHomeHomePresenter createPresenter() {
        return new ShopHomeHomePresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        searchView.setNotClick(true, view -> {
            SearchFragment.start(getContext());
        });

        // The arguments are set only by newInstance, so the fragment must be created that way.
        shopId = getArguments().getString(SHOP_ID_KEY);
        mPresenter.getShopHomeData(shopId);

        // Titles and fragments pair up by position. The first child is also kept in
        // shhSelectFragment so updateShow can reach it.
        List<String> titles = Arrays.asList("精选", "商品", "活动", "买家秀", "上新");
        List<BaseFragment> fragments = Arrays.asList(
                shhSelectFragment = SHHSelectFragment.newInstance(shopId),
                SHHGoodsFragment.newInstance(shopId),
                SHHActiveFragment.newInstance(shopId),
                SHHCaseFragment.newInstance(shopId),
                SHHUpNewFragment.newInstance(shopId));
        // The tab callback records the new index, then calls updateShow(true), which has an effect
        // only when that index is 0.
        IndicatorUtils.bindVpAndIndicator(getContext(), getChildFragmentManager(), fragments, viewPager,
                magicIndicator, Color.parseColor("#ffffff"), Color.parseColor("#D5D3D3"), Color.parseColor("#ffffff"), titles, (view, currentIndex) -> {
                    this.currentIndex = currentIndex;
                    updateShow(true);
                });
    }

    @Override
    public void fetchData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shop_home_home;
    }

    @Override
    public void initImmersionBar() {
    }

    @OnClick({R.id.m_back, R.id.logo_lin, R.id.follow_tv, R.id.share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                getActivity().finish();
                break;
            case R.id.logo_lin:
                if (mBean == null || mBean.shopDetail == null) {
                    return;
                }
                // The numeric shop id is turned into a string for the detail screen.
                ShopDetailActivity.start(getContext(), "" + mBean.shopDetail.shopId);
                break;
            case R.id.follow_tv:
                mPresenter.updateShopFollow(shopId);
                break;
            case R.id.share:
                showShareView();
                break;
        }
    }

    /**
     * Sharing uses the loaded shop name and icon, so it does nothing until data has arrived.
     * Option 0 shares to WeChat chat and 1 to WeChat moments.
     */
    private void showShareView() {
        if (mBean == null || mBean.shopDetail == null) {
            return;
        }
        String title = mBean.shopDetail.shopName;
        String imgUrl = mBean.shopDetail.shopIcon;
        PopShareView view = new PopShareView(getContext());
        view.setListener(i -> {
            if (i == 0) {
                ShareUtils.shareWeb(getActivity(), "http://www.sina.com.cn", title, "刚刚在真国色看到一个不错的店铺，好东西要一起分享，快来看看~", imgUrl, R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            } else if (i == 1) {
                ShareUtils.shareWeb(getActivity(), "http://www.sina.com.cn", title, "刚刚在真国色看到一个不错的店铺，好东西要一起分享，快来看看~", imgUrl, R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(view)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the shop again on every resume, so the header shows the latest follow state and
        // counts after the user returns from another screen.
        mPresenter.getShopHomeData(shopId);
    }
}
