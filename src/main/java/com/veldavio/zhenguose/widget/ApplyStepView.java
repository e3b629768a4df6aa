/*
 * Shows a five-step progress bar from the widget_apply_step layout: five icons, five labels and
 * four connecting lines. setStep marks progress by setting the selected state on the views for
 * every step up to the given one. How a selected view looks is left to what each view shows in its
 * selected state.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavio.zhenguose.R;

public class ApplyStepView extends ConstraintLayout {

    /**
     * Icons for steps one to five, in order.
     */
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private ImageView ivFour;
    private ImageView ivFive;
    private TextView tvText1;
    private TextView tvText2;
    private TextView tvText3;
    private TextView tvText4;
    private TextView tvText5;
    /**
     * vLineN joins step N to step N+1, so it is selected only once step N+1 is reached.
     */
    private View vLine1;
    private View vLine2;
    private View vLine3;
    private View vLine4;

    private Context context;

    public ApplyStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as the root attaches the layout's views to this ConstraintLayout.
        // That is why initView can find them with findViewById right afterwards.
        LayoutInflater.from(context).inflate(R.layout.widget_apply_step, this);
        initView();
    }

    private void initView() {
        ivOne = findViewById(R.id.ivOne);
        ivTwo = findViewById(R.id.ivTwo);
        ivThree = findViewById(R.id.ivThree);
        ivFour = findViewById(R.id.ivFour);
        ivFive = findViewById(R.id.ivFive);

        tvText1 = findViewById(R.id.tvText1);
        tvText2 = findViewById(R.id.tvText2);
        tvText3 = findViewById(R.id.tvText3);
        tvText4 = findViewById(R.id.tvText4);
        tvText5 = findViewById(R.id.tvText5);

        vLine1 = findViewById(R.id.vLine1);
        vLine2 = findViewById(R.id.vLine2);
        vLine3 = findViewById(R.id.vLine3);
        vLine4 = findViewById(R.id.vLine4);

    }

    /**
     * Selection is only ever set to true, never cleared, so calling with a lower step after a
     * higher one leaves the higher steps marked. Values outside 1 to 5 change nothing. Example:
     * step 3 selects ivOne to ivThree, tvText1 to tvText3, and vLine1 and vLine2, leaving steps
     * four and five and the last two lines unselected.
     */
    public void setStep(int step) {
        switch (step) {
            case 1:
                ivOne.setSelected(true);
                tvText1.setSelected(true);
                break;
            case 2:
                ivOne.setSelected(true);
                ivTwo.setSelected(true);
                tvText1.setSelected(true);
                tvText2.setSelected(true);
                vLine1.setSelected(true);
                break;
            case 3:
                ivOne.setSelected(true);
                ivTwo.setSelected(true);
                ivThree.setSelected(true);
                tvText1.setSelected(true);
                tvText2.setSelected(true);
                tvText3.setSelected(true);
                vLine1.setSelected(true);
                vLine2.setSelected(true);
                break;

            case 4:
                ivOne.setSelected(true);
                ivTwo.setSelected(true);
                ivThree.setSelected(true);
                ivFour.setSelected(true);
                tvText1.setSelected(true);
                tvText2.setSelected(true);
                tvText3.setSelected(true);
                tvText4.setSelected(true);
                vLine1.setSelected(true);
                vLine2.setSelected(true);
                vLine3.setSelected(true);
                break;
            case 5:
                ivOne.setSelected(true);
                ivTwo.setSelected(true);
                ivThree.setSelected(true);
                ivFour.setSelected(true);
                ivFive.setSelected(true);
                tvText1.setSelected(true);
                tvText2.setSelected(true);
                tvText3.setSelected(true);
                tvText4.setSelected(true);
                tvText5.setSelected(true);
                vLine1.setSelected(true);
                vLine2.setSelected(true);
                vLine3.setSelected(true);
                vLine4.setSelected(true);
                break;
        }

    }

    /**
     * Replaces the label of the fourth step. The lookup by R.id.tvText4 finds the same view that
     * is held in tvText4.
     */
    public void setFourText(String text) {
        TextView tvFour = findViewById(R.id.tvText4);
        tvFour.setText(text);
    }
}
