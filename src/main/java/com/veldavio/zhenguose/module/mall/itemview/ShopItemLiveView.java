/*
 * Adds a single live-stream card to a container and, once data arrives, fills it from the hot
 * stream and opens that stream's audience page on tap. produceView must run before
 * showMallHomeData, which either removes the card when there is no data or binds it.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.MainMallPart1Bean;
import com.veldavio.zhenguose.util.GlideUtils;

public class ShopItemLiveView {
    Context context;
    ViewGroup rootView;
    TextView tv_num;
    ImageView riv_url;
    ImageView riv_head;
    TextView tv_name;
    TextView tv_title;
    TextView tv_shop_name;
    private View view;

    public ShopItemLiveView produceView(Context context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
        view = LayoutInflater.from(context).inflate(R.layout.shop_item_home_live, null, false);
        tv_num = view.findViewById(R.id.tv_num);
        riv_head = view.findViewById(R.id.riv_head);
        tv_name = view.findViewById(R.id.tv_name);
        riv_url = view.findViewById(R.id.riv_url);
        tv_title = view.findViewById(R.id.tv_title);
        tv_shop_name = view.findViewById(R.id.tv_shop_name);
        rootView.addView(view);
        return this;
    }

    public ShopItemLiveView showMallHomeData(MainMallPart1Bean.LiveDetailBean liveDetail) {
        if (liveDetail == null) {
            // With no live detail, the card is removed from the container instead of being left
            // empty.
            rootView.removeView(view);
            return this;
        }
        // The click listener is attached before the hotLive check, so the card is clickable even
        // without hotLive. In that case a tap does nothing.
        view.setOnClickListener(v -> {
            if (liveDetail == null) return;
            if (liveDetail.hotLive == null) return;
            StartLiveBean curLiveInfo = new StartLiveBean();
            curLiveInfo.nickname = liveDetail.hotLive.nickname;
            curLiveInfo.avatar = liveDetail.hotLive.avatar;
            curLiveInfo.liveTitle = liveDetail.hotLive.liveTitle;
            curLiveInfo.liveImg = liveDetail.hotLive.livePicture;
            curLiveInfo.liveId = "" + liveDetail.hotLive.liveId;
            curLiveInfo.groupId = liveDetail.hotLive.groupId;
            curLiveInfo.playUrl = liveDetail.hotLive.playUrl;
            TCLive.openAudiencePage(context, curLiveInfo);
        });
        // Without hotLive, the card keeps its layout defaults and only the click handler is set.
        if (liveDetail.hotLive == null) return this;
        // liveNum fills the %d of the live-count label, so 3 gives "3个正在直播".
        tv_num.setText(String.format("%d个正在直播", liveDetail.liveNum));
        GlideUtils.setCircleImageView(context, liveDetail.hotLive.avatar, riv_head);
        // The cover picture uses corner radius 10. The avatar above it is loaded as a circle.
        GlideUtils.setRectangleImageView(context, liveDetail.hotLive.livePicture, 10, riv_url);
        // The streamer's nickname goes into tv_shop_name and the live title into tv_name.
        tv_shop_name.setText(liveDetail.hotLive.nickname);
        tv_name.setText("" + liveDetail.hotLive.liveTitle);
        return this;
    }
}
