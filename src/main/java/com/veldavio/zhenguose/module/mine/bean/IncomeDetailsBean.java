/*
 * One income record with an int income and total, type and reach status strings, an avatar and
 * nickname, and a creation time string.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;

public class IncomeDetailsBean implements Serializable {
    public int income;
    public String avatar;
    public String nickname;
    public String incomeType;
    public String reachStatus;
    public int totalAmount;
    public String createTime;
}
