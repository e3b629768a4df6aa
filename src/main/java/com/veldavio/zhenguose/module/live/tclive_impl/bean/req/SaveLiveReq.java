/*
 * Holds one public string field, livePlaybackUrl, with no behavior.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.bean.req;

public class SaveLiveReq {

    public String livePlaybackUrl;
}
