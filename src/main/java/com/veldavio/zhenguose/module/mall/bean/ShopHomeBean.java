/*
 * Carries a shop home page payload: the shop's detail, its lives and its dynamic components. It
 * and its nested ShopDetailBean implement Serializable so the whole object can be serialized,
 * which succeeds only if the list elements are serializable too.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ShopHomeBean implements Serializable {

    public ShopDetailBean shopDetail;

    public List<LivesBean> lives;

    public List<DynamicComponentsBean> dynamicComponents;

    public static class ShopDetailBean implements Serializable {

        public int shopId;

        public String shopIcon;

        public String shopName;

        public String shopType;

        public String levelIcon;

        public int levelStar;

        public int fansNum;

        public int saleNum;

        public String praiseRate;

        public String openingTime;

        public String imId;

        public String introductionVideo;

        /**
         * praiseRate is a String here, while ShopListBean holds it as a double.
         */
        public boolean followStatus;
        public String certificatePictures;
    }




}
