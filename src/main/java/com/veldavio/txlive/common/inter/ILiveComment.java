package com.veldavio.txlive.common.inter;

import com.veldavio.txlive.mlvb.commondef.AnchorInfo;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;

public interface ILiveComment {

    /**
     * 收到文本消息
     *
     * @param roomId     房间Id
     * @param userId     用户Id
     * @param userName   用户名称
     * @param userAvatar 用户头像
     * @param msg        消息文本
     */
    void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String msg);

    /**
     * Custom messages carry a cmd naming their kind along with the payload.
     */
    void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar,
                             String cmd, String message);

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

    /**
     * 有主播连麦
     */
    void onAnchorEnter(AnchorInfo info);

    /**
     * 有主播断开连麦
     */
    void onAnchorExit(AnchorInfo info);
}
