/*
 * Pairs basic profile info (avatar, nickname, job title) with a list of IncomeDetailsBean records.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class InvestmentMyBean {

    public InvestmentInfoBean investmentInfo;
    public List<IncomeDetailsBean> incomeDetails;

    public static class InvestmentInfoBean {
        public String avatar;
        public String nickname;
        public String jobTitle;
    }
}
