/*
 * Data holder with a single public liveId string field and no behavior.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.bean;

public class CreateLiveBean {

    public String liveId;

}
