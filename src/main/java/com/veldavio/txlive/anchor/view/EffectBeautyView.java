/*
 * Shows a horizontal strip of either beauty presets or color filters and applies a tapped item to
 * a TXBeautyManager; the effect type given to the two-argument constructor decides which strip is
 * shown, and it is fixed from then on. initData builds the item list from the default BeautyInfo,
 * then initView wraps it in a LiveEffectAdapter inside a RecyclerView and installs the tap
 * handler. Taps, setBeautyLevel and reset all go through setBeauty or dispatchFilterEffects. Those
 * two record the choice in a BeautyParams and pass it to the manager only once setBeautyManager
 * has supplied one. The change listener hears about each tap after the effect is applied.
 */
package com.veldavio.txlive.anchor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.model.TabInfo;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;
import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.adapter.HorizontalItemDecoration;
import com.veldavio.txlive.anchor.adapter.LiveEffectAdapter;
import com.veldavio.txlive.anchor.bean.VideoEffect;

import java.util.ArrayList;
import java.util.List;

public class EffectBeautyView extends FrameLayout {
    private static String TAG="EffectBeautyView";

    private RecyclerView rvEffect;
    private OnVideoEffectChangeListener videoEffectChangeListener;

    //当前是美颜效果还是滤镜效果0代表美颜1代表滤镜效果
    private int effectType = 0;
    private int selectedFilterIndex=0;
    //美颜adapter
    private LiveEffectAdapter liveEffectAdapter;
    /**
     * Only one of these two lists is built per instance, the one matching effectType; the other
     * stays null.
     */
    private List<ItemInfo> beautyEffects;
    private List<ItemInfo> filterEffects;
    //美颜的名称
    private String[] beautyNames = {
            getString(R.string.live_effect_beauty_smooth),
            getString(R.string.live_effect_beauty_natural),
            getString(R.string.live_effect_beauty_pitu),
            getString(R.string.live_effect_beauty_whitening),
            getString(R.string.live_effect_beauty_ruddy)
    };
    //美颜的图标
    private int[] beautyIcons = {
            R.mipmap.live_beauty_smooth,
            R.mipmap.live_beauty_natural,
            R.mipmap.live_beauty_pitu,
            R.mipmap.live_beauty_whitening,
            R.mipmap.live_beauty_ruddy,
    };

    /**
     * Stays null until setBeautyManager is called; until then selections are kept only in
     * mBeautyParams and in the list items.
     */
    private TXBeautyManager beautyManager;
    private BeautyParams mBeautyParams;

    public EffectBeautyView(@NonNull Context context) {
        super(context);
    }

