/*
 * Represents a row in a multi-type list, reporting fieldType as its item type so an adapter can
 * pick a layout for it.
 */
package com.veldavio.zhenguose.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpressBean implements MultiItemEntity {
    /**
     * Item type values returned by getItemType; a row built with STATION or STEP, or switched
     * later via setFieldType, reports that value.
     */
    public static final int STEP = 2;
    public static final int STATION = 1;

    private int fieldType;
    public String letter;//索引字母
    public String expressId;
    public String company;//公司名称或者轨迹时间

    public ExpressBean(int fieldType, String letter, String expressId, String company) {
        this.fieldType = fieldType;
        this.letter = letter;
        this.expressId = expressId;
        this.company = company;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

}
