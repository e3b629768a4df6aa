/*
 * One user entry with avatar, nickname, fan count and a mutual-follow flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class AttentionUserBean{
    public int accountId;
    public String avatar;
    public String nickname;
    public int fansNum;
    public boolean mutualFollowing;
}
