/*
 * Bridges the gift-list data callback to GiftDialog. A successful result goes to showDatas with
 * isEnd ignored, and an error shows its message as a short toast.
 */
package com.veldavio.txlive.common.widget;

import com.blankj.utilcode.util.ToastUtils;
import com.veldavio.txlive.common.bean.GiftItems;
import com.veldavio.txlive.common.inter.ICommonDataCallback;

import java.util.List;

class GiftDataCallback implements ICommonDataCallback<List<GiftItems>> {
    final GiftDialog giftDialog;
    GiftDataCallback(GiftDialog giftDialog){
        this.giftDialog=giftDialog;
    }
    @Override
    public void onSuccess(List<GiftItems> data, boolean isEnd) {
        giftDialog.showDatas(data);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        ToastUtils.showShort(""+errMsg);
    }
}
