/*
 * Groups commodities under one visit date; each commodity keeps salePrice as a String and has an
 * isCheck flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class MineFootBean {
    public String visitDate;
    public List<CommoditiesBean> commodities;

    public static class CommoditiesBean {
        public int commodityId;
        public String commodityName;
        public String commodityPicture;
        public String salePrice;
        public String commodityType;

        public boolean isCheck = false;
    }
}
