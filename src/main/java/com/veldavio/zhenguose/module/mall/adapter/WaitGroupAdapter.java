/*
 * Lists pending group-buy orders, each with member avatars and names, a live countdown to the
 * order's end, and an add slot while the group is not yet full. convert rebuilds the avatar row
 * from semicolon-separated member strings and then calls showTime. showTime starts a
 * CountDownTimer that it keeps both on the holder and in countDownMap. Tapping the add slot posts
 * a GroupBuyEvent with the group id on the default EventBus. A CountDownTimer runs until it is
 * cancelled, so the owner calls cancelAllTimers to stop every countdown at once.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.event.GroupBuyEvent;
import com.veldavio.zhenguose.module.mall.bean.WaitGroupBean;
import com.veldavio.zhenguose.util.CountDownTimeUtil;
import com.veldavio.zhenguose.util.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitGroupAdapter extends BaseQuickAdapter<WaitGroupBean , CountDownViewHolder> {
    /**
     * Timers are keyed by the countdown TextView's hashCode, so the new timer of a rebound view
     * replaces the old entry; the map serves only for cancelling them all together.
     */
    private  SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    public WaitGroupAdapter(List<WaitGroupBean> data) {
        super(R.layout.item_detail_shop_tuan_gou,data);
    }


    /**
     * Cancels every timer still in the map but leaves the entries in place.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    private void showTime(CountDownViewHolder holder, WaitGroupBean setPrice){
        // Stops the timer from this holder's previous binding, so two timers never write to the
        // same TextView.
        if(holder.countDownTimer!= null) {
            holder.countDownTimer.cancel();
        }
        TextView dTv = holder.getView(R.id.count_time);
        // Milliseconds left until endTime, passed as the timer's duration; a value of zero or less
        // means the order has already ended.
        long timeSpan = CountDownTimeUtil.getTimeSpan(setPrice.endTime);
        if(timeSpan > 0){
            // Ticks once per second; for example, 90000 ms left gives about 90 updates, each
            // showing the remaining time formatted under the label.
            holder.countDownTimer = new CountDownTimer(timeSpan, 1000) {
                @Override
                public void onTick(long l) {
                    dTv.setText("集结剩余\n"+ CountDownTimeUtil.getCountTimeByLong(l));
                }

                @Override
                public void onFinish() {
                    dTv.setText("集结剩余\n00:00:00");
                }
            }.start();
            countDownMap.put(dTv.hashCode(),holder.countDownTimer);
        }else {
            // An order that has already ended shows the all-zero countdown at once and starts no
            // timer.
            dTv.setText("集结剩余\n00:00:00");
        }
    }


    @Override
    protected void convert(CountDownViewHolder holder, WaitGroupBean waitGroupBean) {

        LinearLayout view = holder.getView(R.id.tuangou_lin);
        // Removes the views added by the previous binding, so a recycled row doesn't pile up
        // avatars.
        view.removeAllViews();
        // Appending "" turns a null field into the text "null" instead of throwing, so split
        // always returns at least one element; for example, "a.png;b.png" gives two avatars.
        String url = waitGroupBean.groupMembers + "";
        String[] ls = url.split(";");
        String url1 = waitGroupBean.groupMemberNames + "";
        String[] ls1 = url1.split(";");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One avatar view per member URL; each name is matched to its avatar by the same index in
        // groupMemberNames.
        for (int i = 0; i < ls.length; i++) {
            View tuan = View.inflate(getContext(), R.layout.item_img_tuan_gou, null);
            ImageView tg_img = tuan.findViewById(R.id.tg_img);
            TextView tg_name = tuan.findViewById(R.id.tg_name);
            tg_name.setVisibility(View.VISIBLE);
            tg_name.setText(ls1[i]);
            GlideUtils.setCircleImageView(getContext(),ls[i],tg_img);
            view.addView(tuan, lp);
        }

        showTime(holder,waitGroupBean);

        // The add slot appears only while members are fewer than bulkNo; for example, 2 members
        // with bulkNo 3 shows it, and 3 members hides it.
        if (ls.length < waitGroupBean.bulkNo) {
            View tuan = View.inflate(getContext(), R.layout.item_img_tuan_gou, null);
            ImageView tg_img = tuan.findViewById(R.id.tg_img);
            // The click carries only the group id; subscribers to GroupBuyEvent decide what to do
            // with it.
            tg_img.setOnClickListener(view1 -> EventBus.getDefault().post(new GroupBuyEvent(waitGroupBean.groupId)));
            TextView tg_name = tuan.findViewById(R.id.tg_name);
            tg_name.setVisibility(View.GONE);
            tg_img.setImageResource(R.mipmap.commodity_details_add);
            view.addView(tuan, lp);
        }
    }

}
