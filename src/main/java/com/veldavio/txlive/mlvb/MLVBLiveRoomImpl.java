/*
 * Implements the live room as one object per process. The anchor side pushes camera video with
 * TXLivePusher, the audience side plays a URL with TXLivePlayer, and the room itself is a
 * StandInImServer group. login stores the user. createRoom or enterRoom starts the media, then
 * joinRoom joins the group, registers the IM listener and announces entry; exitRoom undoes these
 * steps. Incoming group messages are read by index from the group's list, where delivered marks
 * how far the listener has been served. They are dispatched on the main thread according to their
 * command.
 */
package com.veldavio.txlive.mlvb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.StandInImServer;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;

import java.util.List;

/**
 * 直播房间的实现(进程内唯一)：主播经TXLivePusher推流，观众经TXLivePlayer拉流；
 * 房间即IM群组，成员进出与房间消息都经IM群组收发。
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom {
    /** 房间内的成员进出信令 */
    private static final String CMD_ENTER = "CMD_ENTER";
    /**
     * Both signals travel as ordinary group messages whose cmd field holds one of these strings.
     */
    private static final String CMD_EXIT = "CMD_EXIT";

    /**
     * Created by sharedInstance and cleared by destroySharedInstance; guarded by the class lock.
     */
    private static MLVBLiveRoomImpl instance;
    private final Context context;
    private final TXLivePusher pusher;
    /**
     * Main-thread handler, so listener callbacks and updates to delivered happen on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One listener object is registered with the IM server, so the same reference can be removed
     * in exitRoom and destroySharedInstance.
     */
    private final Runnable imListener = () -> handler.post(this::deliverRoomMessages);
    private IMLVBLiveRoomListener listener;
    private LoginInfo loginInfo;
    private TXLivePlayer player;
    /**
     * Non-null exactly while inside a room; sendRoomTextMsg, sendRoomCustomMsg and
     * deliverRoomMessages all check it.
     */
    private String roomID;
    /** 已交给监听者的房间消息条数 */
    private int delivered;

    private MLVBLiveRoomImpl(Context context) {
        this.context = context;
        pusher = new TXLivePusher(context);
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the long-lived singleton does not hold on to an
            // activity.
            instance = new MLVBLiveRoomImpl(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            // Unregisters the old instance so it gets no more IM callbacks once the field is
            // cleared.
            StandInImServer.removeListener(instance.imListener);
        }
        instance = null;
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback) {
        // Rejects missing login data up front, because later group calls read loginInfo.userID.
        if (loginInfo == null || loginInfo.userID == null) {
            callback.onError(-1, "用户信息为空");
            return;
        }
        this.loginInfo = loginInfo;
        StandInImServer.login(loginInfo.userID);
        callback.onSuccess();
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // A rear camera is reached by one switch before preview starts, which assumes the pusher
        // starts on the front camera.
        if (!frontCamera) {
            pusher.switchCamera();
        }
        pusher.startCameraPreview(view);
    }

    @Override
    public void stopLocalPreview() {
        pusher.stopCameraPreview(true);
    }

    @Override
    public void switchCamera() {
        pusher.switchCamera();
    }

    @Override
    public void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // 没有房间服务分配推流地址
        createRoom(roomID, roomInfo, null, null, callback);
    }

    @Override
    public void createRoom(String groupId, String roomInfo, String rtmpUrl, String streamInfo, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // Pushing must start successfully before the room is joined. A nonzero return code is
        // passed through to onError and the room is not joined.
        int ret = pusher.startPusher(rtmpUrl);
        if (ret != 0) {
            // Only ERR_LICENCE gets the licence message; any other nonzero code is reported as an
            // invalid push address.
            callback.onError(ret, ret == TXLivePusher.ERR_LICENCE ? "推流失败：License校验失败" : "推流失败：推流地址无效");
            return;
        }
        joinRoom(groupId);
        callback.onSuccess(groupId, rtmpUrl);
    }

    @Override
    public void enterRoom(String roomID, String playUrl, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // Each call creates a fresh player; exitRoom stops it and clears the reference.
        player = new TXLivePlayer(context);
        player.setPlayerView(view);
        int ret = player.startPlay(playUrl);
        if (ret != 0) {
            callback.onError(ret, "拉流失败：播放地址无效");
            return;
        }
        joinRoom(roomID);
        callback.onSuccess();
    }

    private void joinRoom(String roomID) {
        this.roomID = roomID;
        // Skips the room's history. For example, if the group already holds 5 messages, delivered
        // becomes 5 and the first message handed to the listener is the one at index 5.
        delivered = StandInImServer.groupMessages(roomID).size();
        // Needs a prior successful login, since loginInfo is read here.
        StandInImServer.joinGroup(roomID, loginInfo.userID);
        StandInImServer.addListener(imListener);
        // roomID is already set at this point, so the null-room guard in sendRoomCustomMsg passes
        // and the entry signal goes out.
        sendRoomCustomMsg(CMD_ENTER, "", null);
    }

    @Override
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Called for both roles, including audience members who never started pushing.
        pusher.stopPusher();
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
        if (roomID != null) {
            // The exit signal is sent while still in the group, before the listener is removed and
            // the group is quit.
            sendRoomCustomMsg(CMD_EXIT, "", null);
            StandInImServer.removeListener(imListener);
            StandInImServer.quitGroup(roomID, loginInfo.userID);
            // From here on, sends fail with an error and deliverRoomMessages returns without
            // reading anything.
            roomID = null;
        }
        callback.onSuccess();
    }

    @Override
    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (roomID == null) {
            callback.onError(-1, "未进入房间");
            return;
        }
        // A null cmd marks this as a text message; deliverRoomMessages relies on that to pick
        // onRecvRoomTextMsg.
        StandInImServer.sendGroup(roomID, loginInfo.userID, loginInfo.userName, loginInfo.userAvatar, null, message);
        callback.onSuccess();
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        if (roomID == null) {
            // The callback is optional: the internal enter and exit signals pass null.
            if (callback != null) callback.onError(-1, "未进入房间");
            return;
        }
        StandInImServer.sendGroup(roomID, loginInfo.userID, loginInfo.userName, loginInfo.userAvatar, cmd, message);
        if (callback != null) callback.onSuccess();
    }

    /**
     * 把房间里别人的新消息交给监听者：成员进出、文本消息与自定义消息
     */
    private void deliverRoomMessages() {
        // Without a room or a listener nothing is read and delivered stays put, so messages that
        // arrive meanwhile are delivered on the next call.
        if (roomID == null || listener == null) {
            return;
        }
        List<StandInImServer.GroupMessage> messages = StandInImServer.groupMessages(roomID);
        // Moves delivered forward past each message it handles, including skipped ones. A later
        // notification then resumes where this one stopped; for example, with delivered at 5 and 8
        // messages, indices 5 to 7 are handled and delivered ends at 8.
        for (; delivered < messages.size(); delivered++) {
            StandInImServer.GroupMessage m = messages.get(delivered);
            // The user's own messages, including their own entry signal, are never echoed back to
            // the listener.
            if (m.from.equals(loginInfo.userID)) {
                continue;
            }
            if (CMD_ENTER.equals(m.cmd) || CMD_EXIT.equals(m.cmd)) {
                AudienceInfo audience = new AudienceInfo();
                audience.userID = m.from;
                audience.userName = m.fromName;
                audience.userAvatar = m.fromAvatar;
                if (CMD_ENTER.equals(m.cmd)) listener.onAudienceEnter(audience);
                else listener.onAudienceExit(audience);
            } else if (m.cmd == null) {
                listener.onRecvRoomTextMsg(roomID, m.from, m.fromName, m.fromAvatar, m.text);
            } else {
                listener.onRecvRoomCustomMsg(roomID, m.from, m.fromName, m.fromAvatar, m.cmd, m.text);
            }
        }
    }

    @Override
    public void pausePush() {
        pusher.pausePusher();
    }

    @Override
    public void resumePush() {
        pusher.resumePusher();
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return pusher.getBeautyManager();
    }
}
