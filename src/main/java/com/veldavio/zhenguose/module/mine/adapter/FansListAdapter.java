/*
 * Shows a sectioned fans list. Headers show a title and rows show a fan's nickname, avatar and
 * follow-back button. The button text, background and text color depend on whether the follow is
 * mutual.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.MyFanslistBean;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class FansListAdapter extends BaseSectionQuickAdapter<MyFanslistBean, BaseViewHolder> {
    private Context mContext;
    private static final String TAG = "FansListAdapter";

    public FansListAdapter(List<MyFanslistBean> data) {
        super(R.layout.recycle_item_fans_head, R.layout.recycle_item_fans_list, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyFanslistBean item) {
        helper.setText(R.id.tv_fans_head, item.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFanslistBean item) {
        // The name stays empty when the nickname is empty.
        String name = "";
        String status = "";
        if (!TextUtils.isEmpty(item.getContent().nickname)) {
            name = item.getContent().nickname;
        }

        // The avatar is loaded only for a non-empty URL. An empty one leaves whatever image the
        // recycled view held.
        if (!TextUtils.isEmpty(item.getContent().avatar)) {
            GlideUtils.setCircleImageView(mContext, item.getContent().avatar, (ImageView) helper.getView(R.id.iv_head));
        }
        // Both branches set the background, text color and text, so a recycled button never keeps
        // the other state's style.
        if (item.getContent().mutualFollowing) {
            status = "互相关注";
            helper.setBackgroundResource(R.id.btn_fans, R.drawable.btn_fe9_fans_bg);
            helper.setTextColor(R.id.btn_fans, Color.parseColor("#FF666666"));
        } else {
            status = "回粉";
            helper.setBackgroundResource(R.id.btn_fans, R.drawable.btn_ff0_fans_bg);
            helper.setTextColor(R.id.btn_fans, Color.parseColor("#FFFFFFFF"));
        }

        helper.setText(R.id.tv_fans_name, name)
                .setText(R.id.btn_fans, status);
    }
}
