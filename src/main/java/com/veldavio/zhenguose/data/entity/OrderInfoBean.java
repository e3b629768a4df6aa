/*
 * Groups one order's detail: the order header with amounts and status, its items, the delivery
 * address, shipped packages and a group-buying wait record. Each nested type implements
 * Serializable, which Java serialization needs because the outer object holds references to them;
 * a non-serializable member would make writing the whole tree fail.
 */
package com.veldavio.zhenguose.data.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {


    public OrderDetailBean orderDetail;
    public List<CommoditiesBean> commodities;
    public OrderAddressBean orderAddress;
    public List<PackagesBean> packages;
    public WaitGroupBean waitGroup;

    public static class WaitGroupBean implements Serializable {
        public int groupId;
        /**
         * groupMembers is a single String rather than a list, so any splitting is left to the code
         * that reads it.
         */
        public String groupMembers;
        public int num;
    }

    public static class OrderDetailBean implements Serializable {
        public int orderId;
        public String orderNo;
        public String shopName;
        public int totalAmount;
        public String payTime;
        public int shopId;
        public String orderType;
        public int discountAmount;
        public String orderStatus;
        public String createTime;
        public String expiredTime;
        public int postage;
        public int coinDeductAmount;
        public int commodityAmount;
    }

    public static class CommoditiesBean implements Serializable {
        public int commodityId;
        public int orderDetailId;
        public String commodityName;
        public String commodityPicture;
        public int commodityPrice;
        public String attributes;
        public int commodityQty;
        public String attributesCombination;
        public String commodityType;
        /**
         * isCheck starts false on each new item; PackagesBean carries the same kind of flag.
         */
        public boolean isCheck = false;
    }


    public static class OrderAddressBean implements Serializable {
        public String contactName;
        public String contactPhone;
        public String province;
        public String city;
        public String district;
        public String detailAddress;
    }

    public static class PackagesBean implements Serializable {
        public String trackingNo;
        public String expressName;
        public String packageId;
        public boolean isCheck = false;
    }
}
