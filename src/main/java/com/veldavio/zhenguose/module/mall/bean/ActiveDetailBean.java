/*
 * Holds an activity page: header fields for the activity and the list of dynamic components shown
 * under it, shaped like the sample in the field comment. It has only public fields and no logic.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class ActiveDetailBean {

    /**
     * activityDetail : {"activityId":1,"activityName":"dsfsdf","backgroundPicture":"ee","topPicture":"ewe"}
     * dynamicComponents : [{"componentType":"COMMODITY_TAG","links":[{"linkType":"GOODS","linkTypeId":1,"linkPicture":"sgsdvs"}],"commodities":[{"commodityId":1,"commodityPicture":"sdg","salePrice":14,"originalName":"asdadss","saleNum":1}]}]
     */

    public ActivityDetailBean activityDetail;
    /**
     * Uses the same DynamicComponentsBean that the mall home payload uses, so both pages carry
     * blocks of one shape.
     */
    public List<DynamicComponentsBean> dynamicComponents;

    /**
     * Activity header with id, name, background image and top image.
     */
    public static class ActivityDetailBean {
        /**
         * activityId : 1
         * activityName : dsfsdf
         * backgroundPicture : ee
         * topPicture : ewe
         */

        public int activityId;
        public String activityName;
        public String backgroundPicture;
        public String topPicture;
    }

}
