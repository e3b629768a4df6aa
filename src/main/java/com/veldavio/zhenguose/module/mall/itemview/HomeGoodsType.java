/*
 * Tags a goods section so the item views and GoodsAdapter can choose how to show it.
 */
package com.veldavio.zhenguose.module.mall.itemview;

public enum HomeGoodsType {
    HOT,
    FLASH,
    WAIT_FLASH,
    DISCOUNT,
    GROUP,
    DOU,
    HOME_LIKE,
}
