// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls (LoginResBean, AccountSecurityBean, MineHomeBean).
package com.veldavio.zhenguose.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** One user account of the stand-in. Fields grow as endpoint groups need them. */
public class Account {
    /** Numeric (MineHomeBean.accountId is an int); LoginResBean carries it as a String. */
    public final long accountId;
    public String phoneNumber;
    /** MD5 hex of the password as the app sends it, lower case; null when only SMS login was used. */
    public String passwordMd5;
    /** Never null: LoginResBean.isAnchor() calls accountType.contains("ANCHOR"). */
    public String accountType = "GENERAL";
    public boolean videoMerchantStatus;
    public boolean certificateStatus;
    public String nickname;
    public String avatar;
    /** Profile (account/profile): gender "MALE"/"FEMALE", birthDate "yyyy-MM-dd", region "province city"; null when unset. */
    public String gender;
    public String birthDate;
    public String region;
    /** Member badge (MineHomeBean.memberLevel): COMMON, PRIVILEGE, VIP or GOLD_VIP. */
    public String memberLevel = "COMMON";
    /** Gold coins held (OrderCalculateBean.coinDetail.coinNum); orders spend them at ShoppingData.FEN_PER_COIN fen each. */
    public int coinNum;
    /** Gold beans held (金豆: bought by recharge, WalletBean.walletInfo.beanNum). */
    public int beanNum;
    /** Wallet balance in fen (income that reached it, less withdrawals; WalletBean.walletInfo.balance). */
    public int balance;
    /** Bound third-party accounts: type ("WX", "QQ", "SINA") to thirdId. */
    public final Map<String, String> thirdIds = new LinkedHashMap<>();

    Account(long accountId, String phoneNumber) {
        this.accountId = accountId;
        this.phoneNumber = phoneNumber;
        this.nickname = phoneNumber == null ? "用户" + accountId
                : "用户" + phoneNumber.substring(Math.max(0, phoneNumber.length() - 4));
    }

    /** IM identifier used by the app for Tencent IM / live login: the account id, as the live room's online list (LiveInfoBean.getUserId) names its people. */
    public String imId() {
        return String.valueOf(accountId);
    }

    /** Compares with the MD5 hex the app sends, ignoring hex case. */
    public boolean passwordMatches(String md5Hex) {
        return passwordMd5 != null && md5Hex != null && passwordMd5.equalsIgnoreCase(md5Hex.trim());
    }
}
