/*
 * Wires the anchor's bottom-bar buttons to popups and room actions when the view is inflated. The
 * comment button needs setLiveCommentView, and the beauty button does nothing until
 * setBeautyManager builds a BeautyDialog. Close is only forwarded to an OperatorListener. The
 * goods popup reports counts back through setCommodityCount, which rewrites the goods button's
 * label. The more popup either flips the camera through the shared MLVBLiveRoom or opens the share
 * popup.
 */
package com.veldavio.txlive.anchor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.bean.CommonItem;
import com.veldavio.txlive.common.widget.GoodsDialog;
import com.veldavio.txlive.common.widget.InputCommentDialog;
import com.veldavio.txlive.common.widget.LiveCommentView;
import com.veldavio.txlive.common.widget.ShareDialog;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;

/**
 * 主播直播页底部操作栏：评论、商品(带数量)、美颜、更多(翻转、分享)、设置(管理员、禁言、黑名单)与关闭。
 */
public class AnchorLiveBottomView extends FrameLayout {

    private LiveCommentView liveCommentView;
    private TXBeautyManager beautyManager;
    private int commodityCount;
    private BeautyDialog beautyDialog;
    private OperatorListener operatorListener;
    private TextView tvGoods;

    public AnchorLiveBottomView(Context context) {
        super(context);
        initView();
    }

    public AnchorLiveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_anchor_bottom, this);
        tvGoods = findViewById(R.id.live_anchor_goods);
        // Casts the context to Activity, so this view must be inflated with an activity context.
        // liveCommentView is read at tap time, so setting it after construction is enough.
        findViewById(R.id.live_anchor_comment).setOnClickListener(v -> InputCommentDialog.sendToRoom((Activity) getContext(), "", liveCommentView));
        tvGoods.setOnClickListener(v -> {
            // A new dialog is created on each tap, with setCommodityCount as its count callback
            // and true where the audience page passes false; updateDatas is called after show.
            GoodsDialog goodsDialog = new GoodsDialog(getContext(), this::setCommodityCount, true);
            new XPopup.Builder(getContext()).asCustom(goodsDialog).show();
            goodsDialog.updateDatas();
        });
        findViewById(R.id.live_anchor_beauty).setOnClickListener(v -> {
            // Before setBeautyManager is called, or after resetBeauty, the tap is ignored.
            if (beautyDialog != null) {
                new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(beautyDialog).show();
            }
        });
        findViewById(R.id.live_anchor_more).setOnClickListener(v -> {
            MoreDialog moreDialog = new MoreDialog(getContext());
            moreDialog.setOnItemClickListener((position, item) -> {
                // The panel is closed before the chosen action runs.
                moreDialog.dismiss();
                if (item == CommonItem.CAMERA_FLIP) {
                    MLVBLiveRoom.sharedInstance(getContext()).switchCamera();
                } else if (item == CommonItem.SHARE) {
                    new XPopup.Builder(getContext()).asCustom(new ShareDialog(getContext())).show();
                }
            });
            new XPopup.Builder(getContext()).asCustom(moreDialog).show();
        });
        findViewById(R.id.live_anchor_setting).setOnClickListener(v ->
                new XPopup.Builder(getContext()).asCustom(new SettingDialog(getContext())).show());
        findViewById(R.id.live_anchor_close).setOnClickListener(v -> {
            if (operatorListener != null) {
                operatorListener.onClickClose();
            }
        });
    }


    public void setLiveCommentView(LiveCommentView liveCommentView) {
        this.liveCommentView = liveCommentView;
    }

    /**
     * 美颜面板随美颜管理器建立
     */
    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
        // Passing null drops the panel. A non-null manager builds a fresh panel that replaces the
        // old one without resetting it.
        beautyDialog = beautyManager == null ? null : new BeautyDialog(getContext(), beautyManager);
    }

    public void setCommodityCount(int count) {
        this.commodityCount = count;
        // The count is passed as the format argument of the live_anchor_goods_count string.
        tvGoods.setText(getContext().getString(R.string.live_anchor_goods_count, count));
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
        // Effects are reset to default before the panel is dropped, so the next setBeautyManager
        // call starts with a new dialog.
        if (beautyDialog != null) {
            beautyDialog.reset();
        }
        beautyDialog = null;
    }

    public interface OperatorListener {
        void onClickClose();
    }
}
