/*
 * Runs the shopping cart screen: a list of shops, each row holding its own nested list of
 * commodities with countdown timers, and a two-column grid of suggested goods below it. Selection
 * lives only in the isSelect flags of the cart beans, and every toggle rescans all of listCart to
 * rebuild totalPrice, count, the total label and the select-all state. Quantity changes and
 * deletes go through the presenter, whose callbacks clear the totals and reload both lists.
 * Checkout needs at least one selected line, and all selected lines must share one commodity type.
 * Countdown timers are tracked in countDownMap so rebinding and view teardown can cancel them.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.data.entity.CartGuessLikeBean;
import com.veldavio.zhenguose.data.entity.CartInfoBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;
import com.veldavio.zhenguose.data.protocal.CartNumberUpdateReq;
import com.veldavio.zhenguose.div.DividerItemListTen;
import com.veldavio.zhenguose.div.DividerItemMarginLeftLine;
import com.veldavio.zhenguose.div.DividerItemTwoLine;
import com.veldavio.zhenguose.module.mall.adapter.CountDownViewHolder;
import com.veldavio.zhenguose.module.mall.helper.GoodsHelper;
import com.veldavio.zhenguose.module.mall.view.EditOrderFragment;
import com.veldavio.zhenguose.module.mall.view.GoodsDetailFragment;
import com.veldavio.zhenguose.module.mine.model.ShopCarFragmentView;
import com.veldavio.zhenguose.module.mine.presenter.ShopCarFragmentPresenter;
import com.veldavio.zhenguose.module.videobroswer.view.InputCommentDialog;
import com.veldavio.zhenguose.util.CountDownTimeUtil;
import com.veldavio.zhenguose.util.DateUtil;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.CountDownTextView;
import com.veldavio.zhenguose.widget.TagNameTextView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseFragment<ShopCarFragmentPresenter> implements
        ShopCarFragmentView {
    private Context mContext;
    /**
     * Backing list of the shop adapter; its contents are replaced in place by onCartListResult so
     * the adapter keeps the same reference, and the selection flags on its beans are the only
     * selection state.
     */
    List<CartListBean> listCart = new ArrayList<>();
    private List<CartGuessLikeBean> listLike = new ArrayList<>();
    private int curCartId;
    BaseQuickAdapter<CartListBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<CartGuessLikeBean, BaseViewHolder> adapterLike;
    /**
     * One input dialog and popup are shared by every quantity field; the tapped row installs a new
     * listener each time it opens.
     */
    InputCommentDialog inputCommentDialog;
    BasePopupView inputCommentPopup;
    /**
     * A single decoration instance shared by all nested commodity lists, which is why convert
     * removes it before handing it to setAdapter again.
     */
    DividerItemMarginLeftLine dividerItemMarginLeftLine;
    /**
     * Sum of salePrice * commodityQty over selected lines, in the integer unit salePrice uses; it
     * is shown only after going through toYuan.
     */
    int totalPrice;
    /**
     * Number of selected commodity lines, not the sum of their quantities; the checkout button
     * refuses to proceed while it is zero.
     */
    int count;

    public static ShopCarFragment newInstance() {
        return new ShopCarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public ShopCarFragmentPresenter createPresenter() {
        return new ShopCarFragmentPresenter();
    }

    /**
     * Builds both adapters and wires every click handler; the quantity popup is created here
     * before any row can open it.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mContext = getContext();
        inputCommentDialog = new InputCommentDialog(getActivity());
        inputCommentPopup = new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .isRequestFocus(true)
                .autoOpenSoftInput(true)
                .asCustom(inputCommentDialog);

        dividerItemMarginLeftLine = new DividerItemMarginLeftLine(getContext());
        (adapter = new BaseQuickAdapter<CartListBean, BaseViewHolder>(R.layout.item_shopping_cart, listCart) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, CartListBean bean) {
                TagNameTextView tag = holder.getView(R.id.tvOrderSn);
                // Prefixes the shop name with a tag derived from shopType.
                tag.setTagText(GoodsHelper.getShowShopType(bean.shopType), bean.shopName);
                holder.getView(R.id.ivImage).setSelected(bean.isSelect);
                boolean enable = false;
                int postage = 0;
                for (CartListBean.CommoditiesBean commodityBean : bean.commodities) {
                    enable = 1 == commodityBean.freePostage;
                    postage = commodityBean.postage;
                }
                holder.setGone(R.id.tvState, true);
                RecyclerView rv = holder.getView(R.id.rvView);
                // A recycled shop row may still show children of another shop with running timers,
                // so those are cancelled before the nested list is rebuilt.
                cancelCountDowns(rv);
                // The same decoration is passed to setAdapter on every bind, so it is removed
                // first to keep it from stacking on a rebound row.
                rv.removeItemDecoration(dividerItemMarginLeftLine);
                // A fresh nested adapter per bind, backed directly by bean.commodities, so
                // quantity and selection edits below change the cart beans themselves.
                BaseQuickAdapter<CartListBean.CommoditiesBean, CountDownViewHolder> adapter = new BaseQuickAdapter<CartListBean.CommoditiesBean, CountDownViewHolder>(R.layout.item_shopping_cart_item, bean.commodities) {
                    @Override
                    protected void convert(@NotNull CountDownViewHolder holder, CartListBean.CommoditiesBean bean) {
                        ShopCarFragment.this.setImageUrl(((ImageView) holder.getView(R.id.ivImage)), bean.commodityPicture);
                        holder.setText(R.id.etNumber, bean.commodityQty + "")
                                .setText(R.id.tvGoodsName, bean.commodityName)
                                .setText(R.id.tvSpecsName, toDesc(bean.attributesCombination))
                                .setText(R.id.tvPrice, toYuan(bean.salePrice))
                                .setText(R.id.tvStock, bean.stockNum + "件库存");
                        // toDesc returns an empty string when there is no usable colour and size
                        // pair, and then the spec line is hidden.
                        if (toDesc(bean.attributesCombination).isEmpty()) {
                            holder.setGone(R.id.tvSpecsName, true);
                        } else {
                            holder.setVisible(R.id.tvSpecsName, true);
                        }
                        // The coin gift line appears only for a non-zero giveCoin, e.g. 20 shows
                        // "送20金币".
                        if (0 != bean.giveCoin) {
                            holder.setVisible(R.id.tvGive, true);
                            holder.setText(R.id.tvGive, "送" + bean.giveCoin + "金币");
                        } else {
                            holder.setGone(R.id.tvGive, true);
                        }
                        holder.getView(R.id.ivSelect).setSelected(bean.isSelect);
                        CountDownTextView countView = (CountDownTextView) holder.getView(R.id.tvCountView);
                        TextView tvOne = countView.findViewById(R.id.tvOne);
                        TextView tvTwo = countView.findViewById(R.id.tvTwo);
                        TextView tvThree = countView.findViewById(R.id.tvThree);
                        // Chooses the countdown phase: if startTime is still ahead it counts down
                        // to the start, else if endTime is ahead it counts down to the end,
                        // otherwise the timer, stock and tool views are hidden. For example, with
                        // a start at 10:00 and the clock at 09:59 the first branch runs with about
                        // a minute left.
                        if (null != bean.startTime && (DateUtil.formatTime(bean.startTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) > 0) {
                            countView.setCountDownDes("开抢倒计时");
                            countView.setVisibility(View.VISIBLE);
                            holder.setVisible(R.id.tvStock, true);
                            holder.setVisible(R.id.vTool, true);
                            showTime(holder, bean.startTime, countView, tvOne, tvTwo, tvThree);
                        } else if (null != bean.endTime && (DateUtil.formatTime(bean.endTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) > 0) {
                            countView.setCountDownDes("据秒杀结束还剩");
                            countView.setVisibility(View.VISIBLE);
                            holder.setVisible(R.id.tvStock, true);
                            holder.setVisible(R.id.vTool, true);
                            showTime(holder, bean.endTime, countView, tvOne, tvTwo, tvThree);
                        } else {
                            countView.setVisibility(View.GONE);
                            holder.setGone(R.id.tvStock, true);
                            holder.setGone(R.id.vTool, true);
                        }

                    }


                    // Cancels any timer the holder already carries, then ticks once a second over
                    // the span to timeEnd, writing the three colon-separated parts of the
                    // formatted time into the three text views. A string that does not split into
                    // exactly three parts is skipped, and a non-positive span just shows zeros.
                    private void showTime(CountDownViewHolder holder, String timeEnd, CountDownTextView countView, TextView tvOne, TextView tvTwo, TextView tvThree) {
                        if (null != holder.countDownTimer) {
                            holder.countDownTimer.cancel();
                        }
                        long time = CountDownTimeUtil.getTimeSpan(timeEnd);
                        if (time > 0) {
                            holder.countDownTimer = new CountDownTimer(time, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeStr = CountDownTimeUtil.getCountTimeByLong(millisUntilFinished);
                                    String[] data = timeStr.split(":");
                                    if (data.length == 3) {
                                        tvOne.setText(data[0]);
                                        tvTwo.setText(data[1]);
                                        tvThree.setText(data[2]);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    tvOne.setText("00");
                                    tvTwo.setText("00");
                                    tvThree.setText("00");

                                }
                            }.start();
                            // Registering the timer under the countdown view's hash lets
                            // cancelCountDowns and onDestroyView find and stop it later.
                            countDownMap.put(countView.hashCode(), holder.countDownTimer);
                        } else {
                            tvOne.setText("00");
                            tvTwo.setText("00");
                            tvThree.setText("00");
                        }
                    }
                };
                adapter.addChildClickViewIds(R.id.ivReduce, R.id.ivAdd, R.id.tvDel, R.id.clView, R.id.ivClick, R.id.etNumber);
                // Here i indexes bean.commodities of the captured shop, while holder is the outer
                // shop row used to reach the same shop through listCart.
                adapter.setOnItemChildClickListener((adapter1, view1, i) -> {
                    if (view1.getId() == R.id.ivAdd) {
                        // The local quantity is raised before the request; the update callback
                        // then reloads the whole cart from the server.
                        bean.commodities.get(i).commodityQty = bean.commodities.get(i).commodityQty + 1;
                        mPresenter.cartNumberUpdate(new CartNumberUpdateReq(bean.commodities.get(i).cartId, bean.commodities.get(i).commodityQty));
                    }
                    if (view1.getId() == R.id.ivReduce) {
                        // Decrement only runs above 1, so this button never takes a quantity below
                        // 1.
                        if (bean.commodities.get(i).commodityQty > 1) {
                            bean.commodities.get(i).commodityQty = bean.commodities.get(i).commodityQty - 1;
                            mPresenter.cartNumberUpdate(new CartNumberUpdateReq(bean.commodities.get(i).cartId, bean.commodities.get(i).commodityQty));
                        }
                    }
                    if (view1.getId() == R.id.tvDel) {
                        // The row stays until onCartDelResult reloads the cart.
                        mPresenter.cartDelete(bean.commodities.get(i).cartId);
                    }
                    if (view1.getId() == R.id.ivClick) {
                        GoodsDetailFragment.start(getContext(), bean.commodities.get(i).commodityId, "COMMON");
                    }
                    if (view1.getId() == R.id.clView) {
                        // Flips one line, marks the shop selected only when every line in it is
                        // selected, then rebuilds the totals over the whole cart. Example: lines
                        // at 1000 × 2 (selected) and 500 × 1 (not) give totalPrice 2000, count 1,
                        // the shop unselected and select-all off.
                        listCart.get(holder.getLayoutPosition()).commodities.get(i).isSelect = !listCart.get(holder.getLayoutPosition()).commodities.get(i).isSelect;
                        boolean selectAll = true;
                        for (CartListBean.CommoditiesBean commoditiesBean : listCart.get(holder.getLayoutPosition()).commodities) {
                            if (!commoditiesBean.isSelect) {
                                selectAll = false;
                            }
                        }
                        if (selectAll) {
                            listCart.get(holder.getLayoutPosition()).isSelect = true;
                        } else {
                            listCart.get(holder.getLayoutPosition()).isSelect = false;
                        }
                        selectAll = true;
                        totalPrice = 0;
                        count = 0;
                        for (CartListBean cartBean : listCart) {
                            if (!cartBean.isSelect) {
                                selectAll = false;
                            }
                            for (CartListBean.CommoditiesBean commoditiesBean : cartBean.commodities) {
                                if (commoditiesBean.isSelect) {
                                    totalPrice = totalPrice + (commoditiesBean.salePrice * commoditiesBean.commodityQty);
                                    count++;
                                }
                            }
                        }
                        setText(R.id.tvAllPrice, toYuan(totalPrice));
                        setText(R.id.tvCommit, "结算(" + count + ")");
                        setSelect(R.id.tvAllSelect, selectAll);
                    }
                    // Opens the shared numeric popup; the new listener replaces the previous row's
                    // listener so the entered value goes to this line's cartId.
                    if (view1.getId() == R.id.etNumber) {
                        inputCommentDialog.setHintText("数量");
                        inputCommentDialog.setButtonText("确定");
                        inputCommentDialog.setInputType(InputType.TYPE_CLASS_NUMBER, true);
                        inputCommentPopup.show();
                        inputCommentDialog.setListener(new InputCommentDialog.CommentListener() {
                            @Override
                            public void onComment(int position, String content) {
                                // Strips one leading zero only: "05" becomes "5", "007" becomes
                                // "07" and parses to 7, and "0" becomes empty.
                                if (!TextUtils.isEmpty(content) && content.startsWith("0")) {
                                    content = content.substring(1);
                                }
                                // Empty input keeps num at -1, and that value is still sent in the
                                // update request.
                                int num = -1;
                                if (!TextUtils.isEmpty(content)) {
                                    num = Integer.parseInt(content);
                                }
                                ((EditText) view1).setText(content);
                                mPresenter.cartNumberUpdate(new CartNumberUpdateReq(bean.commodities.get(i).cartId, num));
                            }
                        });
                    }
                    // Every child click rebinds all shop rows, which rebuilds the nested adapters
                    // and restarts their timers.
                    ShopCarFragment.this.adapter.notifyDataSetChanged();
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setStackFromEnd(true);
                setAdapter(rv, adapter, linearLayoutManager, dividerItemMarginLeftLine);
            }
        }).addChildClickViewIds(R.id.ivImage);
        // Shown in place of shop rows while listCart is empty.
        adapter.setEmptyView(getEmptyView("购物车空空如也"));
        adapterLike = new BaseQuickAdapter<CartGuessLikeBean, BaseViewHolder>(R.layout.item_shopping_cart_like, listLike) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, CartGuessLikeBean bean) {
                TagNameTextView tag = holder.getView(R.id.tvGoodsName);
                List<String> tags = new ArrayList<>();
                // commodityType is dereferenced directly, so a null type fails here; GROUP_BUYING
                // and FLASH_SALE add a tag while COMMON adds none.
                if (bean.commodityType.equals("GROUP_BUYING")) {
                    tags.add("团购");
                }
                if (bean.commodityType.equals("FLASH_SALE")) {
                    tags.add("秒杀");
                }
                if (bean.commodityType.equals("COMMON")) {
                }
                if (bean.liveStatus) {
                    holder.setVisible(R.id.ivLive, true);
                } else {
                    holder.setGone(R.id.ivLive, true);
                }
                // The leading space separates the tag from the name.
                tag.setTagText(tags, " " + bean.commodityName);
                setImageUrl(((ImageView) holder.getView(R.id.ivImage)), bean.commodityPicture);
                holder.setText(R.id.tvDesc, "销售量:" + bean.saleNum + "  好评:" + bean.praiseRate + "%")
                        .setText(R.id.tvPrice, toYuan(bean.salePrice))
                        .setText(R.id.tvGroupPrice, "团购:¥" + toYuan(bean.groupBuyingPrice))
                        .setText(R.id.tvSecondPrice, "秒杀:¥" + toYuan(bean.flashSalePrice));
                // A zero group or flash price hides the matching label, even though its text was
                // set above.
                if (0 != bean.groupBuyingPrice) {
                    holder.setVisible(R.id.tvGroupPrice, true);
                } else {
                    holder.setGone(R.id.tvGroupPrice, true);
                }
                if (0 != bean.flashSalePrice) {
                    holder.setVisible(R.id.tvSecondPrice, true);
                } else {
                    holder.setGone(R.id.tvSecondPrice, true);
                }
            }
        };

        adapter.setOnItemChildClickListener((adapter1, view, i) -> {

            if (listCart.get(i).isSelect) {
                listCart.get(i).isSelect = false;
                for (CartListBean.CommoditiesBean commoditiesBean : listCart.get(i).commodities) {
                    commoditiesBean.isSelect = false;
                }
            } else {
                listCart.get(i).isSelect = true;
                for (CartListBean.CommoditiesBean commoditiesBean : listCart.get(i).commodities) {
                    commoditiesBean.isSelect = true;
                }
            }
            boolean selectAll = true;
            totalPrice = 0;
            count = 0;
            for (CartListBean bean : listCart) {
                if (!bean.isSelect) {
                    selectAll = false;
                }
                for (CartListBean.CommoditiesBean commoditiesBean : bean.commodities) {
                    if (commoditiesBean.isSelect) {
                        totalPrice = totalPrice + (commoditiesBean.salePrice * commoditiesBean.commodityQty);
                        count++;
                    }
                }
            }
            setText(R.id.tvAllPrice, toYuan(totalPrice));
            setText(R.id.tvCommit, "结算(" + count + ")");
            setSelect(R.id.tvAllSelect, selectAll);
            adapter.notifyDataSetChanged();
        });
        // Opens the detail page with the suggestion's own commodity type rather than a fixed one.
        adapterLike.setOnItemClickListener((adapter, view, i) -> GoodsDetailFragment.start(getContext(), listLike.get(i).commodityId, listLike.get(i).commodityType));
        setAdapter(R.id.rvView, adapter, new LinearLayoutManager(getContext()), new DividerItemListTen(getContext()));
        // Suggestions use a two-column grid.
        setAdapter(R.id.rvLike, adapterLike, new GridLayoutManager(getContext(), 2), new DividerItemTwoLine(getContext()));
        setOnClick(R.id.tvAllSelect, view -> {
            // The button flips its own selected state, and that new state then decides whether
            // every shop and line is selected or cleared.
            setSelect(R.id.tvAllSelect, !getActivity().findViewById(R.id.tvAllSelect).isSelected());
            if (getActivity().findViewById(R.id.tvAllSelect).isSelected()) {
                for (CartListBean bean : listCart) {
                    bean.isSelect = true;
                    for (CartListBean.CommoditiesBean commoditiesBean : bean.commodities) {
                        commoditiesBean.isSelect = true;
                    }
                }
            } else {
                for (CartListBean bean : listCart) {
                    bean.isSelect = false;
                    for (CartListBean.CommoditiesBean commoditiesBean : bean.commodities) {
                        commoditiesBean.isSelect = false;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Totals are rebuilt after the cascade; select-all needs no rescan because every shop
            // now matches the button.
            totalPrice = 0;
            count = 0;
            for (CartListBean cartBean : listCart) {
                for (CartListBean.CommoditiesBean commoditiesBean : cartBean.commodities) {
                    if (commoditiesBean.isSelect) {
                        totalPrice = totalPrice + (commoditiesBean.salePrice * commoditiesBean.commodityQty);
                        count++;
                    }
                }
            }
            setText(R.id.tvCommit, "结算(" + count + ")");
            setText(R.id.tvAllPrice, toYuan(totalPrice));
        });
        setOnClick(R.id.tvCommit, view -> {
            // count counts selected lines, so zero means nothing is selected.
            if (count == 0) {
                ToastUtil.toast("请选择结算商品");
                return;
            }
            // all selected goods must share one commodity type
            String commType = "";
            // Walks selected lines only: a line with no type aborts, the first type seen becomes
            // the reference, and any different type aborts. For example, a COMMON line selected
            // with a FLASH_SALE line is refused.
            for (CartListBean bean : listCart) {
                for (CartListBean.CommoditiesBean commoditiesBean : bean.commodities) {
                    if (commoditiesBean.isSelect) {

                        if (TextUtils.isEmpty(commoditiesBean.commodityType)) {
                            ToastUtil.showCenterToast("商品数据异常");
                            return;
                        }
                        if (TextUtils.isEmpty(commType)) {
                            commType = commoditiesBean.commodityType;
                        }
                        if (!TextUtils.equals(commType, commoditiesBean.commodityType)) {
                            ToastUtil.showCenterToast("商品类型不统一，不能一起结算");
                            return;
                        }
                    } else {
                        continue;
                    }
                }

            }
            Bundle bundle = new Bundle();
            // The full cart list, unselected lines included, is wrapped, so the order screen gets
            // the selection through the isSelect flags.
            bundle.putSerializable("orderInfo", new CartInfoBean(listCart));
            EditOrderFragment.start(getContext(), bundle);
        });
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Both lists are reloaded on every resume, so returning from the order or detail screens shows
     * current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.cartList();
        mPresenter.cartListGuessLike();
    }

    @Override
    public void onCartListResult(List<CartListBean> cartBeans) {
        listCart.clear();
        listCart.addAll(cartBeans);
        count = 0;
        totalPrice = 0;
        setText(R.id.tvCommit, "结算(" + count + ")");
        setText(R.id.tvAllPrice, toYuan(totalPrice));
        setSelect(R.id.tvAllSelect, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCartGuessLikeResult(List<CartGuessLikeBean> cartGuessLikeBeans) {
        listLike.clear();
        listLike.addAll(cartGuessLikeBeans);
        adapterLike.notifyDataSetChanged();
    }

    @Override
    public void onCartNumberUpdateResult() {
        count = 0;
        totalPrice = 0;
        setText(R.id.tvCommit, "结算(" + count + ")");
        setText(R.id.tvAllPrice, toYuan(totalPrice));
        setSelect(R.id.tvAllSelect, false);
        mPresenter.cartList();
        mPresenter.cartListGuessLike();
        ToastUtil.toastImg("修改成功");
    }

    @Override
    public void onCartDelResult() {
        count = 0;
        totalPrice = 0;
        setText(R.id.tvCommit, "结算(" + count + ")");
        setText(R.id.tvAllPrice, toYuan(totalPrice));
        setSelect(R.id.tvAllSelect, false);
        mPresenter.cartList();
        mPresenter.cartListGuessLike();
        ToastUtil.toastImg("删除成功");
    }

    /**
     * Turns a comma-joined attribute pair into a colour and size label, e.g. "红,XL" gives "颜色:红
     * 尺寸:XL". A string without a comma comes back unchanged, while "红," splits to one part
     * (trailing empties are dropped) and gives an empty string. A null src throws.
     */
    final String toDesc(String src) {
        if (src.contains(",")) {
            String[] a = src.split(",");
            if (a.length > 1) {
                src = "颜色:" + a[0] + "  尺寸:" + a[1];
            } else {
                src = "";
            }

        }
        return src;
    }

    @Override
    public void onCreateOrderResult(CreateOrderBean bean) {

    }

    /**
     * Stops every registered timer before the view goes away, so no tick writes into views after
     * teardown.
     */
    @Override
    public void onDestroyView() {
        for (int j = 0; j < countDownMap.size(); j++) {
            countDownMap.valueAt(j).cancel();
        }
        countDownMap.clear();
        super.onDestroyView();
    }

    /**
     * Only checks children currently attached to the nested list; for each one whose countdown
     * view has a registered timer, that timer is cancelled and its entry removed.
     */
    private void cancelCountDowns(RecyclerView rv) {
        for (int j = 0; j < rv.getChildCount(); j++) {
            View countView = rv.getChildAt(j).findViewById(R.id.tvCountView);
            if (null != countView && null != countDownMap.get(countView.hashCode())) {
                countDownMap.get(countView.hashCode()).cancel();
                countDownMap.remove(countView.hashCode());
            }
        }
    }

    /**
     * Maps a countdown view's hashCode to its running timer; filled by showTime and emptied by
     * cancelCountDowns and onDestroyView.
     */
    SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
}
