/*
 * Describes one selectable region entry by a double id, a name and a level string.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class AddressSelectedBean {
    public double districtId;
    public String districtName;
    public String districtLevel;
}