    public EffectBeautyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectBeautyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The only constructor that builds content. initData must run before initView because the
     * adapter is created from the list that initData fills. The accessors, setBeautyLevel and
     * reset all rely on the adapter made here.
     */
    public EffectBeautyView(@NonNull Context context, int effectType) {
        super(context);
        this.effectType = effectType;
        initData();
        initView();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EffectBeautyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        rvEffect = new RecyclerView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        rvEffect.setLayoutParams(layoutParams);
        addView(rvEffect);

        // Beauty mode always starts on its first item, while filter mode starts on
        // selectedFilterIndex; the two modes also use different item spacing, 20 versus 10.
        if(effectType==0){
            liveEffectAdapter = new LiveEffectAdapter(beautyEffects);
            rvEffect.addItemDecoration(new HorizontalItemDecoration(20, getContext()));
            liveEffectAdapter.setSelectPosition(0);
        }else{
            liveEffectAdapter = new LiveEffectAdapter(filterEffects);
            liveEffectAdapter.setSelectPosition(selectedFilterIndex);
            rvEffect.addItemDecoration(new HorizontalItemDecoration(10,getContext()));
        }

        rvEffect.setAdapter(liveEffectAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvEffect.setLayoutManager(layoutManager);

        liveEffectAdapter.notifyDataSetChanged();
        liveEffectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection moves before the item is read, so a later setBeautyLevel or
                // getCurrentItem works on the tapped entry.
                liveEffectAdapter.setSelectPosition(position);
                ItemInfo item = liveEffectAdapter.getItem(position);
                //处理点击事件
                if(effectType==0){//美颜效果
                    Log.e(TAG,"beauty item:"+item.getItemType());
                    setBeauty(item);
                }else{//滤镜效果
                    dispatchFilterEffects(item, position);
                }

                // The listener is optional. It is told only after the effect has been applied, and
                // receives the mode, the tapped position and the item.
                if(videoEffectChangeListener!=null){
                    videoEffectChangeListener.onVideoEffectChanged(effectType,position,item);
                }

            }
        });
    }

    private void initData() {
        mBeautyParams = new BeautyParams();
        BeautyInfo defaultBeautyInfo = BeautyUtils.getDefaultBeautyInfo();

        if(effectType==0){//美颜的
            beautyEffects = new ArrayList<>();
            // Tab 0 of the default info supplies the beauty items and tab 1 the filters; the code
            // expects both tabs to exist.
            List<ItemInfo> tabItemList = defaultBeautyInfo.getBeautyTabList().get(0).getTabItemList();
            // The cap of five keeps index i inside beautyNames and beautyIcons, which both hold
            // five entries. A shorter tab list yields fewer entries; for example, three source
            // items give three entries.
            int length=tabItemList.size()<5?tabItemList.size():5;
            for (int i = 0; i < length; i++) {
                ItemInfo itemInfo = tabItemList.get(i);
                // Each entry is a new VideoEffect that carries this view's own name and icon but
                // the source item's type, so a tap applies the source style.
                VideoEffect videoEffect = new VideoEffect(beautyNames[i], beautyIcons[i]);
                videoEffect.setItemType(itemInfo.getItemType());
                // The first entry defaults to level 4 and any entry of type 20104 to level 1. If
                // the first entry has type 20104, the later line wins and its level ends at 1.
                if (i == 0) videoEffect.setItemLevel(4);
                if (itemInfo.getItemType() == 20104) videoEffect.setItemLevel(1);

                beautyEffects.add(videoEffect);
            }
        }else{//滤镜效果
            filterEffects = new ArrayList<>();
            // The list is copied, but the ItemInfo objects are shared, so levels written later by
            // setBeautyLevel change these same objects.
            List<ItemInfo> filterItems = defaultBeautyInfo.getBeautyTabList().get(1).getTabItemList();
            for (ItemInfo itemInfo:filterItems) {
                filterEffects.add(itemInfo);
            }
        }
    }

    /**
     * 设置美颜效果
     *
     * @param itemInfo
     */
    private void setBeauty(ItemInfo itemInfo) {
        // Style and level are always recorded in mBeautyParams, even before a manager is attached,
        // and are pushed to the manager only when one is present.
        mBeautyParams.mBeautyStyle = itemInfo.getItemType();
        mBeautyParams.mBeautyLevel = itemInfo.getItemLevel();
        if (beautyManager !=null){
            beautyManager.setBeautyStyle(itemInfo.getItemType());
            beautyManager.setBeautyLevel(itemInfo.getItemLevel());
        }
    }

    /**
     * 设置美颜效果
     *
     * @param progress 美颜值
     * @return void
     */
    public void setBeautyLevel( int progress) {
        // Changes the level on the selected item object itself, so tapping that item again later
        // reapplies the stored level. In filter mode the new level goes through the same
        // decode-and-apply path as a tap.
        ItemInfo currentItem = liveEffectAdapter.getItem(liveEffectAdapter.getSelectPosition());
        currentItem.setItemLevel(progress);

        if (effectType == 0) {
            Log.e(TAG,"beauty");
            setBeauty(currentItem);
        } else {
            dispatchFilterEffects(currentItem, liveEffectAdapter.getSelectPosition());
        }
    }

    /**
     * 分发滤镜效果
     *
     * @param itemInfo
     * @param position
     */
    private void dispatchFilterEffects(ItemInfo itemInfo, int position) {
        // The bitmap is null when the item type has no matching drawable, and it is passed on to
        // setFilter either way. Strength is the item level divided by 10: level 5 gives 0.5f and
        // level 10 gives 1.0f.
        Bitmap bitmap = decodeFilterResource(itemInfo);
        mBeautyParams.mFilterBmp = bitmap;
        mBeautyParams.mFilterIndex = position;
        setFilter(bitmap, position);
        setFilterStrength(itemInfo.getItemLevel() / 10.0f);
    }

    /**
     * 获取滤镜位图
     *
     * @param item
     */
    private Bitmap decodeFilterResource(ItemInfo item) {
        // Types 20202 through 20220 each map to one drawable. Any other type leaves resourceId at
        // 0, and the method then returns null without touching resources.
        int resourceId = 0;
        switch (item.getItemType()) {
            case 20202:
                resourceId = R.drawable.beauty_filter_biaozhun;
                break;
            case 20203:
                resourceId = R.drawable.beauty_filter_ziran;
                break;
            case 20204:
                resourceId = R.drawable.beauty_filter_baixi;
                break;
            case 20205:
                resourceId = R.drawable.beauty_filter_yinghong;
                break;
            case 20206:
                resourceId = R.drawable.beauty_filter_yunshang;
                break;
            case 20207:
                resourceId = R.drawable.beauty_filter_chunzhen;
                break;
            case 20208:
                resourceId = R.drawable.beauty_filter_bailan;
                break;
            case 20209:
                resourceId = R.drawable.beauty_filter_yuanqi;
                break;
            case 20210:
                resourceId = R.drawable.beauty_filter_chaotuo;
                break;
            case 20211:
                resourceId = R.drawable.beauty_filter_xiangfen;
                break;
            case 20212:
                resourceId = R.drawable.beauty_filter_white;
                break;
            case 20213:
                resourceId = R.drawable.beauty_filter_langman;
                break;
            case 20214:
                resourceId = R.drawable.beauty_filter_qingxin;
                break;
            case 20215:
                resourceId = R.drawable.beauty_filter_weimei;
                break;
            case 20216:
                resourceId = R.drawable.beauty_filter_fennen;
                break;
            case 20217:
                resourceId = R.drawable.beauty_filter_huaijiu;
                break;
            case 20218:
                resourceId = R.drawable.beauty_filter_landiao;
                break;
            case 20219:
                resourceId = R.drawable.beauty_filter_qingliang;
                break;
            case 20220:
                resourceId = R.drawable.beauty_filter_rixi;
                break;
        }
        if (resourceId != 0) {
            return decodeResource(resourceId);
        }
        return null;
    }

    /**
     * decodeResource
     *
     * @parma id
     *
     * @return 将文件转成Bitmap
     */
    private Bitmap decodeResource(int id){
        // openRawResource fills value with the resource's density. Using that density as
        // inTargetDensity makes the decode target the resource's own density rather than the
        // screen's, so a density-qualified image is not rescaled to the display.
        TypedValue value = new TypedValue();
        ResourceUtils.getResources().openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(ResourceUtils.getResources(), id, opts);
    }

    /**
     * 设置滤镜
     *
     * @param bmp
     * @param index
     */
    private void setFilter(final Bitmap bmp, int index) {
        // The index is recorded even when bmp is null, so mBeautyParams always reflects the last
        // position chosen.
        mBeautyParams.mFilterBmp = bmp;
        mBeautyParams.mFilterIndex = index;
        if (beautyManager !=null) beautyManager.setFilter(bmp);
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setVideoEffectChangeListener(OnVideoEffectChangeListener videoEffectChangeListener) {
        this.videoEffectChangeListener = videoEffectChangeListener;
    }

    /**
     * 设置滤镜程度
     *
     * @param strength 滤镜程度
     */
    private void setFilterStrength(float strength) {
        // The strength is recorded even when no manager is attached, matching how style, level and
        // filter are kept.
        mBeautyParams.mFilterMixLevel = strength;
        if (beautyManager !=null) beautyManager.setFilterStrength(strength);
    }

    /**
     * getString
     *
     * @param resId
     * @return 获取字符串
     */
    private String getString(int resId) {
        // The initializer of beautyNames calls this. That works because the View superclass
        // constructor has already set the context before any field initializer of this class runs.
        return getContext().getString(resId);
    }

    /**
     * 得到当前的位置
     */
    public int getCurrentPosition(){
        return liveEffectAdapter.getSelectPosition();
    }

    /**
     * 获取当前的对象
     */
    public ItemInfo getCurrentItem(){
        // Returns the same item object that setBeautyLevel updates, so its level reflects the
        // latest progress.
        return liveEffectAdapter.getItem(getCurrentPosition());
    }

    /**
     * type carries the view's effectType, 0 for the beauty strip and any other value for filters,
     * and index is the tapped adapter position.
     */
    public interface OnVideoEffectChangeListener {
        void onVideoEffectChanged(int type, int index,ItemInfo itemInfo);
    }


    /**
     * Does nothing without a manager. Beauty mode sends style 0 and level 4 straight to the
     * manager and leaves mBeautyParams and the selection as they were. Filter mode reapplies the
     * first filter through dispatchFilterEffects, which updates mBeautyParams but also leaves the
     * selection unchanged.
     */
    public void reset() {
        if(this.beautyManager!=null){
            if (effectType == 0) {
                beautyManager.setBeautyStyle(0);
                beautyManager.setBeautyLevel(4);
            }else{
                ItemInfo item = liveEffectAdapter.getItem(0);
                dispatchFilterEffects(item,0);
            }
        }
    }
}
