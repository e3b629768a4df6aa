/*
 * Draws a three-step progress header in the state where the third step is current. initView first
 * resets all three step markers to a small, faded default look and then enlarges and darkens the
 * third one, so the highlight is applied over the reset. Markers one and two are images, while
 * marker three is a text view whose digit is drawn on a background image.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ApplyBusinessStep3Presenter;

public class ApplyBusinessStep3Activity extends BaseActivity<ApplyBusinessStep3Presenter> implements MineView {
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.tv_first_des)
    TextView tvFirstDes;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.tv_second_des)
    TextView tvSecondDes;
    @BindView(R.id.iv_three)
    TextView ivThree;
    @BindView(R.id.tv_three_des)
    TextView tvThreeDes;
    /**
     * Opens this screen with no extras, since it reads none.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyBusinessStep3Activity.class);
        context.startActivity(starter);
    }

    @Override
    public ApplyBusinessStep3Presenter createPresenter() {
        return new ApplyBusinessStep3Presenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
        setDefaultStepView();
        // The order matters: the default pass sizes every marker to 21dp, so highlighting first
        // would be undone.
        showStep3View();
    }

    private void showStep3View() {
        // Swaps the background to the selected image, and the digit text "3" stays drawn on top of
        // it.
        ivThree.setBackgroundResource(R.mipmap.three_selected);
        ivThree.setText("3");
        setIvSelectStepView(ivThree);
        tvThreeDes.setText("等待审核结果");
        tvThreeDes.setTextColor(Color.parseColor("#FF0C1020"));
    }

    private void setDefaultStepView() {
        ViewGroup.LayoutParams layoutParams = ivFirst.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = ivSecond.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = ivThree.getLayoutParams();
        // Converts 21dp to pixels and rounds: at density 3.0, 21 * 3.0 + 0.5 = 63.5, which the
        // cast cuts to 63 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams.width = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams2.height = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams2.width = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams3.height = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams3.width = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        ivFirst.setLayoutParams(layoutParams);
        ivFirst.setImageResource(R.mipmap.one);
        // The 4D alpha byte makes these labels translucent, unlike the opaque FF color used for
        // the current step.
        tvFirstDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvFirstDes.setText("提交申请材料");
        ivSecond.setLayoutParams(layoutParams2);
        ivSecond.setImageResource(R.mipmap.second);
        tvSecondDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvSecondDes.setText("缴纳保证金");

        ivThree.setLayoutParams(layoutParams3);
        ivThree.setBackgroundResource(R.mipmap.three);
        ivThree.setText("3");
        tvThreeDes.setTextColor(Color.parseColor("#4D3E2A08"));
        tvThreeDes.setText("等待审核结果");
    }

    /**
     * Takes a TextView because marker three is one, and grows it to 29dp, e.g. 29 * 2.0 + 0.5 =
     * 58.5, so 58 px at density 2.0.
     */
    private void setIvSelectStepView(TextView textView) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = (int) (getResources().getDisplayMetrics().density * 29.0 + 0.5);
        layoutParams.width = (int) (getResources().getDisplayMetrics().density * 29.0 + 0.5);
        textView.setLayoutParams(layoutParams);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_business_step3;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResult(Object result) {

    }
    @Override
    protected void processLogic() {

    }
}
