/*
 * Renders the bottom overlay of a video detail screen from a VideoInfo and forwards user taps to a
 * single OnVideoOperatorViewClickListener. setVideoInfo stores the VideoInfo that like() then
 * changes in place and refreshState() reads again, so later refreshes show changes made to that
 * same object. Button clicks are routed through onClick by view id. Taps on the overlay's own
 * background go through a GestureDetector that reports only confirmed single taps. Counts of 10000
 * or more are shortened by processMaxNum.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoCommodity;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.inter.OnVideoOperatorViewClickListener;

import java.text.DecimalFormat;

/**
 * 视频详情页 视频底部 操作区域
 */
public class VideoOperatorView extends RelativeLayout implements View.OnClickListener {

    private ImageView ivUserAvatar; //用户头像
    private ImageView ivFocus;          //关注用户
    private TextView tvFollow;  //已经关注
    private TextView tvAuthor;   //作者
    private TextView tvPublishTime;     //发布时间
    private TextView tvVideoDesc;       //视频描述
    private LottieAnimationView animationView; //点赞动画
    private ImageView ivVideoFav;       //点赞
    private ImageView ivVideoComment;   //评论
    private ImageView ivVideoShare; //视频分享
    private ImageView ivGift;       //礼物
    private TextView tvVideoFavCount;   //点赞数量
    private TextView tvVideoShareCount; //分享数量
    private TextView tvVideoCommentCount;   //评论数量
    private ImageView ivPlay;   //播放
    private ImageView ivUserLevel;  //会员等级
    private FrameLayout flCommodity;    //相关商品
    private ImageView ivCommodityIcon;  //商品图标

    private OnVideoOperatorViewClickListener listener;  //点击事件监听

    /**
     * Pattern #0.0 gives at least one integer digit and exactly one decimal, so 1.2345 formats as
     * "1.2"; only processMaxNum uses it.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    private VideoInfo videoInfo;

    /**
     * Created in a field initializer, which runs after the superclass constructor returns, so
     * getContext() already gives the constructor's context here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // onTouch hands this result back as whether the touch was consumed, so returning true
            // for the down event keeps the rest of the gesture coming; with false the tap would be
            // dropped before onSingleTapConfirmed could fire.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        //单击
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout passes with no second tap, so a double tap
            // never produces onSingleClick; the listener stays null until setClickListener is
            // called.
            if (listener != null) {
                listener.onSingleClick();
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    public VideoOperatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to it, so
        // rootView is this view; initView must run before initListener because the listeners go on
        // the views it looks up.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.video_browser_layout_operator_view, this);
        initView(rootView);
        initListener();
    }

    private void initView(View rootView) {
        ivUserAvatar = rootView.findViewById(R.id.ivAvatar);
        ivFocus = rootView.findViewById(R.id.ivFocus);
        tvAuthor = rootView.findViewById(R.id.tvAuthor);
        tvPublishTime = rootView.findViewById(R.id.tvPublishTime);
        animationView = rootView.findViewById(R.id.lottie_anim);
        ivVideoFav = rootView.findViewById(R.id.ivVideoFav);
        ivVideoComment = rootView.findViewById(R.id.ivVideoComment);
        ivVideoShare = rootView.findViewById(R.id.ivVideoShare);
        ivGift = rootView.findViewById(R.id.ivGift);

        tvVideoDesc = rootView.findViewById(R.id.tvVideoDesc);
        tvVideoFavCount = rootView.findViewById(R.id.tvVideoFavCount);
        tvVideoShareCount = rootView.findViewById(R.id.tvVideoShareCount);
        tvVideoCommentCount = rootView.findViewById(R.id.tvVideoCommentCount);
        ivPlay = rootView.findViewById(R.id.ivPlay);
        ivUserLevel = rootView.findViewById(R.id.ivUserLevel);
        flCommodity = rootView.findViewById(R.id.flCommodity);
        ivCommodityIcon = rootView.findViewById(R.id.ivCommodityIcon);
        tvFollow = rootView.findViewById(R.id.tvFollow);
    }

    private void initListener() {
        tvAuthor.setOnClickListener(this);
        ivVideoFav.setOnClickListener(this);
        ivVideoShare.setOnClickListener(this);
        ivVideoComment.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ivCommodityIcon.setOnClickListener(this);
        ivUserAvatar.setOnClickListener(this);

        // Touches that land on this view itself rather than on a clickable child go to the gesture
        // detector, whose result decides whether they are consumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Fills every widget from the given VideoInfo and keeps the reference, so later like() and
     * refreshState() calls work on this same object; videoInfo must not be null.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        tvAuthor.setText("@" + videoInfo.getNickname());
        Log.e("TAG", "Load avatar:" + videoInfo.getAvatar());
        Glide.with(getContext())
                .load(videoInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserAvatar);
        tvVideoDesc.setText(videoInfo.getDescription());
        tvPublishTime.setText(videoInfo.getPublishTime());
        // A zero count shows a label string instead of "0"; other counts go through processMaxNum,
        // so 25000 likes show as "2.5w".
        tvVideoFavCount.setText(videoInfo.getLikeNum() == 0 ? StringUtils.getString(R.string.video_browser_video_like)
                : processMaxNum(videoInfo.getLikeNum()));
        tvVideoShareCount.setText(videoInfo.getForwardNum() == 0 ? StringUtils.getString(R.string.video_browser_video_forward)
                : processMaxNum(videoInfo.getForwardNum()));
        tvVideoCommentCount.setText(videoInfo.getCommentNum() == 0 ? StringUtils.getString(R.string.video_browser_video_comment)
                : processMaxNum(videoInfo.getCommentNum()));
        // Loads the like animation from the asset file each time info is bound.
        animationView.setAnimation("like.json");

        ivVideoFav.setImageResource(videoInfo.isLikeStatus() ? R.mipmap.video_browser_fav_checked : R.mipmap.video_browser_fav_uncheck);

        // The badge is made visible before the switch so that a view which earlier hid it for
        // COMMON shows it again; COMMON hides it, the three paid levels each pick an image, and
        // any other value keeps the current image. A null or empty level leaves the badge as it
        // was.
        if (!TextUtils.isEmpty(videoInfo.getMemberLevel())) {
            ivUserLevel.setVisibility(VISIBLE);
            switch (videoInfo.getMemberLevel()) {
                case "COMMON":
                    ivUserLevel.setVisibility(GONE);
                    break;
                case "VIP":
                    ivUserLevel.setImageResource(R.mipmap.video_browser_member);
                    break;
                case "GOLD_VIP":
                    ivUserLevel.setImageResource(R.mipmap.video_browser_vip);
                    break;
                case "PRIVILEGE":
                    ivUserLevel.setImageResource(R.mipmap.video_browser_svip);
                    break;
            }
        }
        // Only the first commodity's picture is shown, cropped to a circle; a null or empty list
        // hides the whole commodity area.
        if (videoInfo.getVideoCommodities() != null && videoInfo.getVideoCommodities().size() > 0) {
            flCommodity.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(((VideoCommodity) videoInfo.getVideoCommodities().get(0)).getCommodityPicture())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivCommodityIcon);
        } else {
            flCommodity.setVisibility(GONE);
        }

        // Reads follow state from the argument, applying the same rule refreshState uses on the
        // stored info.
        refreshFollowStatus(videoInfo);
    }

    public void setClickListener(OnVideoOperatorViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener every click is ignored. Views are told apart by id, and a registered
        // view with no case here, such as the author name, triggers nothing.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivAvatar:
                listener.onClickUserAvatar();
                break;
            case R.id.ivCommodityIcon:
                listener.onClickCommodity();
                break;
            case R.id.ivFocus:
                listener.onClickFocus();
                break;
            case R.id.ivGift:
                listener.onClickGift();
                break;
            case R.id.ivVideoComment:
                listener.onClickComment();
                break;
            case R.id.ivVideoFav:
                listener.onClickFavorite();
                break;
            case R.id.ivVideoShare:
                listener.onClickShare();
                break;
        }
    }

    /**
     * Flips the heart icon and the stored likeStatus together so the icon and the data stay in
     * step; the like count is not changed, and nothing happens before setVideoInfo has stored
     * info.
     */
    public void like() {
        if (videoInfo != null) {
            if (!videoInfo.isLikeStatus()) {
                ivVideoFav.setImageResource(R.mipmap.video_browser_fav_checked);
            } else {
                ivVideoFav.setImageResource(R.mipmap.video_browser_fav_uncheck);
            }
            videoInfo.setLikeStatus(!videoInfo.isLikeStatus());
        }
    }

