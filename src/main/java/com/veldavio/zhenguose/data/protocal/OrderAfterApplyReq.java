/*
 * Request body for an after-sale application. It holds one detail object with the application
 * type, reason and proof pictures, plus the order lines and quantities being returned.
 */
package com.veldavio.zhenguose.data.protocal;

import java.util.List;

public class OrderAfterApplyReq {
    /**
     * applicationDetail : {"applicationType":"EXCHANGE","applicationDesc":"不想要了","proofPictures":""}
     * returnCommodities : [{"orderDetailId":4,"returnQty":1}]
     */

    public ApplicationDetail applicationDetail;
    public List<ReturnCommodities> returnCommodities;

    /**
     * Takes the three detail values flat and builds the nested ApplicationDetail itself, so
     * callers need one call.
     */
    public OrderAfterApplyReq(String applicationType, String applicationDesc, String proofPictures, List<ReturnCommodities> returnCommodities) {
        this.applicationDetail = new ApplicationDetail(applicationType, applicationDesc, proofPictures);
        this.returnCommodities = returnCommodities;
    }

    public static class ApplicationDetail {
        /**
         * applicationType : EXCHANGE
         * applicationDesc : 不想要了
         * proofPictures :
         */

        public String applicationType;
        public String applicationDesc;
        /**
         * Proof images passed as a single string; empty in the sample.
         */
        public String proofPictures;

        public ApplicationDetail(String applicationType, String applicationDesc, String proofPictures) {
            this.applicationType = applicationType;
            this.applicationDesc = applicationDesc;
            this.proofPictures = proofPictures;
        }
    }

    /**
     * One order line to return, named by orderDetailId, with returnQty units.
     */
    public static class ReturnCommodities {
        /**
         * orderDetailId : 4
         * returnQty : 1
         */

        public int orderDetailId;
        public int returnQty;

        public ReturnCommodities(int orderDetailId, int returnQty) {
            this.orderDetailId = orderDetailId;
            this.returnQty = returnQty;
        }
    }
}
