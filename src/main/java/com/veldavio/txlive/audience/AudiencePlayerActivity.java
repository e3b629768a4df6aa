/*
 * Viewer screen for one live room, described by a serialized StartLiveBean extra. On create it
 * copies the room's id and title into ShareData, attaches the live provider as a fragment when it
 * is one, wires the comment, goods, share and close buttons, and registers itself as the
 * MLVBLiveRoom listener. enterRoom then logs in and, only after login succeeds, enters the room
 * with the play URL and video view. isEnterRoom records a successful entry, so onDestroy exits the
 * room only when it was entered. Room events are forwarded to the comment view and the anchor info
 * view.
 */
package com.veldavio.txlive.audience;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.ShareData;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.inter.LiveProvider;
import com.veldavio.txlive.common.widget.GoodsDialog;
import com.veldavio.txlive.common.widget.InputCommentDialog;
import com.veldavio.txlive.common.widget.LiveCommentView;
import com.veldavio.txlive.common.widget.LiveRoomUserInfoView;
import com.veldavio.txlive.common.widget.ShareDialog;
import com.veldavio.txlive.mlvb.IMLVBLiveRoomListener;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;
import com.veldavio.txlive.mlvb.commondef.AnchorInfo;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;

/**
 * 观众观看直播的页面，打开时带"AUDIENCE_ROOM_INFO"(StartLiveBean)：
 * 拉流播放，房间评论，关注主播，直播商品(购买)，分享。
 */
public class AudiencePlayerActivity extends AppCompatActivity implements IMLVBLiveRoomListener {
    /**
     * Tag used when adding the provider fragment; removal goes by the instance rather than this
     * tag.
     */
    private static final String ProviderFragmentTAG = "ProviderFragmentTAG";
    private StartLiveBean mRoomInfo;
    private MLVBLiveRoom mMLVBLiveRoom;
    private LiveProvider mLiveProvider;
    private LiveRoomUserInfoView mAnchorInfoView;
    private LiveCommentView mLiveCommentView;
    private boolean isEnterRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_audience);
        // Callers must put a StartLiveBean under this key, because its fields are read right away.
        mRoomInfo = (StartLiveBean) getIntent().getSerializableExtra("AUDIENCE_ROOM_INFO");
        // These are shared static fields, so opening another room overwrites them.
        ShareData.liveId = mRoomInfo.liveId;
        ShareData.liveTitle = mRoomInfo.liveTitle;
        // 数据提供者挂到本页，它的请求随之可用
        mLiveProvider = TCLive.getLiveProvider();
        // Only a provider that is a platform Fragment gets attached. commitNowAllowingStateLoss
        // runs the add synchronously, before the buttons below can be tapped.
        if (mLiveProvider instanceof Fragment) {
            getFragmentManager().beginTransaction().add((Fragment) mLiveProvider, ProviderFragmentTAG).commitNowAllowingStateLoss();
        }
        mAnchorInfoView = findViewById(R.id.liveRoomUserInfoView);
        mLiveCommentView = findViewById(R.id.liveCommentView);
        // Passes the room's group id so the comment is sent to this room.
        findViewById(R.id.live_audience_comment).setOnClickListener(v -> InputCommentDialog.sendToRoom(this, mRoomInfo.groupId, mLiveCommentView));
        findViewById(R.id.live_audience_goods).setOnClickListener(v -> {
            // Passes a null callback and false, where the anchor bar passes a count callback and
            // true.
            GoodsDialog goodsDialog = new GoodsDialog(this, null, false);
            new XPopup.Builder(this).asCustom(goodsDialog).show();
            goodsDialog.updateDatas();
        });
        findViewById(R.id.live_audience_share).setOnClickListener(v ->
                new XPopup.Builder(this).asCustom(new ShareDialog(this)).show());
        findViewById(R.id.live_audience_close).setOnClickListener(v -> finish());
        mMLVBLiveRoom = MLVBLiveRoom.sharedInstance(getApplicationContext());
        // The room instance is shared and built from the application context, so onDestroy clears
        // this listener to stop the room from calling back into a finished activity.
        mMLVBLiveRoom.setListener(this);
        enterRoom();
    }

    private void enterRoom() {
        LoginInfo loginInfo = TCLive.getLoginInfo();
        // Without login info the page closes at once, before any room call is made.
        if (loginInfo == null) {
            ToastUtils.showShort("用户信息为空");
            finish();
            return;
        }
        mMLVBLiveRoom.login(loginInfo, new LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.showShort("登录失败:" + errCode + ", error:" + errInfo);
                // A failed login closes the page, while a failed room entry below only shows a
                // toast and leaves the page open.
                finish();
            }

            @Override
            public void onSuccess() {
                TXCloudVideoView videoView = findViewById(R.id.audienceVideoView);
                // Uses the group id as the room id and plays the pull URL into the view.
                mMLVBLiveRoom.enterRoom(mRoomInfo.groupId, mRoomInfo.playUrl, videoView, new EnterRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        ToastUtils.showShort("进入房间失败, code:" + errCode + ", msg:" + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        // Set only on success, so a failed or still pending entry skips exitRoom
                        // in onDestroy.
                        isEnterRoom = true;
                        // Anchor info is filled in only once the viewer is inside the room.
                        mAnchorInfoView.setData(mRoomInfo);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEnterRoom) {
            // Exit results are ignored because the activity is already ending.
            mMLVBLiveRoom.exitRoom(new ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        mMLVBLiveRoom.setListener(null);
        if (mLiveProvider instanceof Fragment) {
            // Removes the provider fragment attached in onCreate, allowing state loss since the
            // activity is being destroyed.
            getFragmentManager().beginTransaction().remove((Fragment) mLiveProvider).commitAllowingStateLoss();
        }
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        mLiveCommentView.onAnchorEnter(anchorInfo);
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        mLiveCommentView.onAnchorExit(anchorInfo);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        mLiveCommentView.onAudienceEnter(audienceInfo);
        mAnchorInfoView.onAudienceEnter(audienceInfo);
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        mLiveCommentView.onAudienceExit(audienceInfo);
        mAnchorInfoView.onAudienceExit(audienceInfo);
    }

    /**
     * The co-anchor, PK, kick-out, error, warning and log callbacks are left empty on the viewer
     * side.
     */
    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        mLiveCommentView.onRecvRoomTextMsg(roomID, userID, userName, userAvatar, message);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        mLiveCommentView.onRecvRoomCustomMsg(roomID, userID, userName, userAvatar, cmd, message);
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }
}