    public void showPlayIcon(boolean isShow) {
        ivPlay.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void refreshFollowStatus(VideoInfo videoInfo) {
        // A followed author shows the followed label and hides the follow button, and the reverse
        // otherwise, so exactly one of the two is visible.
        if (videoInfo.isFollowStatus()) {
            tvFollow.setVisibility(VISIBLE);
            ivFocus.setVisibility(GONE);
        } else {
            tvFollow.setVisibility(GONE);
            ivFocus.setVisibility(VISIBLE);
        }
    }

    public void refreshState() {
        //关注按钮
        if (videoInfo.isFollowStatus()) {
            tvFollow.setVisibility(VISIBLE);
            ivFocus.setVisibility(GONE);
        } else {
            tvFollow.setVisibility(GONE);
            ivFocus.setVisibility(VISIBLE);
        }

        //更新点赞、分享、评论数据
        tvVideoFavCount.setText(processMaxNum(videoInfo.getLikeNum()));
        tvVideoShareCount.setText(processMaxNum(videoInfo.getForwardNum()));
        tvVideoCommentCount.setText(processMaxNum(videoInfo.getCommentNum()));
        ivVideoFav.setImageResource(videoInfo.isLikeStatus() ? R.mipmap.video_browser_fav_checked : R.mipmap.video_browser_fav_uncheck);
        tvVideoDesc.setText(videoInfo.getDescription());

        //关联商品
        if (videoInfo.getVideoCommodities() != null && videoInfo.getVideoCommodities().size() > 0) {
            flCommodity.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(((VideoCommodity) videoInfo.getVideoCommodities().get(0)).getCommodityPicture())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivCommodityIcon);
        } else {
            flCommodity.setVisibility(GONE);
        }
    }

    private String processMaxNum(int num) {
        // Numbers below 10000 are shown as they are; larger ones are divided by 10000 and
        // formatted to one decimal with a "w" suffix, so 9999 stays "9999", 10000 becomes "1.0w"
        // and 123456 becomes "12.3w".
        return num < 10000 ? "" + num : decimalFormat.format(num / 10000f) + "w";
    }
}
