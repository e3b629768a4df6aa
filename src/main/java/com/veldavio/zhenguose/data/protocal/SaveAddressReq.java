/*
 * Request body holding one delivery address: contact phone and name, province, city, district,
 * street detail, and whether it becomes the default.
 */
package com.veldavio.zhenguose.data.protocal;

public class SaveAddressReq {
    /**
     * contactPhone : 电话
     * contactName : 联系人
     * province : 省
     * city : 市
     * district : 区
     * detailAddress : 详细地址
     * defaultStatus : false
     */
    public String contactPhone;
    public String contactName;
    public String province;
    public String city;
    public String district;
    public String detailAddress;
    /**
     * true marks this address as the default; false in the sample.
     */
    public boolean defaultStatus;

    public SaveAddressReq(String contactPhone, String contactName, String province, String city, String district, String detailAddress, boolean defaultStatus) {
        this.contactPhone = contactPhone;
        this.contactName = contactName;
        this.province = province;
        this.city = city;
        this.district = district;
        this.detailAddress = detailAddress;
        this.defaultStatus = defaultStatus;
    }
}
