/*
 * Builds a bottom popup that lets the user change the live recording's sound through three
 * swipeable pages with tabs: microphone volume, voice changer and reverb. Its onCreate step
 * inflates the pages, fills two horizontal effect lists, then attaches listeners that push each
 * choice straight to the recorder held by VideoRecordSDK, skipping it while no recorder exists.
 * The list entries carry the numeric type each effect passes to the recorder. Showing or
 * dismissing the popup also sends a local broadcast carrying the new visibility, so other screens
 * in the same app can react.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.module.record.adapter.HorizontalItemDecoration;
import com.veldavio.shortvideo.module.record.adapter.SoundEffectAdapter;
import com.veldavio.shortvideo.module.record.adapter.SoundEffectPageAdapter;
import com.veldavio.shortvideo.module.record.bean.SoundEffect;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Module:   SoundEffectDialog
 * <p>
 * Function: 用于显示音效面板控件
 */
public class SoundEffectDialog extends BottomPopupView {

    /**
     * Action of the local broadcast sent from notifyVisible; a receiver must register for this
     * exact string.
     */
    public final static String ACTION_SOUND_EFFECT_UI_CHANGE = "action.video.effect.show";
    /**
     * Boolean extra on that broadcast: true when the popup is being shown, false when dismissed.
     */
    public final static String EXTRA_VISIBLE                 = "extra.visible";

    private SlidingTabLayout slTab;
    private ViewPager        viewPager;
    /**
     * Tab titles, matched by index to the pages added in initView, so their order must stay
     * volume, voice changer, reverb; they are read from resources while the popup is being
     * constructed.
     */
    private String[]         mTitles = {
            getResources().getString(R.string.sv_video_effect_sound_volume),
            getResources().getString(R.string.sv_video_effect_sound_changer),
            getResources().getString(R.string.sv_video_effect_sound_reverberation)
    };

    private SoundEffectPageAdapter pageAdapter;
    /**
     * Page views in tab order, filled once in initView and handed to the page adapter.
     */
    private ArrayList<View>        views = new ArrayList<>(3);

    // 音量调节
    private TickSeekBar soundSeekBar;

    // 变声
    private RecyclerView       rvVoiceChanger;
    private SoundEffectAdapter voiceChangerAdapter;
    /**
     * Voice changer choices; each entry's last constructor argument is the type sent to the
     * recorder.
     */
    private List<SoundEffect>  voiceChangerEffects = new ArrayList<>();

    //混响
    private RecyclerView        rvReverberation;
    private SoundEffectAdapter  reverberationAdapter;
    /**
     * Reverb choices, built the same way as the voice changer list.
     */
    private List<SoundEffect>   reverberationEffects = new ArrayList<>();

    public SoundEffectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sv_dialog_sound_effect;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        slTab = findViewById(R.id.slTab);
        viewPager = findViewById(R.id.viewPager);

