/*
 * Groups the parts of one after-sale application's detail: the application record, return and
 * exchange shipment lists, returned items and a platform address. Each part is its own nested
 * class with public fields and no logic.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.List;

public class AfterApplyDetailBean {
    public ApplicationDetailBean applicationDetail;
    public List<ReturnPackagesBean> returnPackages;
    public List<ExchangePackagesBean> exchangePackages;
    public List<ReturnCommoditiesBean> returnCommodities;
    public PlatformAddressBean platformAddress;

    public static class ApplicationDetailBean {
        public int applicationId;
        /**
         * refundAmount is an int, while the time and status fields are plain strings with no
         * parsing done here.
         */
        public int refundAmount;
        public String applicationDesc;
        public String shippingTime;
        public String proofPictures;
        public String applicationStatus;
        public String createTime;
        public String applicationNo;
        public String returnTime;
        public String applicationType;
    }

    /**
     * ReturnPackagesBean and ExchangePackagesBean have the same two fields but are separate types,
     * so a list of one cannot be assigned to a field of the other.
     */
    public static class ReturnPackagesBean {
        /**
         * expressName : 圆通快递
         */

        public String trackingNo;
        public String expressName;
    }

    public static class ExchangePackagesBean {
        /**
         * expressName : 圆通快递
         */

        public String trackingNo;
        public String expressName;
    }

    /**
     * Unlike AfterApplyBean, these returned items carry returnQty instead of commodityQty, and no
     * order or line ids.
     */
    public static class ReturnCommoditiesBean {
        /**
         * returnQty : 1
         * commodityId : 22
         * attributesCombination : ttttt
         * commodityPrice : 100
         * attributes : ["ok"]
         * commodityName : 哈哈
         */

        public int returnQty;
        public int commodityId;
        public String attributesCombination;
        public String commodityPicture;
        public int commodityPrice;
        public String attributes;
        public String commodityName;
    }

    public static class PlatformAddressBean {
        public String contactName;
        public String contactPhone;
        public String province;
        public String city;
        public String district;
        public String detailAddress;
    }
}
