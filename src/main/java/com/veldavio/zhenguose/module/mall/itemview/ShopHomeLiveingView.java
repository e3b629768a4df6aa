/*
 * Builds a paged strip of live streams with a row of dot indicators under it. produceView must run
 * first: it inflates the layout, keeps the pager and dot container, and adds the view to root.
 * showDatas then either takes the whole view out of root when there is nothing to show, or builds
 * dots, binds a LiveAdapter and keeps the selected dot in step with the current page. Tapping a
 * page copies that stream's fields into a StartLiveBean and opens the audience page.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.LiveAdapter;
import com.veldavio.zhenguose.module.mall.bean.LivesBean;

import java.util.List;

public class ShopHomeLiveingView {
    ViewGroup root;
    Context context;
    LinearLayout in_lin;
    ViewPager2 viewPager;

    public ShopHomeLiveingView produceView(Context context, ViewGroup root) {
        this.root = root;
        this.context = context;
        // Inflated without attaching so the same view can be added at the end of this method and
        // later removed by showDatas.
        view = LayoutInflater.from(context).inflate(R.layout.shop_home_living_view, root, false);

        viewPager = view.findViewById(R.id.view_pager);
        in_lin = view.findViewById(R.id.in_lin);
        root.addView(view);
        return this;
    }

    private View view;

    public ShopHomeLiveingView showDatas(List<LivesBean> lives_list, boolean ifGoodsDetail) {
        // A null or empty list removes the section from root instead of showing an empty pager;
        // nothing here adds it back, so a later call with data needs produceView again to be
        // visible.
        if (lives_list == null || lives_list.size() == 0) {
            root.removeView(view);
            return this;
        }
        // Clears dots from an earlier call so they don't pile up.
        in_lin.removeAllViews();
        // A single stream gets no dots at all.
        if (lives_list.size() > 1) {
            int i = 0;
            for (LivesBean livesBean : lives_list) {
                ImageView imageView = new ImageView(context);
                // The first dot starts selected to match page 0.
                imageView.setSelected(i == 0);
                imageView.setImageResource(R.drawable.bg_live_in);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Leaves a 5dp gap to the right of each dot.
                params.setMargins(0, 0, SizeUtils.dp2px(5), 0);
                in_lin.addView(imageView, params);
                i++;
            }
        }

        LiveAdapter liveAdapter = new LiveAdapter(lives_list);
        liveAdapter.setGoodsDetail(ifGoodsDetail);
        liveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                LivesBean livesBean = (LivesBean) baseQuickAdapter.getItem(i);
                StartLiveBean startLiveBean = new StartLiveBean();
                startLiveBean.groupId = livesBean.groupId;
                startLiveBean.playUrl = livesBean.playUrl;
                startLiveBean.liveTitle = livesBean.liveTitle;
                // Concatenation turns liveId into its string form.
                startLiveBean.liveId = "" + livesBean.liveId;
                startLiveBean.liveImg = livesBean.coverUrl;
                startLiveBean.avatar = livesBean.avatar;
                TCLive.openAudiencePage(context, startLiveBean);
            }
        });
        // The limit equals the list size, so every page stays created; with 3 streams all 3 are
        // kept.
        viewPager.setOffscreenPageLimit(lives_list.size());
        viewPager.setAdapter(liveAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selects only the dot whose index equals the new page; with one stream there are
                // no dots and the loop does nothing.
                int childCount = in_lin.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ((ImageView) in_lin.getChildAt(i)).setSelected(position == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        return this;
    }
}
