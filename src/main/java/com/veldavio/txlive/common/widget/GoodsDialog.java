/*
 * Bottom popup listing the goods of the current live session, limited to 80% of the window height,
 * in anchor or audience mode as set by the constructor flag. Data comes from the LiveProvider
 * obtained from TCLive, keyed by the live id held in ShareData. updateDatas loads the list into
 * the GoodsAdapter, refreshes the count title and reports the count through UpdateGoodsNum. Row
 * clicks open the goods detail page. The row button either switches the item's active state
 * (anchor) or opens the detail page (audience), and the delete control removes the item through
 * the provider.
 */
package com.veldavio.txlive.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.ShareData;
import com.veldavio.txlive.common.adapter.GoodsAdapter;
import com.veldavio.txlive.common.bean.inter.GoodsItem;
import com.veldavio.txlive.common.inter.ICommonDataCallback;
import com.veldavio.txlive.common.inter.LiveProvider;

import java.util.ArrayList;
import java.util.List;

public class GoodsDialog extends BottomPopupView {
    RecyclerView recyclerView;
    private LiveProvider liveProvider;
    private GoodsAdapter mAdapter;
    UpdateGoodsNum updateGoodsNum;
    TextView goods_num;
    boolean isAnchor = false;

    /**
     * Receives the number of rows shown after each updateDatas load; it is not called after a
     * delete.
     */
    public interface UpdateGoodsNum {
        void update(int num);
    }

    public GoodsDialog(@NonNull Context context, UpdateGoodsNum upgn, boolean flag) {
        super(context);
        this.updateGoodsNum = upgn;
        isAnchor = flag;
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px tall window gives a 1600 px maximum; the int cast truncates the
        // float product.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_goods;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        liveProvider = TCLive.getLiveProvider();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        goods_num = (TextView) findViewById(R.id.goods_num);
        mAdapter = new GoodsAdapter(null, isAnchor);
        // Only these two child ids are registered, so the child click listener below receives
        // clicks from no other views.
        mAdapter.addChildClickViewIds(R.id.l_goods_btn, R.id.del_goods);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsItem item = (GoodsItem) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.l_goods_btn) {
                clickGoodsBtn(item);
            } else if (id == R.id.del_goods) {
                clickDelGoods(item);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsItem item = (GoodsItem) adapter.getItem(position);
            liveProvider.openGoodsDetailPage(item.getGoodsId(), item.getGoodsType(), ShareData.liveId);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Removes the row locally only after the provider reports true, then rewrites the title with
     * the new count. A false result or an error leaves the list unchanged and shows the same
     * failure toast.
     */
    private void clickDelGoods(GoodsItem item) {
        if (liveProvider == null) {
            return;
        }
        liveProvider.delGoods(item.getSkuId(), item.getGoodsId(), new ICommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data, boolean isEnd) {
                if (data) {
                    mAdapter.remove(item);
                    goods_num.setText(String.format(getContext().getString(R.string.live_goods_dialog_title), mAdapter.getItemCount()));
                } else {
                    ToastUtils.showShort(R.string.live_goods_do_err);
                }
            }
            @Override
            public void onError(String errCode, String errMsg) {
                ToastUtils.showShort(R.string.live_goods_do_err);
            }
        });
    }

    private void clickGoodsBtn(GoodsItem item) {
        if (liveProvider == null) {
            return;
        }
        // Anchors switch the item's active state through activeGoods. On a true result the local
        // flag is flipped and the whole list is redrawn; audience members are sent to the detail
        // page instead.
        if (isAnchor) {
            liveProvider.activeGoods(ShareData.liveId, item.getSkuId(), item.getGoodsId(), new ICommonDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data, boolean isEnd) {
                    if (data) {
                        item.setActive(!item.isActive());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(R.string.live_goods_do_err);
                    }
                }
                @Override
                public void onError(String errCode, String errMsg) {
                    ToastUtils.showShort(R.string.live_goods_do_err);
                }
            });
        } else {
            liveProvider.openGoodsDetailPage(item.getGoodsId(), item.getGoodsType(), ShareData.liveId);
        }

    }

    /**
     * Calls TCLive.getLiveProvider again while the field is still null, and does nothing if it
     * stays null.
     */
    public void updateDatas() {

        if (liveProvider == null) {
            liveProvider = TCLive.getLiveProvider();
        }

        if (liveProvider != null) {
            liveProvider.getGoodsList(ShareData.liveId, new ICommonDataCallback<List<GoodsItem>>() {
                @Override
                public void onSuccess(List<GoodsItem> data, boolean isEnd) {
                    // Audience mode removes inactive items from the received list in place before
                    // display. For example, five items with two inactive show three rows.
                    if (!isAnchor) {//观众模式只显示生效的
                        if (data != null) {
                            List<GoodsItem> delItem = new ArrayList<>();
                            for (GoodsItem item : data) {
                                if (!item.isActive()) {
                                    delItem.add(item);
                                }
                            }
                            data.removeAll(delItem);
                        }
                    }
                    // When isEnd is true the result is appended to the rows already shown;
                    // otherwise it replaces them.
                    if (isEnd) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setList(data);
                    }
                    if (updateGoodsNum != null) {
                        updateGoodsNum.update(mAdapter.getItemCount());
                    }
                    // The adapter's item count is substituted into the live_goods_dialog_title
                    // format string.
                    goods_num.setText(String.format(getContext().getString(R.string.live_goods_dialog_title), mAdapter.getItemCount()));
                }
                @Override
                public void onError(String errCode, String errMsg) {
                    ToastUtils.showShort("请求失败" + errCode + " - " + errMsg);
                }
            });
        }

    }
}
