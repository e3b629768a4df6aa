/*
 * Pairs a duration and a money amount, both kept as strings and both set by the constructor.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class MemberRechargeBean {
    public String duration;//月
    public String money;

    public MemberRechargeBean(String duration, String money) {
        this.duration = duration;
        this.money = money;
    }
}
