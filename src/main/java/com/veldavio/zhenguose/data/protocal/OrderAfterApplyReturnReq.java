/*
 * Request body sending the shipping details of returned goods: one carrier id and tracking number
 * per package.
 */
package com.veldavio.zhenguose.data.protocal;

import java.util.List;

public class OrderAfterApplyReturnReq {

    /**
     * packages : [{"expressId":"sf","trackingNo":"12312313213213"}]
     */

    public List<PackagesBean> packages;

    public OrderAfterApplyReturnReq(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * One parcel; a return may list several.
     */
    public static class PackagesBean {
        /**
         * expressId : sf
         * trackingNo : 12312313213213
         */

        public String expressId;
        public String trackingNo;

        public PackagesBean(String expressId, String trackingNo) {
            this.expressId = expressId;
            this.trackingNo = trackingNo;
        }
    }
}
