/*
 * Shows the user's browsing history grouped by day, with paged loading. Results from the
 * presenter's footprintsList arrive in onMineFootPrintRootListResult. That handler uses pageNo to
 * choose between replacing and appending, and keeps load-more enabled only while full pages come
 * back. The title button toggles edit mode. In edit mode, select-all marks every item, and delete
 * joins the checked commodity ids into one comma-separated string for deleteFootprints; its result
 * leaves edit mode and reloads page 1. onResume also reloads page 1, so the list is fetched again
 * on every return.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.MineFootPrintAdapter;
import com.veldavio.zhenguose.module.mine.bean.MineFootBean;
import com.veldavio.zhenguose.module.mine.model.MineFootPrintView;
import com.veldavio.zhenguose.module.mine.presenter.MineFootPrintPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹：按天分组的浏览记录，分页加载；"编辑"后可勾选(或全选)商品删除，删除的商品id以逗号连接
 */
public class MineFootPrintActivity extends BaseActivity<MineFootPrintPresenter> implements MineFootPrintView {
    @BindView(R.id.ttb_foot_print_title)
    TitleToolBar ttbFootPrintTitle;
    @BindView(R.id.rv_foot_print)
    RecyclerView rvFootPrint;
    @BindView(R.id.sm_refresh_layout)
    SmartRefreshLayout smRefreshLayout;
    @BindView(R.id.ll_foot_print_edit)
    LinearLayout llFootPrintEdit;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    private MineFootPrintAdapter mineFootPrintAdapter;
    /**
     * Set only by pull-to-refresh, so the result handler knows to stop the refresh spinner. Other
     * page-1 loads (resume, after delete) leave it false.
     */
    private boolean isRefresh;
    /**
     * 1-based page last requested; the result handler also uses it to decide between replacing and
     * appending.
     */
    int pageNo = 1;
    /**
     * Results are compared against this size to decide whether more pages may exist; it is not
     * sent with the request here.
     */
    int pageSize = 10;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineFootPrintActivity.class));
    }

    @Override
    public MineFootPrintPresenter createPresenter() {
        return new MineFootPrintPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_foot_print;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {
        rvFootPrint.setLayoutManager(new LinearLayoutManager(this));
        mineFootPrintAdapter = new MineFootPrintAdapter(null);
        rvFootPrint.setAdapter(mineFootPrintAdapter);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {
        smRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            smRefreshLayout.setNoMoreData(false);
            pageNo = 1;
            isRefresh = true;
            presenter.footprintsList(pageNo);
        });
        smRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is now above 1, so the result will be appended.
            pageNo++;
            presenter.footprintsList(pageNo);
        });
        ttbFootPrintTitle.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the adapter's own flag, which keeps the title and the adapter in
                // step.
                setEdit(!mineFootPrintAdapter.isEdit());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so the fresh result replaces the list rather than being appended to it.
        pageNo = 1;
        presenter.footprintsList(pageNo);
    }

    private void setEdit(boolean edit) {
        // The title text and bottom bar follow the mode. All checks are cleared both on entering
        // and on leaving, so old selections never carry over.
        ttbFootPrintTitle.setTvRightText(edit ? "完成" : "编辑");
        llFootPrintEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        cbSelectAll.setChecked(false);
        for (MineFootBean day : mineFootPrintAdapter.getData()) {
            for (MineFootBean.CommoditiesBean goods : day.commodities) {
                goods.isCheck = false;
            }
        }
        // The adapter's setEdit redraws so check boxes appear or hide.
        mineFootPrintAdapter.setEdit(edit);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //全选
            case R.id.cb_select_all:
                // Applies the box's new state to every item across all loaded days, then redraws
                // once.
                for (MineFootBean day : mineFootPrintAdapter.getData()) {
                    for (MineFootBean.CommoditiesBean goods : day.commodities) {
                        goods.isCheck = cbSelectAll.isChecked();
                    }
                }
                mineFootPrintAdapter.notifyDataSetChanged();
                break;
            //删除
            case R.id.tv_foot_print_delete:
                // Ids are kept as strings so contains can skip duplicates, and a commodity seen on
                // several days is sent once. For example, checked ids 12 (on two days) and 7 give
                // "12,7".
                List<String> ids = new ArrayList<>();
                for (MineFootBean day : mineFootPrintAdapter.getData()) {
                    for (MineFootBean.CommoditiesBean goods : day.commodities) {
                        if (goods.isCheck && !ids.contains(goods.commodityId + "")) {
                            ids.add(goods.commodityId + "");
                        }
                    }
                }
                // With nothing checked, a toast is shown and no request is made.
                if (ids.isEmpty()) {
                    showToast("请选择要删除的足迹");
                } else {
                    presenter.deleteFootprints(TextUtils.join(",", ids));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMineFootPrintRootListResult(List<MineFootBean> resultBean) {
        if (pageNo == 1) {
            if (isRefresh) {
                isRefresh = false;
                smRefreshLayout.finishRefresh();
            }
            // Page 1 replaces the whole list with the new result.
            mineFootPrintAdapter.setNewInstance(resultBean);
        } else {
            smRefreshLayout.finishLoadMore();
            mineFootPrintAdapter.addData(resultBean);
        }
        // A full page (10 or more items) means more may follow. For example, 7 items on page 3
        // turns load-more off.
        if (resultBean.size() >= pageSize) {
            smRefreshLayout.setEnableLoadMore(true);
        } else {
            smRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onDelFootPrintResult() {
        // Edit mode is left first, clearing checks, and then the list reloads from page 1.
        setEdit(false);
        pageNo = 1;
        presenter.footprintsList(pageNo);
    }
}
