/*
 * Creates an auto-looping image banner and sends each tap to a screen chosen by the tapped
 * banner's type. produceView inflates the layout, sets up the adapter, indicator and timing, and
 * starts looping. showHomeData only swaps the adapter's data, so it depends on produceView having
 * created the adapter.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.HomeBannerImageAdapter;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mall.view.SHHGoodsFragment;
import com.veldavio.zhenguose.module.mall.view.ShopHomeActivity;
import com.veldavio.zhenguose.module.mall.view.ThematicDetailActivity;
import com.veldavio.zhenguose.module.mine.view.activity.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class ShopItemBannerView {
        private HomeBannerImageAdapter imageAdapter;
    private Banner mBanner;




    public ShopItemBannerView produceView(Context context, ViewGroup viewGroup){
        // attachToRoot is true, so inflate returns viewGroup itself and the banner is looked up
        // inside the parent.
        mBanner = (Banner) LayoutInflater.from(context).inflate(R.layout.shop_item_banner_view, viewGroup, true).findViewById(R.id.banner);
        // The adapter starts with no data until showHomeData fills it.
        imageAdapter = new HomeBannerImageAdapter(context, null);
        RectangleIndicator indicator = new RectangleIndicator(context);
        // Pages advance every 3000 ms with a 500 ms slide; the dots are 5dp wide in both states
        // with a 3dp corner radius.
        mBanner.setAdapter(imageAdapter)
                .setIndicator(indicator)
                .setUserInputEnabled(true)//设置是否可以手动滑动
                .isAutoLoop(true)//是否允许自动轮询
                .setLoopTime(3000)//设置轮播时间
                .setScrollTime(500)//图片切换动画时间
                .setOrientation(Banner.HORIZONTAL)//设置方向为水平还是垂直
                .setIndicatorSelectedColor(Color.parseColor("#FE4C3D"))
                .setIndicatorNormalColorRes(R.color.colorWhite)
                .setIndicatorNormalWidth(SizeUtils.dp2px(5))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(5))
                .setIndicatorRadius(SizeUtils.dp2px(3))
                .start();
        mBanner.setOnBannerListener((obj, position) -> {
            MainMallPart1Bean.BannersBean bannerBeans = (MainMallPart1Bean.BannersBean) obj;
            // Prefixing "" turns a null bannerType into "null", which matches no case and falls to
            // default instead of failing the switch.
            switch ("" + bannerBeans.bannerType) {
                case "COMMODITY":
                    //商品
                    GoodsDetailFragment.start(context, Integer.parseInt(bannerBeans.bannerTypeId), bannerBeans.commodityType);
                    break;
                case "TOPIC":
                    //专题
                    ThematicDetailActivity.start(context, bannerBeans.bannerTypeId);
                    break;
                case "SHOP":
                    //店铺
                    ShopHomeActivity.start(context, bannerBeans.bannerTypeId, 0);
                    break;
                case "SHOP_SERIES":
                    //店铺系列商品
                    try {
                        SHHGoodsFragment.start(context,Integer.parseInt(bannerBeans.bannerTypeId),bannerBeans.seriesName,"1" );
                    }catch (Exception e){
                    }

                    break;
                case "LINK":
                    //跳转连接
                    WebActivity.start(context, bannerBeans.linkUrl, bannerBeans.linkUrl);
                    break;
                default:
                    break;
            }
        });
        return this;
    }

    public ShopItemBannerView showHomeData(List<MainMallPart1Bean.BannersBean> bannerBeans) {
        // Replaces the whole banner list, then notifies the adapter to redraw.
        imageAdapter.setDatas(bannerBeans);
        imageAdapter.notifyDataSetChanged();
        return this;
    }
}
