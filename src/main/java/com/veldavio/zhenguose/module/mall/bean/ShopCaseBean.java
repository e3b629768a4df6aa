/*
 * Holds one shop case entry for a multi-type list: a commented commodity with its star rating and
 * the reviewer's nickname and avatar. The type passed to the constructor is what getItemType
 * returns.
 */
package com.veldavio.zhenguose.module.mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopCaseBean implements MultiItemEntity {
    public String commentContent;
    public String commentPicture;
    public String commodityName;
    public String commodityPicture;
    public String commodityType;
    public String nickname;
    public String avatar;
    public int commodityStar;
    public int commodityId;

    int type;

    public ShopCaseBean(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return this.type;
    }
}
