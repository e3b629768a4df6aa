/*
 * Describes one group-buying group: its id, bulkNo, status flag, end time and its members as
 * strings.
 */
package com.veldavio.zhenguose.module.mall.bean;

public class WaitGroupBean {
    public String groupId;

    public int bulkNo;

    public boolean groupBuyingStatus;

    public String endTime;

    public String groupMembers;

    public String groupMemberNames;
}
