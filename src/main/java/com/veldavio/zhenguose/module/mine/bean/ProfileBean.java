/*
 * Holds five profile fields as strings, with an empty constructor and one that sets all five.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class ProfileBean {
    public String avatar;
    public String nickname;
    public String gender;
    public String birthDate;

    public String region;
    // 构造函数
    public ProfileBean() {
    }

    public ProfileBean(String avatar, String nickname, String gender, String birthDate, String region) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.gender = gender;
        this.birthDate = birthDate;
        this.region = region;
    }

    /**
     * Builds a debug string with each field quoted; for example, a null gender prints as
     * gender='null'.
     */
    @Override
    public String toString() {
        return "ProfileBean{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
