/*
 * Models a province read from JSON: its name and its cities, where each city has a name and a list
 * of district names. There are no setters or constructor arguments, so values can only be set by
 * reflection-based deserialization.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

/**
 * 省份数据(assets/province.json)：省名、所辖城市，城市下为区县名
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        /**
         * Districts are held as plain name strings.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
