/*
 * Carries one address with contact name and phone, and a default flag; every field is a primitive
 * or a String, so the whole object can go through Java serialization.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public int addressId;
    public String contactName;
    public String contactPhone;
    public String province;//北京市
    public String city;//城市
    public String district;//区
    public String detailAddress;
    public boolean defaultStatus;//是否是默认地址
}
