/*
 * Summarizes one after-sale application in a list: its id, number, status, type and the items
 * being returned.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.List;

public class AfterApplyListBean {
    public int applicationId;
    public String applicationStatus;
    public String applicationNo;
    /**
     * Starts as an empty string, so it is non-null until something assigns it.
     */
    public String applicationType="";
    public List<ReturnCommoditiesBean> returnCommodities;

    public static class ReturnCommoditiesBean {
        public int commodityId;
        public String commodityName;
        public String commodityPicture;
        public int commodityPrice;
        public int returnQty;
        public String attributes;
        public String attributesCombination;
    }
}
