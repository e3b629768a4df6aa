/*
 * Holds one order line's id, item and quantity; it has the fields of AfterApplyBean except
 * orderId, and is Serializable too.
 */
package com.veldavio.zhenguose.data.entity;

import java.io.Serializable;

public class AfterJudgeBean implements Serializable {
    public int orderDetailId;
    public int commodityId;
    public String commodityName;
    public String commodityPicture;
    public int commodityPrice;
    public String attributes;
    public int commodityQty;
    public String attributesCombination;
}
