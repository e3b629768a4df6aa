/*
 * Runs the broadcaster screen. onCreate reads the start bean from the intent, attaches the shared
 * provider as a fragment, takes the room singleton, builds views and listeners, then logs in.
 * After login the camera preview starts. Unless the preview step is on, createRoom then pushes the
 * stream; with the preview step on, the next button asks the provider to start the live and
 * creates the room from the bean it returns. The close button and the back key both show one
 * confirm dialog, which stops the live through the provider, exits the room and finishes. Room
 * callbacks are forwarded to the comment and user-info views, and onDestroy tears the room
 * singleton down.
 */
package com.veldavio.txlive.anchor;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.anchor.view.AnchorLiveBottomView;
import com.veldavio.txlive.anchor.view.BeautyDialog;
import com.veldavio.txlive.common.ShareData;
import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.StopLiveBean;
import com.veldavio.txlive.common.bean.StopLiveReq;
import com.veldavio.txlive.common.bean.inter.GoodsItem;
import com.veldavio.txlive.common.inter.ICommonDataCallback;
import com.veldavio.txlive.common.inter.LiveProvider;
import com.veldavio.txlive.common.widget.CommonDialog;
import com.veldavio.txlive.common.widget.LiveCommentView;
import com.veldavio.txlive.common.widget.LiveRoomUserInfoView;
import com.veldavio.txlive.mlvb.IMLVBLiveRoomListener;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;
import com.veldavio.txlive.mlvb.commondef.AnchorInfo;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;
import com.veldavio.txlive.mlvb.misc.CommonAppCompatActivity;

import java.util.List;

/**
 * 主播界面
 */