        // Inflated with no parent, so these pages are attached only through the page adapter.
        LinearLayout llSound = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.sv_vp_sound_volume_item, null);
        llSound.setGravity(Gravity.CENTER);
        soundSeekBar = llSound.findViewById(R.id.seekBar);

        LinearLayout llVoice = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.sv_vp_sound_effect_item, null);
        llVoice.setGravity(Gravity.CENTER);
        // Both effect pages inflate the same layout and differ only in the list data set later.
        rvVoiceChanger = llVoice.findViewById(R.id.recyclerView);
        LinearLayout llReverberation = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.sv_vp_sound_effect_item, null);
        llReverberation.setGravity(Gravity.CENTER);
        rvReverberation = llReverberation.findViewById(R.id.recyclerView);

        views.add(llSound);
        views.add(llVoice);
        views.add(llReverberation);

        pageAdapter = new SoundEffectPageAdapter(views);

        viewPager.setAdapter(pageAdapter);
        // The ViewPager already has its adapter here, so the tab strip can create one tab per
        // title in mTitles.
        slTab.setViewPager(viewPager, mTitles);
    }

    private void initData() {
        // Position and type are not always equal in this list: type 5 is not used, so position 5
        // holds type 6 and the last position, 10, holds type 11.
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_original), R.mipmap.sv_sound_effect_original_unselected, 0));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_wild_kid), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_badboy, 1));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_lolita), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_loli, 2));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_uncle), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_uncle, 3));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_heavy_metal), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_heavymechanical, 4));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_foreigner), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_foreigner, 6));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_beast), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_beast, 7));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_fat_boy), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_deadfathouse, 8));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_heavy_current), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_electric, 9));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_heavy_machine), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_heavymechanical, 10));
        voiceChangerEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_changer_vacant), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_voicechange_ethereal, 11));

        // The adapter takes this list as its data; the click listeners later read entries back
        // through getItem.
        voiceChangerAdapter = new SoundEffectAdapter(voiceChangerEffects);
        rvVoiceChanger.setAdapter(voiceChangerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVoiceChanger.setLayoutManager(linearLayoutManager);
        rvVoiceChanger.addItemDecoration(new HorizontalItemDecoration(20, getContext()));


        // Here positions and types line up, from 0 for the original sound to 6.
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_original), R.mipmap.sv_sound_effect_original_unselected, 0));
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_reverberation_ktv), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_reverb_ktv, 1));
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_reverberation_room), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_reverb_room, 2));
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_reverberation_hall), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_reverb_hall, 3));
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_reverberation_deep), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_reverb_low, 4));
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_reverberation_loud), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_reverb_sonorous, 5));
        reverberationEffects.add(new SoundEffect(getString(R.string.sv_sound_effect_reverberation_magnetic), com.tencent.qcloud.ugckit.R.drawable.ugckit_ic_reverb_magnetic, 6));

        reverberationAdapter = new SoundEffectAdapter(reverberationEffects);
        rvReverberation.setAdapter(reverberationAdapter);
        // Each RecyclerView needs its own layout manager instance, so a second horizontal manager
        // is made rather than reusing the first.
        LinearLayoutManager reverberationManager = new LinearLayoutManager(getContext());
        reverberationManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvReverberation.setLayoutManager(reverberationManager);
        rvReverberation.addItemDecoration(new HorizontalItemDecoration(20, getContext()));
    }

    private void initListener() {
        soundSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                TXUGCRecord recordRecorder = VideoRecordSDK.getInstance().getRecorder();
                // If no recorder exists yet the change is dropped, and nothing replays it once one
                // is created.
                if (recordRecorder != null) {
                    // Turns the bar's progress into the float volume passed to the recorder by
                    // dividing by 100, so progress 50 gives 0.5f and 100 gives 1.0f.
                    recordRecorder.setMicVolume((float) seekParams.progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });

        voiceChangerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is updated even when no recorder exists, so the highlighted item
                // can differ from the effect in use.
                voiceChangerAdapter.setSelectPosition(position);
                TXUGCRecord voiceTXUGCRecord = VideoRecordSDK.getInstance().getRecorder();
                if (voiceTXUGCRecord != null) {
                    SoundEffect info = (SoundEffect) voiceChangerAdapter.getItem(position);
                    // Passes the entry's stored type, not the list position; tapping position 5
                    // sends type 6.
                    voiceTXUGCRecord.setVoiceChangerType(info.getType());
                }
            }
        });

        reverberationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same pattern as the voice changer listener, but the type goes to setReverb.
                reverberationAdapter.setSelectPosition(position);
                TXUGCRecord voiceTXUGCRecord = VideoRecordSDK.getInstance().getRecorder();
                if (voiceTXUGCRecord != null) {
                    SoundEffect info = (SoundEffect) reverberationAdapter.getItem(position);
                    // Types here match positions, so tapping the third item sends 2.
                    voiceTXUGCRecord.setReverb(info.getType());
                }
            }
        });
    }

    /**
     * Shorthand so the effect lists can read strings from the popup's context.
     */
    private String getString(int stringRes) {
        return getContext().getString(stringRes);
    }

    @NonNull
    @Override
    public BasePopupView show() {
        // The broadcast goes out before the popup is shown, so receivers learn of the change
        // before super.show() runs.
        notifyVisible(true);
        return super.show();
    }

    @Override
    public void dismiss() {
        // Sent before super.dismiss(), matching the order used in show.
        notifyVisible(false);
        super.dismiss();
    }

    private void notifyVisible(boolean isVisible) {
        Intent intent = new Intent(ACTION_SOUND_EFFECT_UI_CHANGE);
        intent.putExtra(EXTRA_VISIBLE, isVisible);
        // A LocalBroadcastManager broadcast reaches only receivers registered with it inside this
        // app's process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
