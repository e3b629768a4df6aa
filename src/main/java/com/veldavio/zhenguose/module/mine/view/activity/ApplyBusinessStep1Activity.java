/*
 * Collects a merchant's shop application and sends it through the presenter's shopApply. Each
 * required text field reruns checkInput, which enables the submit button once all of them hold
 * text. Three image grids each let the user pick media, upload it in batches and append the
 * returned URLs to that grid's path string, while the shared uploadsRunning count tracks batches
 * that have not answered. On submit, the agreement flag, the count and the three paths are checked
 * before the request goes out, and the presenter's onResult opens step 2 and closes this screen.
 * Background threads run AreaUtils' data setup and reverse-geocode the last network location into
 * the coordinates sent with the request.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.adapter.GlideEngine;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.module.mine.adapter.ChoseImageAdapter;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ApplyBusinessStep1Presenter;
import com.veldavio.zhenguose.util.AreaUtils;
import com.veldavio.zhenguose.util.SelectImgUtil;
import com.veldavio.zhenguose.util.SignAboutUtil;
import com.veldavio.zhenguose.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请商家
 */
public class ApplyBusinessStep1Activity extends BaseActivity<ApplyBusinessStep1Presenter> implements MineView {
    /**
     * Starts the form without the isRejectionFrom extra, so initView reads the default false and
     * hides the rejection tip.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyBusinessStep1Activity.class);
        context.startActivity(starter);
    }

    /**
     * Puts isRejectionFrom into the intent; when it is true, initView makes the rejection tip
     * panel visible above the form.
     */
    public static void start(Context context, boolean isRejectionFrom) {
        Intent starter = new Intent(context, ApplyBusinessStep1Activity.class);
        starter.putExtra("isRejectionFrom", isRejectionFrom);
        context.startActivity(starter);
    }

