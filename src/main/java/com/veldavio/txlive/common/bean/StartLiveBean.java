/*
 * Serializable data for a started live session: push and play URLs, IDs, and the anchor's display
 * details.
 */
package com.veldavio.txlive.common.bean;

import java.io.Serializable;

public class StartLiveBean implements Serializable {

    public String rtmpUrl;
    public String playUrl;
    public String liveId;
    public String groupId;

    public String avatar;//主播头像
    public String nickname;//用户昵称
    public String liveTitle;//直播间标题
    public String liveImg;//直播封面地址
}
