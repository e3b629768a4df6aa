/*
 * Stand-in for UGCKit's VideoEditerSDK (Tencent's short-video UI kit, not published): the kit's
 * holder of the video editor. The editor is a device: the video's information and the cut range
 * handed to it are not kept, as nothing here edits.
 */
package com.tencent.qcloud.ugckit.module.effect;

import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

public class VideoEditerSDK {

    private static final VideoEditerSDK INSTANCE = new VideoEditerSDK();
    private TXVideoEditer editer;

    public static VideoEditerSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK() {
        editer = new TXVideoEditer(UGCKit.getAppContext());
    }

    public TXVideoEditer getEditer() {
        return editer;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
    }

    /** milliseconds */
    public void setCutterStartTime(long startTime, long endTime) {
    }
}
