/*
 * Holds one account detail record plus video and live lists typed as List<?>, so their elements
 * can only be read as Object.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class MineHomeBean {
    public AccountDetailBean accountDetail;
    public List<?> videos;
    public List<?> lives;

    /**
     * Account details: counts for fans, follows, videos, lives, likes, coins, beans and coupons,
     * role and apply statuses, invitation code, int balance and a certification flag.
     */
    public static class AccountDetailBean {
        public int accountId;
        public String nickname;
        public String memberLevel;
        public String avatar;
        public int beanNum;
        public int couponCount;
        public int fansNum;
        public String sig;
        public int followAccountNum;
        public int followShopNum;
        public int personalVideoNum;
        public int personalLiveNum;
        public String otherRole; //ROLE123
        public String shopStatus;
        public String waitGroupTitle;
        public String waitGroupUrl;
        public int balance;
        public String invitationCode;
        public String agentApplyStatus;
        public String subcontractorApplyStatus;
        public boolean certificateStatus;

        public int likeNum;//点赞数
        public int coinNum;
    }
}
