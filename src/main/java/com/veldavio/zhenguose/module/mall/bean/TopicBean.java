/*
 * Summarises one topic with its commodity count and a list of commodities, each carrying just an
 * id, a picture and a type.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class TopicBean {


    public int topicId;

    public String topicName;

    public String topicPicture;

    public String introduction;

    public int commodityNum;

    public List<CommoditiesBean> commodities;

    public static class CommoditiesBean {

        public int commodityId;

        public String commodityPicture;

        public String commodityType;

    }
}
