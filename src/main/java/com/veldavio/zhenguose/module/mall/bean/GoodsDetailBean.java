/*
 * Holds all the data for a goods detail page: shop, commodity, review summary, pending group
 * orders, attributes, SKUs, related and recommended goods, topics, activities and the latest live.
 * Most nested types are plain fields. CommodityDetailBean.getPostageType maps a postage code to a
 * label, and SkuAttributesBean.getRealShowPrice picks which SKU price to show for an activity
 * type. Commodity-level prices are Strings while SKU prices are ints, so callers handle the two
 * kinds differently.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class GoodsDetailBean {

    /**
     * shopDetail : {"shopId":1,"shopName":"我想想","shopIcon":"af","shopType":"SELF","fansNum":3,"praiseRate":0.34,"saleNum":4,"levelStar":3,"levelIcon":"vdd","imId":"v63eve453"}
     * commodityDetail : {"commodityName":"sdfg","commodityType":"GOODS","categoryNames":"df;awef","seriesNames":",,","maxSalePrice":1,"minSalePrice":3,"maxOriginalPrice":4,"minOriginalPrice":2,"groupBuyingNum":2,"maxGroupBuyingprice":23,"minGroupBuyingPrice":2,"commodityDetail":"<p>wff<\/p>","slideshow":"f2f;f3f;f3f","stockNum":3,"remainStock":4,"collectNum":3,"postageType":"UNFREE_POSTAGE","postage":4,"qrcodeUrl":"sgc","saleNum":4,"freePostage":false,"mainAttributeSlider":false,"mainAttributeValues":[{"attributeValue":"sfwe","commodityPictures":"fsdf;fef"},{"attributeValue":"fwe","commodityPictures":"DE;DEF"}]}
     * shopCertifications : [{"shopCertificationId":1,"shopCertificationIcon":"wev"},{"shopCertificationId":2,"shopCertificationIcon":"wvrvw"}]
     * skuAttributes : [{"skuId":1,"attributesCombination":"测试;测试2","stockNum":1,"salePrice":23,"originalPrice":23,"groupBuyingPrice":12,"attributesCombinationPath":"hvhshvj"}]
     * commentDetail : {"praiseRate":1,"commentNum":23,"latestComment":[{"avatar":"http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg","nickname":"sffsege","commodityStar":1,"attributes":"规格：3456+25G ；颜色：蓝色 12312321312312312931239129312039101301230123123123131231231231231231231232123123123123123123123123123123131231231231231231231231231231231231231231","commentLevel":"PRAISE_COMMENT","commentContent":"aswg","commentPictures":"http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg"}]}
     * waitGroupOrders : [{"headImg":"http://para.wxcha.com/upload/image/20170404/1491286177149736.jpg","nickName":"饭饭饭饭饭饭饭","endTime":"2019-08-08 12:08:24"}]
     * commodityAttributes : [{"attributeId":1,"attributeName":"df","attributeValues":"dfd;dd;dvvv","mainStatus":false,"commodityPictures":"dff"}]
     * recommendCommodities : [{"commodityId":1,"commodityPicture":"sdg","originalName":"asdadss","saleNum":1,"salePrice":14}]
     */

    public ShopDetailBean shopDetail;
    public CommodityDetailBean commodityDetail;
    /**
     * The review summary; its latestComment entries are CommentBeans with their own level-label
     * getter.
     */
    public CommentDetailBean commentDetail;

    /**
     * Pending group orders use WaitGroupBean, the type WaitGroupAdapter binds with a countdown and
     * member avatars.
     */
    public List<WaitGroupBean> waitGroupOrders;
    public List<CommodityAttributesBean> commodityAttributes;
    /**
     * Both goods lists use MallGoodsBean, the item type of the mall home lists, so the same tag
     * getters apply to them.
     */
    public List<MallGoodsBean> relatedCommodities;
    public List<MallGoodsBean> recommendCommodities;
    /**
     * One entry per SKU; getRealShowPrice on each one picks the price to display.
     */
    public List<SkuAttributesBean> skuAttributes;
    public List<RelatedTopicsBean> relatedTopics;
    public List<ActivitiesBean> activities;
    /**
     * A top-level commodityType, kept separately from commodityDetail.commodityType.
     */
    public String commodityType;
    /**
     * Uses the same LivesBean type as the live pages.
     */
    public LivesBean latestLive;
    /**
     * Activity banner id and picture; it has the same fields as MainMallPart1Bean.ActivitiesBean
     * but is a separate class.
     */
    public static class ActivitiesBean {
        public int activityId;
        public String activityPicture;
    }

    /**
     * Shop summary; praiseRate is a fraction held as a double, as in the sample's 0.34.
     */
    public static class ShopDetailBean {
        /**
         * shopId : 1
         * shopName : 我想想
         * shopIcon : af
         * shopType : SELF
         * fansNum : 3
         * praiseRate : 0.34
         * saleNum : 4
         * levelStar : 3
         * levelIcon : vdd
         * imId : v63eve453
         */

        public int shopId;
        public String shopName;
        public String shopIcon;
        public String shopType;
        public int fansNum;
        public double praiseRate;
        public int saleNum;
        public int levelStar;
        public String levelIcon;
        public String imId;
    }

    /**
     * Commodity summary. Every price comes as a min/max pair of Strings per price kind (sale,
     * original, flash sale, group buying), and nothing here orders them; the sample even has
     * maxSalePrice below minSalePrice.
     */
    public static class CommodityDetailBean {
        /**
         * commodityName : sdfg
         * commodityType : GOODS
         * categoryNames : df;awef
         * seriesNames : ,,
         * maxSalePrice : 1
         * minSalePrice : 3
         * maxOriginalPrice : 4
         * minOriginalPrice : 2
         * groupBuyingNum : 2
         * maxGroupBuyingprice : 23
         * minGroupBuyingPrice : 2
         * commodityDetail : <p>wff</p>
         * slideshow : f2f;f3f;f3f
         * stockNum : 3
         * remainStock : 4
         * collectNum : 3
         * postageType : UNFREE_POSTAGE
         * postage : 4
         * qrcodeUrl : sgc
         * saleNum : 4
         * freePostage : false
         * mainAttributeSlider : false
         * mainAttributeValues : [{"attributeValue":"sfwe","commodityPictures":"fsdf;fef"},{"attributeValue":"fwe","commodityPictures":"DE;DEF"}]
         */

        public String commodityName;
        public String commodityType;
        /**
         * categoryNames and slideshow each pack several values into one string; the sample
         * separates them with semicolons.
         */
        public String categoryNames;
        public String seriesNames;
        public String maxSalePrice;
        public String minSalePrice;
        public String maxOriginalPrice;
        public String minOriginalPrice;
        /**
         * The flash-sale pair and endTime are not in the sample; the flash-sale price range and
         * its end go together.
         */
        public String minFlashSalePrice;
        public String maxFlashSalePrice;
        /**
         * End of the flash sale, "yyyy-MM-dd HH:mm:ss" (flash-sale goods only).
         */
        public String endTime;
        public String minGroupBuyingPrice;
        public String maxGroupBuyingPrice;
        /**
         * groupBuyingNum is a String here but an int in MallGoodsBean.
         */
        public String groupBuyingNum;
        public String commodityDetail;
        public String slideshow;
        public int stockNum;
        public int remainStock;
        public int collectNum;
        public String postageType;
        public int postage;
        public String qrcodeUrl;
        public int saleNum;
        public boolean freePostage;
        public boolean mainAttributeSlider;
        public boolean collectStatus;
        public int cartCount;
        /**
         * These counts and flags are not in the sample and are plain ints or booleans with a
         * default of 0 or false.
         */
        public int coinDeductAmount;
        public int giveCoin;
        public int bulkNo;
        public List<MainAttributeValuesBean> mainAttributeValues;

        /**
         * Appending "" turns a null code into "null", which the switch sends to the default. So a
         * missing or unknown code shows the remote-area label, the same as REMOTE_AREA_UNFREE;
         * FREE_POSTAGE and UNFREE_POSTAGE get the free-shipping and not-free labels.
         */
        public String getPostageType() {
            String s = postageType + "";
            switch (s) {
                case "FREE_POSTAGE":
                    return "包邮";
                case "UNFREE_POSTAGE":
                    return "不包邮";
                case "REMOTE_AREA_UNFREE":
                default:
                    return "偏远地区不包邮";
            }
        }


        /**
         * One value of the main attribute with its pictures, listed semicolon-separated in the
         * sample.
         */
        public static class MainAttributeValuesBean {
            /**
             * attributeValue : sfwe
             * commodityPictures : fsdf;fef
             */

            public String attributeValue;
            public String commodityPictures;
        }
    }

    /**
     * Review summary; praiseRate and commentNum are strings here, unlike the double praiseRate on
     * ShopDetailBean.
     */
    public static class CommentDetailBean {
        /**
         * praiseRate : 1
         * commentNum : 23
         * latestComment : [{"avatar":"http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg","nickname":"sffsege","commodityStar":1,"attributes":"规格：3456+25G ；颜色：蓝色 12312321312312312931239129312039101301230123123123131231231231231231231232123123123123123123123123123123131231231231231231231231231231231231231231","commentLevel":"PRAISE_COMMENT","commentContent":"aswg","commentPictures":"http://image.wxcha.com/u/88888888/20190926/top_84588/204134095.jpg"}]
         */


        public String praiseRate;
        public String commentNum;
        public List<CommentBean> latestComment;

    }

    /**
     * One attribute with all its values packed into one string, semicolon-separated in the sample;
     * mainStatus is a flag that sets one attribute apart.
     */
    public static class CommodityAttributesBean {
        /**
         * attributeId : 1
         * attributeName : df
         * attributeValues : dfd;dd;dvvv
         * mainStatus : false
         * commodityPictures : dff
         */

        public String attributeId;
        public String attributeName;
        public String attributeValues;
        public boolean mainStatus;
    }

    /**
     * A topic with its name, picture, introduction and a short commodity list.
     */
    public static class RelatedTopicsBean {
        /**
         * topicId : 1
         * topicName : sgse
         * topicPicture : sf
         * commodities : [{"commodityId":1,"commodityPicture":"asdg","commodityType":"GOODS"}]
         * introduction : aefff
         */

        public int topicId;
        public String topicName;
        public String topicPicture;
        public String introduction;
        public List<CommoditiesBean> commodities;

        /**
         * Minimal commodity reference inside a topic: id, picture and type.
         */
        public static class CommoditiesBean {
            /**
             * commodityId : 1
             * commodityPicture : asdg
             * commodityType : GOODS
             */

            public int commodityId;
            public String commodityPicture;
            public String commodityType;
        }
    }

    /**
     * One SKU: its attribute-combination string (semicolon-separated in the sample), stock, and
     * one int price per pricing mode.
     */
    public static class SkuAttributesBean {
        /**
         * skuId : 1
         * attributesCombination : 测试;测试2
         * stockNum : 1
         * salePrice : 23
         * originalPrice : 23
         * groupBuyingPrice : 12
         * attributesCombinationPath : hvhshvj
         */

        public int skuId;
        public String attributesCombination;
        public int stockNum;
        public int salePrice;
        public int individualPrice;
        public int agentPrice;
        public int groupBuyingPrice;
        public int flashSalePrice;
        public String attributesCombinationPath;

        /**
         * Starts from salePrice and replaces it only for FLASH_SALE, GROUP_BUYING or AGENT; any
         * other type keeps salePrice, so individualPrice is never returned. For example, salePrice
         * 23 with groupBuyingPrice 12 and "GROUP_BUYING" returns 12. activitiesType must not be
         * null, because a switch on a null String throws.
         */
        public int getRealShowPrice(String activitiesType) {
            int price = salePrice;
            switch (activitiesType) {
                case "FLASH_SALE":
                    price = flashSalePrice;
                    break;
                case "GROUP_BUYING":
                    price = groupBuyingPrice;
                    break;
                case "AGENT":
                    price = agentPrice;
                    break;
            }
            return price;

        }
    }
}
