/*
 * Summary figures and start and end times for a finished live session, all held in public fields.
 */
package com.veldavio.txlive.common.bean;

public class StopLiveBean {

    public int addFansNum;
    public int giftNum;
    public long liveId;
    public int liveTime;
    public int watchPeopleNum;

    public int watchPeopleHeight;

    public String startTime;
    public String endTime;
    public String liveTitle;//直播间标题
}
