/*
 * Bottom popup that pages gift configuration items through a ViewPager2, with a row of indicator
 * dots below it. onCreate builds the pager with an empty GiftAdapter and registers a page callback
 * that selects only the dot matching the current page. showDatas later fills the adapter and adds
 * one dot per item.
 */
package com.veldavio.txlive.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.txlive.R;
import com.veldavio.txlive.common.adapter.GiftAdapter;
import com.veldavio.txlive.common.bean.GiftItems;

import java.util.List;

/**
 * 礼物配置项弹窗
 */
public class GiftDialog extends BottomPopupView {
    private ViewPager2 viewpager;
    private LinearLayout slTab;
    private GiftAdapter giftAdapter;
    GiftItemClickListener listener;

    public void setListener(GiftItemClickListener listener) {
        this.listener = listener;
    }

    public interface GiftItemClickListener {
        void onClick(GiftItems giftItems);
    }

    public GiftDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewpager = (ViewPager2) findViewById(R.id.viewpager);
        giftAdapter = new GiftAdapter(null);
        // The listener is copied into the adapter only here, so setListener must be called before
        // the popup is created for item clicks to reach it.
        giftAdapter.setListener(listener);
        viewpager.setAdapter(giftAdapter);

        slTab = (LinearLayout) findViewById(R.id.slTab);
        slTab.removeAllViews();
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < slTab.getChildCount(); i++) {
                    View v = slTab.getChildAt(i);
                    ImageView iv = (ImageView) v.findViewById(R.id.live_slide_iv);
                    iv.setSelected(i == position);
                }
            }
        });
    }

    /**
     * Relies on onCreate having run, because giftAdapter and slTab are assigned only there; a null
     * list is ignored. Each item adds one dot and only the first starts selected. For example,
     * three items give three dots, with index 0 highlighted until the pager moves.
     */
    final void showDatas(List<GiftItems> list) {
        if (list == null) {
            return;
        }
        giftAdapter.setList(list);
       int index=0;

       for (GiftItems item: list) {
           View view = View.inflate(getContext(), R.layout.live_gift_slide_view, null);
           ImageView iv = view.findViewById(R.id.live_slide_iv);
           if (index==0){
               iv.setSelected(true);
           }

           slTab.addView(view);
           index++;
       }
    }
}
