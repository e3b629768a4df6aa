/*
 * Binds each income record to one row of the revenue record layout. The row shows the avatar, the
 * nickname, a label for the income type, the record's income and total amount, an arrival status
 * with its own text color, and the creation time. The context used for image loading is captured
 * when a view holder is created, and convert reuses it on every bind. The name, type, status and
 * date texts each fall back to an empty string, so a recycled row never keeps those texts from the
 * item it showed before.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.IncomeDetailsBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.PriceUtil;

import java.util.List;

/**
 * @description: 收益提现二级界面的红利提现记录列表适配器
 */
public class RevenueRecordAdapter extends BaseQuickAdapter<IncomeDetailsBean, BaseViewHolder> {
    private static final String TAG = "RevenueRecordAdapter";
    /**
     * Set in onCreateViewHolder from the parent view, so it already holds a context by the time
     * convert runs for any holder this adapter created.
     */
    private Context mContext;

    /**
     * Every item uses the single row layout passed to BaseQuickAdapter here.
     */
    public RevenueRecordAdapter(List<IncomeDetailsBean> data) {
        super(R.layout.recycle_item_revenue_record, data);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here because convert only receives the holder and the item,
        // while GlideUtils needs a context to load the avatar.
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Runs on every bind, including binds of recycled holders. The avatar is loaded only when its
     * URL is non-empty; an empty URL leaves the image view untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailsBean item) {
        //加载头像
        if (!TextUtils.isEmpty(item.avatar)) {
            //非空
            GlideUtils.setCircleImageView(mContext, item.avatar, helper.getView(R.id.iv_user_head));
        }

        //用户名
        String userName = "";
        // A null or empty nickname shows as an empty name.
        if (!TextUtils.isEmpty(item.nickname)) {
            //非空
            userName = item.nickname;
        }

        //收益类型
        String revenueType = "";
        // The emptiness check is needed before the switch, because a switch on a null String
        // throws NullPointerException. Each known server code maps to a fixed display label; for
        // example "SERVICE_FEE" gives the platform service-fee label. An unknown code leaves the
        // label empty.
        if (!TextUtils.isEmpty(item.incomeType)) {
            switch (item.incomeType) {
                case "VIDEO_MERCHNAT_SELL_GOOD":
                    revenueType =  "视商带货奖励";
                    break;
                case "SERVICE_FEE":
                    revenueType =  "平台服务费";
                    break;
                case "RECOMMEND_SHOP":
                    revenueType =  "推荐商家佣金";
                    break;
                case "RECOMMEND_VIDEO_MERCHANT":
                    revenueType =  "推荐视商佣金";
                    break;
                case "COMMISSION_FIRST":
                    revenueType =  "一级佣金佣金";
                    break;
                case "COMMISSION_SECOND":
                    revenueType =  "二级佣金佣金";
                    break;
                case "RECOMMEND_AGENT_ORDER_COMMISSION":
                    revenueType =  "推荐代理商业绩提成";

                    break;
                case "REGIONAL_ACCOUNT_ORDER_COMMISSION":
                    revenueType =  "区域内用户购买自营商品";

                    break;
                case "REGIONAL_SHOP_ORDER_COMMISSION":
                    revenueType =  "区域内商家订单";
                    break;
                case "RECOMMEND_AGENT_REGIONAL_SHOP_COMMISSION":
                    revenueType =  "推荐代理商区域内商家订单";
                    break;
                case "SUB_RECOMMEND_AGENT_REGIONAL_SHOP_COMMISSION":
                    revenueType =  "下级招商经理推荐代理商区域内商家订单";

                    break;
                case "SUB_RECOMMEND_AGENT_ORDER_COMMISSION":
                    revenueType =  "下级招商经理推荐代理商业绩提成";
                    break;

                case "OPERATION_TEAM_RECOMMEND_SHOP_AD_COMMISSION":
                    revenueType =  "运营团队成员推荐商家投放广告 ";

                    break;
                case "OPERATION_TEAM_DIRECT_OPERATION_COMMISSION":
                    revenueType =  "运营团队成员购买自营商品";

                    break;
                case "OPERATION_TEAM_INDIRECT_OPERATION_COMMISSION":
                    revenueType =  "运营团队成员购买非自营商品";

                    break;
                case "REGIONAL_SHOP_AD_COMMISSION":
                    revenueType =  "区域内商家投放广告";

                    break;
                case "RECOMMEND_SUBCONTRACTOR":
                    revenueType =  "推荐分包商奖励";

                    break;
                default:
                    break;
            }
        }

        // Both amounts are concatenated with an empty string to turn them into text, and
        // PriceUtil.changeF2Y then formats each one for display.
        String totalIncome = PriceUtil.changeF2Y(item.totalAmount + "");
        String income = PriceUtil.changeF2Y(item.income + "");

        //状况
        TextView tvReachStatus = helper.getView(R.id.tv_reach_status);
        String reachStatus = "";
        // Stays 0 unless the status matches one of the three known codes. Android reads 0 as a
        // fully transparent color, which is paired with the empty status text.
        int colorId = 0;

        // Same null guard as the type switch. WAIT gets a highlight color of its own, while
        // REACHED and CANCELED share one color and differ only in their label.
        if (!TextUtils.isEmpty(item.reachStatus)) {
            //非空
            switch (item.reachStatus) {
                case "WAIT":
                    reachStatus = "待到账";
                    colorId = Color.parseColor("#FFF2840E");
                    break;

                case "REACHED":
                    reachStatus = "已到账";
                    colorId = Color.parseColor("#FF999999");

                    break;

                case "CANCELED":
                    reachStatus = "已取消";
                    colorId = Color.parseColor("#FF999999");

                    break;
                default:
                    break;
            }

        }


        //日期
        String date = "";
        // A null or empty creation time shows as an empty date.
        if (!TextUtils.isEmpty(item.createTime)) {
            //非空
            date = item.createTime;
        }


        //获取相应的view
        helper.setText(R.id.tv_user_name, userName)
                .setText(R.id.tv_revenue_type, revenueType)
                .setText(R.id.tv_date, date)
                .setText(R.id.tv_revenue_income, income)
                .setText(R.id.tv_total, totalIncome)
                .setText(R.id.tv_reach_status, reachStatus)
                .setTextColor(R.id.tv_reach_status, colorId);

    }
}
