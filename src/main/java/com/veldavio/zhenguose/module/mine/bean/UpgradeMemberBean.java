/*
 * Membership upgrade quote. Every value, including prices, months and day counts, arrives as a
 * string, along with a message and an upgrade flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class UpgradeMemberBean {
    public String currentMemberLevel;//当前会员等级
    public String upMemberLevel;//升级会员等级
    public String everyDayPrice;//每天需要花钱
    public String month;//开通月份数
    public String expiredDay;//到期天数
    public String expiredDate;//到期日期
    public String expiredPrice;//到期后的价格
    public String totalAmount;//总价格
    public String message;
    public boolean isUp;
}
