/*
 * Shows a shop's detail page. start() passes the shop id as an intent extra, initView asks the
 * presenter for the shop's home data, and onResult renders it through showDatas. showDatas fills
 * the name, logo, stats, level icons and certificate images and prepares the intro video; a
 * background thread extracts a video frame as a cover image and posts it to a main-thread handler.
 * The field o holds the loaded detail and is shared with the follow button, whose presenter reply
 * also arrives through onResult and flips the follow label. Taps on click_view toggle playback,
 * and onPause pauses it.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mall.bean.ShopHomeBean;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.model.MallCenterView;
import com.veldavio.zhenguose.module.mall.presenter.ShopDetailPresenter;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.HashMap;

public class ShopDetailActivity extends BaseActivity<ShopDetailPresenter> implements MallCenterView {

    private static final String SHOP_ID_KEY = "SHOP_ID_KEY";

    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.follow_tv)
    TextView followTv;
    @BindView(R.id.logo_lin)
    ConstraintLayout logoLin;
    @BindView(R.id.video_lin)
    LinearLayout videoLin;
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindView(R.id.img_lin)
    LinearLayout imgLin;
    @BindView(R.id.search_head)
    ConstraintLayout searchHead;
    @BindView(R.id.shop_level)
    LinearLayout shopLevel;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.ivPlay)
    View ivPlay;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    /**
     * Set only in showDatas; it stays null until data arrives, so the follow button does nothing
     * before then.
     */
    ShopHomeBean.ShopDetailBean o;

    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra(SHOP_ID_KEY, shopId);
        context.startActivity(intent);
    }

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    public void initView() {
        // Only the request starts here; the data is drawn later when onResult receives a
        // ShopHomeBean.
        presenter.getShopHomeData(getIntent().getStringExtra(SHOP_ID_KEY));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void processLogic() {
    }

    private void showDatas(ShopHomeBean bean){
        // With no bean or no shopDetail nothing is drawn and o keeps its previous value.
        if(bean == null || bean.shopDetail == null){
            return;
        }
        o = bean.shopDetail;
        startVideo(bean.shopDetail.introductionVideo);
        shopName.setText(o.shopName);
        GlideUtils.setRectangleImageView(this,o.shopIcon, SizeUtils.dp2px(5),shopLogo);
        followTv.setText(o.followStatus ? "已关注" : "+关注");
        // praiseRate gets its percent sign by concatenation and is passed through %s, because a
        // bare % inside the format string would need escaping; fansNum 12, saleNum 300, praiseRate
        // 98 gives "12人喜欢 300销量 98%好评". The two %d arguments must be integer types.
        shopNum.setText(String.format("%d人喜欢 %d销量 %s好评",o.fansNum,o.saleNum,o.praiseRate+"%"));
        shopTime.setText(o.openingTime);
        GoodsHelper.setShopType(shopType,o.shopType);

        // At most eleven icons are added, since the loop breaks once i passes 10; levelStar 3 adds
        // three 15dp icons.
        for (int i = 0; i < o.levelStar; i++) {
            if (i > 10) break;
            ImageView imageView = new ImageView(this);
            GlideUtils.setImageView(this,o.levelIcon, imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(15), SizeUtils.dp2px(15));
            params.setMargins(SizeUtils.dp2px(3), 0, 0, 0);
            shopLevel.addView(imageView, params);
        }

        String str = o.certificatePictures + "";
        // The picture string is split on semicolons; "a;b" becomes two 120dp thumbnails, and each
        // one opens the image list at its own index.
        final String[] imgs = str.split(";");
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(this);
            GlideUtils.setImageView(this,imgs[i], imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(120), SizeUtils.dp2px(120));
            params.setMargins(0, 0, SizeUtils.dp2px(10), 0);
            // The loop index is copied into an effectively final local so the lambda can capture
            // it.
            int finalI = i;
            imageView.setOnClickListener(v -> {
                ImageListActivity.start(this, imgs, finalI);
            });
            imgLin.addView(imageView, params);
        }

    }

    /**
     * The frame is extracted on a separate thread because MediaMetadataRetriever reads the remote
     * video, while the path is handed to VideoView on the caller's thread; playback waits for a
     * tap on click_view.
     */
    private void startVideo(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = getNetVideoBitmap(url);
                Message message = Message.obtain();
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }.start();
        videoView.setVideoPath(url);
    }

    /**
     * A Handler built with no looper binds to the thread that creates it, here the activity's main
     * thread, so handleMessage may touch iv_img; a null bitmap leaves the image as it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bitmap bitmap = (Bitmap) msg.obj;
                if (null != bitmap) {
                    iv_img.setImageBitmap(bitmap);
                }
            } catch (Exception e) {

            }
        }
    };

    @SuppressLint("NewApi")
    public Bitmap getNetVideoBitmap(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();// 获得视频缩略图像，可用于获取视频的相关信息。
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime(); // 获得视频代表帧的Bitmap对象
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release() throws IOException since API 29.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The play icon is shown only when playback was actually running, so a tap on click_view
        // can resume it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.follow_tv, R.id.click_view, R.id.m_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.follow_tv:
                if (o == null) {
                    break;
                }
                // The shop id is turned into a string by concatenation; the reply comes back
                // through onResult.
                presenter.updateShopFollow("" + o.shopId);
                break;
            case R.id.click_view:
                // Starting hides both the cover image and the play icon; pausing shows the play
                // icon again but leaves the cover hidden.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    iv_img.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResult(Object obj) {
        if(obj instanceof ShopHomeBean){
            showDatas((ShopHomeBean)obj);
        }else{
            o.followStatus = !o.followStatus;
            followTv.setText(o.followStatus ? "已关注" : "+关注");
        }
    }
}
