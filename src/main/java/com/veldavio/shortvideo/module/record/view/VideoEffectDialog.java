/*
 * Bottom sheet that lets the user pick a beauty or filter effect for the recorder and tune its
 * level with a seek bar. The constructor fixes the mode, and initData builds the list for that
 * mode only. onCreate then binds the list to a horizontal RecyclerView, routes item clicks and
 * seek bar moves to BeautyImpl, and attaches the recorder's beauty manager. The selected item's
 * level is the shared state: the bar is set from it on selection and written back into it while
 * dragging. Showing and dismissing send a local broadcast carrying the visibility.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.demo.beauty.BeautyImpl;
import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.model.TabInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.module.record.adapter.HorizontalItemDecoration;
import com.veldavio.shortvideo.module.record.adapter.VideoEffectAdapter;
import com.veldavio.shortvideo.module.record.bean.VideoEffect;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

public class VideoEffectDialog extends BottomPopupView {
    private static final String TAG = "VideoEffectDialog";
    /**
     * Either EFFECT_TYPE_BEAUTY or EFFECT_TYPE_FILTER. Every branch tests only for beauty, so any
     * other value behaves as filter.
     */
    private int effectType;
    private TextView tvEffectName;
    private RecyclerView rvEffect;
    private TickSeekBar seekBar;
    private VideoEffectAdapter videoEffectAdapter;
    public static final int EFFECT_TYPE_BEAUTY = 0;
    public static final int EFFECT_TYPE_FILTER = 1;
    private List<VideoEffect> beautyEffects;
    private List<ItemInfo> filterEffects;
    /**
     * Labels and icons pair by index with the first five beauty items, and initData caps the list
     * at five. getString works here because field initializers run after super(context) has set
     * the context.
     */
    private String[] beautyNames = new String[] {getString(R.string.sv_video_effect_beauty_smooth),getString(R.string.sv_video_effect_beauty_natural),getString(R.string.sv_video_effect_beauty_pitu),getString(R.string.sv_video_effect_beauty_whitening),getString(R.string.sv_video_effect_beauty_ruddy)};
    private int[] beautyIcons = new int[] {R.mipmap.short_video_beauty_smooth,R.mipmap.short_video_beauty_natural,R.mipmap.short_video_beauty_pitu,R.mipmap.short_video_beauty_whitening,R.mipmap.short_video_beauty_ruddy};

    private BeautyImpl beautyImpl;
    /**
     * Kept so that a position given to setFilterIndex before onCreate is applied when the views
     * are built. Position 0 hides the seek bar.
     */
    private int selectedFilterIndex = 0;

    public VideoEffectDialog(Context context, int effectType) {
        super(context);
        this.effectType = effectType;
        // From this class, BeautyImpl gets a beauty manager only at the end of onCreate.
        beautyImpl = new BeautyImpl(context);
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sv_dialog_beauty;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        seekBar = findViewById(R.id.seekBar);
        tvEffectName = findViewById(R.id.tvEffectName);
        rvEffect = findViewById(R.id.rvEffect);
        // Beauty mode always starts on the first item. Filter mode starts on selectedFilterIndex.
        // HorizontalItemDecoration gets 20 in beauty mode and 10 in filter mode.
        if (effectType == EFFECT_TYPE_BEAUTY) {
            videoEffectAdapter = new VideoEffectAdapter(beautyEffects);
            tvEffectName.setText(getString(R.string.sv_video_effect_beauty));
            rvEffect.addItemDecoration(new HorizontalItemDecoration(20,getContext()));
            videoEffectAdapter.setSelectPosition(0);
        }else{
            videoEffectAdapter = new VideoEffectAdapter(filterEffects);
            tvEffectName.setText(getString(R.string.sv_video_effect_filter));
            videoEffectAdapter.setSelectPosition(selectedFilterIndex);
            seekBar.setVisibility(selectedFilterIndex == 0 ? View.GONE : View.VISIBLE);
            rvEffect.addItemDecoration(new HorizontalItemDecoration(10,getContext()));
        }
        rvEffect.setAdapter(videoEffectAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvEffect.setLayoutManager(layoutManager);
        videoEffectAdapter.notifyDataSetChanged();
        videoEffectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's selection is updated first, so the seek listener, which reads
                // getSelectPosition, targets the new item. Filters also pass their position, and
                // the first filter hides the bar. The bar then jumps to the item's stored level.
                videoEffectAdapter.setSelectPosition(position);
                ItemInfo videoEffect = videoEffectAdapter.getItem(position);
                if (effectType == EFFECT_TYPE_BEAUTY) {
                    Log.e(TAG,"beauty item:"+videoEffect.getItemType());
                    beautyImpl.dispatchBeautyEffects(videoEffect);
                }else{
                    seekBar.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    beautyImpl.dispatchFilterEffects(videoEffect, position);
                }
                seekBar.setProgress(videoEffect.getItemLevel());
            }
        });
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Reads the current selection each time. It writes the bar's progress into that
                // item's level, so the value survives reselection, then reapplies the effect.
                ItemInfo videoEffect = videoEffectAdapter.getItem(videoEffectAdapter.getSelectPosition());
                videoEffect.setItemLevel(seekBar.getProgress());
                if (effectType == EFFECT_TYPE_BEAUTY) {
                    Log.e(TAG,"beauty");
                    beautyImpl.dispatchBeautyEffects(videoEffect);

                }else{
                    beautyImpl.dispatchFilterEffects(videoEffect, videoEffectAdapter.getSelectPosition());
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });
        // The recorder from VideoRecordSDK is dereferenced directly, so recording must be set up
        // before this dialog is created.
        TXUGCRecord txugcRecord = VideoRecordSDK.getInstance().getRecorder();
        // The recorder's beauty manager is attached after the listeners are set and before the
        // initial bar value, so that first dispatch reaches it.
        beautyImpl.setBeautyManager(txugcRecord.getBeautyManager());
        // The initial bar value is the selected item's own level, 4 for the first beauty item in
        // initData.
        seekBar.setProgress(videoEffectAdapter.getItem(videoEffectAdapter.getSelectPosition()).getItemLevel());
    }

    private void initData() {
        // Both modes read the default BeautyInfo: tab 0 supplies beauty items and tab 1 supplies
        // filters.
        BeautyInfo beautyCacheData = BeautyUtils.getDefaultBeautyInfo();
        if (effectType == EFFECT_TYPE_BEAUTY) {
            beautyEffects = new ArrayList<>();
            List<TabInfo> beautyTabList = beautyCacheData.getBeautyTabList();
            List<ItemInfo> tabItemList = beautyTabList.get(0).getTabItemList();
            // Example: a tab of 7 items yields 5 effects and a tab of 3 yields 3, so beautyNames
            // and beautyIcons are never indexed past 4.
            int size = tabItemList.size() < 5 ? tabItemList.size() : 5;
            for (int i = 0; i < size; i++) {
                ItemInfo itemInfo = tabItemList.get(i);
                // Only the item type is copied from the tab item. Name and icon come from this
                // dialog's arrays, and a level is set only by the rules below.
                VideoEffect videoEffect = new VideoEffect(beautyNames[i], beautyIcons[i]);
                videoEffect.setItemType(itemInfo.getItemType());
                if (i == 0) {
                    videoEffect.setItemLevel(4);
                }
                // This check runs after the i == 0 rule, so an item of type 20104 gets level 1
                // even at index 0.
                if(itemInfo.getItemType() == 20104){
                    videoEffect.setItemLevel(1);
                }
                beautyEffects.add(videoEffect);
            }
        }else{
            filterEffects = new ArrayList<>();
            // The list holds the tab's own ItemInfo objects in tab order, so levels changed by the
            // seek bar are written onto them.
            TabInfo tabInfo = beautyCacheData.getBeautyTabList().get(1);
            for (ItemInfo itemInfo : tabInfo.getTabItemList()) {
                filterEffects.add(itemInfo);
            }
        }
    }

    private String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Delegates to BeautyImpl.clear(). Nothing in this class calls it, so the owner must.
     */
    public void releaseBeauty(){
        beautyImpl.clear();
    }

    /**
     * Before onCreate, only the index is stored and onCreate applies it. Afterwards, the
     * highlight, bar level and bar visibility follow at once. It reads filterEffects, so it needs
     * filter mode and an index within that list.
     */
    public void setFilterIndex(int selectedFilterIndex) {
        this.selectedFilterIndex = selectedFilterIndex;
        if(videoEffectAdapter != null) {
            videoEffectAdapter.setSelectPosition(selectedFilterIndex);
            videoEffectAdapter.notifyDataSetChanged();
            seekBar.setProgress(filterEffects.get(selectedFilterIndex).getItemLevel());
            seekBar.setVisibility(selectedFilterIndex == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Null in beauty mode, because initData fills only the chosen mode's list. Otherwise it
     * returns the live list whose levels the seek bar edits.
     */
    public List<ItemInfo> getFilterEffects() {
        return filterEffects;
    }

    @Override
    public BasePopupView show() {
        notifyVisible(true);
        return super.show();
    }

    @Override
    public void dismiss() {
        notifyVisible(false);
        super.dismiss();
    }

    /**
     * Receivers registered with LocalBroadcastManager for action.video.effect.show get
     * extra.visible: true from show and false from dismiss. Each is sent before the popup itself
     * changes.
     */
    private void notifyVisible(boolean visible){
        Intent intent = new Intent("action.video.effect.show");
        intent.putExtra("extra.visible", visible);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
