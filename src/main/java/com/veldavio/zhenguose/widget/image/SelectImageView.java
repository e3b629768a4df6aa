/*
 * A compound view that shows picked media in a three-column grid, backed by an ImageAdapter whose
 * list ends with an empty "add" placeholder while fewer than maxSelectNum items are shown. Tapping
 * the placeholder checks storage permission and then opens the PictureSelector gallery with the
 * current picks preselected. The gallery result replaces the adapter's whole list and gets a fresh
 * placeholder if under the cap. Tapping a real item previews it, and the delete icon removes it
 * and restores the placeholder. setActivity must be called before any tap, because every
 * PictureSelector call dereferences mActivity.
 */
package com.veldavio.zhenguose.widget.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.veldavio.zhenguose.data.adapter.GlideEngine;
import com.veldavio.zhenguose.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectImageView extends RelativeLayout {
    /**
     * Tag passed to each log call in the gallery result handler.
     */
    String TAG = "SelectImageView";
    private RecyclerView mRvImage;
    private ImageAdapter mAdapter;
    private WeakReference<Activity> mActivity;
    /**
     * Cap on picks, passed to the gallery. It is also the size threshold that decides whether a
     * placeholder is appended and whether getSelList drops the last entry.
     */
    private int maxSelectNum = 9;
    private int openType = PictureMimeType.ofAll();//可选择的媒体类型
    private String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Starts with one placeholder and is handed to the adapter as its initial data.
     */
    private List<LocalMedia> Images = new ArrayList<>();
    private OnResultCallbackListener<LocalMedia> mCallbackListener;

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_select_image, this);
        mRvImage = view.findViewById(R.id.rv_img);
        mRvImage.setLayoutManager(new GridLayoutManager(context, 3));
        // A LocalMedia with a null path renders as the add cell.
        Images.add(new LocalMedia());
        mAdapter = new ImageAdapter(Images);
        mRvImage.setAdapter(mAdapter);
        initListener();
    }

    /**
     * The activity is held weakly, so get() yields null once it has been collected.
     */
    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public SelectImageView(Context context) {
        this(context, null);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rebinds the field and hands the given list to the adapter, which then shows it.
     */
    public void setImages(List<LocalMedia> Images){
        // No placeholder is appended here. openFile and getSelList treat a trailing null-path
        // entry as the placeholder when the list is below maxSelectNum, so a list passed in should
        // end with one.
        this.Images = Images;
        mAdapter.setNewInstance(Images);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Without storage permission, a request is made first and openFile runs only from
                // onGranted. On denial the tap does nothing.
                if (!PermissionUtils.isGranted(PERMISSIONS_STORAGE)) {
                    PermissionUtils.permission(PERMISSIONS_STORAGE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    openFile(adapter, position);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                                }
                            }).request();
                } else {
                    openFile(adapter, position);
                }
            }
        });
        // Registering the delete icon is what routes its clicks to the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                adapter.removeAt(position);
                // After a removal this restores exactly one trailing placeholder. An empty list
                // gets one. A list whose last entry is real gets one while under the cap. With max
                // 9 and nine real items, deleting one leaves eight real items plus a placeholder.
                // With four real items and a placeholder, deleting one adds nothing, because the
                // last entry is already the placeholder.
                if (mAdapter.getData().size() < maxSelectNum) {
                    if (mAdapter.getData().size() <= 0) {
                        mAdapter.addData(new LocalMedia());
                    } else if (mAdapter.getData().get(mAdapter.getData().size() - 1).getPath() != null) {
                        mAdapter.addData(new LocalMedia());
                    }
                }
            }
        });
    }

    /**
     * Builds the list of real items to pass on. When the last entry has a null path and the size
     * is within maxSelectNum, the placeholder is dropped and the rest is copied into a new
     * ArrayList, not a subList view. Example: three pictures plus a placeholder gives a list of
     * three.
     */
    private void openFile(BaseQuickAdapter<?, ?> adapter, int position) {
        LocalMedia item = (LocalMedia) adapter.getItem(position);
        List<LocalMedia> data = mAdapter.getData();
        List<LocalMedia> list = new ArrayList<LocalMedia>();
        if (data.size() > maxSelectNum || (data.get(data.size() - 1).getPath() != null)) {
            LogUtils.d("data");
        } else {
            list.addAll(data.subList(0, data.size() - 1));
            data = list;
            LogUtils.d("subList");
        }
        LogUtils.d(data.size() + "");
        // The placeholder opens the gallery. A real item is dispatched on its media type instead.
        if (item.getPath() == null) {
            showPhoto(data);
        } else {
            switch (PictureMimeType.getMimeType(item.getMimeType())) {
                case PictureConfig.TYPE_VIDEO:
                    // Video is played by its original path, not a cropped or compressed one.
                    PictureSelector.create(mActivity.get())
                    .externalPictureVideo(item.getPath());
                    break;
                case PictureConfig.TYPE_IMAGE:
                    // Preview starts at the tapped position, which matches its index in data
                    // because the placeholder is always last.
                    PictureSelector.create(mActivity.get())
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, data);
                    break;
                // Audio items are ignored.
                case PictureConfig.TYPE_AUDIO:
                    break;
            }
        }
    }

    /**
     * Opens a multi-select gallery over openType. Its result replaces the grid contents instead of
     * being appended to them.
     */
    private void showPhoto(List<LocalMedia> data) {
        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        pictureParameterStyle.pictureOriginalFontColor = Color.WHITE;
        pictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");

        PictureSelector.create(mActivity.get())
                .openGallery(openType)
                .setPictureStyle(pictureParameterStyle)// 主题样式设置
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .selectionMode(PictureConfig.MULTIPLE)// 多选模式
                .isWeChatStyle(true)
                .isCamera(true)// 是否显示拍照按钮
                .isOriginalImageControl(true)// 是否显示原图控制按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .maxVideoSelectNum(maxSelectNum)// 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionData(data)
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isPreviewVideo(true)// 是否可预览视频 true or false
                .isCompress(true)// 是否压缩
                .isAndroidQTransform(true)//是否需要处理Android Q拷贝至应用沙盒的操作
                .isWithVideoImage(true)//视频选择和图片同时选择
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            LogUtils.i(TAG, "\u662f\u5426\u538b\u7f29:" + media.isCompressed());
                            LogUtils.i(TAG, "\u538b\u7f29:" + media.getCompressPath());
                            LogUtils.i(TAG, "\u539f\u56fe:" + media.getPath());
                            LogUtils.i(TAG, "\u662f\u5426\u88c1\u526a:" + media.isCut());
                            LogUtils.i(TAG, "\u88c1\u526a:" + media.getCutPath());
                            LogUtils.i(TAG, "\u662f\u5426\u5f00\u542f\u539f\u56fe:" + media.isOriginal());
                            LogUtils.i(TAG, "\u539f\u56fe\u8def\u5f84:" + media.getOriginalPath());
                            LogUtils.i(TAG, "Android Q \u7279\u6709Path:" + media.getAndroidQToPath());
                        }
                        // The listener gets the result before the placeholder is added, so it sees
                        // only real media.
                        if(mCallbackListener!=null){
                            mCallbackListener.onResult(result);
                        }
                        // Example with max 9: four picks give five cells with the add cell last,
                        // and nine picks leave no add cell.
                        if (result.size() < maxSelectNum){
                            result.add(new LocalMedia());
                        }
                        // The result list becomes the adapter's data. getSelList and openFile read
                        // the adapter's data, not the Images field.
                        mAdapter.setNewInstance(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Called with the picked list after each gallery result.
     */
    public void setCallbackListener(OnResultCallbackListener<LocalMedia> callbackListener) {
        mCallbackListener = callbackListener;
    }

    /**
     * Affects later gallery opens, deletes and getSelList. The list already shown is not trimmed
     * or padded.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Returns the adapter's data without the placeholder. Below the cap, the last entry is assumed
     * to be the placeholder and dropped. At exactly the cap, it is dropped only if its path is
     * null. Above the cap, the whole list is returned. Example with max 9: four pictures plus a
     * placeholder returns the first four. The subList results are views backed by the adapter's
     * list.
     */
    public List<LocalMedia> getSelList(){
        if (mAdapter.getData().size() < maxSelectNum) {
            return mAdapter.getData().subList(0, mAdapter.getData().size() - 1);
        } else if (mAdapter.getData().size() == maxSelectNum ) {
            if (mAdapter.getData().get(maxSelectNum-1).getPath() == null) {
                return mAdapter.getData().subList(0, mAdapter.getData().size() - 1);
            } else {
                return  mAdapter.getData();
            }
        }else{
            return mAdapter.getData();
        }
    }

    /**
     * Media type used by openGallery the next time the placeholder is tapped.
     */
    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