public class AnchorLiveActivity extends CommonAppCompatActivity implements IMLVBLiveRoomListener {
    /**
     * TCLive.openAnchorPage writes the bean under this same literal.
     */
    public static final String START_LIVE_INFO = "START_LIVE_INFO";
    private static final String ProviderFragmentTAG = "ProviderFragmentTAG";
    private static final String TAG = AnchorLiveActivity.class.getSimpleName();
    private TXCloudVideoView mBeautyRootView;
    private MLVBLiveRoom mMLVBLiveRoom;
    private LiveRoomUserInfoView mAnchorInfoView;
    private LiveCommentView mLiveCommentView;
    private AnchorLiveBottomView liveBottomView;
    StartLiveBean mStartLiveBean;
    /**
     * Set as soon as createRoom issues the create call, before its result is known. It decides
     * whether exitRoom does anything and whether the back key opens the stop dialog.
     */
    boolean isCreateRoom = false;
    private LoginInfo loginInfo;
    private LiveProvider mLiveProvider;
    Group controlView;
    private TextView livePreviewNext;
    Group previewView;
    private CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, so these window calls come
        // before the layout is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.live_activity_anchor_live);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mStartLiveBean = (StartLiveBean) getIntent().getSerializableExtra(START_LIVE_INFO);
        // The id and title are copied only when liveId is non-empty. onAttachFragment later uses
        // ShareData.liveId to fetch the goods count.
        if (mStartLiveBean != null && !TextUtils.isEmpty(mStartLiveBean.liveId)){
            ShareData.liveId = mStartLiveBean.liveId;
            ShareData.liveTitle = mStartLiveBean.liveTitle;
        }
        FragmentManager manager = getFragmentManager();
        mLiveProvider = TCLive.getLiveProvider();
        // The provider is added without a container view. The commit runs later, so the attach
        // arrives in onAttachFragment after onCreate has returned.
        if (mLiveProvider instanceof Fragment){
            manager.beginTransaction().add((Fragment) mLiveProvider, ProviderFragmentTAG)
                    .commitAllowingStateLoss();
        }
        mMLVBLiveRoom = MLVBLiveRoom.sharedInstance(getApplicationContext());
        // Views must be looked up before initListener wires them, and the room listener must be
        // set before login starts in initLiveRoom.
        initView();
        initListener();
        initLiveRoom();
        liveBottomView.setBeautyManager(mMLVBLiveRoom.getBeautyManager());
        TCLive.isAnchorLive = true;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // other framework fragments (the lifecycle's ReportFragment) attach here too
        if (fragment != mLiveProvider) {
            return;
        }
        // the provider is attached before it is created: ask once its creation has run
        getWindow().getDecorView().post(() -> mLiveProvider.getGoodsList(ShareData.liveId, new ICommonDataCallback<List<GoodsItem>>() {
            @Override
            public void onSuccess(List<GoodsItem> data, boolean isEmpty) {
                // With null data the commodity count keeps its current value.
                if (data != null){
                    liveBottomView.setCommodityCount(data.size());
                }
            }

            @Override
            public void onError(String code, String msg) {

            }
        }));
    }

    private void initView() {
        commonDialog = new CommonDialog(this);
        mBeautyRootView = findViewById(R.id.anchorVideoView);
        mLiveCommentView = findViewById(R.id.liveCommentView);
        liveBottomView = findViewById(R.id.liveBottomView);
        liveBottomView.setLiveCommentView(mLiveCommentView);
        mAnchorInfoView = findViewById(R.id.liveRoomUserInfoView);
        mAnchorInfoView.setAnchor(true);
        controlView = findViewById(R.id.anchor_control_view);
        livePreviewNext = findViewById(R.id.livePreviewNext);
        livePreviewNext.setSelected(true);
        previewView = findViewById(R.id.anchor_preview_view);
        // Only one of the two groups is made visible here: the preview group when the preview step
        // is on, otherwise the control group.
        if (TCLive.USE_LIVE_PREVIEW) {
            previewView.setVisibility(View.VISIBLE);
        } else {
            controlView.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        mMLVBLiveRoom.setListener(this);
        findViewById(R.id.liveVideoFlip).setOnClickListener(v -> {
            mMLVBLiveRoom.switchCamera();
        });
        // This button and the beauty button open the same dialog. The tap is ignored while the
        // bottom view returns no dialog.
        findViewById(R.id.liveVideoFilter).setOnClickListener(v -> {
            BeautyDialog beautyDialog = liveBottomView.getBeautyDialog();
            if (beautyDialog == null) {
                return;
            }
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .asCustom(beautyDialog)
                    .show();
        });

        findViewById(R.id.liveVideoBeauty).setOnClickListener(v -> {
            BeautyDialog beautyDialog = liveBottomView.getBeautyDialog();
            if (beautyDialog == null) {
                return;
            }
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .asCustom(beautyDialog)
                    .show();
        });
        livePreviewNext.setOnClickListener(v -> {
            // Without a provider the next button does nothing and no room is created.
            if (mLiveProvider != null) {
                CreateLiveReq req = new CreateLiveReq();
                // The cover and title come from the intent bean; otherwise the request is sent
                // with its default fields.
                if (mStartLiveBean != null) {
                    req.coverUrl = mStartLiveBean.liveImg;
                    req.liveTitle = mStartLiveBean.liveTitle;
                }
                mLiveProvider.startLive(req, new ICommonDataCallback<StartLiveBean>() {
                    @Override
                    public void onSuccess(StartLiveBean data, boolean isEmpty) {
                        // The screen switches from the preview group to the control group. The
                        // bean is replaced with the server's before createRoom, which reads
                        // groupId and rtmpUrl from it.
                        controlView.setVisibility(View.VISIBLE);
                        previewView.setVisibility(View.GONE);
                        mStartLiveBean = data;
                        createRoom();
                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
            }
        });
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (mLiveProvider != null){
                    // Dismissing, exiting and finishing happen only when stopLive succeeds; on
                    // error the dialog stays open.
                    mLiveProvider.stopLive(new StopLiveReq(), new ICommonDataCallback<StopLiveBean>() {
                        @Override
                        public void onSuccess(StopLiveBean data, boolean isEmpty) {
                            commonDialog.dismiss();
                            exitRoom();
                            finish();
                        }

                        @Override
                        public void onError(String code, String msg) {

                        }
                    });
                }
            }
        });
        liveBottomView.setOperatorListener(new AnchorLiveBottomView.OperatorListener() {

            @Override
            public void onClickClose() {
                // The back key shows this same dialog once a room exists.
                new XPopup.Builder(AnchorLiveActivity.this)
                        .asCustom(commonDialog)
                        .show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionDisable() {
        // Its only button finishes the activity, so the screen closes when permission is refused.
        new AlertDialog.Builder(this, R.style.MlvbRtmpRoomDialogTheme)
                .setMessage(getString(R.string.mlvb_permission_hint))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onPermissionGranted() {

    }

    private void initLiveRoom() {
        loginInfo = TCLive.getLoginInfo();
        if (loginInfo == null) {
            ToastUtils.showShort("用户信息为空");
            finish();
            return;
        }
        // The login result is delivered through this callback; a failure shows the code and
        // finishes the screen.
        mMLVBLiveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                ToastUtils.showShort("登录失败:" + errCode + ", error:" + errInfo);
                finish();
            }

            @Override
            public void onSuccess() {
                // The preview renders into anchorVideoView only after login succeeds. With the
                // preview step on, room creation waits for the next button.
                mMLVBLiveRoom.startLocalPreview(true, mBeautyRootView);
                if (!TCLive.USE_LIVE_PREVIEW) {
                    createRoom();
                }
            }
        });
    }

    /**
     * Example: with SERVICE_CREATE_PUSH_URL true and a bean whose rtmpUrl is empty, a toast is
     * shown and the method returns with isCreateRoom still false. With the flag false, groupId and
     * rtmpUrl stay empty and the shorter createRoom overload is used.
     */
    final void createRoom() {
        String groupId = "";
        String rtmpUrl = "";
        if (TCLive.SERVICE_CREATE_PUSH_URL && mStartLiveBean != null) {
            groupId = mStartLiveBean.groupId;
            rtmpUrl = mStartLiveBean.rtmpUrl;
        }
        if (TCLive.SERVICE_CREATE_PUSH_URL && TextUtils.isEmpty(rtmpUrl)) {
            ToastUtils.showShort("服务器设置的推流地址为空，请检查");
            return;
        }
        CreateRoomCallback cb = new CreateRoomCallback() {
            @Override
            public void onSuccess(String roomID, String streamUrl) {
                // Once created, the anchor view shows the bean and a resume command is broadcast,
                // the same one onResume sends.
                mAnchorInfoView.setData(mStartLiveBean);
                mMLVBLiveRoom.sendRoomCustomMsg("CMD_OPERATION", "anchorResumePush", null);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils.showShort("创建房间失败, code:" + errorCode + ", msg:" + errorInfo);
            }
        };
        // The overload that takes a push URL is used only when one was supplied.
        if (TextUtils.isEmpty(rtmpUrl)) {
            mMLVBLiveRoom.createRoom(groupId, "", cb);
        } else {
            mMLVBLiveRoom.createRoom(groupId, "", rtmpUrl, "", cb);
        }
        // This is set even if the asynchronous create later fails.
        isCreateRoom = true;
    }

    private void exitRoom() {
        // Returns at once when no room was created, so nothing is exited and isAnchorLive is left
        // as it is.
        if (!isCreateRoom) {
            return;
        }
        mMLVBLiveRoom.exitRoom(new ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
            }

            @Override
            public void onSuccess() {

            }
        });
        // The flag is cleared right after the exit call is issued, without waiting for its
        // callback.
        TCLive.isAnchorLive = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Going to the background pauses the push, and returning resumes it. Each change is also
        // broadcast as a custom room message under the same command name.
        if(mMLVBLiveRoom != null) {
            mMLVBLiveRoom.resumePush();
            mMLVBLiveRoom.sendRoomCustomMsg("CMD_OPERATION", "anchorResumePush", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mMLVBLiveRoom != null){
            mMLVBLiveRoom.pausePush();
            mMLVBLiveRoom.sendRoomCustomMsg("CMD_OPERATION", "anchorPausePush", null);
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
        // Null entries and the anchor's own user ID are skipped, so the anchor is not listed as an
        // audience member.
        if (audienceInfo == null) {
            return;
        }
        LoginInfo loginInfo = TCLive.getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        if (loginInfo.userID.equals(audienceInfo.userID)) {
            return;
        }
        mLiveCommentView.onAudienceEnter(audienceInfo);
        mAnchorInfoView.onAudienceEnter(audienceInfo);
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        mLiveCommentView.onAudienceExit(audienceInfo);
        mAnchorInfoView.onAudienceExit(audienceInfo);
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        // Join requests are only logged; no accept or reject is sent.
        Log.e(TAG, "onRequestJoinAnchor :" + anchorInfo.userID);
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onKickoutJoinAnchor() {
        Log.e(TAG, "onKickoutJoinAnchor ");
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before a room exists the back key keeps its default behaviour.
        if (!isCreateRoom) {
            return super.onKeyDown(keyCode, event);
        }
        // The stop dialog is shown only if it is not already showing. The key is consumed in every
        // case, so back alone never closes the screen.
        if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
            if (commonDialog != null){
                if (!commonDialog.isShow()){
                    new XPopup.Builder(this)
                            .asCustom(commonDialog)
                            .show();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The preview is stopped and the room exited before the singleton is destroyed, because
        // both calls go through it. The provider reference is dropped at the end.
        super.onDestroy();
        mMLVBLiveRoom.stopLocalPreview();
        liveBottomView.resetBeauty();
        exitRoom();
        MLVBLiveRoom.destroySharedInstance();
        mLiveProvider = null;
    }

}
