/*
 * A bottom sheet with two horizontal rows of icons: share targets (five items) and other
 * operations (report and save). onCreate finds the lists, builds their adapters, and then wires
 * the click handlers, in that order, because each step needs what the one before creates. A tap on
 * any item passes that OperatorItem to the OperatorListener if one is set, and then closes the
 * sheet. The cancel button only closes it.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.adapter.OperatorAdapter;
import com.veldavio.zhenguose.module.videobroswer.adapter.itemdecoration.HorizontalItemDecoration;
import com.veldavio.zhenguose.module.videobroswer.bean.OperatorItem;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomPopupView {

    private RecyclerView rvShare;
    private RecyclerView rvOperator;
    private OperatorAdapter shareOperatorAdapter;
    private OperatorAdapter operatorAdapter;

    private OperatorListener operatorListener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run before initData, which attaches adapters to the lists it finds, and
        // initData before initEvent, which sets listeners on those adapters.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        rvShare = findViewById(R.id.rvShare);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(linearLayoutManager2);
        rvShare.addItemDecoration(new HorizontalItemDecoration(20, getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOperator = findViewById(R.id.rvOperator);
        rvOperator.setLayoutManager(layoutManager);
        rvOperator.addItemDecoration(new HorizontalItemDecoration(20, getContext()));
    }

    private void initData() {
        List<OperatorItem> operators = new ArrayList<>();
        operators.add(OperatorItem.WECHAT_FRIEND);
        operators.add(OperatorItem.WECHAT_CYCLE);
        operators.add(OperatorItem.WEIBO);
        operators.add(OperatorItem.QQ);
        operators.add(OperatorItem.QZONE);
        shareOperatorAdapter = new OperatorAdapter(operators);
        rvShare.setAdapter(shareOperatorAdapter);

        List<OperatorItem> operatorItems = new ArrayList<>();
        operatorItems.add(OperatorItem.REPORT);
        operatorItems.add(OperatorItem.SAVE);
        operatorAdapter = new OperatorAdapter(operatorItems);
        rvOperator.setAdapter(operatorAdapter);
    }

    private void initEvent() {
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        shareOperatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no listener set the tap just closes the sheet.
                if (operatorListener != null) operatorListener.onClick(shareOperatorAdapter.getItem(position));
                dismiss();
            }
        });
        operatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (operatorListener != null) operatorListener.onClick(operatorAdapter.getItem(position));
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_share;
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    /**
     * Gets the tapped item from either row, so one callback handles both sharing and operations.
     */
    public interface OperatorListener {
        void onClick(OperatorItem type);
    }
}
