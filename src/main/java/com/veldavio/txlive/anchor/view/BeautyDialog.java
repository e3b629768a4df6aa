package com.veldavio.txlive.anchor.view;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 主播的美颜/滤镜面板(底部弹窗)。面板内容随直播功能接入。
 */
public class BeautyDialog extends BottomPopupView {

    public BeautyDialog(Context context) {
        super(context);
    }
}
