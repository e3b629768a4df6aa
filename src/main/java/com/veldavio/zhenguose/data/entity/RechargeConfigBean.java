/*
 * Lists recharge options, each with amount, bean count, id and an isCheck flag starting false,
 * plus a bean balance.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.List;

public class RechargeConfigBean {
    public int beanNum;
    public List<SettingsBean> settings;

    public static class SettingsBean {
        public int totalAmount;
        public int depositBeanNum;
        public int settingId;
        public boolean isCheck = false;
    }
}
