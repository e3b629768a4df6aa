/*
 * Lets the user rate a purchased item shown from the AfterJudgeBean passed in the intent extra
 * "mData", with a rating level, free text and up to six picked images, and submits it through
 * OrderJudgePresenter. On commit, any picked images are uploaded first via HunOssUtil, and the
 * returned strings are joined with ";" into the request. With no images, the request goes out
 * directly with an empty image string. localMedias is shared by the image adapter, the picker
 * result and the commit handler. The presenter calls back onOrderJudgeResult, which sets a result
 * code and closes the screen.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.adapter.ChoseImageAdapter;
import com.veldavio.zhenguose.data.entity.AfterJudgeBean;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.data.protocal.OrderJudgeReq;
import com.veldavio.zhenguose.module.order.presenter.OrderJudgePresenter;
import com.veldavio.zhenguose.module.order.presenter.view.OrderJudgeView;
import com.veldavio.zhenguose.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderJudgeActivity extends BaseActivity<OrderJudgePresenter> implements OrderJudgeView {
    private Activity mActivity;

    private List<LocalMedia> localMedias = new ArrayList<>();
    AfterJudgeBean mData;
    private ChoseImageAdapter adapterChose;
    private RadioGroup rgGroup;

    /**
     * Sent as is if the user never touches the radio group; the listener overwrites it with one of
     * three level strings.
     */
    String commentLevel = "PRAISE_COMMENT";

    @Override
    public OrderJudgePresenter createPresenter() {
        return new OrderJudgePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_judge;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        // The bean is dereferenced on the next lines, so the caller must put an AfterJudgeBean
        // under "mData".
        mData = (AfterJudgeBean) getIntent().getSerializableExtra("mData");
        mActivity = this;
        setImageUrl(R.id.ivImage,mData.commodityPicture);
        setText(R.id.tvContent,mData.commodityName);
        setText(R.id.tvDesc,toDesc(mData.attributes,mData.attributesCombination));
        rgGroup = (RadioGroup)findViewById(R.id.rgGroup);

        // The adapter gets the same list instance that onImageResult appends to, so
        // notifyDataSetChanged alone refreshes the grid; 6 is the image cap given to the adapter.
        adapterChose = new ChoseImageAdapter(localMedias, 6, this);
        setAdapter(R.id.rvImage, adapterChose, new GridLayoutManager(this, 3), null);
        adapterChose.setOnItemClickListener(position -> {
            // Asks the picker only for the free slots: with 2 images already chosen, 6 - 2 = 4.
            chosePicture(6-localMedias.size());
        });
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // A checked id that matches none of the three cases leaves commentLevel unchanged.
            switch (checkedId){
                case R.id.rbBad:
                    commentLevel="POOR_COMMENT";
                    break;
                case R.id.rbGood:
                    commentLevel="PRAISE_COMMENT";
                    break;
                case R.id.rbMid:
                    commentLevel="MEDIUM_COMMENT";
                    break;
            }
        });
        setOnClick(R.id.tvCommit,(view) ->{
            List<HunOssUtil.UploadFile> uploadFile = new ArrayList<>();
            // Each picked image becomes one upload entry of its file name and local path, in pick
            // order.
            for(LocalMedia m: localMedias){
                uploadFile.add(new HunOssUtil.UploadFile(m.getFileName(),m.getPath()));
            }
            if(uploadFile.isEmpty()){
                presenter.orderJudge(new OrderJudgeReq(mData.orderDetailId,mData.commodityId,
                        getEdText(R.id.edContent),"",commentLevel));
            }else{
                showLoading("正在上传图片...");
                HunOssUtil.uploadFile(mActivity, uploadFile, new HunOssUtil.UploadFileCallback() {
                    @Override
                    public void uploadSuccess(List<String> response) {
                        // Joins the returned strings with a trailing separator, e.g. ["a","b"]
                        // gives "a;b;", which the check below trims to "a;b".
                        StringBuilder sb = new StringBuilder();
                        for (String r : response) {
                            sb.append(r).append(";");
                        }
                        String img = sb.toString();
                        if(TextUtils.equals(";",img.substring(img.length()-1))){
                            img = img.substring(0,img.length()-1);
                        }
                        presenter.orderJudge(new OrderJudgeReq(mData.orderDetailId,mData.commodityId,
                                getEdText(R.id.edContent),img,commentLevel));
                    }

                    @Override
                    public void uploadFail(String errMsg) {
                        hideLoading();
                        showToast(errMsg);
                    }
                });
            }
        });
    }

    @Override
    public void onOrderJudgeResult() {
        ToastUtil.toastImg("谢谢评价");
        // The calling screen receives the fixed code 4321 through its activity result before this
        // one finishes.
        setResult(4321);
        finish();
    }

    @Override
    protected void onImageResult(List<LocalMedia> images) {
        // Appends to earlier picks instead of replacing them, so the count used for the free slots
        // keeps growing.
        localMedias.addAll(images);
        adapterChose.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {

    }
}
