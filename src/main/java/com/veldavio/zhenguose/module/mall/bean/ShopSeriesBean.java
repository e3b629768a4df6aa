/*
 * Describes one commodity series with its icon, description and commodity count, plus its
 * sub-series, each only an id and a name.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class ShopSeriesBean {


    public int seriesId;

    public String seriesIcon;

    public String seriesName;

    public String seriesDesc;

    public int commodityNum;

    public List<SubSeriesBean> subSeries;

    public static class SubSeriesBean {

        public int seriesId;

        public String seriesName;

    }
}
