/*
 * Search bar built entirely in code: a rounded grey horizontal container holds an EditText that
 * takes the spare width and a red 搜索 button. The keyboard search action and a button tap both call
 * search(), which hands the trimmed text to the OnSearchOnClick listener. setNotClick turns the
 * bar into a non-editable tap target instead.
 */
package com.veldavio.zhenguose.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框：输入关键词后点“搜索”或键盘搜索键回调；也可设为不可输入，整体点击跳转搜索页
 */
public class CustomSearchView extends LinearLayout {

    private final EditText etSearch;
    private final TextView tvSearch;
    private OnSearchOnClick onSearchOnClick;

    public interface OnSearchOnClick {
        void onSearch(String key);
    }

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        // Corner radius 24 dp, twice the 12 dp padding, rounds the ends into a pill for heights up
        // to 48 dp.
        bg.setCornerRadius(pad * 2);
        setBackground(bg);
        setPadding(pad, 0, pad, 0);

        etSearch = new EditText(context);
        etSearch.setHint("搜索商品");
        etSearch.setSingleLine(true);
        etSearch.setBackground(null);
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Keyboards may report the search action id or a raw Enter key event. Only the
            // ACTION_DOWN event counts, so one Enter press does not search twice.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                search();
                return true;
            }
            return false;
        });
        // Width 0 with weight 1 lets the EditText fill whatever the button leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvSearch = new TextView(context);
        tvSearch.setText("搜索");
        tvSearch.setTextColor(Color.parseColor("#E8383D"));
        tvSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSearch.setPadding(pad, pad / 2, 0, pad / 2);
        tvSearch.setOnClickListener(v -> search());
        addView(tvSearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void search() {
        if (onSearchOnClick != null) {
            // The listener gets the trimmed text, so "  tea " becomes "tea" and an all-blank entry
            // becomes "". With no listener set, nothing happens.
            onSearchOnClick.onSearch(etSearch.getText().toString().trim());
        }
    }

    /**
     * notEditable为true时输入框不可输入，点击搜索框执行onClick
     */
    public void setNotClick(boolean notEditable, View.OnClickListener onClick) {
        etSearch.setFocusable(!notEditable);
        etSearch.setFocusableInTouchMode(!notEditable);
        etSearch.setCursorVisible(!notEditable);
        if (notEditable) {
            // The same listener goes on the EditText, on the button (replacing its search click)
            // and on the container, so a tap anywhere in the bar reaches onClick.
            etSearch.setOnClickListener(onClick);
            tvSearch.setOnClickListener(onClick);
            setOnClickListener(onClick);
        }
    }

    public void setOnSearchOnClick(OnSearchOnClick onSearchOnClick) {
        this.onSearchOnClick = onSearchOnClick;
    }

    public void setText(String text) {
        etSearch.setText(text);
        // Moves the cursor to the end of the new text so typing continues after it.
        etSearch.setSelection(etSearch.getText().length());
    }
}
