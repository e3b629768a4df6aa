/*
 * Runs the checkout page for goods chosen in the cart. The cart passed in the arguments is
 * filtered down to the selected shops and goods, and two requests are built from them: one for
 * price calculation and one for nearby pickup shops. Loading the address list starts the chain:
 * the first address is filled in, then calculation and nearby-shop lookups are requested.
 * Calculation results are merged into the shared shop list by shop id, and binding each row
 * recomputes the payable total. Address and coupon pickers report back through onActivityResult,
 * and the pay button turns the list, address, coins, coupon and pickup shop into a create-order
 * request whose result opens the payment screen.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.CartInfoBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;
import com.veldavio.zhenguose.data.entity.NearbyShopBean;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.data.entity.UsableCouponListBean;
import com.veldavio.zhenguose.data.protocal.CalculateReq;
import com.veldavio.zhenguose.data.protocal.CreateOrderReq;
import com.veldavio.zhenguose.data.protocal.ShopNearbyReq;
import com.veldavio.zhenguose.dialog.ChoseShopDialog;
import com.veldavio.zhenguose.dialog.GoodsListDialog;
import com.veldavio.zhenguose.div.DividerItemEditOrderImage;
import com.veldavio.zhenguose.div.DividerItemEditOrderLine;
import com.veldavio.zhenguose.module.cart.ui.PayMoneyActivity;
import com.veldavio.zhenguose.module.mall.bean.EditOrderItemPriceBean;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.presenter.view.EditOrderView;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;
import com.veldavio.zhenguose.module.mine.view.activity.AddressManagementActivity;
import com.veldavio.zhenguose.module.mine.view.activity.SelectCouponActivity;
import com.veldavio.zhenguose.module.order.presenter.CommitOrderPresenter;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.SwitchButton;
import com.veldavio.zhenguose.widget.TagNameTextView;

import java.util.ArrayList;
import java.util.List;

//订单结算页面
public class EditOrderFragment extends BaseFragment<CommitOrderPresenter>
        implements EditOrderView {

    /**
     * Shows one row per shop in list; each row holds its own horizontal list of goods images.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.wx_pay)
    TextView wxPay;
    @BindView(R.id.ali_pay)
    TextView aliPay;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.switch_btn)
    SwitchButton switch_btn;//金币开关
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;//优惠券金额
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tvRealPay)
    TextView tvRealPay;
    private Bundle bundle;
    /**
     * Binds the entries of list, so field changes made to those entries appear after
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<CartListBean, BaseViewHolder> adapter;
    /**
     * One decoration instance shared by every row's image list; it is removed before each rebind
     * so it is never added twice.
     */
    private DividerItemEditOrderImage dividerItemOrderImage;
    /**
     * Stays null when no shop survives filtering, which is why onAddressListResult checks it
     * before requesting a calculation.
     */
    private CalculateReq calculateReq;
    /**
     * 0 means no address is chosen; the pay button refuses to submit while it is 0, though
     * calculation and nearby requests are still sent with it.
     */
    private int addressId = 0;//默认地址的id
    /**
     * Filled from each calculation result; the coin switch copies it into usedCoin when turned on.
     */
    private int canUsedCoin = 0;//最大可用金币
    /**
     * The amount the coins take off, subtracted from realPay for display only while the coin
     * switch is on.
     */
    private int canUsedMoney = 0;//最大可用金币抵扣金额
    /**
     * Either 0 or canUsedCoin; it is sent as is in the create-order request.
     */
    private int usedCoin = 0;//使用的金币数量
    /**
     * Overwritten by the server total on each calculation, then by the summed per-shop prices
     * every time a row binds.
     */
    private int realPay = 0;//应付金额
    /**
     * Order-level coupon id taken from the last coupon picked; 0 leaves it out of the request.
     */
    private int couponReceiveId = 0;
    /**
     * One entry per shop id holding that shop's payable amount after its coupon, never below 0;
     * rows upsert into it and the footer total is its sum.
     */
    private List<EditOrderItemPriceBean> itemPrice = new ArrayList<>();
    public static void start(Context context) {
        CommonActivity.start(context, "填写订单",
                true, null, EditOrderFragment.class);
    }


    /**
     * The bundle must carry a CartInfoBean under "orderInfo"; processLogic also reads an optional
     * order source and video id from it.
     */
    public static void start(Context context, Bundle bundle) {
        CommonActivity.start(context, "填写订单",
                true, bundle, EditOrderFragment.class);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        bundle = getArguments();
        CartInfoBean bean = (CartInfoBean) bundle.getSerializable("orderInfo");
        // When present, this overrides the order source chosen at submit time and sends videoId
        // with it.
        String from = bundle.getString("extra.order.source", null);
        int videoId = bundle.getInt("extra_video_id", 0);
        dividerItemOrderImage = new DividerItemEditOrderImage(getContext());
        // The first non-empty commodity type found, in cart order, is used for the whole order.
        String commodityType = "";
        //先筛选出选中的,然后重新计算
        for (CartListBean listBean : bean.info) {
            if (!TextUtils.isEmpty(listBean.commodityType)
                    && TextUtils.isEmpty(commodityType)) {
                //商品类型不为空,并且commodityType为空
                commodityType = listBean.commodityType;
            }
            if (listBean.isSelect) {
                list.add(listBean);
                if (TextUtils.isEmpty(commodityType)) {
                    // A selected shop with no type of its own falls back to its first good's type.
                    commodityType = listBean.commodities.get(0).commodityType;
                }
            } else {
                // A fresh entry is built so the cart bean's own goods list is left unchanged.
                CartListBean cartListBean = new CartListBean();
                cartListBean.shopType = listBean.shopType;
                cartListBean.shopName = listBean.shopName;
                cartListBean.shopId = listBean.shopId;
                cartListBean.liveId = listBean.liveId;
                cartListBean.isSelect = listBean.isSelect;
                //去掉未选中的商品
                List<CartListBean.CommoditiesBean> arrayList = new ArrayList<>();
                for (CartListBean.CommoditiesBean commoditiesBean : listBean.commodities) {
                    if (commoditiesBean.isSelect) {
                        if (!TextUtils.isEmpty(commoditiesBean.commodityType)
                                && TextUtils.isEmpty(commodityType)) {
                            //商品类型不为空,并且commodityType为空
                            commodityType = commoditiesBean.commodityType;
                        }
                        arrayList.add(commoditiesBean);
                    }
                    // Reassigned on every pass of the inner loop, so after it ends it points at
                    // the filtered goods.
                    cartListBean.commodities = arrayList;
                }
                if (!arrayList.isEmpty()) {
                    //去除掉无商品的节点
                    list.add(cartListBean);
                }
            }
        }
        //调用计算金额接口
        //组装shops
        for (CartListBean listBean : list) {
            CalculateReq.ShopsBean shopsBeans = new CalculateReq.ShopsBean();
            shopsBeans.shopId = listBean.shopId;
            List<CalculateReq.ShopsBean.CommoditiesBean> commoditiesBeanList = new ArrayList<>();
            List<ShopNearbyReq.ShopNearbyBean.CommoditiesBean> commoditiesBeans = new ArrayList<>();
            for (CartListBean.CommoditiesBean bean1 : listBean.commodities) {
                CalculateReq.ShopsBean.CommoditiesBean commoditiesBean = new CalculateReq.ShopsBean.CommoditiesBean();
                commoditiesBean.commodityId = bean1.commodityId;
                commoditiesBean.commodityQty = bean1.commodityQty;
                commoditiesBean.skuId = bean1.skuId;
                commoditiesBeanList.add(commoditiesBean);

                ShopNearbyReq.ShopNearbyBean.CommoditiesBean commoditiesBean1 = new ShopNearbyReq.ShopNearbyBean.CommoditiesBean();
                commoditiesBean1.commodityId = bean1.commodityId;
                commoditiesBean1.commodityQty = bean1.commodityQty;
                commoditiesBean1.skuId = bean1.skuId;
                commoditiesBeans.add(commoditiesBean1);
            }
            ShopNearbyReq.ShopNearbyBean shopNearbyBean = new ShopNearbyReq.ShopNearbyBean(listBean.shopId, commoditiesBeans);
            nearbyReqs.add(shopNearbyBean);
            shopsBeans.commodities = commoditiesBeanList;
            shops.add(shopsBeans);
            // calculateReq is rebuilt on every pass around the same growing shops list, so the
            // last one covers all shops and takes the liveId of the last shop. An empty type stops
            // the page at the first shop.
            if (!TextUtils.isEmpty(commodityType)) {
                calculateReq = new CalculateReq(commodityType, addressId, shops);
                calculateReq.liveId = listBean.liveId;
            } else {
                //商品类型为空,直接退出界面
                ToastUtil.showToast("商品类型不能为空,即将退出");
                getActivity().finish();
                return;
            }
        }

        adapter = new BaseQuickAdapter<CartListBean, BaseViewHolder>(R.layout.item_fragment_edit_order, list) {
            @Override
            protected void convert(BaseViewHolder holder, CartListBean bean) {
                TagNameTextView textView = holder.getView(R.id.shop_title);
                textView.setTagText(GoodsHelper.getShowShopType(bean.shopType), bean.shopName);
                // A nonzero postage shows the fee and hides the free-shipping icon; zero shows the
                // free-shipping text and icon.
                if (bean.customPostage != 0) {
                    holder.setText(R.id.tvYunfei, "运费" + toYuan(bean.customPostage) + "元");
                    holder.setGone(R.id.ivYunfei, true);
                } else {
                    holder.setText(R.id.tvYunfei, "免运费");
                    holder.setVisible(R.id.ivYunfei, true);
                }

                if (bean.customGiveCoin != 0) {
                    holder.setVisible(R.id.llGive, true);
                } else {
                    holder.setGone(R.id.llGive, true);
                }
                if (bean.customDiscountAmount != 0) {
                    holder.setVisible(R.id.llDiscount, true);
                } else {
                    holder.setGone(R.id.llDiscount, true);
                }
                // Counts pieces, not lines: two goods with quantities 2 and 3 show "共5件".
                int totalNum = 0;
                for (CartListBean.CommoditiesBean commoditiesBean : bean.commodities) {
                    totalNum += commoditiesBean.commodityQty;
                }
                // The coupon row shows only when the latest calculation gave this shop usable
                // coupons.
                if (bean.usableCoupons != null && bean.usableCoupons.size() > 0) {
                    holder.setGone(R.id.rl_coupon, false);
                } else {
                    holder.setGone(R.id.rl_coupon, true);
                }
                holder.setText(R.id.tvGoodsPrice, "¥" + toYuan(bean.customCommodityAmount))
                        .setText(R.id.tvGiveCoin, "送" + bean.customGiveCoin + "金币")
                        .setText(R.id.tvDiscountAmount, "¥" + toYuan(bean.customDiscountAmount))
                        .setText(R.id.goods_num, "共" + totalNum + "件");

                // With a coupon in use, the shop's price is subtotal minus discount. The flags on
                // the coupon list are also synced to the shop's couponReceiveId, so the picker
                // opens with the current choice marked.
                if (bean.isUseCoupon) {
                    holder.setText(R.id.pay_price, "" + toYuan(bean.customSubTotal - bean.customDiscountedPrice));
                    holder.setText(R.id.tv_coupon_price, "优惠￥" + toYuan(bean.customDiscountedPrice));
                    if (bean.usableCoupons != null) {
                        for (OrderCalculateBean.ShopsDTO.UsableCouponsDTO dto : bean.usableCoupons) {
                            if (ObjectUtils.equals(dto.couponReceiveId, bean.couponReceiveId)) {//同一个优惠券id
                                dto.isSelected = true;
                            }
                        }
                    }
                } else {
                    holder.setText(R.id.pay_price, "" + toYuan(bean.customSubTotal));
                    holder.setText(R.id.tv_coupon_price, "优惠￥--");
                    if (bean.usableCoupons != null) {
                        for (OrderCalculateBean.ShopsDTO.UsableCouponsDTO dto : bean.usableCoupons) {
                            if (ObjectUtils.equals(dto.couponReceiveId, bean.couponReceiveId)) {//同一个优惠券id
                                dto.isSelected = false;
                            }
                        }
                    }
                }
                // Upsert by shop id: the shop's entry is updated if it exists and added otherwise.
                // A negative result is clamped, e.g. subtotal 5000 with discount 6000 gives -1000,
                // stored as 0.
                if (itemPrice.size() == 0) {
                    EditOrderItemPriceBean itemPriceBean = new EditOrderItemPriceBean();
                    itemPriceBean.shopId = bean.shopId;
                    if (bean.isUseCoupon) {//使用了优惠券
                        itemPriceBean.itemPrice = bean.customSubTotal - bean.customDiscountedPrice;
                    } else {
                        itemPriceBean.itemPrice = bean.customSubTotal;
                    }
                    if (itemPriceBean.itemPrice < 0) {
                        itemPriceBean.itemPrice = 0;
                    }
                    itemPrice.add(itemPriceBean);
                } else {
                    boolean isContainsShopId = false;
                    for (EditOrderItemPriceBean itemPriceBean : itemPrice) {
                        if (itemPriceBean.shopId == bean.shopId) {//存在一样的店铺id
                            if (bean.isUseCoupon) {//使用了优惠券
                                itemPriceBean.itemPrice = bean.customSubTotal - bean.customDiscountedPrice;
                            } else {
                                itemPriceBean.itemPrice = bean.customSubTotal;
                            }
                            if (itemPriceBean.itemPrice < 0) {
                                itemPriceBean.itemPrice = 0;
                            }
                            isContainsShopId = true;
                        }
                    }
                    if (!isContainsShopId) {
                        EditOrderItemPriceBean itemPriceBean = new EditOrderItemPriceBean();
                        itemPriceBean.shopId = bean.shopId;
                        if (bean.isUseCoupon) {//使用了优惠券
                            itemPriceBean.itemPrice = bean.customSubTotal - bean.customDiscountedPrice;
                        } else {
                            itemPriceBean.itemPrice = bean.customSubTotal;
                        }
                        if (itemPriceBean.itemPrice < 0) {
                            itemPriceBean.itemPrice = 0;
                        }
                        itemPrice.add(itemPriceBean);
                    }
                }
                // Every row bind re-sums all shops and rewrites the three footer totals, e.g.
                // shops at 3000 and 2000 give 5000. realPay then holds that sum for the coin
                // switch.
                int realPayPrice = 0;
                for (EditOrderItemPriceBean itemPriceBean : itemPrice) {
                    realPayPrice += itemPriceBean.itemPrice;
                }
                setText(R.id.total_price, "¥" + toYuan(realPayPrice));
                setText(R.id.tvRealPay, toYuan(realPayPrice));
                setText(R.id.price_tv, toYuan(realPayPrice));
                realPay = realPayPrice;
                RecyclerView goodsListView = holder.getView(R.id.img_lin);
                // A new image adapter is built on every bind because recycled rows may show a
                // different shop's goods.
                BaseQuickAdapter<CartListBean.CommoditiesBean, BaseViewHolder> imgAdapter = new BaseQuickAdapter<CartListBean.CommoditiesBean, BaseViewHolder>(R.layout.item_goods_image, bean.commodities) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, CartListBean.CommoditiesBean commoditiesBean) {
                        ImageView imageView = baseViewHolder.getView(R.id.ivImage);
                        TextView num = baseViewHolder.getView(R.id.tvNum);
                        setImageUrl(imageView, commoditiesBean.commodityPicture);
                        num.setText("x" + commoditiesBean.commodityQty);
                    }
                };
                // Removed first because setAdapter below receives the same decoration again.
                goodsListView.removeItemDecoration(dividerItemOrderImage);
                setAdapter(goodsListView, imgAdapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false), dividerItemOrderImage);
                // Forwards a finished tap on the image strip to the row, so it opens the goods
                // dialog like the rest of the row. Returning false leaves scrolling to the nested
                // list.
                goodsListView.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return false;
                });

            }

        };
        recyclerView.setAdapter(adapter);
        // Only the coupon area of a row is registered for child clicks.
        adapter.addChildClickViewIds(R.id.rl_coupon);
        //点击可用优惠券
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Sends the clicked shop's usable coupons to the picker with request code 0. The pick
            // comes back in onActivityResult, which matches it by resultCode.
            CartListBean cartListBean = (CartListBean) adapter.getItem(position);
            Intent intent = new Intent(getContext(), SelectCouponActivity.class);
            UsableCouponListBean usableCouponListBean = new UsableCouponListBean();
            List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> usableCouponsBeanList = cartListBean.usableCoupons;
            usableCouponListBean.usableCouponsBeanList = usableCouponsBeanList;
            intent.putExtra("usableCouponListBean", usableCouponListBean);
            startActivityForResult(intent, 0);
        });
        // A row tap lists that shop's goods in a popup, using the same list entry the row is bound
        // to.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            new XPopup.Builder(getContext())
                    .asCustom(new GoodsListDialog(getContext(),list.get(position).commodities)).show();
        });
        // Binds listShop, which holds at most the first three nearby shops; isCheck drives the
        // check mark.
        adapterShop = new BaseQuickAdapter<NearbyShopBean, BaseViewHolder>(R.layout.item_shop, listShop) {
            @Override
            protected void convert(BaseViewHolder holder, NearbyShopBean bean) {
                holder.setText(R.id.tvShopName, bean.shopName)
                        .setText(R.id.tvShopAddress, "距离发货地址" + bean.distance + "km")
                        .setText(R.id.tvShopDesc, bean.fansNum + "人喜欢   " + bean.saleNum + "销量");
                setImageUrl(holder.getView(R.id.ivImg), bean.shopIcon);
                holder.getView(R.id.ivCheck).setSelected(bean.isCheck);

            }
        };
        // Single-choice selection: tapping the checked shop unchecks it and clears
        // deliveryPointShopId. Tapping another shop checks only that one and records its id.
        adapterShop.setOnItemClickListener((adapter, view, position) -> {
            if (listShop.get(position).isCheck) {
                listShop.get(position).isCheck = false;
                deliveryPointShopId = 0;
            } else {
                for (NearbyShopBean shopsBean : listShop) {
                    shopsBean.isCheck = false;
                }
                listShop.get(position).isCheck = true;
                deliveryPointShopId = listShop.get(position).shopId;
            }
            adapterShop.notifyDataSetChanged();
        });
        // Binds the nearby-shop list by view id with a line divider between entries.
        setAdapter(R.id.rvShop, adapterShop, new LinearLayoutManager(getContext()), new DividerItemEditOrderLine(getContext()));


        // Opens the address manager in choose mode; a pick returns with resultCode 4321.
        setOnClick(R.id.clView, view -> {
            startActivityForResult(new Intent(activity, AddressManagementActivity.class).putExtra("isChose", true), 1234);
        });
        // The dialog lists every nearby shop, but it only sets check marks in the first three
        // shown in listShop. It records the chosen shop as deliveryPointShopId.
        setOnClick(R.id.tvMoreShop, view -> {
            new XPopup.Builder(getContext())
                    .asCustom(new ChoseShopDialog(getContext(), listShopDialog, shopsBean -> {
                        deliveryPointShopId = shopsBean.shopId;
                        for (NearbyShopBean nearbyShopBean : listShop) {
                            if (shopsBean.shopId == nearbyShopBean.shopId) {
                                nearbyShopBean.isCheck = true;
                            } else {
                                nearbyShopBean.isCheck = false;
                            }
                        }
                        adapterShop.notifyDataSetChanged();
                    })).show();
        });
        //提交订单
        setOnClick(R.id.wx_pay, view -> {
            if (addressId == 0) {
                ToastUtil.toast("请选择收货地址");
                return;
            }
            if (list == null || list.size() == 0) {
                return;
            }
            CreateOrderReq req = new CreateOrderReq();
            req.addressId = addressId;
            // The pickup shop is sent only when one is checked; 0 means none.
            if (deliveryPointShopId != 0) {
                req.deliveryPointShopId = deliveryPointShopId + "";
            }
            req.usedCoin = usedCoin;
            // Only the first shop's groupId is sent for the whole order.
            req.groupId = list.get(0).groupId;
            String type = calculateReq.commodityType;
            // The order source is LIVE when the calculation request carries a liveId. Otherwise it
            // is CART, unless the type is AGENT, in which case it is left unset. A source passed
            // in the arguments replaces either of these.
            if (!TextUtils.isEmpty(calculateReq.liveId)) {
                req.orderSource = "LIVE";
                req.liveId = calculateReq.liveId;
            } else if (!TextUtils.equals("AGENT", type)){
                req.orderSource = "CART";
            }
            if (!TextUtils.isEmpty(from)) {
                req.orderSource = from;
                req.videoId = videoId;
            }
            if (couponReceiveId != 0) {
                req.couponReceiveId = couponReceiveId + "";
            }
            List<CreateOrderReq.ShopsBean> createOrderReqList = new ArrayList<>();
            for (CartListBean cartListBean : list) {
                CreateOrderReq.ShopsBean shopsBean = new CreateOrderReq.ShopsBean();
                shopsBean.shopId = cartListBean.shopId;
                // Each shop sends its own coupon id only while that shop's coupon is in use.
                if (cartListBean.isUseCoupon) {
                    shopsBean.couponReceiveId = cartListBean.couponReceiveId + "";
                }
                // This local list shadows the field of the same name inside this loop.
                List<CreateOrderReq.ShopsBean.CommoditiesBean> list = new ArrayList<>();
                for (CartListBean.CommoditiesBean commoditiesBean : cartListBean.commodities) {
                    CreateOrderReq.ShopsBean.CommoditiesBean commoditiesBean1 = new CreateOrderReq.ShopsBean.CommoditiesBean();
                    commoditiesBean1.commodityId = commoditiesBean.commodityId;
                    commoditiesBean1.commodityQty = commoditiesBean.commodityQty;
                    commoditiesBean1.skuId = commoditiesBean.skuId;
                    list.add(commoditiesBean1);
                }
                shopsBean.commodities = list;
                createOrderReqList.add(shopsBean);
            }
            req.shops = createOrderReqList;
            // The commodity type goes with the request; success lands in onCreateOrderResult.
            mPresenter.createOrder(req, type);
        });
        // Turning coins on applies the full allowance. For example, realPay 5000 with canUsedMoney
        // 500 shows 4500; turning them off restores 5000 and sends 0 coins.
        switch_btn.setmOnCheckedChangeListener(isChecked -> {
            if (isChecked) {
                usedCoin = canUsedCoin;
                setText(R.id.tvRealPay, toYuan(realPay - canUsedMoney));
                setText(R.id.price_tv, toYuan(realPay - canUsedMoney));
            } else {
                usedCoin = 0;
                setText(R.id.tvRealPay, toYuan(realPay));
                setText(R.id.price_tv, toYuan(realPay));
            }
        });
        // Starts the loading chain: the address result triggers the calculation and nearby-shop
        // requests.
        mPresenter.addressesList();
    }

    /**
     * Built once in processLogic and resent with every address change, since the nearby shops
     * depend on the delivery address.
     */
    private List<ShopNearbyReq.ShopNearbyBean> nearbyReqs = new ArrayList<>();//最近门店id


    /**
     * The coupon list that the bound rl_coupon click sends to the picker, separate from the
     * per-shop lists used by row clicks.
     */
    List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> usableCouponsBeans = new ArrayList<>();


    /**
     * Shared state for the page: the row adapter shows it, calculation results and coupon picks
     * write into its entries, and submit reads from it.
     */
    private List<CartListBean> list = new ArrayList<>();//要购买的商品列表
    private List<NearbyShopBean> listShop = new ArrayList<>();//最近门店列表
    /**
     * Holds every nearby shop, while listShop holds only the first three.
     */
    private List<NearbyShopBean> listShopDialog = new ArrayList<>();//最近门店列表全部
    private BaseQuickAdapter<NearbyShopBean, BaseViewHolder> adapterShop;
    /**
     * 0 means no pickup shop; it is reset whenever a new nearby list arrives, because earlier
     * choices may no longer apply.
     */
    private int deliveryPointShopId;
    /**
     * Total from the last calculation, used only to test a full-reduction coupon's threshold.
     */
    private int totalAmount;

    /**
     * Shared with every calculateReq built in processLogic, so they all see the full shop list.
     */
    private List<CalculateReq.ShopsBean> shops = new ArrayList<>();

    @Override
    public CommitOrderPresenter createPresenter() {
        return new CommitOrderPresenter();
    }

    /**
     * Fills coin info, then copies each returned shop's figures onto the entry with the same shop
     * id. Coupon choice and discount on the entries are left as they were. The rows rebind on a
     * later layout pass, and that bind overwrites realPay with the summed per-shop prices.
     */
    @Override
    public void onOrderCalculateResult(OrderCalculateBean bean) {
        setText(R.id.num_dou_tv, "目前拥有" + bean.coinDetail.coinNum + "金币，抵扣 ¥" + toYuan(bean.coinDetail.coinDeductAmount));
        setText(R.id.tvOrderInfo1, "最多可使用" + bean.coinDetail.usableCoinNum + "金币，抵扣 ¥" + toYuan(bean.coinDetail.usableCoinDeductAmount));
        canUsedCoin = bean.coinDetail.usableCoinNum;
        canUsedMoney = bean.coinDetail.usableCoinDeductAmount;
        for (OrderCalculateBean.ShopsDTO shopsDTO : bean.shops) {
            for (CartListBean cartListBean : list) {
                if (shopsDTO.shopId == cartListBean.shopId) {//同一个店铺的设置数据
                    cartListBean.customSubTotal = shopsDTO.subTotal;
                    cartListBean.customGiveCoin = shopsDTO.giveCoin;
                    cartListBean.customPostage = shopsDTO.postage;
                    cartListBean.customCommodityAmount = shopsDTO.commodityAmount;
                    cartListBean.usableCoupons = shopsDTO.usableCoupons;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Switching coins off here makes the user opt in again against the new allowance.
        switch_btn.setChecked(false);
        realPay = bean.totalAmount;
        totalAmount = bean.totalAmount;
    }

    @Override
    public void onNearbyShopResult(List<NearbyShopBean> list) {
        // The pickup-shop section shows only if at least one shop came back.
        if (list.size() > 0) {
            setVisible(R.id.llShop);
        } else {
            setGone(R.id.llShop);
        }
        listShop.clear();
        listShopDialog.clear();
        deliveryPointShopId = 0;
        // With more than three shops, the first three go inline and the "more" entry is shown. For
        // example, 5 shops → 3 inline and 5 in the dialog.
        if (list.size() > 3) {
            setVisible(R.id.tvMoreShop);
            setVisible(R.id.vLine);
            for (int i = 0; i < 3; i++) {
                listShop.add(list.get(i));
            }
        } else {
            listShop.addAll(list);
        }
        listShopDialog.addAll(list);
        adapterShop.notifyDataSetChanged();
    }

    @Override
    public void onAddressListResult(List<AddressBean> list) {
        // The first address in the list is taken as the default.
        if (list.size() > 0) {
            AddressBean addressBean = list.get(0);
            addressId = addressBean.addressId;
            setGone(R.id.tvNote);
            setText(R.id.add_tv, addressBean.province + addressBean.city +
                    addressBean.district);
            setText(R.id.add_detail, addressBean.detailAddress);
            setText(R.id.add_user, addressBean.contactName + "  " + addressBean.contactPhone);
            // Calculation and nearby lookups run in both branches; without an address they use
            // addressId as it stands.
            if (calculateReq != null) {
                calculateReq.addressId = addressId;
                mPresenter.orderCalculate(calculateReq);
            }
            mPresenter.shopNearby(addressId, new ShopNearbyReq(nearbyReqs));
            setText(R.id.tvPayAddress, addressBean.province + addressBean.city + addressBean.district + addressBean.detailAddress);
        } else {
            if (calculateReq != null) {
                calculateReq.addressId = addressId;
                mPresenter.orderCalculate(calculateReq);
            }
            mPresenter.shopNearby(addressId, new ShopNearbyReq(nearbyReqs));
        }
    }

    @Override
    public void onCreateOrderResult(CreateOrderBean result) {
        // The total arrives as a decimal string and is passed as whole hundredths, e.g. "12.34" →
        // 1234.
        startActivity(new Intent(getContext(), PayMoneyActivity.class)
                .putExtra("orderNo", result.orderNo)
                .putExtra("expiredTime", result.expiredTime)
                .putExtra("price", (int) Math.round(Double.parseDouble(result.totalAmount) * 100)));
        // Closes checkout so going back from payment does not return to an already placed order.
        getActivity().finish();
    }

    @Override
    public void finishOrderPage() {
        getActivity().finish();
    }

    @Override
    protected void setListener() {
    }

    /**
     * Results are told apart by resultCode only: 4321 is an address pick, and 0 with data is a
     * coupon pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 4321) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            addressId = bean.addressId;
            setText(R.id.add_tv, bean.province + bean.city +
                    bean.district);
            setText(R.id.add_detail, bean.detailAddress);
            setText(R.id.add_user, bean.contactName + "  " + bean.contactPhone);
            setGone(R.id.tvNote);
            setText(R.id.tvPayAddress, bean.province + bean.city + bean.district + bean.detailAddress);
            // A new address changes postage and pickup options, so both the calculation and the
            // nearby lookup are repeated.
            calculateReq.addressId = addressId;
            mPresenter.orderCalculate(calculateReq);
            mPresenter.shopNearby(addressId, new ShopNearbyReq(nearbyReqs));
        }
        if (resultCode == 0 && data != null) {
            OrderCalculateBean.ShopsDTO.UsableCouponsDTO usableCouponsBean = (OrderCalculateBean.ShopsDTO.UsableCouponsDTO) data.getSerializableExtra("usableCouponsBean");
            if (usableCouponsBean != null){
                // Coins are switched off whenever a coupon changes, because the payable total is
                // about to change.
                switch_btn.setChecked(false);
                switch (usableCouponsBean.couponType) {
                    case "LIMIT_REDUCT":// 满减券
                        // A full-reduction coupon applies only when the last calculated total
                        // reaches its limit. For example, limit 10000 with total 8000 → the pick
                        // is ignored and nothing is redrawn.
                        if (totalAmount >= usableCouponsBean.couponLimit){//订单满足使用优惠券的条件
                            // Deselecting the coupon in the picker clears the order-level id.
                            couponReceiveId = usableCouponsBean.isSelected ? usableCouponsBean.couponReceiveId : 0;
                            // Every shop whose usable coupons include the same receive id gets the
                            // coupon's deduction, its id, and the in-use flag from the pick.
                            for(int i = 0;i < list.size();i++) {
                                CartListBean cartListBean = list.get(i);
                                if (cartListBean != null && cartListBean.usableCoupons != null && cartListBean.usableCoupons.size() > 0) {
                                    for (int j = 0; j < cartListBean.usableCoupons.size(); j++) {//遍历找到当前店铺的下的优惠券
                                        if (ObjectUtils.equals(cartListBean.usableCoupons.get(j).couponReceiveId, usableCouponsBean.couponReceiveId)) {//同一个优惠券id
                                            cartListBean.customDiscountedPrice = usableCouponsBean.deductAmount;
                                            cartListBean.couponReceiveId = usableCouponsBean.couponReceiveId;
                                            cartListBean.isUseCoupon = usableCouponsBean.isSelected;
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "REBATE":// 折扣券

                        // A discount coupon records the discount, the id and whether it is in use,
                        // as a full-reduction coupon does.
                        couponReceiveId = usableCouponsBean.isSelected ? usableCouponsBean.couponReceiveId : 0;
                        for(int i = 0;i < list.size();i++) {
                            CartListBean cartListBean = list.get(i);
                            if (cartListBean != null && cartListBean.usableCoupons != null && cartListBean.usableCoupons.size() > 0) {
                                for (int j = 0; j < cartListBean.usableCoupons.size(); j++) {//遍历找到当前店铺的下的优惠券
                                    if (ObjectUtils.equals(cartListBean.usableCoupons.get(j).couponReceiveId, usableCouponsBean.couponReceiveId)) {//同一个优惠券id
                                        cartListBean.customDiscountedPrice = usableCouponsBean.deductAmount;
                                        cartListBean.couponReceiveId = usableCouponsBean.couponReceiveId;
                                        cartListBean.isUseCoupon = usableCouponsBean.isSelected;
                                    }
                                }
                            }
                        }
                        // Redrawing the rows recomputes each shop's price and the footer total
                        // from the updated entries.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }


    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onDataIsNull() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        // Layout that holds the shop list, the footer totals, the pay buttons, the coin switch and
        // the address and pickup-shop sections.
        return R.layout.fragment_edit_order;
    }


    /**
     * Opens the coupon picker with request code 0, using the page-level coupon list rather than a
     * shop's own list.
     */
    @OnClick(R.id.rl_coupon)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SelectCouponActivity.class);
        UsableCouponListBean usableCouponListBean = new UsableCouponListBean();
        usableCouponListBean.usableCouponsBeanList = usableCouponsBeans;
        intent.putExtra("usableCouponListBean", usableCouponListBean);
        startActivityForResult(intent, 0);
    }
}
