/*
 * Pairs the current member info with settings grouped by member level; each setting has an id, a
 * month string, an int total amount and an isSelected flag that starts false.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class MineMemberInfoBean {

    public MemberInfoBean memberInfo;
    public List<MemberSettingsBean> memberSettings;

    public static class MemberInfoBean {
        public String avatar;
        public String nickname;
        public String memberLevel;
        public String endTime;
    }

    public static class MemberSettingsBean {
        public String memberLevel; //"INTERMEDIATE"
        public List<SettingsBean> settings;

        public static class SettingsBean {
            public int settingId; //设置id
            public String month;
            public int totalAmount;
            public boolean isSelected;
        }
    }
}
