/*
 * Holds a shipment's state code and its list of trace entries, each a station text and a time
 * string.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.List;

public class LogisticsBean {
    /**
     * state : 3
     * traces : [{"acceptStation":"[五棵松街道] 已签收,签收人是:本人签收","acceptTime":"2012-08-28 17:08:00"},{"acceptStation":"[五棵松街道] 派件中","acceptTime":"2012-08-28 14:32:00"}]
     */

    public int state;
    /**
     * Entries keep whatever order the data supplies; nothing here sorts them.
     */
    public List<TracesBean> traces;

    public static class TracesBean {
        /**
         * acceptStation : [五棵松街道] 已签收,签收人是:本人签收
         * acceptTime : 2012-08-28 17:08:00
         */

        public String acceptStation;
        public String acceptTime;
    }
}
