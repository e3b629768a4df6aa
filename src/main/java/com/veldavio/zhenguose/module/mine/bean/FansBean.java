/*
 * One follower entry with avatar, nickname, id and a mutual-follow flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class FansBean {
    public String avatar;
    public String nickname;
    public int followerId;
    public boolean mutualFollowing;
}
