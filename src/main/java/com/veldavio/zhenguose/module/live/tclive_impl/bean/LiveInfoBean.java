/*
 * Adapts a session's gift total, online count, total viewer count and account list to the LiveInfo
 * interface; the nested RecordsBean adapts each account to OnLineUser.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.bean;

import com.veldavio.txlive.common.bean.inter.LiveInfo;
import com.veldavio.txlive.common.bean.inter.OnLineUser;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoBean implements LiveInfo {
    public int giftPrice;

    public int onlineNum;

    public int watchPeopleNum;

    public List<RecordsBean> accountList;

    @Override
    public int getGiftPrice() {
        return giftPrice;
    }

    @Override
    public int getOnlineNum() {
        return onlineNum;
    }

    @Override
    public int getAllWatchNum() {
        return watchPeopleNum;
    }

    @Override
    public List<OnLineUser> getOnLineUsers() {
        // A fresh list is built on each call: empty when accountList is null, otherwise a copy, so
        // callers may change it without touching accountList. addAll accepts RecordsBean elements
        // because RecordsBean implements OnLineUser.
        List<OnLineUser> users = new ArrayList<>();

        if (accountList != null) {
            users.addAll(accountList);
        }
        return users;
    }


    public static class RecordsBean implements OnLineUser {

        public int accountId;
        public String avatar;
        public String nickname;
        public String giftPriceSum;

        @Override
        public String getUserId() {
            return "" + accountId;
        }

        @Override
        public String getUserAvatar() {
            // Unlike getUserId, this may return null.
            return avatar;
        }
    }
}
