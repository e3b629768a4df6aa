/*
 * Renders chat-list rows for three comment kinds in one list. Each CommentType is mapped to the
 * same row layout. convert switches on the bean's type and calls a helper that builds an HTML
 * string with font colors and shows it in the row's message TextView. Names and messages come
 * through CommentBean's getters, which have already turned <br/> into newlines and removed any
 * other tags.
 */
package com.veldavio.txlive.common.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.txlive.R;
import com.veldavio.txlive.common.bean.CommentBean;
import com.veldavio.txlive.common.bean.CommentType;

import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean> datas) {
        super(datas);
        // All three types share one layout. The type keys here must match what
        // CommentBean.getItemType returns, which is commentType.type.
        addItemType(CommentType.COMMON.type, R.layout.live_item_comment_common_view);
        addItemType(CommentType.ENTER_ROOM.type, R.layout.live_item_comment_common_view);
        addItemType(CommentType.NOTICE.type, R.layout.live_item_comment_common_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // A null commentType makes this switch throw.
        switch (item.commentType) {
            case COMMON:
                convertCommon(helper, item);
                break;
            case ENTER_ROOM:
                convertEnterRoom(helper, item);
                break;
            case NOTICE:
                convertNotice(helper, item);
                break;
        }
    }

    private void convertNotice(BaseViewHolder helper, CommentBean item) {
        TextView textView = helper.getView(R.id.msg_tv);
        textView.setText(
                Html.fromHtml("<font color='#FFD772'>" +
                        item.getMsg() +
                        "</font>")
        );
    }

    /**
     * Shows the username and the localized joined-room text together in one color.
     */
    private void convertEnterRoom(BaseViewHolder helper, CommentBean item) {
        TextView textView = helper.getView(R.id.msg_tv);
        textView.setText(
                Html.fromHtml("<font color='#4BFFE3'>" +
                        item.getUsername() +
                        getContext().getString(R.string.live_come_in) +
                        "</font>")
        );
    }

    /**
     * The username and the message get separate colors, joined by " : ".
     */
    void convertCommon(BaseViewHolder helper, CommentBean item) {
        TextView textView = helper.getView(R.id.msg_tv);
        textView.setText(
                Html.fromHtml("<font color='#FFE72C'>" +
                        item.getUsername() +
                        " : </font>" +
                        "<font color='#FFFFFF'>" +
                        item.getMsg() +
                        "</font>")
        );
    }
}
