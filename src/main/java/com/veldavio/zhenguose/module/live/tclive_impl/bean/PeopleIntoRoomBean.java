/*
 * Plain holder for avatar, nickname, group, anchor and live ids, three status flags and a nested
 * product list; it has no behavior.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.bean;

import java.util.List;

public class PeopleIntoRoomBean {

    public String avatar;
    public String nickname;
    public String groupId;
    public String anchorId;
    public int liveId;
    public boolean muteStatus;
    public boolean administratorStatus;
    public boolean followStatus;
    public List<LiveListBean> liveList;

    /**
     * One listed product; unlike LiveGoodsBean, skuId and salePrice are ints here.
     */
    public static class LiveListBean {

        public int skuId;
        public String commodityName;
        public String commodityPicture;
        public int salePrice;
        public String attributesCombination;
        public boolean saleStatus;
        public int commodityId;

    }
}
