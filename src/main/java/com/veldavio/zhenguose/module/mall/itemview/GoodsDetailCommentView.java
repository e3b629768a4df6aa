/*
 * Builds the comment block of a goods detail page. produceView inflates the layout, attaches it to
 * the given parent and sets up an empty comment adapter; showData must follow it to fill in the
 * praise rate, comment count and latest comments. Tapping the block opens the full comment list
 * for the goods id passed to showData.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.mall.adapter.CommentAdapter;
import com.veldavio.zhenguose.module.mall.bean.GoodsDetailBean;
import com.veldavio.zhenguose.module.mall.view.CommentListFragment;

public class GoodsDetailCommentView {

    private View view;

    TextView com_ra,com_num;

    private RecyclerView commentRv;
    private CommentAdapter mAdapter;
    Context context;
    public GoodsDetailCommentView produceView(Context context, ViewGroup v) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.goods_detail_comment_view, v, false);
        commentRv = view.findViewById(R.id.recycler_view);
        com_num = view.findViewById(R.id.com_num);
        com_ra = view.findViewById(R.id.com_ra);
        // The adapter starts with no rows; setList in showData supplies them.
        mAdapter = new CommentAdapter(null);
        commentRv.setAdapter(mAdapter);
        v.addView(view);
        return this;
    }

    /**
     * A null detail leaves the earlier text, list and click handler untouched.
     */
    public GoodsDetailCommentView showData(GoodsDetailBean.CommentDetailBean commentDetail,int id) {
        if (commentDetail == null) {
            return this;
        }

        com_ra.setText(String.format("%s好评率",commentDetail.praiseRate));
        com_num.setText(""+commentDetail.commentNum);

        mAdapter.setList(commentDetail.latestComment);
        // The listener is replaced on each call, so the id from the latest call is the one opened.
        view.setOnClickListener(view -> CommentListFragment.start(context,""+id));
        return this;
    }
}
