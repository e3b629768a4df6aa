/*
 * Binds member recharge options, one per row, each showing a duration in months and an amount. The
 * row background shows the item's own isSelected flag.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.app.Activity;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.MineMemberInfoBean;

import java.util.List;

/**
 * 会员中心充值列表
 */
public class MemberRechargeAdapter extends BaseQuickAdapter<MineMemberInfoBean.MemberSettingsBean.SettingsBean, BaseViewHolder> {
    private static final String TAG = "MemberRechargeAdapter";
    private Activity mActivity;

    public MemberRechargeAdapter(Activity activity, List<MineMemberInfoBean.MemberSettingsBean.SettingsBean> data) {
        super(R.layout.recycle_item_member_recharge, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMemberInfoBean.MemberSettingsBean.SettingsBean item) {
        // The month of each bound item is logged at error level.
        Log.e(TAG, item.month);

        // Selection is read from each item. To change the highlight, update the flags and bind the
        // rows again.
        if (item.isSelected) {
            helper.setBackgroundResource(R.id.item_member_Recharge_root_view, R.drawable.bg_member_selected_recharge);
        } else {
            helper.setBackgroundResource(R.id.item_member_Recharge_root_view, R.drawable.bg_radius_6_fff2f2f2);
        }
        // The month gets the "个月" suffix, so 3 shows "3个月". totalAmount is divided by 100 before
        // it becomes a string.
        helper.setText(R.id.tv_duration, item.month+"个月")
                .setText(R.id.tv_money, item.totalAmount/100+"");
    }
}
