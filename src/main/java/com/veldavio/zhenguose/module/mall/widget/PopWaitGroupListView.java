/*
 * Shows a centered popup listing waiting group-buy entries, with load-more paging through
 * SmartRefreshLayout. Pull-to-refresh is disabled. setDatas stores the list, both prices and the
 * group size taken from the first entry. A call before onCreate seeds the views. Later calls
 * append the page when isMore is set, or replace the list, and end the loading indicator.
 */
package com.veldavio.zhenguose.module.mall.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.WaitGroupAdapter;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

public class PopWaitGroupListView extends CenterPopupView {

    TextView btn_next;
    TextView btn_close;

    RecyclerView recyclerView;
    TextView guize;
    TextView priceTv;

    TextView price_tv;

    private WaitGroupAdapter adapter;

    SmartRefreshLayout refreshLayout;

    OnLoadMoreListener loadMoreListener;

    List<WaitGroupBean> mData;
    String bulkNo;

    String flashPrice;
    String price;

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext())*.8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wait_group_list_view;
    }

    public PopWaitGroupListView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recycler_view);
        guize = findViewById(R.id.guize);
        price_tv = findViewById(R.id.price_tv);
        priceTv = findViewById(R.id.price);
        btn_next = findViewById(R.id.btn_next);
        btn_close = findViewById(R.id.btn_close);

        refreshLayout = findViewById(R.id.refresh_layout);

        btn_close.setOnClickListener(view -> {
            dismiss();
        });

        // flashPrice is shown without a currency sign; price gets "￥" and a strike-through below.
        price_tv.setText(""+ PriceUtil.changeF2Y(flashPrice));

        priceTv.setText("￥"+PriceUtil.changeF2Y(price));
        // OR-ing keeps the view's existing paint flags and only adds the strike-through.
        priceTv.setPaintFlags(priceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        btn_next.setOnClickListener(view -> {
            dismiss();
            if (listener != null){
                listener.onClick(view);
            }
        });

        // bulkNo is set only when setDatas received a non-empty list before onCreate; otherwise it
        // is null and %s prints "null".
        guize.setText(String.format("%s人成团",bulkNo));

        adapter = new WaitGroupAdapter(mData);


        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Read once here, so setLoadMoreListener must be called before the popup is created.
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public void dismissView(){
        dismiss();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDatas(List<WaitGroupBean> data,boolean isMore,String flashPrice, String price) {
        mData = data;
        this.flashPrice = flashPrice;
        this.price = price;
        // Only a non-empty page updates bulkNo, so an empty load-more page keeps the previous
        // group size.
        if (mData != null && mData.size() > 0){
            bulkNo = "" + mData.get(0).bulkNo;
        }

        // Before onCreate only the fields are stored and onCreate's new adapter reads them.
        // Afterwards, both loading indicators are stopped and the page is appended when isMore is
        // set, or replaces the list otherwise.
        if (adapter != null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

            if (isMore){
                adapter.addData(mData);
            }else{
                adapter.setList(mData);
            }
        }
    }
    /**
     * Called after dismiss() when btn_next is tapped; null means the button only closes the popup.
     */
    View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
