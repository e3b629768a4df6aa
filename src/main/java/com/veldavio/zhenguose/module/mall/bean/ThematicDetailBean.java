/*
 * Bundles a topic's details (name, picture and introduction) with the goods list shown for that
 * topic.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class ThematicDetailBean {

    public TopicDetailBean topicDetail;

    public List<MallGoodsBean> commodities;

    public static class  TopicDetailBean{
        public int topicId;

        public String topicName;

        public String topicPicture;

        public String introduction;
    }
}
