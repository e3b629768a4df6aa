/*
 * Binds invitees of a distribution team into rows. Each row has a round avatar, a display name, a
 * phone line and a role label. The display name hides a nickname that is a mobile number behind a
 * short form. The role string chooses the role label and also decides which name and phone text
 * are shown.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.MyDistributionBean;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.MobileFormatUtil;

import java.util.List;

public class DistributionTeamAdapter extends BaseQuickAdapter<MyDistributionBean.InviteesBean, BaseViewHolder> {
    private Context mContext;
    private static final String TAG = "DistributionTeamAdapter";

    public DistributionTeamAdapter(List<MyDistributionBean.InviteesBean> data) {
        super(R.layout.recycle_item_distribution_team, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDistributionBean.InviteesBean item) {
        //头像
        GlideUtils.setCircleImageView(mContext, item.avatar, (ImageView) helper.getView(R.id.iv_user_head));
        //用户昵称
        String nickName = "";
        // A nickname that counts as a mobile number becomes "用户" plus its last four characters, so
        // "13912345678" shows as "用户5678". Other nicknames are shown as they are.
        if (MobileFormatUtil.isMobileNum(item.nickname)){
            nickName = "用户" + item.nickname.substring(item.nickname.length() - 4);

        }else {
            nickName = item.nickname;
        }
        String accountRole = "";

        // The name and phone are set only for a known role. An empty or unknown role shows both
        // fields empty and an empty role label.
        helper.setText(R.id.tv_user_name, "");
        // Both fields are cleared before the switch because holders are recycled. Without this, a
        // row with an unknown role would show the previous row's text.
        helper.setText(R.id.tv_date, "");
        if(!TextUtils.isEmpty(item.accountRole)){
            switch (item.accountRole){
                // Both member levels show the derived nickname. The other roles show the raw
                // nickname.
                case "FIRST_MEMBER":
                    accountRole = "一级会员";
                    helper.setText(R.id.tv_user_name,nickName );
                    helper.setText(R.id.tv_date,item.phoneNumber);
                    break;
                case "SECOND_MEMBER":
                    accountRole = "二级会员";
                    helper.setText(R.id.tv_user_name,nickName );
                    //二级会员 手机号按显示格式转换
                    helper.setText(R.id.tv_date,MobileFormatUtil.convertMobileDisplayFormat(item.phoneNumber));
                    break;
                // These roles differ only in their label and show the raw nickname and phone
                // number.
                case "SHOP":
                    accountRole = "商家";
                    helper.setText(R.id.tv_user_name,item.nickname );
                    helper.setText(R.id.tv_date,item.phoneNumber);
                    break;
                case "AGENT":
                    accountRole = "代理商";
                    helper.setText(R.id.tv_user_name,item.nickname );
                    helper.setText(R.id.tv_date,item.phoneNumber);
                    break;
                case "SUBCONTRACTOR":
                    accountRole = "分包商";
                    helper.setText(R.id.tv_user_name,item.nickname );
                    helper.setText(R.id.tv_date,item.phoneNumber);
                    break;
                case "VIDEO_MERCHANT":
                    accountRole = "视商";
                    helper.setText(R.id.tv_user_name,item.nickname );
                    helper.setText(R.id.tv_date,item.phoneNumber);
                    break;
                case "OPERATION_TEAM":
                    accountRole = "运营团队";
                    helper.setText(R.id.tv_user_name,item.nickname );
                    helper.setText(R.id.tv_date,item.phoneNumber);
                    break;
                default:
                    break;
            }
        }
        // The label is set after the switch, so an unknown or empty role writes the empty string.
        helper.setText(R.id.tv_account_role, accountRole);
    }

}
