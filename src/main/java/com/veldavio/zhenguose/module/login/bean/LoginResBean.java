/*
 * Holds the fields a login call returns; isAnchor decides from the account type text or the
 * merchant flag whether the account counts as an anchor.
 */
package com.veldavio.zhenguose.module.login.bean;

public class LoginResBean {

    public String accessToken;
    public boolean newUser;
    public String accountType;
    public String accountId;
    public String phoneNumber;
    public String sig;
    public String imId;
    public String liveUserSig;//直播登陆sig
    public boolean videoMerchantStatus;

    public boolean isAnchor() {
        // accountType must be non-null here; a type containing "ANCHOR", or a true
        // videoMerchantStatus, gives true.
        return accountType.contains("ANCHOR") || videoMerchantStatus;
    }
}
