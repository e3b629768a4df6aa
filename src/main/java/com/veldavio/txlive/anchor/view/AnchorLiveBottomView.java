package com.veldavio.txlive.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.veldavio.txlive.common.widget.LiveCommentView;

/**
 * 主播直播页底部操作栏：评论、商品数、美颜与关闭。
 * 操作栏的界面随直播功能接入。
 */
public class AnchorLiveBottomView extends FrameLayout {

    private LiveCommentView liveCommentView;
    private TXBeautyManager beautyManager;
    private int commodityCount;
    private BeautyDialog beautyDialog;
    private OperatorListener operatorListener;

    public AnchorLiveBottomView(Context context) {
        super(context);
    }

    public AnchorLiveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveCommentView(LiveCommentView liveCommentView) {
        this.liveCommentView = liveCommentView;
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setCommodityCount(int count) {
        this.commodityCount = count;
    }

    /**
     * 美颜面板，未建立时为null
     */
    public BeautyDialog getBeautyDialog() {
        return beautyDialog;
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    public void resetBeauty() {
        beautyDialog = null;
    }

    public interface OperatorListener {
        void onClickClose();
    }
}
