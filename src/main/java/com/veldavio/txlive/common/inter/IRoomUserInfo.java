package com.veldavio.txlive.common.inter;

import com.veldavio.txlive.mlvb.commondef.AudienceInfo;

/**
 * Only the audience enter and exit events, repeated from ILiveComment.
 */
public interface IRoomUserInfo {

    /**
     * 有观众进入房间
     *
     * @param user 用户信息
     */
    void onAudienceEnter(AudienceInfo user);

    /**
     * 有观众离开房间
     *
     * @param user 用户信息
     */
    void onAudienceExit(AudienceInfo user);
}
