/*
 * Bottom popup that lists two fixed actions, camera flip and share, in a horizontal strip and
 * reports taps to one listener. The constructor fills the item list and creates the adapter. The
 * popup's onCreate runs later, once its layout exists, and finds the RecyclerView, binds that
 * adapter and installs the click handler. Each tap is forwarded as the position plus the
 * CommonItem at that position.
 */
package com.veldavio.txlive.anchor.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.adapter.CommonItemAdapter;
import com.veldavio.txlive.anchor.adapter.HorizontalItemDecoration;
import com.veldavio.txlive.anchor.bean.CommonItem;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;

import java.util.ArrayList;
import java.util.List;

public class MoreDialog extends BottomPopupView {
    /**
     * Insertion order sets the display order: CAMERA_FLIP is at position 0 and SHARE at position
     * 1.
     */
    private List<CommonItem> commonItems=new ArrayList<>();
    private CommonItemAdapter moreAdapter;
    private RecyclerView rvMore;

    private OnItemClickListener onItemClickListener;

    private MLVBLiveRoom mlvbLiveRoom;

    public MoreDialog(@NonNull Context context) {
        super(context);
        initData();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The RecyclerView is looked up here rather than in the constructor, because findViewById
        // needs the inflated content of getImplLayoutId.
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_anchor_more;
    }

    private void initData(){
        commonItems.add(CommonItem.CAMERA_FLIP);
        commonItems.add(CommonItem.SHARE);
        moreAdapter = new CommonItemAdapter(commonItems);
    }

    private void initView() {
        
        rvMore = findViewById(R.id.rvMore);
        rvMore.setAdapter(moreAdapter);
        rvMore.addItemDecoration(new HorizontalItemDecoration(20,getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMore.setLayoutManager(layoutManager);
        moreAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When no listener has been set, taps are ignored.
                if(onItemClickListener !=null){
                    onItemClickListener.onItemClick(position,moreAdapter.getItem(position));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener{
        void onItemClick(int position,CommonItem item);
    }
}
