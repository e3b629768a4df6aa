/*
 * Shows a centered popup that previews a shareable goods card and turns it into an image. onCreate
 * fills the sharer line, price, title, first slideshow image and tags from the GoodsDetailBean
 * given to setDatas, so setDatas must come before showing. The send and save buttons dismiss the
 * popup and pass a snapshot of topView to the listener with type 0 or 1.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.util.PriceUtil;

public class PopShareImgView extends CenterPopupView {

    ImageView qrCode;
    LinearLayout tagLin;
    View topView;
    TextView goodsPrice;
    TextView goodsTitle;
    RoundedImageView goodsImg;

    TextView shareName;

    GoodsDetailBean mData;


    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .8f);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_img_view;
    }

    public PopShareImgView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        qrCode = findViewById(R.id.qr_code);
        tagLin = findViewById(R.id.tag_lin);
        topView = findViewById(R.id.top_view);
        goodsPrice = findViewById(R.id.goods_price);
        goodsTitle = findViewById(R.id.goods_title);
        goodsImg = findViewById(R.id.goods_img);
        shareName = findViewById(R.id.share_name);


        // Bound before the data checks, so both buttons work even when mData or its
        // commodityDetail is null and the card stays unfilled.
        findViewById(R.id.pop_send).setOnClickListener(v -> {
            dismiss();
            listener.click(0, getBp());
        });
        
        findViewById(R.id.pop_save).setOnClickListener(v -> {
            dismiss();
            listener.click(1, getBp());
        });

        if (mData == null){
            return;
        }

        // The nickname comes from the Hawk entry "userInfo"; when that is absent, shareName keeps
        // its layout text.
        MineHomeBean.AccountDetailBean userInfo = Hawk.get("userInfo");
        if (userInfo != null) {
            shareName.setText(String.format("%s向你推荐一个好物", userInfo.nickname + ""));
        }

        if (mData.commodityDetail == null){
            return;
        }

        goodsPrice.setText(PriceUtil.changeF2Y(mData.commodityDetail.maxSalePrice));
        goodsTitle.setText(mData.commodityDetail.commodityName);

        // slideshow holds image addresses split on ';', e.g. "a.jpg;b.jpg" loads "a.jpg". A null
        // slideshow becomes the string "null" through the appended "".
        String imgs = mData.commodityDetail.slideshow + "";
        String[] split = imgs.split(";");

        Glide.with(getContext()).load(split[0]).into(goodsImg);

        GoodsTagView goodsTagView = new GoodsTagView();
        goodsTagView.produceView(getContext(), tagLin).showData(mData);
    }

    /**
     * Draws topView onto a white-filled RGB_565 bitmap. RGB_565 has no alpha, so transparent areas
     * come out white. topView must already be laid out, since Bitmap.createBitmap rejects a zero
     * width or height.
     */
    private Bitmap getBp() {
        int w = topView.getWidth(),h = topView.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        topView.draw(canvas);
        return bmp;
    }


    //0分享 1保存
    ShareImgClickListener listener;

    public interface ShareImgClickListener{
        void click(int type,Bitmap bp);
    }

    public void setListener(ShareImgClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(GoodsDetailBean data) {
        mData = data;
    }
}
