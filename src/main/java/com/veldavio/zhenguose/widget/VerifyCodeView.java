/*
 * Six-digit code entry: a row of six bordered boxes sits under an invisible EditText of the same
 * height. Taps and typing go to the EditText, and its TextWatcher copies each typed character into
 * the matching box. getEditContent reads the EditText, not the boxes.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格显示已输入的数字
 */
public class VerifyCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;
    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // 44 dp converted to pixels, used as the box height and as the height of both layers; at
        // density 2 this is 88 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.GRAY);
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly among the six boxes; the 8 px margins
            // are raw pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(8, 0, 8, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // 透明的输入框盖在方格上，接收输入
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at CODE_LENGTH, so s.length() never exceeds the box count
        // in afterTextChanged.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text and a hidden cursor leave only the boxes visible.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Every box is rewritten on each change, so deletions clear trailing boxes:
                    // "123" fills boxes 0-2 and empties boxes 3-5.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        // Added last, so FrameLayout draws it on top and it receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public String getEditContent() {
        return editText.getText().toString();
    }
}
