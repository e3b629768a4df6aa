/*
 * Groups wallet balances with lists of income and withdrawal records. Amounts are ints and times
 * are raw strings; statuses, channels and types are plain strings rather than enums, so
 * comparisons against them must match the text exactly.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.List;

public class WalletBean {

    public WalletInfoBean walletInfo;
    public List<IncomeDetailsBean> incomeDetails;
    public List<WithdrawDetailsBean> withdrawDetails;

    public static class WithdrawDetailsBean {
        /**
         * channel : WECHAT
         * withdrawStatus : APPLY
         * withdrawAmount : 0
         * createTime : 2022-04-01 16:34
         */

        public String channel;
        public String withdrawStatus;
        public int withdrawAmount;
        public String createTime;
    }

    public static class IncomeDetailsBean {

        /**
         * createTime : 2022-04-08 17:00
         * income : 5
         * reachStatus : 否
         * incomeType : PROMOTER
         * totalAmount : 10000
         */

        public String createTime;
        public int income;
        public String avatar;
        //达标状态
        public String reachStatus;
        public String incomeType;
        public int totalAmount;
        public String nickname;
    }

    /**
     * balance, beanNum and coinNum are ints that read 0 if never assigned.
     */
    public static class WalletInfoBean {
        public int balance;
        public int beanNum;
        public int coinNum;
    }
}
