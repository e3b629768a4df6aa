/*
 * Screen that publishes a recorded short video from the local video and cover paths in its start
 * Intent. The user picks products on a separate screen, and the returned rows are shared by the
 * adapter, onActivityResult and publish. Publishing checks the description, turns the product rows
 * into id pairs, uploads both files and sends a ShareVideoReq with the returned URLs. onResult
 * then closes the screen.
 */
package com.veldavio.zhenguose.module.videopublish.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.module.mine.adapter.VideoPublishGoodsAdapter;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsListBean;
import com.veldavio.zhenguose.module.mine.bean.BringGoodsOrderBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.view.activity.BringGoodsOrderActivity;
import com.veldavio.zhenguose.module.mine.view.activity.ShortVideoPlayerActivity;
import com.veldavio.zhenguose.module.videopublish.bean.CommoditySkuIdsBean;
import com.veldavio.zhenguose.module.videopublish.paramobject.ShareVideoReq;
import com.veldavio.zhenguose.module.videopublish.presenter.VideoPublishPresenter;
import com.veldavio.zhenguose.util.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布短视频：封面、描述、带货商品，上传视频和封面后发布
 */
public class VideoPublishActivity extends BaseActivity<VideoPublishPresenter> implements MineView {

    /**
     * Ties the product-selection result to onActivityResult.
     */
    private static final int REQUEST_SELECT_GOODS = 100;

    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.rl_video_publish_title)
    RelativeLayout rlVideoPublishTitle;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_video_publish_play)
    ImageView ivVideoPublishPlay;
    @BindView(R.id.et_video_des)
    EditText etVideoDes;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_select_goods)
    RelativeLayout rlSelectGoods;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Read from the start Intent in initView; both must be non-null, because initView and publish
     * wrap them in File objects.
     */
    private String videoPath;
    private String coverPath;
    private VideoPublishGoodsAdapter goodsAdapter;
    /**
     * Starts empty, so publishing with no products sends an empty commodities list.
     */
    private List<BringGoodsOrderBean> bringGoodsOrderBeans = new ArrayList<>();

    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void start(Context context, String videoPath, String coverPath) {
        Intent starter = new Intent(context, VideoPublishActivity.class);
        starter.putExtra("video_path", videoPath);
        starter.putExtra("cover_path", coverPath);
        context.startActivity(starter);
    }

    @Override
    public VideoPublishPresenter createPresenter() {
        return new VideoPublishPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_publish;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        videoPath = getIntent().getStringExtra("video_path");
        coverPath = getIntent().getStringExtra("cover_path");
        // Loaded from the local file, since nothing has been uploaded yet.
        GlideUtils.setImageView(this, new File(coverPath), ivVideoCover);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new VideoPublishGoodsAdapter(bringGoodsOrderBeans);
        rvGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_cancel, R.id.btn_publish, R.id.iv_video_publish_play, R.id.rl_select_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                finish();
                break;
            case R.id.btn_publish:
                publish();
                break;
            case R.id.iv_video_publish_play:
                ShortVideoPlayerActivity.start(this, videoPath);
                break;
            case R.id.rl_select_goods:
                startActivityForResult(new Intent(this, BringGoodsOrderActivity.class), REQUEST_SELECT_GOODS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 带货单以结果码0返回所选商品（店铺行和商品行）
        if (requestCode == REQUEST_SELECT_GOODS && data != null && data.getExtras() != null) {
            // Replaces the selection as a whole rather than adding to it; the adapter gets the
            // same new list that publish will iterate.
            bringGoodsOrderBeans = (List<BringGoodsOrderBean>) data.getExtras().getSerializable("bringGoodsOrderBeans");
            goodsAdapter.setNewInstance(bringGoodsOrderBeans);
        }
    }

    private void publish() {
        // An empty or whitespace-only description stops the method before any upload starts.
        String description = etVideoDes.getText().toString().trim();
        if (description.isEmpty()) {
            showToast("请输入视频描述");
            return;
        }
        List<CommoditySkuIdsBean> commodities = new ArrayList<>();
        // Header rows and rows without content are skipped; each other row becomes one bean with
        // all of its SKU ids, e.g. SKUs 11 and 12 give (commodityId, [11, 12]).
        for (BringGoodsOrderBean bean : bringGoodsOrderBeans) {
            BringGoodsListBean.Commodities content = bean.getContent();
            if (!bean.isHeader() && content != null) {
                List<Long> skuIds = new ArrayList<>();
                for (BringGoodsListBean.Skus skus : content.getSkus()) {
                    skuIds.add(skus.getSkuId());
                }
                commodities.add(new CommoditySkuIdsBean(content.getCommodityId(), skuIds));
            }
        }
        // The video goes first and the cover second; uploadSuccess reads urls.get(0) as the video
        // and urls.get(1) as the cover, so it relies on the URLs coming back in this order.
        List<HunOssUtil.UploadFile> files = new ArrayList<>();
        files.add(new HunOssUtil.UploadFile(new File(videoPath).getName(), videoPath));
        files.add(new HunOssUtil.UploadFile(new File(coverPath).getName(), coverPath));
        showLoading("正在上传视频...");
        // The upload is asynchronous; description and commodities were captured before it started,
        // so editing the text field afterwards does not change the request.
        HunOssUtil.uploadFile(this, files, new HunOssUtil.UploadFileCallback() {
            @Override
            public void uploadSuccess(List<String> urls) {
                presenter.shareVideo(new ShareVideoReq(urls.get(0), urls.get(1), description, commodities));
            }

            @Override
            public void uploadFail(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    @Override
    public void onResult(Object o) {
        showToast("发布成功");
        finish();
    }
}
