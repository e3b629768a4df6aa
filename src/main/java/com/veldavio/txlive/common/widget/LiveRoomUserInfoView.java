/*
 * Shows the host's title and round avatar, a total-watch count, a row of up to five overlapping
 * audience avatars ending in an online-count badge, and a follow button for viewers. setData fills
 * the host part at once and asks the live provider for room info. Its callback stores the counters
 * and audience list, then calls showAudiencesLin, which rebuilds the row from that shared state.
 * onAudienceEnter and onAudienceExit change the same counters and list, then rebuild again.
 * isAnchor, set through setAnchor, decides whether the logged-in user is added to the list or
 * taken out of it on each rebuild.
 */
package com.veldavio.txlive.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.ShareData;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.bean.inter.LiveInfo;
import com.veldavio.txlive.common.bean.inter.OnLineUser;
import com.veldavio.txlive.common.inter.ICommonDataCallback;
import com.veldavio.txlive.common.inter.IRoomUserInfo;
import com.veldavio.txlive.common.inter.LiveProvider;
import com.veldavio.txlive.mlvb.MLVBLiveRoom;
import com.veldavio.txlive.mlvb.commondef.AudienceInfo;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomUserInfoView extends FrameLayout implements IRoomUserInfo, View.OnClickListener {
    List<OnLineUser> audienceInfoList;
    LinearLayout watch_lin;
    ImageView live_add, anchor_img;
    TextView anchor_name, room_play_num, more_live;
    /**
     * allWatchNum is the room's total watch count and onlineNum the current viewer count; after
     * each rebuild, allWatchNum is at least onlineNum.
     */
    int allWatchNum = 0, onlineNum = 0;
    StartLiveBean startLiveBean;
    private MLVBLiveRoom mlvbLiveRoom;
    private LiveProvider liveProvider;
    boolean isAnchor = false;

    public LiveRoomUserInfoView(Context context) {
        super(context);
        init();
    }

    public LiveRoomUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveRoomUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveRoomUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Hosts cannot follow their own room, so the follow button shows only for viewers; live_add is
     * bound in init, which every constructor runs first.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
        live_add.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
    }

    /**
     * Every constructor funnels here, so the views, the shared room instance and the provider
     * exist before any other method runs; the provider may be null, and each use of it checks for
     * that.
     */
    private void init() {
        inflate(getContext(), R.layout.live_layout_room_user_info_view, this);
        watch_lin = (LinearLayout) findViewById(R.id.watch_lin);
        live_add = findViewById(R.id.live_add);
        room_play_num = findViewById(R.id.room_play_num);
        anchor_name = findViewById(R.id.anchor_name);
        anchor_img = findViewById(R.id.anchor_img);
        more_live = findViewById(R.id.more_live);
        mlvbLiveRoom = MLVBLiveRoom.sharedInstance(getContext());
        liveProvider = TCLive.getLiveProvider();
        live_add.setOnClickListener(this);
    }

    /**
     * The title and avatar come from the bean right away, so it must be non-null. The counts
     * arrive later in the callback and only when a provider exists and returns data. An error
     * keeps the old counts and list.
     */
    public void setData(StartLiveBean startLiveBean) {
        this.startLiveBean = startLiveBean;
        if (liveProvider != null) {
            liveProvider.getLiveInfo(ShareData.liveId, new ICommonDataCallback<LiveInfo>() {
                @Override
                public void onSuccess(LiveInfo data, boolean hasMore) {
                    if (data == null) return;
                    allWatchNum = data.getAllWatchNum();
                    onlineNum = data.getOnlineNum();
                    audienceInfoList = data.getOnLineUsers();
                    showAudiencesLin();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {

                }
            });
        }
        anchor_name.setText(this.startLiveBean.liveTitle);
        Glide.with(getContext())
                .load(this.startLiveBean.avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(anchor_img);
    }

    /**
     * Rebuilds the avatar row from audienceInfoList, onlineNum and allWatchNum, and fixes those
     * values first so the row and the numbers agree.
     */
    private void showAudiencesLin() {
        if (audienceInfoList == null) audienceInfoList = new ArrayList<>();
        LoginInfo loginInfo = TCLive.getLoginInfo();
        if (loginInfo != null) {
            boolean hasInfo = false;
            OnLineUser onLineUser = null;
            for (OnLineUser info : audienceInfoList) {
                if (info != null && info.getUserId().equals(loginInfo.userID)) {
                    hasInfo = true;
                    onLineUser = info;
                    break;
                }
            }
            // A viewer always sees themself in the row, while a host never sees their own entry;
            // only the first matching entry is removed here, and any later copy falls to the
            // duplicate pass below.
            if (!isAnchor) {
                //不是主播
                if (!hasInfo) {
                    audienceInfoList.add(new OnLineUser() {
                        @Override
                        public String getUserId() {
                            return loginInfo.userID;
                        }

                        @Override
                        public String getUserAvatar() {
                            return loginInfo.userAvatar;
                        }
                    });
                }
            } else {
                //是主播
                if (hasInfo) {
                    audienceInfoList.remove(onLineUser);
                }
            }
        }
        // Drop entries whose user id already appeared earlier in the list
        List<OnLineUser> onLineUserList = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        // The first entry for each id is kept, so a user just put at the front by onAudienceEnter
        // wins over an older copy further back.
        for (OnLineUser info : audienceInfoList) {
            if (idList.contains(info.getUserId())) {
                onLineUserList.add(info);
            } else {
                idList.add(info.getUserId());
            }
        }
        audienceInfoList.removeAll(onLineUserList);
        int showNum = audienceInfoList.size();
        // For small lists the shown size replaces the server count: 3 users with onlineNum 50
        // gives 3. With 12 shown, 50 stays 50, while 8 becomes 12 so the badge never reads below
        // the avatars.
        if (showNum < 10 || showNum > onlineNum) {
            onlineNum = showNum;
        }
        if (allWatchNum < onlineNum) {
            allWatchNum = onlineNum;
        }
        room_play_num.setText(String.format(getResources().getString(R.string.live_room_all_watch_num), allWatchNum));
        watch_lin.removeAllViews();
        if (audienceInfoList == null) {
            watch_lin.addView(createNumTv("" + onlineNum));
            return;
        }
        int index = 0;
        LinearLayout.LayoutParams params;
        for (OnLineUser audienceInfo : audienceInfoList) {
            // Indexes 0 to 4 pass, so at most five avatars are drawn.
            if (index > 4) break;
            String url = audienceInfo.getUserAvatar();
            // Negative left margin overlaps each avatar by 8dp. The first one starts flush. Each
            // child gets its own params object so its margin stays as set here.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(30f));
            params.setMargins(index == 0 ? 0 : ConvertUtils.dp2px(-8f), 0, 0, 0);
            index++;
            watch_lin.addView(createAvatarImg(url), params);
        }
        // The count badge follows the avatars and overlaps the last one by the same 8dp.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(30f));
        params.setMargins(ConvertUtils.dp2px(-8f), 0, 0, 0);
        watch_lin.addView(createNumTv("" + onlineNum), params);
    }

    /**
     * Builds the count badge: white 14sp text centred on a pill background, at least 30dp wide,
     * with 10dp padding on each side.
     */
    private TextView createNumTv(String num) {
        TextView textView = new TextView(getContext());
        textView.setText(num);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(ConvertUtils.dp2px(30f));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0);
        textView.setBackground(getResources().getDrawable(R.drawable.live_bg_room_anchor_name));
        return textView;
    }

    /**
     * Avatars load circle-cropped with 2dp padding and show the default audience image while
     * loading and when loading fails.
     */
    private ImageView createAvatarImg(String imgUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(
                ConvertUtils.dp2px(2f),
                ConvertUtils.dp2px(2f),
                ConvertUtils.dp2px(2f),
                ConvertUtils.dp2px(2f)
        );
        Glide.with(getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.live_default_audience)
                .error(R.mipmap.live_default_audience)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        return imageView;
    }

    /**
     * A host's own enter event is ignored. Any other entry adds one to both counters and goes to
     * the front of the list, so it is among the five shown. For example, 3 listed and onlineNum 3
     * become 4 and 4.
     */
    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
        if (audienceInfo == null) return;
        LoginInfo loginInfo = TCLive.getLoginInfo();
        if (loginInfo == null) return;
        if (isAnchor) {
            if (loginInfo.userID.equals(audienceInfo.userID)) return;
        }
        allWatchNum += 1;
        onlineNum += 1;
        OnLineUser onLineUser = new OnLineUser() {
            @Override
            public String getUserId() {
                return audienceInfo.userID;
            }

            @Override
            public String getUserAvatar() {
                return audienceInfo.userAvatar;
            }
        };
        if (audienceInfoList == null) audienceInfoList = new ArrayList<>();
        audienceInfoList.add(0, onLineUser);
        showAudiencesLin();
    }

    /**
     * Only onlineNum drops, never below zero; allWatchNum is a running total and stays. The first
     * entry with the leaving id is removed, and the row is rebuilt even when none matched. With no
     * list yet, the count changes but the row is not redrawn.
     */
    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
        if (audienceInfo == null) return;
        if (onlineNum > 0) onlineNum--;
        if (onlineNum <= 0) onlineNum = 0;
        if (audienceInfoList == null) return;
        OnLineUser removeInfo = null;
        for (OnLineUser info : audienceInfoList) {
            if (info.getUserId().equals(audienceInfo.userID)) {
                removeInfo = info;
                break;
            }
        }
        if (removeInfo != null) {
            audienceInfoList.remove(removeInfo);
        }
        showAudiencesLin();
    }

    /**
     * A follow request for the current room; a true result hides the button, while false or an
     * error keeps it and shows a toast. Without a provider, a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (liveProvider == null) return;
        if (v.getId() == R.id.live_add) {
            liveProvider.liveFollow(ShareData.liveId, new ICommonDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data, boolean hasMore) {
                    if (data) {
                        live_add.setVisibility(GONE);
                    } else {
                        ToastUtils.showShort(R.string.live_goods_do_err);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastUtils.showShort(R.string.live_goods_do_err);
                }
            });
        }
    }
}
