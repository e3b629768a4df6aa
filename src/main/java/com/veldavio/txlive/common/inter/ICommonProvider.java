/*
 * Services the live module calls on its host. It loads gift pages, goods and room info through
 * ICommonDataCallback, and it also opens goods detail pages and shares a live session.
 */
package com.veldavio.txlive.common.inter;

import com.veldavio.txlive.common.bean.GiftItems;
import com.veldavio.txlive.common.bean.inter.GoodsItem;
import com.veldavio.txlive.common.bean.inter.LiveInfo;

import java.util.List;

public interface ICommonProvider {

    void getGiftList(ICommonDataCallback<List<GiftItems>> callback);
    void getGoodsList(String liveId, ICommonDataCallback<List<GoodsItem>> callback);
    void openGoodsDetailPage(String liveId, String goodsType, String goodsId);

    void shareLive(String liveImg, String liveId, int shareType);
    void getLiveInfo(String liveId, ICommonDataCallback<LiveInfo> callback);

}
