/*
 * Same visit-date grouping as MineFootBean, but its commodity has no commodityType and names its
 * flag isChecked.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class MineFootPrintBean {
    public String visitDate;
    public List<CommoditiesBean> commodities;

    public static class CommoditiesBean {
        public int commodityId;
        public String commodityName;
        public String commodityPicture;
        public String salePrice;
        public boolean isChecked;
    }
}
