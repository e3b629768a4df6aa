/*
 * Builds MagicIndicator tab strips, either on their own for list screens or bound to a ViewPager
 * of fragments. Each bind creates a CommonNavigator whose adapter makes one colored title per
 * string and a line indicator under the selected title. A FragmentContainerHelper moves the
 * indicator when a title is tapped. In the ViewPager variants, ViewPagerHelper.bind also makes the
 * indicator follow swipes. The short overloads fill in default colors and delegate to the full
 * versions, and taps reach the caller through OnIndicatorClick.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.adapter.BaseVpAdapter;
import com.veldavio.zhenguose.base.mvp.BaseFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class IndicatorUtils {
    /**
     * Binds an indicator that has no ViewPager, for content such as a RecyclerView whose scrolling
     * the indicator cannot observe, so selection changes only on taps. types and onIndicatorClick
     * must not be null: getCount reads types.size(), and the click handler calls the callback
     * without a check.
     */
    public static void bindRVIndicator(Context context,MagicIndicator indicator,  List<String> types,int textSelColor,int textUnSelColor, int inColor, boolean adjustMode, OnIndicatorClick onIndicatorClick) {
        //方便引用，作为一个变量 ，在RV中需要
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(adjustMode);//是否均分
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(textUnSelColor);
                colorTransitionPagerTitleView.setSelectedColor(textSelColor);//选中
                colorTransitionPagerTitleView.setText(types.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller is notified before the indicator moves, so the callback runs
                        // while the old title still shows as selected.
                        onIndicatorClick.onIndicator(v,index);
                        mFragmentContainerHelper.handlePageSelected(index);//indicator更新
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // In MODE_EXACTLY the line has this fixed width of 60 px, centered under each
                // title, whatever the text length.
                linePagerIndicator.setLineWidth(60);
                linePagerIndicator.setRoundRadius(4);
                linePagerIndicator.setColors(inColor);
                return linePagerIndicator;
            }

        });
        indicator.setNavigator(commonNavigator);
        // The helper only animates an indicator attached to it, so this must come after
        // setNavigator for handlePageSelected to have an effect.
        mFragmentContainerHelper.attachMagicIndicator(indicator);
        //监听器监听不了RecyclerView的滚动
        //让在RV选中
        mFragmentContainerHelper.handlePageSelected(0);
    }
    /**
     * 绑定viewPage 和 Indicator
     *  @param context
     * @param fragmentManager
     * @param viewPager
     * @param magicIndicator
     * @param titles         标题
     * @param listener       回调
     * @param textSelColor
     * @param textUnSelColor
     * @param indicatorColor
     */
    public static void bindVpAndIndicator(final Context context, FragmentManager fragmentManager, List<BaseFragment> fragments, final ViewPager viewPager, MagicIndicator magicIndicator, final int textSelColor, final int textUnSelColor, final int indicatorColor, final List<String> titles, OnIndicatorClick listener) {
        //1.设置viewpager
        final BaseVpAdapter adapter = new BaseVpAdapter(fragmentManager, fragments);
        // Sets the offscreen limit to the fragment count so every page stays created; with 4
        // fragments, 4 pages on each side are kept, so none is destroyed and rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != listener) {
                    // A swipe reports the page with a null view. A tap that changes page can reach
                    // the listener twice: from this callback with null, and from the title's click
                    // handler with the tapped view.
                    listener.onIndicator(null, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles and fragments are counted separately, from titles and from fragments, so title i
        // selects page i only when both lists line up.
        viewPager.setAdapter(adapter);
        //2.创建Navigator
        final FragmentContainerHelper helper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //MagicIndicator 两头预留，中间均分
        commonNavigator.setLeftPadding(SizeUtils.dp2px(13));
        commonNavigator.setRightPadding(SizeUtils.dp2px(13));
        //是否均分 , 设置false 为可以随着内容变化自适应
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives an empty strip instead of a crash, and then getTitleView
                // is never asked for an index.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //正常title颜色，选中title颜色，选中tab的颜色
                ColorTransitionPagerTitleView colorTitleView = new ColorTransitionPagerTitleView(context);
                colorTitleView.setTextSize(14);
                // Fake bold draws thicker glyphs on the title's paint without needing a bold
                // typeface.
                colorTitleView.getPaint().setFakeBoldText(true);
                colorTitleView.setNormalColor(textUnSelColor);
                colorTitleView.setSelectedColor(textSelColor);
                colorTitleView.setText(titles.get(index));
                colorTitleView.setOnClickListener(new View.OnClickListener() {

                    private int oldIndex = 0;

                    @Override
                    public void onClick(View v) {
                        // Moves the indicator at once; setCurrentItem then scrolls the pager, and
                        // ViewPagerHelper forwards that scroll to the indicator as well.
                        helper.handlePageSelected(index);
                        viewPager.setCurrentItem(index);
                        if (null != listener) {
                            listener.onIndicator(v, index);
                        }
                        oldIndex = index;
                    }
                });
                return colorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The three sizes come from dimension resources in pixels: lineLeight is the
                // line's thickness and corner radius, offsetY lifts the line from the bottom edge,
                // and lineWidth is set only as a width value.
                float lineLeight = context.getResources().getDimension(R.dimen.spacing_3);
                float offsetY = context.getResources().getDimension(R.dimen.spacing_4);
                float lineWidth = context.getResources().getDimension(R.dimen.dp28);
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(lineLeight);
                //指示器宽度
                indicator.setLineWidth(lineWidth);
                indicator.setYOffset(offsetY);
                indicator.setRoundRadius(lineLeight);
                indicator.setColors(Color.parseColor("#F90234"));
                indicator.setRoundRadius(lineLeight);
                // The later setColors call replaces the fixed color set just above, so the line is
                // drawn in indicatorColor.
                indicator.setColors(indicatorColor);
                //包含文字长度
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        helper.attachMagicIndicator(magicIndicator);
        //相互绑定 (有左右滑动动画)，使用 indicator 无 动画
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 绑定viewPage 和 Indicator
     *
     * @param context
     * @param fragmentManager
     * @param fragments
     * @param viewPager
     * @param magicIndicator
     * @param textSelColor
     * @param textUnSelColor
     * @param indicatorColor
     * @param titles
     * @param listener
     * @param adjustMode     是否均分
     */
    public static void bindVpAndIndicator(final Context context, FragmentManager fragmentManager, List<BaseFragment> fragments, final ViewPager viewPager, MagicIndicator magicIndicator, final int textSelColor, final int textUnSelColor, final int indicatorColor, final List<String> titles, OnIndicatorClick listener, boolean adjustMode) {
        //1.设置viewpager
        final BaseVpAdapter adapter = new BaseVpAdapter(fragmentManager, fragments);
        // Same as the previous binding, but with no page-change listener, so the callback fires
        // only on title taps and always gets the tapped view. The even-split layout is chosen by
        // adjustMode rather than fixed.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        //2.创建Navigator
        final FragmentContainerHelper helper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //MagicIndicator 两头预留，中间均分
        commonNavigator.setLeftPadding(SizeUtils.dp2px(13));
        commonNavigator.setRightPadding(SizeUtils.dp2px(13));
        //是否均分 , 设置false 为可以随着内容变化自适应
        commonNavigator.setAdjustMode(adjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //正常title颜色，选中title颜色，选中tab的颜色
                ColorTransitionPagerTitleView colorTitleView = new ColorTransitionPagerTitleView(context);
                colorTitleView.setTextSize(14);
                colorTitleView.getPaint().setFakeBoldText(true);
                colorTitleView.setNormalColor(textUnSelColor);
                colorTitleView.setSelectedColor(textSelColor);
                colorTitleView.setText(titles.get(index));
                colorTitleView.setOnClickListener(new View.OnClickListener() {

                    private int oldIndex = 0;

                    @Override
                    public void onClick(View v) {
                        helper.handlePageSelected(index);
                        viewPager.setCurrentItem(index);
                        if (null != listener) {
                            listener.onIndicator(v, index);
                        }
                        oldIndex = index;
                    }
                });
                return colorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                float lineLeight = context.getResources().getDimension(R.dimen.spacing_3);
                float offsetY = context.getResources().getDimension(R.dimen.spacing_4);
                float lineWidth = context.getResources().getDimension(R.dimen.dp28);

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(lineLeight);
                //指示器宽度
                indicator.setLineWidth(lineWidth);
                indicator.setYOffset(offsetY);
                indicator.setRoundRadius(lineLeight);
                indicator.setColors(Color.parseColor("#F90234"));
                indicator.setRoundRadius(lineLeight);
                indicator.setColors(indicatorColor);
                //包含文字长度
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        helper.attachMagicIndicator(magicIndicator);
        //相互绑定 (有左右滑动动画)，使用 indicator 无 动画
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 绑定viewPage 和 Indicator（默认均分）
     *
     * @param context
     * @param fragmentManager
     * @param viewPager
     * @param magicIndicator
     * @param titles         标题
     * @param listeners      回调
     */
    public static void bindVpAndIndicator(Context context, FragmentManager fragmentManager, List<BaseFragment> fragments, ViewPager viewPager, MagicIndicator magicIndicator, List<String> titles, OnIndicatorClick listeners) {
        // Default colors, parsed from hex to ARGB ints: #0C1020 for the selected title, #666666
        // for the others and #F90234 for the indicator line. Titles share the width evenly because
        // the delegate sets adjust mode to true.
        bindVpAndIndicator(
                context,
                fragmentManager,
                fragments,
                viewPager,
                magicIndicator,
                Color.parseColor("#0C1020"),
                Color.parseColor("#666666"),
                Color.parseColor("#F90234"),
                titles,
                listeners
        );
    }

    /**
     * 绑定ViewPage 和Indicator 直接带是否均分参数
     *
     * @param context
     * @param fragmentManager
     * @param viewPager
     * @param magicIndicator
     * @param titles
     * @param listeners
     * @param adjustMode     是否均分
     */
    public static void bindVpAndIndicator(Context context, FragmentManager fragmentManager, List<BaseFragment> fragments, ViewPager viewPager, MagicIndicator magicIndicator, List<String> titles, OnIndicatorClick listeners, boolean adjustMode) {
        // Same defaults as the overload above, but passes adjustMode through; false lets each
        // title take its own text width and the strip scroll.
        bindVpAndIndicator(
                context,
                fragmentManager,
                fragments,
                viewPager,
                magicIndicator,
                Color.parseColor("#0C1020"),
                Color.parseColor("#666666"),
                Color.parseColor("#F90234"),
                titles,
                listeners,
                adjustMode
        );
    }

    /**
     * Callback for title selection: index is the title's position in the list. v is the tapped
     * title view, or null when the page change came from a swipe in the ViewPager binding that has
     * a page listener.
     */
    public interface OnIndicatorClick {
        void onIndicator(View v, int index);
    }
}
