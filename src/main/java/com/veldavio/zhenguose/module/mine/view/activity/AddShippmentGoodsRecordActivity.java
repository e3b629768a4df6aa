/*
 * Records a goods movement in one of two roles chosen by the "character" extra: "代理商" records a
 * shipment to a shop, outlet or online user, while "商家" records either an incoming purchase or an
 * outgoing shipment. The goods list is an adapter of CommoditiesBean rows whose last row, flagged
 * isLast, acts as the add control. Picking a receiver or a product opens another activity for a
 * result, and onActivityResult copies the choice into shopId and receiverName or into the row last
 * tapped. Radio-style rows and popups set shipTo, shipmentType and goodsType, which the submit
 * button passes to the presenter, and any result from the presenter ends the screen.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.ShipmentGoodsAdapter;
import com.veldavio.zhenguose.module.mine.bean.CommoditiesBean;
import com.veldavio.zhenguose.module.mine.bean.SelectShipmentObjectBean;
import com.veldavio.zhenguose.module.mine.bean.WaitShipmentCommodityBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.AddShippmentGoodsRecordPresenter;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.tips.BottomTwoSelectionTips;

import java.util.ArrayList;
import java.util.List;

public class AddShippmentGoodsRecordActivity extends BaseActivity<AddShippmentGoodsRecordPresenter> implements MineView {
    @BindView(R.id.add_shippment_record_toolbar)
    TitleToolBar addShippmentRecordToolbar;
    @BindView(R.id.tv_select_shipment_type)
    TextView tvSelectShipmentType;
    @BindView(R.id.ll_platform_merchant)
    LinearLayout llPlatformMerchant;
    @BindView(R.id.ll_cooperation_outlets)
    LinearLayout llCooperationOutlets;
    @BindView(R.id.et_select_platform_merchant)
    EditText etSelectPlatformMerchant;
    @BindView(R.id.tv_select_platform_merchant)
    TextView tvSelectPlatformMerchant;
    @BindView(R.id.ll_online_user)
    LinearLayout llOnlineUser;
    @BindView(R.id.rv_goods_shipped_content)
    RecyclerView rvGoodsShippedContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_platform_merchant)
    ImageView ivPlatformMerchant;
    @BindView(R.id.iv_cooperation_outlets)
    ImageView ivCooperationOutlets;
    @BindView(R.id.iv_online_user)
    ImageView ivOnlineUser;
    @BindView(R.id.rl_agent_shipment_object)
    RelativeLayout rlAgentShipmentObject;
    @BindView(R.id.rl_shop_shipment_object)
    RelativeLayout rlShopShipmentObject;
    @BindView(R.id.ll_shop_offline_users)
    LinearLayout llShopOfflineUsers;
    @BindView(R.id.ll_shop_online_purchase_users)
    LinearLayout llShopOnlinePurchaseUsers;
    @BindView(R.id.iv_shop_offline_users)
    ImageView ivShopOfflineUsers;
    @BindView(R.id.iv_shop_online_purchase_users)
    ImageView ivShopOnlinePurchaseUsers;
    @BindView(R.id.tv_shop_shipment_to)
    TextView tvShopShipmentTo;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * receiver picker apart from the goods picker.
     */
    public static final int SELECT_SHIPMENT_OBJECT_CODE_OK = 1;
    public static final int SELECT_SHIPMENT_GOOD_CODE_OK = 2;
    private ShipmentGoodsAdapter shipmentGoodsAdapter;
    private String character;
    /**
     * Set only from the receiver picker's result; otherwise it is still 0 when the agent submits.
     */
    private double shopId;
    /**
     * shipTo names the receiver kind sent with the record: initView gives it a default per role
     * and the receiver rows overwrite it. shipmentType is set only by the agent's
     * cash/distribution popup, so it stays null until that choice is made.
     */
    private String shipmentType,shipTo;
    private CommoditiesBean commoditiesBean;
    /**
     * Backing list handed to the adapter by initShopData; each call appends one placeholder row to
     * it.
     */
    private List<CommoditiesBean> goods = new ArrayList<>();
    //PURCHASE 是进货商品 SHIPMENT 是出货商品
    private String goodsType;
    /**
     * Receiver name submitted by the agent: the picked shop's name, or the typed name for non-shop
     * receivers.
     */
    private String receiverName;
    private SelectShipmentObjectBean returnShipmentObject;
    private WaitShipmentCommodityBean returnShipmentGood;
    /**
     * Row whose child view was tapped most recently. The goods picker's result is written into
     * this row, so it must be set before that result arrives.
     */
    private CommoditiesBean curShipmentGoodsBean;
    /**
     * Forwarded unchanged to the goods picker; defaults to true when the starting intent lacks the
     * extra.
     */
    private boolean isInputGood;

    /**
     * The character argument should be "代理商" or "商家", because initView and initData switch on it.
     * A null value throws when the switch runs, and any other string leaves the role-specific
     * setup undone.
     */
    public static void start(Context context, String character,boolean isInputGood) {
        Intent shipmentRecordIntent = new Intent(context, AddShippmentGoodsRecordActivity.class);
        shipmentRecordIntent.putExtra("character", character);//代理商 或 商家
        shipmentRecordIntent.putExtra("isInputGood",isInputGood);
        context.startActivity(shipmentRecordIntent);
    }

    @Override
    public AddShippmentGoodsRecordPresenter createPresenter() {
        return new AddShippmentGoodsRecordPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        character = getIntent().getStringExtra("character");
        isInputGood = getIntent().getBooleanExtra("isInputGood",true);
        // The agent starts with shipTo SHOP and the receiver picker visible. The merchant starts
        // in purchase mode, with offline accounts as the receiver.
        switch (character) {
            case "代理商":
                shipTo = "SHOP";
                rlAgentShipmentObject.setVisibility(View.VISIBLE);
                rlShopShipmentObject.setVisibility(View.GONE);
                rlSelect.setVisibility(View.VISIBLE);
                tvPurchase.setText("出货商品");
                addShippmentRecordToolbar.setTitle("添加出货记录");
                break;
            case "商家":
                shipTo = "OFFLINE_ACCOUNT";
                rlAgentShipmentObject.setVisibility(View.GONE);
                rlShopShipmentObject.setVisibility(View.VISIBLE);
                rlSelect.setVisibility(View.GONE);
                // Runs before the adapter is created below, so only its view changes apply here;
                // the first goods row comes later from initData. It also hides the shop receiver
                // block that the line above just made visible.
                shopPurchase();
                goodsType = "PURCHASE";
                tvSelectShipmentType.setText("进货");
                addShippmentRecordToolbar.setTitle("添加出入库记录");
                break;
        }
        rvGoodsShippedContent.setLayoutManager(new LinearLayoutManager(this));
        shipmentGoodsAdapter = new ShipmentGoodsAdapter(null);
        rvGoodsShippedContent.setAdapter(shipmentGoodsAdapter);
    }

    /**
     * Switches the merchant form to purchase mode: it hides the receiver block and relabels the
     * form. When the adapter exists, it also empties the rows and adds one fresh purchase
     * placeholder.
     */
    private void shopPurchase(){
        rlShopShipmentObject.setVisibility(View.GONE);
        rlSelect.setVisibility(View.GONE);
        tvPurchase.setText("进货商品");
        btnSubmit.setText("提交进货记录");
        if (shipmentGoodsAdapter != null) {
            shipmentGoodsAdapter.getData().clear();
            shipmentGoodsAdapter.notifyDataSetChanged();
            initShopData("PURCHASE");
        }
    }

    /**
     * Outgoing counterpart of shopPurchase. It assumes the adapter exists, which holds because its
     * only caller is the type popup, reached after initView has finished.
     */
    private void shopOutGood(){
        rlShopShipmentObject.setVisibility(View.VISIBLE);
        rlSelect.setVisibility(View.GONE);
        tvPurchase.setText("出货商品");
        btnSubmit.setText("提交出货记录");
        shipmentGoodsAdapter.getData().clear();
        shipmentGoodsAdapter.notifyDataSetChanged();
        initShopData("SHIPMENT");
    }

    /**
     * Appends one isLast placeholder row of the given type to goods and resets the adapter on that
     * list. An empty or null type falls back to PURCHASE, so the merchant's initData("") yields a
     * purchase row, matching the goodsType set in initView.
     */
    private void initShopData(String goodsType) {
        CommoditiesBean commoditiesBean = new CommoditiesBean();
        commoditiesBean.isLast = true;
        if(TextUtils.isEmpty(goodsType)){
            commoditiesBean.goodsType = "PURCHASE";
        }else {
            commoditiesBean.goodsType = goodsType;
        }
        goods.add(commoditiesBean);
        shipmentGoodsAdapter.setNewInstance(goods);
    }

    @Override
    public void initListener() {
        // Any of these three child views first records the tapped row; only product selection and
        // the add/delete control do more.
        shipmentGoodsAdapter.addChildClickViewIds(R.id.tv_select_shipment_goods, R.id.ll_delete_or_add_shipped_goods, R.id.et_select_shipment_goods_number);
        shipmentGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            curShipmentGoodsBean = (CommoditiesBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_select_shipment_goods:
                    Intent shippmentGoodsIntent = new Intent(AddShippmentGoodsRecordActivity.this, SelectShippmentGoodsActivity.class);
                    shippmentGoodsIntent.putExtra("character",character);
                    shippmentGoodsIntent.putExtra("isInputGood",isInputGood);
                    startActivityForResult(shippmentGoodsIntent,SELECT_SHIPMENT_GOOD_CODE_OK);
                    break;
                case R.id.ll_delete_or_add_shipped_goods:
                    List<CommoditiesBean> commoditiesBeans = shipmentGoodsAdapter.getData();
                    // Tapping the control on the last row turns it into an ordinary row and
                    // appends a new last row of the current goodsType. For example, rows [A(last)]
                    // become [A, B(last)], and setData writes A back at its position so it is
                    // redrawn without the last-row flag. On any other row the control deletes that
                    // row.
                    if (curShipmentGoodsBean.isLast) {
                        curShipmentGoodsBean.isLast = false;
                        CommoditiesBean commoditiesBean = new CommoditiesBean();
                        commoditiesBean.isLast = true;
                        commoditiesBean.goodsType = goodsType;
                        shipmentGoodsAdapter.addData(commoditiesBean);
                        shipmentGoodsAdapter.setData(position, curShipmentGoodsBean);
                    } else {
                        shipmentGoodsAdapter.removeAt(position);
                    }
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // Adds the first goods row for each role: agents get a SHIPMENT row, and merchants get a
        // PURCHASE row through the empty-type default.
        switch (character){
            case "代理商":
                initShopData("SHIPMENT");
                break;
            case "商家":
                initShopData("");
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_shippment_goods_record;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onResult(Object result) {
        ToastUtil.showToast("提交成功");
        finish();
    }

    @OnClick({R.id.btn_submit, R.id.ll_platform_merchant, R.id.tv_select_shipment_type, R.id.tv_select_platform_merchant, R.id.ll_cooperation_outlets, R.id.ll_online_user,R.id.ll_shop_offline_users,R.id.ll_shop_online_purchase_users})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_shipment_type:
                // The same type control opens a different two-option popup for each role. The
                // popup's selected text is compared with its first option to pick the code.
                switch (character){
                    case "代理商":
                        BottomTwoSelectionTips bottomCoupleTips= (BottomTwoSelectionTips) new XPopup.Builder(this)
                                .asCustom(new BottomTwoSelectionTips(this,"现金出货","铺货出货"));
                        bottomCoupleTips.show();
                        bottomCoupleTips.setOnItemClickListener(() -> {
                            tvSelectShipmentType.setText(bottomCoupleTips.getComment());
                            if (TextUtils.equals("现金出货",bottomCoupleTips.getComment())) {
                                shipmentType = "CASH";
                            }else {
                                shipmentType = "DISTRIBUTION";
                            }
                            bottomCoupleTips.dismiss();
                        });
                        break;
                    case "商家":
                        BottomTwoSelectionTips bottomSelectionTips= (BottomTwoSelectionTips) new XPopup.Builder(this)
                                .asCustom(new BottomTwoSelectionTips(this,"进货","出货"));
                        bottomSelectionTips.show();
                        bottomSelectionTips.setOnItemClickListener(() -> {
                            tvSelectShipmentType.setText(bottomSelectionTips.getComment());
                            if (TextUtils.equals("进货",bottomSelectionTips.getComment())) {
                                goodsType = "PURCHASE";
                                // Changing direction discards every goods row already entered and
                                // starts again with one placeholder of the new type.
                                shopPurchase();
                            }else {
                                goodsType = "SHIPMENT";
                                shopOutGood();
                            }
                            bottomSelectionTips.dismiss();
                        });
                        break;
                }
                break;
            // The three agent receiver rows act as one radio group. Each sets shipTo, chooses
            // between the shop picker text and the free-text field, and passes the selected image
            // in its own slot of setShipmentObject.
            case R.id.ll_platform_merchant:
                shipTo = "SHOP";
                rlSelect.setVisibility(View.VISIBLE);
                tvSelectPlatformMerchant.setVisibility(View.VISIBLE);
                etSelectPlatformMerchant.setVisibility(View.GONE);
                setShipmentObject(R.mipmap.single_choice_selected,R.mipmap.single_choice_normal,R.mipmap.single_choice_normal);
                break;
            case R.id.ll_cooperation_outlets:
                shipTo = "NETWORK";
                rlSelect.setVisibility(View.VISIBLE);
                tvSelectPlatformMerchant.setVisibility(View.GONE);
                etSelectPlatformMerchant.setVisibility(View.VISIBLE);
                etSelectPlatformMerchant.setHint("请输入合作网点名称");
                setShipmentObject(R.mipmap.single_choice_normal,R.mipmap.single_choice_selected,R.mipmap.single_choice_normal);
                break;
            case R.id.ll_online_user:
                shipTo = "ACCOUNT";
                rlSelect.setVisibility(View.GONE);
                tvSelectPlatformMerchant.setVisibility(View.GONE);
                etSelectPlatformMerchant.setVisibility(View.VISIBLE);
                etSelectPlatformMerchant.setHint("请输入线上购买用户名称");
                setShipmentObject(R.mipmap.single_choice_normal,R.mipmap.single_choice_normal,R.mipmap.single_choice_selected);
                break;
            // Merchant receiver rows toggle their two images directly instead of going through
            // setShipmentObject.
            case R.id.ll_shop_offline_users:
                shipTo = "OFFLINE_ACCOUNT";
                rlSelect.setVisibility(View.GONE);
                ivShopOfflineUsers.setImageResource(R.mipmap.single_choice_selected);
                ivShopOnlinePurchaseUsers.setImageResource(R.mipmap.single_choice_normal);
                break;
            case R.id.ll_shop_online_purchase_users:
                shipTo = "ONLINE_ACCOUNT";
                rlSelect.setVisibility(View.GONE);
                ivShopOfflineUsers.setImageResource(R.mipmap.single_choice_normal);
                ivShopOnlinePurchaseUsers.setImageResource(R.mipmap.single_choice_selected);
                break;
            case R.id.tv_select_platform_merchant:
                // The picker's answer comes back to onActivityResult under
                // SELECT_SHIPMENT_OBJECT_CODE_OK.
                Intent shipmentObjectIntent = new Intent(AddShippmentGoodsRecordActivity.this, SelectShipmentObjectActivity.class);
                startActivityForResult(shipmentObjectIntent,SELECT_SHIPMENT_OBJECT_CODE_OK);
                break;
            case R.id.btn_submit:
                List<CommoditiesBean> tempGoods = shipmentGoodsAdapter.getData();
                switch (character){
                    case "代理商":
                        // A typed name, when present and the receiver is not a shop, overrides the
                        // shop name returned by the picker; shopId is still whatever the picker last
                        // returned, or 0 if none was picked.
                        String shipmentObject = etSelectPlatformMerchant.getText().toString();
                        if(!TextUtils.equals("SHOP",shipTo) && !TextUtils.isEmpty(shipmentObject)){
                            receiverName = shipmentObject;
                        }
                        presenter.addShippmentRecord(shipmentType,shipTo,shopId,receiverName,tempGoods);
                        break;
                    case "商家":
                        // Copies only id, SKU and quantity from every adapter row, including the
                        // trailing placeholder, so names, types and row flags are not sent.
                        List<CommoditiesBean> commoditiesBeans = new ArrayList<>();
                        for (CommoditiesBean goodsBean:tempGoods) {
                            CommoditiesBean temp = new CommoditiesBean();
                            temp.commodityId = goodsBean.commodityId;
                            temp.skuId = goodsBean.skuId;
                            temp.commodityQty = goodsBean.commodityQty;
                            commoditiesBeans.add(temp);
                        }
                        presenter.shopShipmentPurchaseRecord(goodsType,shipTo,commoditiesBeans);
                        break;
                }
                break;
        }
    }

    /**
     * Each argument is an image resource for one receiver row, in the order platform merchant,
     * cooperation outlet, online user.
     */
    private void setShipmentObject(int platformMerchantId, int cooperationOutletsRes, int onlineUserRes) {
        ivPlatformMerchant.setImageResource(platformMerchantId);
        ivCooperationOutlets.setImageResource(cooperationOutletsRes);
        ivOnlineUser.setImageResource(onlineUserRes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled whenever data is present, whatever the resultCode. A missing extra
        // leaves earlier choices untouched.
        if (data != null) {
            switch (requestCode) {
                case SELECT_SHIPMENT_OBJECT_CODE_OK:
                    returnShipmentObject = (SelectShipmentObjectBean) data.getSerializableExtra("selectShipmentObjectBean");
                    if(returnShipmentObject != null){
                        shopId = returnShipmentObject.shopId;
                        receiverName = returnShipmentObject.shopName;
                        tvSelectPlatformMerchant.setText(returnShipmentObject.shopName);
                    }
                    break;
                case SELECT_SHIPMENT_GOOD_CODE_OK:
                    returnShipmentGood = (WaitShipmentCommodityBean) data.getSerializableExtra("waitShipmentCommodityBean");
                    if (returnShipmentGood != null) {
                        // Fills the row recorded by the last child click and stamps it with the
                        // screen's current goodsType before refreshing the whole list.
                        curShipmentGoodsBean.commodityId = returnShipmentGood.commodityId;
                        curShipmentGoodsBean.skuId = returnShipmentGood.skuId;
                        curShipmentGoodsBean.commodityName = returnShipmentGood.commodityName;
                        curShipmentGoodsBean.goodsType = goodsType;
                        shipmentGoodsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
