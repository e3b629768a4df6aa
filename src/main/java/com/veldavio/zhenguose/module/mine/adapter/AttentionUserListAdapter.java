/*
 * Renders followed users with the shared attention row layout. convert shows the nickname, a
 * circular avatar, the fan count and whether the follow is mutual, and it loads avatars with a
 * Context captured when holders are created.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AttentionUserBean;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class AttentionUserListAdapter extends BaseQuickAdapter<AttentionUserBean, BaseViewHolder>{

    private static final String TAG = "AttentionUserListAdapter";

    /**
     * Set from the parent view in onCreateViewHolder, before any row is bound, for GlideUtils
     * avatar loads.
     */
    private Context mContext;
    private boolean mIsShop;

    public AttentionUserListAdapter(List<AttentionUserBean> data,boolean isShop) {
        super(R.layout.recycle_item_attention_user_list, data);
        mIsShop = isShop;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionUserBean item) {
        helper.setText(R.id.tv_attention_name, item.nickname);
        if(mIsShop){
            helper.setVisible(R.id.tv_shop_closed, true);
        }else {
            helper.setGone(R.id.tv_shop_closed, true);
        }
        String name = "";
        if (!TextUtils.isEmpty(item.nickname)){
            name = item.nickname;
        }
        // No avatar request is made for an empty avatar URL, so a reused row keeps its previous
        // image.
        if (!TextUtils.isEmpty(item.avatar)){
            ImageView iv = (ImageView)helper.getView(R.id.iv_attention_user_head);
            GlideUtils.setCircleImageView(mContext,item.avatar, iv);
        }


        // The status label defaults to "已关注" and changes to "互相关注" only when mutualFollowing is
        // true.
        String isMutualFollowing = "已关注";
        if(item.mutualFollowing){ // 互相关注
            isMutualFollowing = "互相关注";
        }
        // name stays blank for a null or empty nickname. fansNum follows the prefix, so 8 gives
        // "粉丝 8".
        helper.setText(R.id.tv_attention_name, name)
                .setText(R.id.tv_attention_number, "粉丝 " + item.fansNum)
                .setText(R.id.tv_attention_status, isMutualFollowing);
    }
}
