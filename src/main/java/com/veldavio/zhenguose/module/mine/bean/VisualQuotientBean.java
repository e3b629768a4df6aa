/*
 * Merchant profile response with account role, avatar, end time and nickname, plus a list of
 * income detail entries.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class VisualQuotientBean {
    public MerchantInfoBean merchantInfo;
    public List<IncomeDetailsBean> incomeDetails;

    public static class MerchantInfoBean {
        public String accountRole;//账户角色
        public String avatar;//头像
        public String endTime; //到期时间
        public String nickname; //昵称
    }
}
