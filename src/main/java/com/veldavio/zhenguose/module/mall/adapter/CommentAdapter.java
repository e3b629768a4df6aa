/*
 * Binds each comment entry to a row with a rounded avatar, level text, content and nickname, plus
 * a nested photo list. Photo URLs come from one semicolon-separated string and feed a fresh inner
 * adapter on every bind. Tapping a photo opens the image list at that photo's position.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.bean.CommentBean;
import com.veldavio.zhenguose.module.mall.view.ImageListActivity;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.widget.Divider;

import java.util.ArrayList;
import java.util.List;

//评论item
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_comment_goods_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        GlideUtils.setRectangleImageView(getContext(), item.avatar,
                SizeUtils.dp2px(5), (ImageView) helper.getView(R.id.user_img));

        helper.setText(R.id.com_state, item.getCommentLevel())
                .setText(R.id.content_tv, item.commentContent)
                .setText(R.id.user_name, item.nickname);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<String> images = new ArrayList<>();
        // A null or empty picture string leaves the list empty, so the nested list shows no
        // photos.
        if (!TextUtils.isEmpty(item.commentPictures)) {
            String s = "" + item.commentPictures;
            // Splitting "a.jpg;b.jpg;" gives two URLs, because split drops trailing empty strings.
            String[] list = s.split(";");
            for (String s1 : list) {
                images.add(s1);
            }
        }
        // A new inner adapter is built on every bind, so a recycled row shows only this comment's
        // photos and never the previous item's.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img, images) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtils.setRectangleImageView(getContext(), item, SizeUtils.dp2px(4), (ImageView) helper.getView(R.id.img));
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes into the same images list that the inner adapter shows, so the
            // viewer opens on the tapped photo.
            ImageListActivity.start(getContext(), images, position);
        });
        // recycled holders keep their decoration, so add it only once
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(Divider.builder().width(20).height(20).build());
        }
        recyclerView.setAdapter(adapter);
    }
}
