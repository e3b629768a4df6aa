/*
 * Declares the events a live room reports to its listener, plus one-shot result callbacks for the
 * room operations. In MLVBLiveRoomImpl these result callbacks are invoked synchronously, before
 * the operation returns, and each ends in either onError with a code and text or onSuccess.
 * Audience entry and exit, text messages and custom messages from other users reach the listener
 * on the main thread.
 */
package com.veldavio.txlive.mlvb;

import android.os.Bundle;

import com.veldavio.txlive.mlvb.commondef.AnchorInfo;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;

/**
 * 直播房间的事件回调
 */
public interface IMLVBLiveRoomListener {

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    /**
     * Fired for any other member who announces entry to the room. The info carries that sender's
     * id, name and avatar.
     */
    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onKickoutJoinAnchor();

    /**
     * A text message is a group message sent without a command, and message is its text.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    /**
     * Receives every group message whose command is neither the enter nor the exit signal; cmd is
     * that command.
     */
    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    void onRoomDestroy(String roomID);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        /**
         * streamUrl echoes the push address given to createRoom, which is null when the
         * three-argument form was used.
         */
        void onSuccess(String roomID, String streamUrl);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
