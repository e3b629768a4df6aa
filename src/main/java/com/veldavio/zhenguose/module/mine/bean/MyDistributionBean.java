/*
 * Holds account info, invitees and income records; every nested type here and IncomeDetailsBean
 * implement Serializable, so the whole object can be serialized when its lists are serializable.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MyDistributionBean implements Serializable {
    public AccountInfoBean accountInfo;
    public List<InviteesBean> invitees;
    public List<IncomeDetailsBean> incomeDetails;

    public static class AccountInfoBean implements Serializable {
        public String avatar;
        public String nickname;
        public int frozenBalance;
        public String phoneNumber;
        public int totalBonus;
    }

    public static class InviteesBean implements Serializable {
        public String avatar;
        public String nickname;
        public String accountRole;
        public String phoneNumber;
    }
}
