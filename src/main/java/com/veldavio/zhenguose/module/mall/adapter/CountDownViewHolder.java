/*
 * Adds a countdown timer slot to a view holder, so a rebound row can cancel its old timer first.
 */
package com.veldavio.zhenguose.module.mall.adapter;

import android.os.CountDownTimer;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CountDownViewHolder extends BaseViewHolder {

    public CountDownTimer countDownTimer;

    public CountDownViewHolder(View view) {
        super(view);
    }
}
