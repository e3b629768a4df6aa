/*
 * Renders a list of followed shops in the attention-user row layout. Each row shows the shop name,
 * a circular shop icon, the fan count and a closed label. The Context used for loading icons is
 * captured in onCreateViewHolder, and the closed label's final visibility is set from shopStatus
 * after the mIsShop branch has run.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mine.bean.AttentionShopBean;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

public class AttentionShopListAdapter extends BaseQuickAdapter<AttentionShopBean, BaseViewHolder>{

    private static final String TAG = "AttentionShopListAdapter";

    /**
     * Taken from the parent in onCreateViewHolder so that GlideUtils can load icons when convert
     * runs.
     */
    private Context mContext;
    private boolean mIsShop;

    public AttentionShopListAdapter(List<AttentionShopBean> data,boolean isShop) {
        super(R.layout.recycle_item_attention_user_list, data);
        mIsShop = isShop;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionShopBean item) {
        Log.e(TAG, String.valueOf(item.shopName));
        if(mIsShop){
            helper.setVisible(R.id.tv_shop_closed, true);
        }else {
            helper.setGone(R.id.tv_shop_closed, true);
        }
        String name = "";
        if (!TextUtils.isEmpty(item.shopName)){
            name = item.shopName;
        }
        // The icon is loaded only for a non-empty shopIcon; otherwise a reused ImageView keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(item.shopIcon)){
            ImageView iv = (ImageView)helper.getView(R.id.iv_attention_user_head);
            GlideUtils.setCircleImageView(mContext,item.shopIcon, iv);
        }
        TextView tvClosedShop = (TextView)helper.getView(R.id.tv_shop_closed);
        // TextUtils.equals accepts null, so a null status, or any status other than exactly
        // "CLOSED", hides the label.
        if(TextUtils.equals("CLOSED", item.shopStatus)){
            tvClosedShop.setVisibility(View.VISIBLE);
        }else {
            tvClosedShop.setVisibility(View.GONE);
        }
        // fansNum follows a fixed prefix; for example 25 shows as "粉丝 25".
        helper.setText(R.id.tv_attention_name, name)
                .setText(R.id.tv_attention_number, "粉丝 " + item.fansNum);
    }
}
