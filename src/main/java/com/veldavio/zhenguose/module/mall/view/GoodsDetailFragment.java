/*
 * Shows one product's detail page inside a CommonActivity and drives its cart, purchase,
 * group-buy, coupon and share actions. On first entry it checks the stored login; without a token
 * it opens login and defers setup to a later onResume. initPage reads the launch arguments, sets
 * the bottom buttons by commodity type, and asks GoodsDetailPresenter for coupons and details.
 * Results come back through onResult: the first GoodsDetailBean builds every section view into
 * scrollerLayout, and later ones only refresh the cart badge. Cart and buy actions first open the
 * SKU popup, whose callback calls toNextBuyOrCart again with needSelectGoods false to add to the
 * cart or to run the order check.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.CartInfoBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.protocal.CalculateReq;
import com.veldavio.zhenguose.module.cart.ui.ShoppingCartActivity;
import com.veldavio.zhenguose.module.event.GroupBuyEvent;
import com.veldavio.zhenguose.module.login.bean.LoginResBean;
import com.veldavio.zhenguose.module.login.view.LoginActivity;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.bean.GoodsQuanBean;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailCommentView;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailGoodsDetailView;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailQuanView;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailSelectView;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailShopCommon;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailShopMainImg;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailShopMiaoSha;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailShopTitleView;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailShopTuanGou;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailTuiJianView;
import com.veldavio.zhenguose.module.mall.itemview.GoodsDetailZhuanTiView;
import com.veldavio.zhenguose.module.mall.itemview.ShopHomeLiveingView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemHomeLike;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemImageView;
import com.veldavio.zhenguose.module.mall.itemview.ShopItemSpaceView;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.GoodsDetailPresenter;
import com.veldavio.zhenguose.module.mall.widget.PopAddCartView;
import com.veldavio.zhenguose.module.mall.widget.PopSelectGoodsSkuView;
import com.veldavio.zhenguose.module.mall.widget.PopSelectQuanView;
import com.veldavio.zhenguose.module.mall.widget.PopShareImgView;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.module.mall.widget.PopWaitGroupListView;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.util.PriceUtil;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class GoodsDetailFragment extends BaseFragment<GoodsDetailPresenter> implements MallCenterRefreshView {

    /**
     * Bundle keys shared by the static start methods and initPage; changing one side alone makes
     * initPage read defaults.
     */
    private static final String COMMODITY_ID_KEY = "COMMODITY_ID_KEY";
    private static final String COMMODITY_TYPE_KEY = "COMMODITY_TYPE_KEY";
    private static final String COMMODITY_LIVE_ID  = "COMMODITY_LIVE_ID";

    /**
     * Set from the stored login in onActivityCreated; anchors get the two-line cart label and the
     * choice between cart and live list in toNextBuyOrCart.
     */
    boolean userIsAnchor = false;
    /**
     * Set when setup was deferred to the login screen, so the next onResume runs initPage once
     * instead of only reloading details.
     */
    boolean fromLogin = false;

    @BindView(R.id.m_right_img1)
    ImageView rightImg;
    @BindView(R.id.scroll_view)
    ConsecutiveScrollerLayout scrollerLayout;
    private GoodsDetailShopMainImg shopMainImgView;
    GoodsDetailShopCommon commonView;
    GoodsDetailShopTuanGou shopTuanGou;
    GoodsDetailShopMiaoSha miaoShaView;
    private GoodsDetailQuanView goodsDetailQuanView;
    private GoodsDetailSelectView goodsSelectView;
    @BindView(R.id.add_cart)
    TextView add_cart;
    @BindView(R.id.to_buy)
    TextView to_buy;
    @BindView(R.id.m_title)
    TextView mTitleTv;

    /**
     * Latest detail from the presenter; null until the first result, so every click path that
     * reads it checks for null first.
     */
    GoodsDetailBean mData;
    /**
     * Kept between openings so the SKU choice survives, except for GROUP_BUYING, where
     * showSelectGoods rebuilds it each time.
     */
    PopSelectGoodsSkuView popView;
    PopSelectQuanView quanView;
    /**
     * Empty means no SKU chosen yet; getShowPrice and getShowOldPrice then return "", and
     * toNextBuyOrCart refuses to go on.
     */
    String currentSelectSkuId = "";
    int currentSelectNum = 1;
    /**
     * Coupon list from the last non-empty, non-group result; showQuanView does nothing while it is
     * null.
     */
    List<GoodsQuanBean> mQuanDatas;
    /**
     * Page of the waiting-group list; reset to 1 by the group-buy section's "all" click and raised
     * by the popup's load-more.
     */
    int popWaitPageNo = 1;

    @BindView(R.id.cart_num)
    TextView cartNum;

    /**
     * Group picked through a GroupBuyEvent; toEditOrderPage copies it into the order so the
     * purchase joins that group rather than starting a new one.
     */
    String groupId;
    private String commodityType;
    private int commodityId;
    private String liveId;

    /**
     * Same as start but also passes a live id, which initPage stores and toEditOrderPage puts on
     * the order.
     */
    public static void fromLiveStart(Context context, int commodityId, String commodityType, String liveId) {
        Bundle bundle = new Bundle();
        bundle.putInt(COMMODITY_ID_KEY, commodityId);
        bundle.putString(COMMODITY_TYPE_KEY, commodityType);
        bundle.putString(COMMODITY_LIVE_ID, liveId);
        CommonActivity.start(context, "商品详情", false, bundle, GoodsDetailFragment.class);
    }

    public static void start(Context context, int commodityId, String commodityType) {
        Bundle bundle = new Bundle();
        bundle.putInt(COMMODITY_ID_KEY, commodityId);
        bundle.putString(COMMODITY_TYPE_KEY, commodityType);
        CommonActivity.start(context, "商品详情", false, bundle, GoodsDetailFragment.class);
    }

    private int videoId;
    private String orderSource;

    /**
     * Tags the order source as VIDEO and passes the video id; other entry points leave these out,
     * so initPage reads 0 and null for them.
     */
    public static void fromShortVideoStart(Context context, int videoId, int commodityId, String commodityType) {
        Bundle bundle = new Bundle();
        bundle.putInt(COMMODITY_ID_KEY, commodityId);
        bundle.putString(COMMODITY_TYPE_KEY, commodityType);
        bundle.putString("extra.order.source", "VIDEO");
        bundle.putInt("extra_video_id", videoId);
        CommonActivity.start(context, "商品详情", false, bundle, GoodsDetailFragment.class);
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        if (loginResBean == null || TextUtils.isEmpty(loginResBean.accessToken)) {
            fromLogin = true;
            LoginActivity.start(getContext());
            return;
        }
        userIsAnchor = loginResBean.isAnchor();
        initPage();
    }

    private void initPage() {
        mTitleTv.setText("商品详情");
        rightImg.setImageResource(R.mipmap.commodity_details_share);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(v -> showShareView());
        // getInt returns 0 and getString returns null for keys the chosen start method did not
        // put.
        commodityType = getArguments().getString(COMMODITY_TYPE_KEY);
        commodityId = getArguments().getInt(COMMODITY_ID_KEY);
        liveId = getArguments().getString(COMMODITY_LIVE_ID);

        videoId = getArguments().getInt("extra_video_id");
        orderSource = getArguments().getString("extra.order.source");
        // Without a type, neither the price rules nor the presenter call can work, so the page
        // closes at once.
        if (TextUtils.isEmpty(commodityType)) {
            ToastUtil.showToast("商品类型不能为空");
            getActivity().finish();
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout; the click handler
        // checks this same state and ignores taps.
        if ("FLASH_SALE".equals(commodityType) || "AGENT".equals(commodityType)) {
            add_cart.setVisibility(View.INVISIBLE);
        } else {
            add_cart.setVisibility(View.VISIBLE);
            String txt;
            if (userIsAnchor) {
                txt = "加入购物车\n或带货单";
            } else {
                txt = "加入购物车";
            }
            add_cart.setText(txt);
        }
        // Runs after the block above so group buying always shows the button, with "buy alone" and
        // "start group" labels whose actions are groupType 3 and 2.
        if ("GROUP_BUYING".equals(commodityType)) {
            add_cart.setVisibility(View.VISIBLE);
            add_cart.setText("单独购买");
            to_buy.setText("立即开团");
        }
        // The two requests are independent and may answer in either order; both onResult and
        // getDetailResult push mQuanDatas into the coupon section to cover both orders.
        mPresenter.getGoodsQuan(commodityId + "");
        mPresenter.getGoodsDetail(commodityId + "", commodityType, true);
    }

    @OnClick({R.id.de_service,
            R.id.de_shop, R.id.de_cart, R.id.m_back, R.id.add_cart,
            R.id.to_buy
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.de_service:
                if (mData != null && mData.shopDetail != null) {
                    ChatFragment.start(getContext(), mData.shopDetail.imId, mData.shopDetail.shopName);
                }
                break;
            case R.id.de_shop:
                if (mData != null && mData.shopDetail != null) {
                    ShopHomeActivity.start(getContext(), mData.shopDetail.shopId + "");
                }
                break;
            case R.id.de_cart:
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
            case R.id.m_back:
                getActivity().finish();
                break;
            case R.id.add_cart:
                // Guards the hidden FLASH_SALE and AGENT button, because an invisible view can
                // still receive a bound click.
                if (add_cart.getVisibility() == View.INVISIBLE) {
                    return;
                }
                // Group buying maps this button to type 3, which uses the individual price and
                // orders the item as COMMON; every other type uses 1, add to cart.
                if (commodityType.equals("GROUP_BUYING")) {
                    toNextBuyOrCart(3, currentSelectSkuId, currentSelectNum,true);
                } else {
                    toNextBuyOrCart(1, currentSelectSkuId, currentSelectNum,true);
                }
                break;
            case R.id.to_buy:
                // Every entry path passes needSelectGoods true, so the SKU popup always opens
                // first and the real action runs from its onNextClick.
                toNextBuyOrCart(2, currentSelectSkuId, currentSelectNum,true);
                break;
        }
    }

    private void saveImgView() {
        // Poster popup: listener type 0 shares the bitmap to the WEIXIN target, and any other type
        // saves it to storage.
        PopShareImgView popView = new PopShareImgView(getContext());
        popView.setDatas(mData);
        popView.setListener((type, bitmap) -> {
            if (type == 0){
                ShareUtils.shareImg(getActivity(), bitmap, SHARE_MEDIA.WEIXIN);
            }else{
                saveBitmap(bitmap);
            }
        });
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(popView)
                .show();
    }

    private void saveBitmap(Bitmap bitmap) {
        // Without the storage permission, this only asks for it with request code 1 and saves
        // nothing on this tap.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "保存照片需要存储权限", 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else{
            saveImageToGallery(getContext(),bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can handle it for this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // The folder sits at the external storage root; mkdir creates only this last level and its
        // return value is not checked.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zhenguose";
        File dir = new File(dirPath);
        if (!dir.exists()){
            dir.mkdir();
        }
        // Naming by current milliseconds keeps each save in its own file, so repeated saves never
        // overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 60; compress reports failure by returning false rather than
            // throwing, which drives the toast below.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The media-scan broadcast is sent before isSuccess is checked, so it also goes out
            // when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                ToastUtil.showToast("保存成功");
                return true;
            } else {
                ToastUtil.showToast("保存失败");
            }
        } catch (IOException e) {
            ToastUtil.showToast("保存失败");
            e.printStackTrace();
        }
        return false;
    }

    private void showShareView() {
        String url;
        // Needs both the detail and the SKU section, which exist only after the first
        // getDetailResult; before that the share icon does nothing.
        if(mData == null || mData.commodityDetail == null || goodsSelectView == null)return;
        String name = mData.commodityDetail.commodityName;
        String type = "";
        // Only FLASH_SALE and GROUP_BUYING get a type parameter; COMMON, AGENT and other types
        // share with an empty one.
        switch (commodityType){
            case "FLASH_SALE":
                type = "flashsale";
                break;
            case "GROUP_BUYING":
                type = "groupbuy";
                break;
        }
        // The invitation code from the stored user profile is appended only when present, so
        // shares from users without one carry no code.
        MineHomeBean.AccountDetailBean userBean = Hawk.get("userInfo");
        if (userBean != null && !TextUtils.isEmpty(userBean.invitationCode)) {
            url = "http://h5.shop.example/commodity_detail?commodityId=" + commodityId +
                    "&type=" + type +
                    "&combineAttribute=" + goodsSelectView.getShowStr() +
                    "&invitationCode=" + userBean.invitationCode;
        }else{
            url = "http://h5.shop.example/commodity_detail?commodityId=" + commodityId +
                    "&type=" + type +
                    "&combineAttribute=" + goodsSelectView.getShowStr();
        }
        // slideshow is a ";"-joined list of images and its first one is the thumbnail;
        // "a.jpg;b.jpg" gives "a.jpg", and a null slideshow becomes the text "null".
        String shareImg = (mData.commodityDetail.slideshow + "").split(";")[0];
        PopShareView popShareView = new PopShareView(getContext());
        popShareView.setShowShareImg(false);
        popShareView.setListener(index -> {
            String shareDes = "我在真国色发现了这个，赶快来看看吧！";
            // Index 0 and 1 share a web card to the two WEIXIN targets; any other index opens the
            // poster popup.
            if(index == 0){
                ShareUtils.shareWeb(getActivity(), url, name, shareDes, shareImg, R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
            }else if(index == 1){
                ShareUtils.shareWeb(getActivity(), url, name, shareDes, shareImg, R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }else{
                saveImgView();
            }
        });
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(popShareView)
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only between onStart and onStop means a GroupBuyEvent posted while the page
        // is hidden never reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyEvent groupBuyEvent) {
        // The chosen group is kept for toEditOrderPage; the list popup is dismissed before the SKU
        // popup opens for buy type 2.
        groupId = groupBuyEvent.groupId;
        if (popWaitGroupListView != null) {
            popWaitGroupListView.dismissView();
        }
        toNextBuyOrCart(2, currentSelectSkuId, currentSelectNum,true);
    }

    /**
     * Builds a single shop and single item cart for the edit-order page from mData, the stored ids
     * and the chosen SKU. Any failure, including a missing shopDetail or commodityDetail or a
     * non-numeric SKU or price, ends in the data-error toast and no navigation.
     */
    public void toEditOrderPage(int type, String skuStr, int num) {
        try {
            CartListBean cartListBean = new CartListBean();
            cartListBean.isSelect = true;
            cartListBean.groupId = groupId;
            cartListBean.shopId = mData.shopDetail.shopId;
            cartListBean.liveId = liveId;
            cartListBean.shopName = mData.shopDetail.shopName;
            cartListBean.shopType = mData.shopDetail.shopType;
            // Type 3, buying alone from a group-buy item, is ordered as COMMON so the order is not
            // treated as a group purchase.
            cartListBean.commodityType = type == 3?"COMMON":commodityType;

            CartListBean.CommoditiesBean commoditiesBean = new CartListBean.CommoditiesBean();
            commoditiesBean.commodityQty = num;
            commoditiesBean.commodityId = commodityId;
            commoditiesBean.postage =  mData.commodityDetail.postage;
            commoditiesBean.freePostage = mData.commodityDetail.freePostage ? 0 : 1;
            commoditiesBean.giveCoin = mData.commodityDetail.giveCoin;
            String picUrl = mData.commodityDetail.slideshow + "";
            picUrl = picUrl.split(";")[0];
            commoditiesBean.commodityPicture = picUrl;
            // getShowPrice(false) returns the raw integer price of the chosen SKU; with no match
            // it returns "", parseInt throws, and the catch shows the toast.
            commoditiesBean.salePrice = Integer.parseInt(getShowPrice(false));

            commoditiesBean.skuId = Integer.parseInt(skuStr);
            commoditiesBean.commodityName = mData.commodityDetail.commodityName;

            cartListBean.commodities = Arrays.asList(commoditiesBean);

            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", new CartInfoBean(Arrays.asList(cartListBean)));
            // Passes the source and video id from the launch arguments on, so a purchase started
            // from a short video keeps that origin.
            bundle.putString("extra.order.source", orderSource);
            bundle.putInt("extra_video_id", videoId);
            EditOrderFragment.start(getContext(),bundle);
        } catch (Exception e) {
            ToastUtil.showToast("商品数据异常");
        }
    }

    /**
     * groupType 1 adds to the cart, and any other value goes to the order check; needSelectGoods
     * true only opens the SKU popup, which calls back with false. sku and num come from that
     * popup, while the empty-SKU test reads the field set just before the callback.
     */
    private void toNextBuyOrCart(int groupType, String sku, int num, boolean needSelectGoods) {
        if (needSelectGoods) {
            showSelectGoods(groupType);
        } else {
            if (TextUtils.isEmpty(currentSelectSkuId)) {
                if (!needSelectGoods) {
                    ToastUtil.showToast("商品属性异常");
                } else {
                    showSelectGoods(groupType);
                }
            } else {
                if (groupType == 1) {
                    // Anchors pick between cart (index 0) and their live list; the popup is
                    // dismissed before the request so a second tap cannot fire again.
                    if (userIsAnchor) {
                        PopAddCartView popView = new PopAddCartView(getContext());
                        popView.setListener((index) -> {
                            popView.dismiss();
                            if (index == 0){
                                mPresenter.addToCart(commodityId + "", sku, num, groupType, commodityType);
                            }else{
                                mPresenter.addToLive(commodityId + "", sku, num, groupType, commodityType);
                            }
                        });
                        new XPopup.Builder(getContext())
                                .hasStatusBar(false)
                                .asCustom(popView)
                                .show();
                    }else{
                        mPresenter.addToCart(commodityId + "", sku, num, groupType, commodityType);
                    }
                } else {
                    // Buy paths send a one-shop, one-item price check, and the presenter gets
                    // groupType, sku and num back to decide the next step.
                    List<CalculateReq.ShopsBean> shopsBeanList = new ArrayList<>();
                    CalculateReq.ShopsBean shopsBean =new CalculateReq.ShopsBean();

                    List<CalculateReq.ShopsBean.CommoditiesBean> commoditiesBeans = new ArrayList<>();
                    CalculateReq.ShopsBean.CommoditiesBean commoditiesBean =new CalculateReq.ShopsBean.CommoditiesBean();
                    commoditiesBean.commodityId = commodityId;
                    commoditiesBean.commodityQty = num;
                    int skuId = 0;
                    try {
                        // A non-numeric SKU leaves skuId at 0 instead of stopping the request.
                        skuId = Integer.parseInt(sku);
                    } catch (Exception e) {
                    }
                    commoditiesBean.skuId = skuId;
                    commoditiesBeans.add(commoditiesBean);
                    shopsBeanList.add(shopsBean);
                    // shopsBean is added to the list before its fields are set; this works because
                    // the list holds the same object, not a copy.
                    shopsBean.shopId = mData.shopDetail.shopId;
                    shopsBean.commodities = commoditiesBeans;

                    CalculateReq calculateReq = new CalculateReq(commodityType, 0, shopsBeanList);
                    mPresenter.orderCalculateCheck(calculateReq, groupType, sku, num);
                }
            }
        }
    }

    /**
     * Looks up the chosen SKU's price for the current type through getRealShowPrice. With yuan
     * false it returns the raw integer as text, such as "1990" for SKU 12 priced 1990; with yuan
     * true it returns the PriceUtil.changeF2Y text. No SKU or no match gives "".
     */
    private String getShowPrice(boolean yuan) {
        if(TextUtils.isEmpty(currentSelectSkuId) || TextUtils.isEmpty(commodityType))return "";
        String price = "";
        List<GoodsDetailBean.SkuAttributesBean> skuAttributes = mData.skuAttributes;
        if (skuAttributes != null) {
            for (GoodsDetailBean.SkuAttributesBean attributesBean : skuAttributes) {
                if (currentSelectSkuId.equals(attributesBean.skuId + "")) {
                    int showPrice = attributesBean.getRealShowPrice(commodityType);
                    if(yuan){
                        price = PriceUtil.changeF2Y(showPrice + "");
                    }else{
                        return showPrice + "";
                    }
                }
            }
        }
        return price;
    }

    /**
     * Strike-through price for the chosen SKU: salePrice normally, individualPrice for
     * GROUP_BUYING, turned into text by PriceUtil.changeF2Y, or "" when nothing matches.
     */
    private String getShowOldPrice() {
        if(TextUtils.isEmpty(currentSelectSkuId) || TextUtils.isEmpty(commodityType))return "";
        String old = "";
        List<GoodsDetailBean.SkuAttributesBean> skuAttributes = mData.skuAttributes;
        if (skuAttributes != null) {
            for (GoodsDetailBean.SkuAttributesBean attributesBean : skuAttributes) {
                if (currentSelectSkuId.equals(attributesBean.skuId + "")) {
                    int salePrice = attributesBean.salePrice;
                    if(commodityType.equals("GROUP_BUYING")){
                        salePrice = attributesBean.individualPrice;
                    }
                    old = PriceUtil.changeF2Y(salePrice + "");
                }
            }
        }
        return old;
    }

    private void showQuanView() {
        // Coupons may not have arrived yet, and the section stays tap-safe by doing nothing then.
        if (mQuanDatas == null) {
            return;
        }
        quanView = new PopSelectQuanView(getContext());
        quanView.setData(mQuanDatas);
        quanView.setClickListener(new PopSelectQuanView.QuanClickListener() {
            @Override
            public void clickQuan(GoodsQuanBean goodsQuanBean) {
                // Claims the tapped coupon; the presenter's follow-up result reaches onResult,
                // which refreshes the open popup through updateAdapter.
                mPresenter.getQuan(commodityId + "", goodsQuanBean.couponId + "");
            }

            @Override
            public void clickOrderQuan(OrderCalculateBean.ShopsDTO.UsableCouponsDTO usableCouponsDTO) {
            }
        });

        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(quanView)
                .show();
    }


    private void showSelectGoods(int groupType) {
        if (mData == null) {
            return;
        }
        // Group-buy items get a fresh popup each time, so its price mode and state start clean;
        // other types reuse one instance and its last selection.
        if (popView == null || commodityType.equals("GROUP_BUYING")) {
            popView = new PopSelectGoodsSkuView(getContext());
            popView.setDatas(mData);
            popView.setListener(new PopSelectGoodsSkuView.SelectGoodsClickListener() {
                @Override
                public void onNextClick(String sku, int num, String showStr, int index) {
                    // Unlike onDismiss, this path does not store num in currentSelectNum; the
                    // count reaches the action only through this call.
                    goodsSelectView.setShowStr(showStr);
                    currentSelectSkuId = sku;
                    toNextBuyOrCart(index, sku, num, false);
                }

                @Override
                public void onDismiss(String select, String showStr, String sku, int num) {
                    goodsSelectView.setShowStr(showStr);
                    // Closing the popup stores the choice and refreshes the main image selection
                    // and the countdown sections' prices, where those sections exist.
                    shopMainImgView.updateRvSelect(select);
                    currentSelectNum = num;
                    currentSelectSkuId = sku;
                    if(shopTuanGou != null){
                        shopTuanGou.showPrice(getShowPrice(true)).showOldPrice(getShowOldPrice());
                    }
                    if(miaoShaView != null){
                        miaoShaView.showPrice(getShowPrice(true)).showOldPrice(getShowOldPrice());
                    }
                }
            });
        }
        // Type 3 makes the popup show individual prices; the index set below comes back as
        // onNextClick's index, so it decides the final action.
        popView.setUseIndividualPrice(groupType == 3);
        String txt;
        if (userIsAnchor) {
            txt = "加入购物车\n或带货单";
        } else {
            txt = "加入购物车";
        }
        popView.setText(groupType == 1 ? txt : "立即购买");
        popView.setIndex(groupType);

        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(popView)
                .show();
    }

    PopWaitGroupListView popWaitGroupListView;

    private void showWaitGroupList(List<WaitGroupBean> data, boolean canScroll) {
        // The popup is built once; later calls reuse it with new data, and its load-more callback
        // keeps asking for the next page.
        if (popWaitGroupListView == null) {
            popWaitGroupListView = new PopWaitGroupListView(getContext());
            popWaitGroupListView.setLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore( RefreshLayout refreshLayout) {
                    popWaitPageNo++;
                    // The true flag marks a load-more page, unlike the false first-page request
                    // from the group-buy section.
                    mPresenter.waitGroupsList(commodityId + "", popWaitPageNo, true);
                }
            });
            popWaitGroupListView.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joining from the list goes through the SKU popup with buy type 2, the same
                    // as the bottom buy button.
                    toNextBuyOrCart(2, currentSelectSkuId, currentSelectNum,true);
                }
            });
        }
        // Reads mData.commodityDetail, so it relies on the detail having arrived before any
        // waiting-group result.
        popWaitGroupListView.setDatas(data, canScroll, mData.commodityDetail.minGroupBuyingPrice,mData.commodityDetail.minSalePrice);
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(popWaitGroupListView)
                .show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResult(Object data, boolean hasMore) {
        // Dispatches on the result's runtime type: detail bean, Integer status for the like
        // action, or a list whose first element tells waiting groups from coupons.
        if (data instanceof GoodsDetailBean) {
            getDetailResult((GoodsDetailBean) data);
        } else if (data instanceof Integer) {
            // Only status 1 updates the like display; other values are ignored.
            if(((Integer) data).intValue() == 1){
                shopMainImgView.updateLoveInfo();
            }
        } else if (data instanceof List) {
            List dataList = (List) data;
            // An empty list is dropped, so an empty coupon reply leaves the earlier mQuanDatas and
            // section text in place.
            if (dataList.size() > 0) {
                if (dataList.get(0) instanceof WaitGroupBean) {
                    showWaitGroupList(dataList, hasMore);
                } else {
                    mQuanDatas = dataList;
                    if(goodsDetailQuanView != null){
                        goodsDetailQuanView.setShowStr(dataList);
                    }
                    if (quanView != null && quanView.isShow()) {
                        quanView.updateAdapter(mQuanDatas);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The group-buy and flash-sale sections run countdown timers that would keep firing
        // against destroyed views unless stopped here.
        if(shopTuanGou != null){
            shopTuanGou.cancelAllTimers();
        }
        if(miaoShaView != null){
            miaoShaView.cancelTimer();
        }
    }

    boolean haveResume = false;
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onActivityCreated, which already started setup or login, so it
        // is skipped.
        if (!haveResume) {
            haveResume = true;
            return;
        }
        LoginResBean loginResBean = Hawk.get("hawk_login_res");
        // Coming back from login still without a token closes the page instead of showing it
        // without a user.
        if (haveResume && (loginResBean == null || TextUtils.isEmpty(loginResBean.accessToken))) {
            getActivity().finish();
            return;
        }
        if(fromLogin){
            // Runs the setup deferred in onActivityCreated once; later resumes reload the detail
            // with the false flag, which only updates the cart badge.
            initPage();
            fromLogin = false;
        }else{
            mPresenter.getGoodsDetail(commodityId + "", commodityType, false);
        }
    }

    private void showCartNum() {
        if(mData.commodityDetail.cartCount <= 0){
            cartNum.setVisibility(View.GONE);
        }else{
            cartNum.setVisibility(View.VISIBLE);
            // The badge is capped at two digits: a count of 150 shows "99", and a count of 0 or
            // less hides it.
            cartNum.setText((mData.commodityDetail.cartCount > 99?99:mData.commodityDetail.cartCount) + "");
        }
    }

    private void getDetailResult(GoodsDetailBean data) {
        // Sections are built only once into scrollerLayout; later details replace mData and
        // refresh the cart count, so other new fields do not reach the views already built.
        if(mData != null){
            mData = data;
            //更新购物车数量
            showCartNum();
            return;
        }
        mData = data;
        //更新购物车数量
        showCartNum();
        //当前价格
        getShowPrice(true);
        getShowOldPrice();
        //直播信息
        if(data.latestLive != null){
            ShopHomeLiveingView shopHomeLiveingView = new ShopHomeLiveingView();
            shopHomeLiveingView.produceView(getContext(), scrollerLayout)
                    .showDatas(Arrays.asList(data.latestLive), true);
        }
        //商品图片
        shopMainImgView = new GoodsDetailShopMainImg().produceView(getContext(), scrollerLayout)
                .showDatas(data.commodityDetail)
                .setClickLike(v -> mPresenter.updateLike(commodityId + ""));
        //价格和支持
        if ("COMMON".equals(commodityType)) {
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
            commonView = new GoodsDetailShopCommon().produceView(getContext(), scrollerLayout)
                    .showData(data.commodityDetail);
        }
        //秒杀
        if ("FLASH_SALE".equals(commodityType)) {
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
            miaoShaView = new GoodsDetailShopMiaoSha().produceView(getContext(), scrollerLayout)
                    .showData(data.commodityDetail);
        }
        //拼团
        if ("GROUP_BUYING".equals(commodityType)) {
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
            // The waiting-group preview's "all" action restarts paging at 1 and asks for the first
            // page, whose result opens the popup in showWaitGroupList.
            shopTuanGou = new GoodsDetailShopTuanGou().produceView(getContext(), scrollerLayout)
                    .showData(data.commodityDetail, data.waitGroupOrders)
                    .setAllClick(v -> {
                        popWaitPageNo = 1;
                        mPresenter.waitGroupsList(commodityId + "", popWaitPageNo, false);
                    });
        }
        //优惠券
        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        goodsDetailQuanView = new GoodsDetailQuanView().produceView(getContext(), scrollerLayout)
                .setClick(v -> showQuanView());
        // Fills in coupons that arrived before the detail; ones that arrive later are set from
        // onResult.
        if(goodsDetailQuanView != null){
            goodsDetailQuanView.setShowStr(mQuanDatas);
        }

        //选择商品类型
        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        goodsSelectView = new GoodsDetailSelectView().produceView(getContext(), scrollerLayout)
                .setClick(v -> showSelectGoods(2)).setShowStr(data.skuAttributes);


        //评论
        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        GoodsDetailCommentView commentView = new GoodsDetailCommentView();
        commentView.produceView(getContext(), scrollerLayout)
                .showData(data.commentDetail, commodityId);
        //店铺信息
        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        GoodsDetailShopTitleView goodsDetailShopTitleView = new GoodsDetailShopTitleView();
        goodsDetailShopTitleView.produceView(getContext(), scrollerLayout)
                .showData(data.shopDetail);

        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        GoodsDetailZhuanTiView goodsDetailZhuanTiView = new GoodsDetailZhuanTiView();
        goodsDetailZhuanTiView.produceView(getContext(), scrollerLayout)
                .showData(data.relatedTopics, commodityId);
        //推荐
        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        GoodsDetailTuiJianView goodsDetailGroupBuyListView = new GoodsDetailTuiJianView();
        goodsDetailGroupBuyListView.produceView(getContext(), scrollerLayout)
                .showData(data.recommendCommodities);
        //商品详情
        new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
        GoodsDetailGoodsDetailView goodsDetailGoodsDetailView = new GoodsDetailGoodsDetailView();
        goodsDetailGoodsDetailView.produceView(getContext(), scrollerLayout)
                .showData(data.commodityDetail);

        // The like block appears only when recommendCommodities has entries, while the like list
        // itself is filled from relatedCommodities.
        if (data.recommendCommodities != null && data.recommendCommodities.size() > 0) {
            new ShopItemSpaceView().produceView(getContext(), scrollerLayout, 10);
            ShopItemImageView shopItemImageView = new ShopItemImageView();
            shopItemImageView.produceView(getContext(), scrollerLayout)
                    .setImage(R.mipmap.mall_title_like);
            ShopItemHomeLike shopItemHomeLike = new ShopItemHomeLike();
            shopItemHomeLike.produceView(getContext(), scrollerLayout)
                    .updateDatas(data.relatedCommodities, false);
        }
    }

}
