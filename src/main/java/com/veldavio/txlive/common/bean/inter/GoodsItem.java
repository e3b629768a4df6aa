/*
 * Product contract read by the goods list. Its active flag is the only part that can be changed.
 */
package com.veldavio.txlive.common.bean.inter;

public interface GoodsItem {

    void setActive(boolean isActive);
    boolean isActive();

    String getImg();

    String getprice();

    String getName();

    String getGoodsType();

    String getGoodsId();
    String getSkuId();

}
