/*
 * Bottom popup that lists share targets built from two resource arrays, names and icons, paired by
 * position. Tapping an item hands its position, with the current room id and title from ShareData,
 * to the live provider, which does the actual sharing.
 */
package com.veldavio.txlive.common.widget;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.ShareData;
import com.veldavio.txlive.common.bean.ShareItem;
import com.veldavio.txlive.common.inter.LiveProvider;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomPopupView {

    RecyclerView recyclerView;
    /**
     * These arrays are read when the popup is constructed; entry i of iconArray is the icon for
     * shareNames[i].
     */
    TypedArray iconArray = getResources().obtainTypedArray(R.array.live_share_icon);
    String[] shareNames = getResources().getStringArray(R.array.live_share_name);
    private LiveProvider liveProvider;

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.live_close_dialog).setOnClickListener(v -> dismiss());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        List<ShareItem> list = new ArrayList<>();
        liveProvider = TCLive.getLiveProvider();
        int index = 0;
        // index moves in step with the name loop so each name gets the icon at the same position;
        // a missing icon entry resolves to 0.
        for (String name : shareNames) {
            list.add(new ShareItem(name, iconArray.getResourceId(index, 0)));
            index++;
        }
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.live_item_share_view, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, ShareItem item) {
                helper.setText(R.id.share_name, item.name)
                        .setImageResource(R.id.share_img, item.icon);
            }
        };
        recyclerView.setAdapter(quickAdapter);
        // The position is the index in shareNames order, which is what shareLive receives; without
        // a provider, a tap does nothing and the popup stays open.
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (liveProvider != null) {
                liveProvider.shareLive(ShareData.liveId, ShareData.liveTitle, position);
            }
        });
    }
}
