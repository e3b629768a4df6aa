/*
 * Flattens a two-level comment thread into one list. Each first-level comment is followed by its
 * loaded replies and, when present, one MoreComment row. Every entity stores its own list index,
 * and replies and MoreComment rows also store their parent's index. Parents are looked up through
 * these stored values, so any insertion or removal before the end of the list must shift the later
 * rows through updateCommentsPosition, which also posts a full refresh. The parent's counters
 * (commentCount, preloaded count, loaded child count) decide where replies go and what the
 * MoreComment row says.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.bean.FirstLevelComment;
import com.veldavio.zhenguose.module.videobroswer.bean.MoreComment;
import com.veldavio.zhenguose.module.videobroswer.bean.SecondLevelComment;
import com.veldavio.zhenguose.module.videobroswer.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements LoadMoreModule {

    private static final String TAG = "VideoCommentAdapter";
    private Context context;

    public VideoCommentAdapter(Context context, List<MultiItemEntity> list) {
        super(list);

        // The application context is kept so the adapter holds no activity; Glide loads and
        // resource lookups both use it.
        this.context = context.getApplicationContext();

        // item types: 1 first level, 2 second level, 3 more comment, 4 empty
        addItemType(1, R.layout.video_browser_rv_first_level_comment_item);
        addItemType(2, R.layout.video_browser_rv_second_level_comment_item);
        addItemType(3, R.layout.video_browser_rv_more_comment_item);
        addItemType(4, R.layout.video_browser_rv_empty_comment_item);

        // Like taps and the expand or collapse controls are reported as child clicks.
        addChildClickViewIds(R.id.tvLike,
                R.id.llMoreComment,
                R.id.ivMoreComment);

        // Long presses are caught on the whole comment row, at either level.
        addChildLongClickViewIds(R.id.clFirstCommentItem,
                R.id.clSecondCommentItem);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity entity) {
        // Type 4, the empty placeholder, falls through to default because its layout needs no
        // data.
        switch (entity.getItemType()) {
            case 1:
                FirstLevelComment firstLevelComment = (FirstLevelComment) entity;
                bindFirstLevelComment(holder, firstLevelComment);
                break;
            case 2:
                SecondLevelComment secondLevelComment = (SecondLevelComment) entity;
                bindSecondLevelComment(holder, secondLevelComment);
                break;
            case 3:
                MoreComment moreComment = (MoreComment) entity;
                bindMoreComment(holder, moreComment);
                break;
            default:
                break;
        }
    }

    private void bindFirstLevelComment(BaseViewHolder holder, FirstLevelComment firstLevelComment) {
        holder.setText(R.id.tvNickname, firstLevelComment.getNickname());
        holder.setText(R.id.tvComment, firstLevelComment.getCommentContent());
        holder.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(firstLevelComment.getCreateTime()));

        Glide.with(context).load(firstLevelComment.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.ivAvatar));

        TextView tvLike = holder.getView(R.id.tvLike);
        // A count of zero shows empty text instead of "0".
        tvLike.setText(firstLevelComment.getLikeCount() > 0 ? firstLevelComment.getLikeCount() + "" : "");
        Drawable drawable;
        drawable = context.getResources().getDrawable(firstLevelComment.isLike() ?
                R.mipmap.video_browser_comment_like : R.mipmap.video_browser_comment_unlike);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the top slot, so it sits above the count.
        tvLike.setCompoundDrawables(null, drawable, null, null);
    }

    private void bindSecondLevelComment(BaseViewHolder holder, SecondLevelComment secondLevelComment) {
        holder.setText(R.id.tvNickname, secondLevelComment.getNickname());
        holder.setText(R.id.tvComment, secondLevelComment.getCommentContent());
        holder.setText(R.id.tvCreateTime, TimeUtil.formatCommentTime(secondLevelComment.getCreateTime()));

        Glide.with(context).load(secondLevelComment.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.ivAvatar));
    }

    private void bindMoreComment(BaseViewHolder holder, MoreComment moreComment) {
        // The parent is found through the stored parentPosition, so that value must already be
        // current when this row binds.
        FirstLevelComment firstLevelComment = (FirstLevelComment) getData().get(moreComment.getParentPosition());
        Log.e("TAG", "firstLevelComment.getCommentCount():" + firstLevelComment.getCommentCount() + ",getLoadedChildCommentCount: " + firstLevelComment.getLoadedChildCommentCount());
        // hasLoadMore marks an expanded thread. The row then offers more replies while fewer are
        // loaded than commentCount, and offers to hide them once all are loaded.
        if (firstLevelComment.hasLoadMore()) {
            holder.setImageResource(R.id.ivMoreComment, R.mipmap.video_browser_close_more_comment);
            boolean hasMoreComment = firstLevelComment.getLoadedChildCommentCount() < firstLevelComment.getCommentCount();
            holder.setText(R.id.tvMoreComment,
                    context.getString(hasMoreComment ? R.string.video_browser_more_comment1 : R.string.video_browser_hide_comment));
        } else {
            // Collapsed state shows the number not yet loaded, e.g. commentCount 10 with 2 loaded
            // gives 8.
            holder.setText(R.id.tvMoreComment, String.format(context.getString(R.string.video_browser_more_comment),
                    firstLevelComment.getCommentCount() - firstLevelComment.getLoadedChildCommentCount()));
            holder.setImageResource(R.id.ivMoreComment, R.mipmap.video_browser_open_more_comment);
        }
    }

    /**
     * For example,
     * list element(firstLevelComment.position) -> firstLevelComment.preLoadSecondLevelComments element 0,1(secondLevelComment.position) -> MoreCommentItem
     *                                                                 ....
     * @param firstLevelComments
     */

    public void addFirstLevelComments(List firstLevelComments) {
        // Appends new groups at the end. For example, on an empty list a comment with 2 preloaded
        // replies and commentCount 5 lands at 0, its replies at 1 and 2, a MoreComment row at 3,
        // and the next group starts at 4.
        List<MultiItemEntity> list = getData();
        int startPosition = list.size();
        for (int i = 0; i < firstLevelComments.size(); i++) {
            FirstLevelComment firstLevelComment = (FirstLevelComment) firstLevelComments.get(i);
            firstLevelComment.setPosition(startPosition);
            list.add(firstLevelComment);

            // Replies are numbered from the slot right after their parent.
            int position = startPosition + 1;
            List<SecondLevelComment> secondLevelComments = firstLevelComment.getPreLoadSecondLevelComments();
            boolean hasSecondLevelComment =
                    secondLevelComments != null && secondLevelComments.size() > 0;
            // When the preload count is positive, the preloaded list is expected to be non-null.
            if (firstLevelComment.getPreLoadSecondCommentCount() > 0) {
                for (int j = 0; j < secondLevelComments.size(); j++) {
                    SecondLevelComment secondLevelComment = secondLevelComments.get(j);

                    secondLevelComment.setParentPosition(firstLevelComment.getPosition());
                    secondLevelComment.setPosition(position);

                    secondLevelComment.setParentCommentId(firstLevelComment.getCommentId());
                    // Because the list is only being appended to here, position equals the list
                    // size and this insert acts as an append.
                    list.add(position, secondLevelComment);
                    position++;
                }
                firstLevelComment.setLoadedChildCommentCount(firstLevelComment.getLoadedChildCommentCount() + secondLevelComments.size());
            }

            // A MoreComment row is added only when replies exist, some were preloaded, and either
            // no preloaded list came back or there are more replies than were preloaded.
            if (firstLevelComment.getCommentCount() > 0 &&
                    firstLevelComment.getPreLoadSecondCommentCount() != 0
                    && (!hasSecondLevelComment || firstLevelComment.getCommentCount() > firstLevelComment.getPreLoadSecondCommentCount())) {

                firstLevelComment.setHasMoreCommentItem(true);
                list.add(new MoreComment(firstLevelComment.getPosition()));
                // Skips past the MoreComment row just added, so the next parent lands after it.
                startPosition = position + 1;
            } else {
                startPosition = position;
            }
        }
    }

    public void addSecondLevelComments(int parentPosition, List secondLevelCommentsOtp) {
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(parentPosition);
        int secondCommentCount = secondLevelCommentsOtp.size();
        // New replies go after those already loaded. For example, a parent at 4 with 2 loaded
        // children receiving 3 new ones places them at 7, 8 and 9, which leaves newStartPosition
        // at 10.
        int secondCommentStartPosition = parentPosition + firstLevelComment.getLoadedChildCommentCount() + 1;
        int newStartPosition = secondCommentStartPosition;
        for (int i = 0; i < secondCommentCount; i++) {
            SecondLevelComment secondLevelComment = (SecondLevelComment) secondLevelCommentsOtp.get(i);
            secondLevelComment.setParentPosition(parentPosition);
            secondLevelComment.setPosition(secondCommentStartPosition + i);

            secondLevelComment.setParentCommentId(firstLevelComment.getCommentId());
            getData().add(newStartPosition, secondLevelComment);
            // Preloaded replies loaded this way also raise the preload count, which
            // hideSecondComment keeps visible.
            if (secondLevelComment.isPreLoadComment()) {
                firstLevelComment.setPreLoadSecondCommentCount(firstLevelComment.getPreLoadSecondCommentCount() + 1);
            }
            newStartPosition++;
        }

        // pageNo counts the batches loaded for this parent; hideSecondComment resets it to 1.
        firstLevelComment.setPageNo(firstLevelComment.getPageNo() + 1);
        firstLevelComment.setLoadedChildCommentCount(firstLevelComment.getLoadedChildCommentCount() + secondCommentCount);
        Log.e(TAG, "secondCommentStartPosition:" + secondCommentStartPosition + ",newStartPosition: " + newStartPosition);
        // Any MoreComment row now sits at newStartPosition and its parent index has not moved, so
        // shifting starts after it. In the example above, shifting starts at 11 by 3.
        updateCommentsPosition(firstLevelComment.hasMoreCommentItem() ? newStartPosition + 1 : newStartPosition, secondCommentCount);
    }

    /**
     * remove first level and there second level comment items
     *
     * e.g.
     * FirstLevelComment A
     *    ---secondLevelCommentA1
     *    ---secondLevelCommentA2
     * FirstLevelComment B
     *    ---secondLevelCommentB1
     *
     *  User B delete firstLevelComment B
     *
     *  FirstLevelComment A
     *      ---secondLevelCommentA1
     *      ---secondLevelCommentA2
     *
     * @param level1Comment
     */
    public void removeFirstLevelComment(FirstLevelComment level1Comment) {
        int startPosition = level1Comment.getPosition();
        // The group spans the parent, its loaded children, and the MoreComment row if there is
        // one, counted inclusively. For example, a parent at 5 with 2 children and a MoreComment
        // row covers 5 to 8.
        int endPosition = startPosition + level1Comment.getLoadedChildCommentCount();
        if (level1Comment.hasMoreCommentItem()) {
            endPosition++;
        }
        List list = new ArrayList();
        for (int i = startPosition; i <= endPosition; i++) {
            list.add(getItem(i));
        }
        // Shifting starts at startPosition because, after the removal, the next group's first row
        // occupies that index.
        getData().removeAll(list);

        updateCommentsPosition(startPosition, -list.size());
    }

    /**
     * Adds offsetPosition to the stored indices of every row from startPosition to the end, so the
     * caller must pass the index where rows first hold stale values. For replies the parent index
     * moves as well, because their parents lie in the shifted range.
     */
    public void updateCommentsPosition(int startPosition, int offsetPosition) {
        Log.e("VideoCommentAdapter",
                "Update comments position, startPosition:" + startPosition + ", offsetPosition:" + offsetPosition);
        List<MultiItemEntity> list = getData();
        for (int i = startPosition; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof FirstLevelComment) {
                FirstLevelComment tmpFirstLevelComment = (FirstLevelComment) object;
                tmpFirstLevelComment.setPosition(tmpFirstLevelComment.getPosition() + offsetPosition);
            } else if (object instanceof SecondLevelComment) {
                SecondLevelComment tmpSecondLevelComment = (SecondLevelComment) object;
                tmpSecondLevelComment.setPosition(tmpSecondLevelComment.getPosition() + offsetPosition);
                tmpSecondLevelComment.setParentPosition(tmpSecondLevelComment.getParentPosition() + offsetPosition);
            } else if (object instanceof MoreComment) {
                MoreComment tmpMoreComment = (MoreComment) object;
                tmpMoreComment.setParentPosition(tmpMoreComment.getParentPosition() + offsetPosition);
            }
        }

        // The refresh is posted to the main looper, so list changes made off the main thread still
        // update the view on it, after the current message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Worked case: a parent at 0 has 4 replies loaded at 1 to 4, 3 of them preloaded, and a
     * MoreComment row at 5. Removing the non-preloaded reply at 4 brings count, loaded and preload
     * to 3. The MoreComment row is then removed too, and rows from 4 onward shift by -2.
     */
    public void removeSecondLevelComment(SecondLevelComment secondLevelComment) {
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(secondLevelComment.getParentPosition());

        int currentPosition = secondLevelComment.getPosition();
        firstLevelComment.setLoadedChildCommentCount(firstLevelComment.getLoadedChildCommentCount() - 1);
        firstLevelComment.setCommentCount(firstLevelComment.getCommentCount() - 1);

        if (secondLevelComment.isPreLoadComment()) {
            firstLevelComment.setPreLoadSecondCommentCount(firstLevelComment.getPreLoadSecondCommentCount() - 1);
        }

        // The list is indexed by the reply's stored position, so that value must be current.
        getData().remove(secondLevelComment.getPosition());

        int updateItemCount = -1;
        // This is the index just past the parent's remaining replies after the removal.
        int startPosition = firstLevelComment.getPosition() + firstLevelComment.getLoadedChildCommentCount() + 1;
        // Only the replies that followed the removed one move down; their parent index stays the
        // same because the parent sits before them.
        for (int i = currentPosition; i < startPosition; i++) {
            SecondLevelComment secondLevelCommentCurrent = (SecondLevelComment) getItem(i);
            secondLevelCommentCurrent.setPosition(secondLevelCommentCurrent.getPosition() - 1);
        }

        if (firstLevelComment.hasMoreCommentItem()) {
            startPosition++;
            // Once every reply is a preloaded one, the MoreComment row has nothing left to offer,
            // so it is removed and the shift grows to -2.
            if (firstLevelComment.getCommentCount() == firstLevelComment.getPreLoadSecondCommentCount()) {
                getData().remove(startPosition - 1);
                startPosition--;
                firstLevelComment.setHasMoreCommentItem(false);
                updateItemCount--;
            }
        }

        // With no replies loaded, the thread is no longer treated as expanded.
        if (firstLevelComment.getLoadedChildCommentCount() == 0) {
            firstLevelComment.setHasLoadMore(false);
        }

        updateCommentsPosition(startPosition, updateItemCount);
    }

    /**
     * Collapses a thread back to its preloaded replies. For example, a parent at 0 with 2
     * preloaded and 5 loaded replies removes indices 3 to 5, which moves the MoreComment row to 3.
     */
    public void hideSecondComment(int moreCommentPosition) {
        MoreComment moreComment = (MoreComment) getItem(moreCommentPosition);
        FirstLevelComment firstLevelComment = (FirstLevelComment) getItem(moreComment.getParentPosition());
        firstLevelComment.setPageNo(1);
        int startPosition = firstLevelComment.getPosition() + firstLevelComment.getPreLoadSecondCommentCount() + 1;
        int endPosition = startPosition + firstLevelComment.getLoadedChildCommentCount() - firstLevelComment.getPreLoadSecondCommentCount();
        Log.e("VideoCommentAdapter", "Hide more comment, startPosition:" + startPosition + ", endPosition:" + endPosition);

        List removeCommentList = new ArrayList();
        for (int i = startPosition; i < endPosition; i++) {
            removeCommentList.add(getItem(i));
        }

        // The counters are updated before removal; the indices above were already computed from
        // the old values.
        firstLevelComment.setLoadedChildCommentCount(firstLevelComment.getPreLoadSecondCommentCount());
        firstLevelComment.setHasLoadMore(false);
        getData().removeAll(removeCommentList);

        // The +1 skips the MoreComment row, now at startPosition, because its parent index does
        // not change.
        updateCommentsPosition(startPosition + 1, -removeCommentList.size());
    }

    public void addFirstLevelReply(FirstLevelComment firstLevelReply) {
        // The new reply goes first, and everything after it shifts down by one.
        getData().add(0, firstLevelReply);
        updateCommentsPosition(1, 1);
    }

    public void addSecondLevelReply(SecondLevelComment secondLevelReply) {
        List secondLevelReplys = new ArrayList();
        secondLevelReplys.add(secondLevelReply);
        FirstLevelComment firstLevelComment =
                (FirstLevelComment) getItem(secondLevelReply.getParentPosition());
        // The parent's total is raised first, so the MoreComment row's remaining-count text stays
        // correct after the reply is added.
        firstLevelComment.setCommentCount(firstLevelComment.getCommentCount() + 1);

        // The reply is placed after the replies already loaded, not at the top of the thread.
        addSecondLevelComments(secondLevelReply.getParentPosition(), secondLevelReplys);
    }
}