    @BindView(R.id.ll_agree_protocol)
    LinearLayout llAgreeProtocol;
    @BindView(R.id.iv_agree_protocol)
    ImageView ivAgreeProtocol;
    @BindView(R.id.tv_agree_protocol)
    TextView tvAgreeProtocol;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;

    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbApply)
    RadioButton rbApply;
    @BindView(R.id.rbHandle)
    RadioButton rbHandle;
    @BindView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @BindView(R.id.et_legal_person_name)
    EditText etLegalPersonName;

    @BindView(R.id.rv_id_card)
    RecyclerView rvIdCard;

    @BindView(R.id.rv_business_evidence_photos)
    RecyclerView rvBusinessEvidencePhotos;

    @BindView(R.id.rv_shop_logos)
    RecyclerView rvShopLogo;

    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.tv_first_des)
    TextView tvFirstDes;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.tv_second_des)
    TextView tvSecondDes;
    @BindView(R.id.iv_three)
    TextView ivThree;
    @BindView(R.id.tv_three_des)
    TextView tvThreeDes;
    @BindView(R.id.btn_submit_review)
    Button btnSubmitReview;

    @BindView(R.id.rl_distribution_rejection_tip)
    RelativeLayout rlDistributionRejectionTip;
    @BindView(R.id.tv_distribution_rejection_tip_title)
    TextView tvDistributionRejectionTipTitle;
    @BindView(R.id.tv_distribution_rejection_tip_content)
    TextView tvDistributionRejectionTipContent;


    /**
     * Set only by getAddress from the first geocoder match. With no location or no match they keep
     * the double default 0.0, and shopApply then receives 0.0 for both.
     */
    private double latitude;
    private double longitude;
    Activity mActivity;
    /**
     * Province, city and district from the latest area-picker choice, passed separately to
     * shopApply while tvArea shows them joined with "-"; all three stay empty until a choice is
     * made.
     */
    private String fromProvince = "";
    private String fromCity = "";
    private String fromDistrict = "";

    /**
     * Each holds the ";"-separated URLs of one grid's successful uploads, built up batch by batch
     * in that grid's uploadSuccess; submit requires all three to be non-empty.
     */
    String idCardPicturesPath = "";
    String ivShopLogoPath = "";
    String ivBusinessEvidencePhotosPath = "";

    //个人
    private String agentType = "PERSONAL";

    /**
     * Each list is handed to its adapter and shown by its grid. Picks are appended to it and
     * failed batches are removed again, so its size decides how many more items the picker may
     * offer.
     */
    ChoseImageAdapter idCardAdapterChose;
    List<LocalMedia> idCardLocalMedias = new ArrayList<>();
    ChoseImageAdapter shopAdapterChose;
    List<LocalMedia> shopLocalMedias = new ArrayList<>();
    ChoseImageAdapter businessEvidenceAdapterChose;
    List<LocalMedia> businessEvidenceLocalMedias = new ArrayList<>();

    /** Uploads started in any of the three grids that have not answered yet. */
    int uploadsRunning = 0;

    @Override
    public ApplyBusinessStep1Presenter createPresenter() {
        return new ApplyBusinessStep1Presenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_business_step_1;
    }


    @Override
    protected void processLogic() {
    }

    /**
     * Prepares the screen: the rejection tip follows the intent extra, the protocol text gets its
     * coloured link part, the three grids get adapters, the step indicator shows step 1, and the
     * submit button starts disabled until checkInput finds every required text field filled.
     */
    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        mActivity = this;
        if (getIntent().getBooleanExtra("isRejectionFrom", false)) {
            rlDistributionRejectionTip.setVisibility(View.VISIBLE);
        } else {
            rlDistributionRejectionTip.setVisibility(View.GONE);
        }

        // Only the second appended part is coloured; a tap on this text is routed by onViewClicked
        // to the protocol page.
        SpanUtils.with(tvAgreeProtocol)
                .append("点击同意")
                .append("《开店协议》")
                .setForegroundColor(Color.parseColor("#FFF39400"))
                .create();

        setNeedUploadIdCardRvView();
        setShopNeedUploadShopRvView();
        setShopNeedUploadBusinessRvView();

        // The order matters: setDefaultStepView resets all three indicators to 21dp and grey, then
        // showStep1View enlarges and darkens only the first. Run the other way round, the reset
        // would undo the highlight.
        setDefaultStepView();
        showStep1View();
        //按钮默认
        SignAboutUtil.setLoginEnabledAndAlpha(btnSubmitReview, 153, false);

    }

    private void setShopNeedUploadBusinessRvView() {
        // Evidence grid: three columns and a cap of 5 items. A tap on any cell opens the gallery
        // limited to the free slots, e.g. with 3 already held the picker allows 5 - 3 = 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        setAdapter(R.id.rv_business_evidence_photos, businessEvidenceAdapterChose = new ChoseImageAdapter(businessEvidenceLocalMedias, 5, this), gridLayoutManager, null);

        businessEvidenceAdapterChose.setOnItemClickListener(position -> {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(new GlideEngine())
                    .maxSelectNum(5 - businessEvidenceLocalMedias.size())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Picks are shown in the grid before the upload answers; uploadFail
                            // takes them out again if the batch fails.
                            businessEvidenceLocalMedias.addAll(result);
                            businessEvidenceAdapterChose.notifyDataSetChanged();
                            // Builds one UploadFile per pick from the name and path that
                            // SelectImgUtil resolves, so the whole pick goes up as one batch.
                            List<HunOssUtil.UploadFile> uploadFiles = new ArrayList<>();
                            for (LocalMedia media : result) {
                                String name = SelectImgUtil.getMediaName(media);
                                String path = SelectImgUtil.getMediaPath(media);
                                uploadFiles.add(new HunOssUtil.UploadFile(name, path));
                            }
                            // Counted before the upload starts so that a submit pressed during the
                            // upload takes the waiting branch instead of sending an incomplete
                            // path.
                            uploadsRunning++;
                            HunOssUtil.uploadFile(mActivity, uploadFiles, new HunOssUtil.UploadFileCallback() {
                                @Override
                                public void uploadSuccess(List<String> imgUrls) {
                                    // The count is shared by all three image grids, so it reaches
                                    // 0 only when every started upload has answered.
                                    uploadsRunning--;
                                    Log.e(TAG, "上传成功");
                                    // Every URL is followed by ";", the batch is joined to any
                                    // earlier batches with ";", and the trailing ";" is dropped.
                                    // Example: existing "a" and URLs b and c give pathSB "b;c;",
                                    // then "a;b;c;", trimmed to "a;b;c". With an empty path the
                                    // same batch gives "b;c".
                                    StringBuilder pathSB = new StringBuilder();
                                    for (String imgUrl : imgUrls) {
                                        pathSB.append(imgUrl);
                                        pathSB.append(";");
                                    }
                                    if (TextUtils.isEmpty(ivBusinessEvidencePhotosPath)) {
                                        ivBusinessEvidencePhotosPath += pathSB;
                                    } else {
                                        ivBusinessEvidencePhotosPath = ivBusinessEvidencePhotosPath + ";" + pathSB;
                                    }
                                    // Removes the single trailing separator the loop leaves after
                                    // the last URL, so the stored path never ends in ";".
                                    if (TextUtils.equals(";", ivBusinessEvidencePhotosPath.substring(ivBusinessEvidencePhotosPath.length() - 1))) {
                                        ivBusinessEvidencePhotosPath = ivBusinessEvidencePhotosPath.substring(0, ivBusinessEvidencePhotosPath.length() - 1);
                                    }
                                    Log.e(TAG, "上传成功:ivBusinessEvidencePhotosPath" + ivBusinessEvidencePhotosPath);
                                }

                                @Override
                                public void uploadFail(String message) {
                                    Log.e(TAG, "uploadFail:" + message);
                                    // The picks that did not upload leave the grid, so what it
                                    // shows is what the path holds.
                                    uploadsRunning--;
                                    // Only this batch's picks leave the list. The path is left as
                                    // it was, since a failed batch appended nothing to it.
                                    businessEvidenceLocalMedias.removeAll(result);
                                    businessEvidenceAdapterChose.notifyDataSetChanged();
                                    ToastUtil.showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            Log.e(TAG, "onCancel:");
                        }
                    });
        });
    }

    /**
     * Shop-logo grid, wired the same way as the evidence grid but with its own list, adapter and
     * ivShopLogoPath. It also has a cap of 5, so the picker offers 5 minus the items already held.
     */
    private void setShopNeedUploadShopRvView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        setAdapter(R.id.rv_shop_logos, shopAdapterChose = new ChoseImageAdapter(shopLocalMedias, 5, this), gridLayoutManager, null);
        shopAdapterChose.setOnItemClickListener(position -> {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(new GlideEngine())
                    .maxSelectNum(5 - shopLocalMedias.size())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            shopLocalMedias.addAll(result);
                            shopAdapterChose.notifyDataSetChanged();
                            List<HunOssUtil.UploadFile> uploadFiles = new ArrayList<>();
                            for (LocalMedia media : result) {
                                String name = SelectImgUtil.getMediaName(media);
                                String path = SelectImgUtil.getMediaPath(media);
                                uploadFiles.add(new HunOssUtil.UploadFile(name, path));
                            }
                            // Same shared counter as the other two grids; it is decremented in
                            // both uploadSuccess and uploadFail, so submit waits until this batch
                            // has answered either way.
                            uploadsRunning++;
                            HunOssUtil.uploadFile(mActivity, uploadFiles, new HunOssUtil.UploadFileCallback() {
                                @Override
                                public void uploadSuccess(List<String> imgUrls) {
                                    uploadsRunning--;
                                    StringBuilder pathSB = new StringBuilder();
                                    for (String imgUrl : imgUrls) {
                                        pathSB.append(imgUrl);
                                        pathSB.append(";");
                                    }
                                    // Same joining as the evidence grid: batches are separated by
                                    // ";" and the trailing ";" is removed, e.g. "x" plus one new
                                    // URL y gives "x;y".
                                    if (TextUtils.isEmpty(ivShopLogoPath)) {
                                        ivShopLogoPath += pathSB;
                                    } else {
                                        ivShopLogoPath = ivShopLogoPath + ";" + pathSB;
                                    }
                                    if (TextUtils.equals(";", ivShopLogoPath.substring(ivShopLogoPath.length() - 1))) {
                                        ivShopLogoPath = ivShopLogoPath.substring(0, ivShopLogoPath.length() - 1);
                                    }
                                    Log.e(TAG, "上传成功 ivShopLogoPath:" + ivShopLogoPath);
                                }

                                @Override
                                public void uploadFail(String message) {
                                    Log.e(TAG, "uploadFail:" + message);
                                    uploadsRunning--;
                                    // Failed picks are taken out so the grid shows only images
                                    // whose URLs are in ivShopLogoPath.
                                    shopLocalMedias.removeAll(result);
                                    shopAdapterChose.notifyDataSetChanged();
                                    ToastUtil.showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            Log.e(TAG, "onCancel:");
                        }
                    });
        });
    }

    /**
     * ID-card grid with a cap of 2, so the picker offers 2 minus the photos held, e.g. 1 after a
     * first photo. Its URLs go into idCardPicturesPath.
     */
    private void setNeedUploadIdCardRvView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        setAdapter(R.id.rv_id_card, idCardAdapterChose = new ChoseImageAdapter(idCardLocalMedias, 2, this), gridLayoutManager, null);
        idCardAdapterChose.setOnItemClickListener(position -> {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(new GlideEngine())
                    .maxSelectNum(2 - idCardLocalMedias.size())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            idCardLocalMedias.addAll(result);
                            idCardAdapterChose.notifyDataSetChanged();
                            List<HunOssUtil.UploadFile> uploadFiles = new ArrayList<>();
                            for (LocalMedia media : result) {
                                String name = SelectImgUtil.getMediaName(media);
                                String path = SelectImgUtil.getMediaPath(media);
                                uploadFiles.add(new HunOssUtil.UploadFile(name, path));
                            }
                            // Counted before the upload starts, like the other grids, so a submit
                            // pressed now reports that uploads are still running.
                            uploadsRunning++;
                            HunOssUtil.uploadFile(mActivity, uploadFiles, new HunOssUtil.UploadFileCallback() {
                                @Override
                                public void uploadSuccess(List<String> imgUrls) {
                                    uploadsRunning--;
                                    StringBuilder pathSB = new StringBuilder();
                                    for (String imgUrl : imgUrls) {
                                        pathSB.append(imgUrl);
                                        pathSB.append(";");
                                    }
                                    // Two photos uploaded one at a time end up as "url1;url2": the
                                    // first batch becomes "url1", the second is joined with ";"
                                    // and its trailing ";" is trimmed.
                                    if (TextUtils.isEmpty(idCardPicturesPath)) {
                                        idCardPicturesPath += pathSB;
                                    } else {
                                        idCardPicturesPath = idCardPicturesPath + ";" + pathSB;
                                    }
                                    if (TextUtils.equals(";", idCardPicturesPath.substring(idCardPicturesPath.length() - 1))) {
                                        idCardPicturesPath = idCardPicturesPath.substring(0, idCardPicturesPath.length() - 1);
                                    }
                                    Log.e(TAG, "上传成功 ivShopLogoPath:" + idCardPicturesPath);
                                }

                                @Override
                                public void uploadFail(String message) {
                                    Log.e(TAG, "uploadFail:" + message);
                                    uploadsRunning--;
                                    // Drops the failed photos, which also frees their slots for
                                    // the next pick.
                                    idCardLocalMedias.removeAll(result);
                                    idCardAdapterChose.notifyDataSetChanged();
                                    ToastUtil.showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            Log.e(TAG, "onCancel:");
                        }
                    });
        });
    }

    /**
     * Marks step 1 as current: selected icon, enlarged to 29dp by setIvSelectStepView, and dark
     * label text.
     */
    private void showStep1View() {
        ivFirst.setImageResource(R.mipmap.one_selected);
        setIvSelectStepView(ivFirst);
        tvFirstDes.setText("提交商家资料");
        tvFirstDes.setTextColor(Color.parseColor("#FF0C1020"));

    }

    /**
     * Puts all three step indicators back at 21dp with grey labels and their default icons. Dp
     * becomes px as density times dp plus 0.5, truncated: at density 3.0, 21 × 3.0 + 0.5 = 63.5
     * gives 63 px.
     */
    private void setDefaultStepView() {
        ViewGroup.LayoutParams firstLayoutParams = ivFirst.getLayoutParams();
        ViewGroup.LayoutParams secondLayoutParams = ivSecond.getLayoutParams();
        ViewGroup.LayoutParams threeLayoutParams = ivThree.getLayoutParams();
        firstLayoutParams.height = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        firstLayoutParams.width = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        secondLayoutParams.height = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        secondLayoutParams.width = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        threeLayoutParams.height = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        threeLayoutParams.width = (int) (21.0 * getResources().getDisplayMetrics().density + 0.5);
        ivFirst.setLayoutParams(firstLayoutParams);
        ivFirst.setImageResource(R.mipmap.one);
        tvFirstDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvFirstDes.setText("提交申请材料");

        ivSecond.setLayoutParams(secondLayoutParams);
        ivSecond.setImageResource(R.mipmap.second);
        tvSecondDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvSecondDes.setText("缴纳保证金");

        ivThree.setLayoutParams(threeLayoutParams);
        // The third indicator is a TextView, so its icon is set as a background and its number is
        // set as text.
        ivThree.setBackgroundResource(R.mipmap.three);
        ivThree.setText("3");
        tvThreeDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvThreeDes.setText("等待审核结果");

    }

    /**
     * Enlarges the given indicator to 29dp; at density 2.0 that is 29 × 2.0 + 0.5 = 58.5,
     * truncated to 58 px.
     */
    private void setIvSelectStepView(ImageView ivFirst) {
        ViewGroup.LayoutParams firstLayoutParams = ivFirst.getLayoutParams();
        firstLayoutParams.height = (int) (29.0 * getResources().getDisplayMetrics().density + 0.5);
        firstLayoutParams.width = (int) (29.0 * getResources().getDisplayMetrics().density + 0.5);
        ivFirst.setLayoutParams(firstLayoutParams);
    }

    @Override
    public void initListener() {
        // This watcher does nothing: the invitation code is not part of checkInput, so typing in
        // it never changes the button state and it may stay empty at submit.
        etInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each of the seven required text fields reruns checkInput on every change, so the button
        // follows the fields as the user types or deletes.
        etShopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContactPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLegalPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIdCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Swaps the selected and unselected drawables and sets agentType: rbApply gives PERSONAL
        // and any other checked id gives ENTERPRISE. Until the first change, agentType keeps its
        // initial PERSONAL.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbApply) {
                    rbApply.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_selected_choice), null, null, null);
                    rbHandle.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_unselect_choice), null, null, null);
                    agentType = "PERSONAL";
                } else {
                    rbHandle.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_selected_choice), null, null, null);
                    rbApply.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_unselect_choice), null, null, null);
                    agentType = "ENTERPRISE";
                }
            }
        });
    }

    /**
     * Starts two background jobs: AreaUtils' data setup, driven by the handler, and the permission
     * check and location lookup.
     */
    @Override
    public void initData() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initLocation();
    }

    /**
     * Runs checkPermissions on a new thread with true, so missing permissions lead to a permission
     * request rather than the settings dialog.
     */
    private void initLocation() {
        //获取权限
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkPermissions(true);
            }
        }).start();
    }

    /**
     * Message codes for mHandler. MSG_LOAD_DATA starts the area thread, and MSG_LOAD_SUCCESS is
     * posted when that thread ends but triggers nothing further.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    /**
     * The single area-data thread; once it is set, later MSG_LOAD_DATA messages do not start
     * another one.
     */
    private Thread thread;

    /**
     * Created without a Looper argument while the activity is constructed, so it handles messages
     * on the main thread; the area thread posts its result back to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs AreaUtils' JSON setup off the main thread, then posts
                                // MSG_LOAD_SUCCESS back to the handler.
                                AreaUtils.create(ApplyBusinessStep1Activity.this).initJsonData();
                                // 解析数据      发送数据
                                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    break;

            }
        }
    };

    /**
     * Both location permissions are checked together; hasPermissions is true only when every entry
     * is granted.
     */
    private static final String[] REQUIRED_PERMISSION_LIST = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Request code given to EasyPermissions for the location permission request.
     */
    private final static int SDCARD_REQUEST_CODE = 1;

    /**
     * When all permissions are granted, reads the last known network location and passes it to
     * getAddress to set latitude and longitude. Otherwise it asks for the permissions, or with
     * false shows the settings dialog; the only caller here passes true.
     */
    private void checkPermissions(boolean isCanShowRequestDialog) {
        if (!EasyPermissions.hasPermissions(this, REQUIRED_PERMISSION_LIST)) {
            if (isCanShowRequestDialog) {
                requestPermission();
            } else {
                showSystemSettingGrantDialog();
            }
        } else {
            //取最近一次网络定位
            LocationManager locationManger = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Can be null when the network provider has no cached fix; getAddress then returns ""
            // and leaves the coordinates at 0.0.
            Location lastKnownLocation = locationManger.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            getAddress(lastKnownLocation);
        }
    }

    /**
     * The dialog can't be dismissed without a choice. The positive button opens this app's page in
     * system settings, and the negative one ends the whole process with System.exit(0).
     */
    private void showSystemSettingGrantDialog() {
        new AlertDialog.Builder(this)
                .setMessage("为了确保程序功能正常运行，程序需要使用读取设备信息、SD卡权限，请在系统设置中授权程序使用权限。")
                .setPositiveButton("打开系统设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI built from this app's package name makes the settings
                        // screen open on this app's details page.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("退出程序", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * Requests every entry of REQUIRED_PERMISSION_LIST in one request, with a rationale text,
     * under SDCARD_REQUEST_CODE.
     */
    private void requestPermission() {
        EasyPermissions.requestPermissions(this, "为确保程序正常允许，需要允许特定权限", SDCARD_REQUEST_CODE, REQUIRED_PERMISSION_LIST);
    }

    /**
     * 根据当前位置经纬度获取地址
     */
    private String getAddress(Location location) {
        // Asks the geocoder for at most one address. The first match's coordinates replace
        // latitude and longitude, and its first address line is returned. A null location, no
        // match or an IOException returns "" and leaves both fields unchanged.
        List<Address> addList = new ArrayList<Address>();
        if (location != null) {
            try {
                Geocoder ge = new Geocoder(this, Locale.getDefault());
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (!addList.isEmpty()) {
                    latitude = addList.get(0).getLatitude();
                    longitude = addList.get(0).getLongitude();
                    //TODO 这里可以给用户填充地址了
                    return addList.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Called with the presenter's result. Any result, whatever its value, opens step 2 and
     * finishes this screen, so Back doesn't return to the filled form.
     */
    @Override
    public void onResult(Object result) {
        ApplyBusinessStep2Activity.start(this);
        finish();
    }

    /**
     * Handles four views: the protocol text opens the OPEN_SHOP protocol page, the checkbox
     * toggles agreement, the area field opens the picker, and the button submits.
     */
    @OnClick({R.id.tv_agree_protocol, R.id.iv_agree_protocol, R.id.tv_area, R.id.btn_submit_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_protocol://查看协议
                ProtocolActivity.start(this, "OPEN_SHOP");
                break;
            case R.id.iv_agree_protocol:
                // Flips the checkbox image and the flag together, so the image always shows the
                // state that submit checks.
                if (isAgreeProtocol) {
                    ivAgreeProtocol.setImageResource(R.mipmap.checkbox_normal);
                    isAgreeProtocol = false;
                } else {
                    ivAgreeProtocol.setImageResource(R.mipmap.checkbox_selected);
                    isAgreeProtocol = true;
                }
                checkInput();
                break;
            case R.id.tv_area:
                // The picker's choice is written to tvArea as "province-city-area" and kept as
                // three parts for shopApply; tvArea's text also counts as a required field in
                // checkInput.
                AreaUtils.create(this).showPickerView(new AreaUtils.onAreaListener() {
                    @Override
                    public void onSelected(String province, String city, String area) {
                        String carMove = "";
                        carMove = province + "-" + city + "-" + area;
                        fromProvince = province;
                        fromCity = city;
                        fromDistrict = area;

                        tvArea.setText(carMove);
                        tvArea.setTextColor(Color.BLACK);
                    }
                });
                break;
            case R.id.btn_submit_review:
                // Checks run in order: agreement first, then upload state and image paths. Without
                // agreement the user only sees the protocol toast, whatever the images are.
                if (isAgreeProtocol) {
                    String invitationCode = etInvitationCode.getText().toString();
                    String shopName = etShopName.getText().toString();
                    String area = tvArea.getText().toString();
                    String address = etAddressDetail.getText().toString();
                    String introduction = etIntroduction.getText().toString();

                    String idCardNo = etIdCardNo.getText().toString();
                    String legalPersonName = etLegalPersonName.getText().toString();
                    String contactName = etContactName.getText().toString();
                    String contactPhone = etContactPhone.getText().toString();

                    // The request is sent only once every upload has answered and each grid has
                    // an uploaded image. All three image paths are sent as ";"-separated URL
                    // lists, together with the province, city and district from the area picker
                    // and the coordinates from geocoding.
                    if (uploadsRunning == 0 && !TextUtils.isEmpty(ivShopLogoPath)
                            && !TextUtils.isEmpty(ivBusinessEvidencePhotosPath) && !TextUtils.isEmpty(idCardPicturesPath)) {
                        presenter.shopApply(invitationCode, shopName, fromProvince, fromCity, fromDistrict, address,
                                introduction, agentType, ivShopLogoPath, idCardNo, legalPersonName, contactName, contactPhone,
                                ivBusinessEvidencePhotosPath, idCardPicturesPath, longitude, latitude);
                    } else {
                        // An empty image path means that grid has never had a successful upload.
                        // Otherwise an upload is still in progress.
                        if (TextUtils.isEmpty(ivShopLogoPath) || TextUtils.isEmpty(ivBusinessEvidencePhotosPath) || TextUtils.isEmpty(idCardPicturesPath)) {
                            ToastUtil.showToast("请上传完必要的图片");
                        } else {
                            ToastUtil.showToast("请等待图片上传完毕");
                        }
                    }
                } else {
                    ToastUtil.showToast("请先同意《开店协议》");
                }

                break;
        }
    }

    /**
     * Starts false; only the checkbox toggles it, and submit is refused with a toast while it is
     * false.
     */
    private boolean isAgreeProtocol = false;

    /**
     * Enables submit only when all eight values are non-empty: shop name, area text, address,
     * introduction, ID number, legal person name, contact name and phone. Images, agreement and
     * the invitation code aren't checked here; submit checks the first two itself.
     */
    private void checkInput() {
        String shopName = etShopName.getText().toString();
        String area = tvArea.getText().toString();
        String address = etAddressDetail.getText().toString();
        String introduction = etIntroduction.getText().toString();

        String idCardNo = etIdCardNo.getText().toString();
        String legalPersonName = etLegalPersonName.getText().toString();
        String contactName = etContactName.getText().toString();
        String contactPhone = etContactPhone.getText().toString();


        // A single empty value keeps or puts the button back in the disabled state (153, false);
        // only a full set gives 255 and true.
        if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(introduction) || TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(legalPersonName)
                || TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactPhone)) {
            SignAboutUtil.setLoginEnabledAndAlpha(btnSubmitReview, 153, false);
        } else {
            SignAboutUtil.setLoginEnabledAndAlpha(btnSubmitReview, 255, true);
        }
    }
}
