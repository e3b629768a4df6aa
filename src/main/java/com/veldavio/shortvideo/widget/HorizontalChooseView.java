/*
 * Segmented selector: a horizontal row of equal-width text items, one of which is highlighted.
 * Every setter stores its value and calls refreshView, which discards and rebuilds all child
 * TextViews from items and selectPosition. A tap on an item selects it, rebuilds the row and then
 * reports the position to the listener.
 */
package com.veldavio.shortvideo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldavio.shortvideo.R;

public class HorizontalChooseView extends LinearLayout {

    public OnItemClickListener onItemClickListener;
    /**
     * Color and drawable fields hold resource ids, resolved through ContextCompat on each rebuild.
     */
    private int textColor = R.color.sv_color_white;
    private int textSize = 13;
    private int selectTextColor = R.color.sv_color_33;
    private int selectBackground = R.drawable.sv_bg_rectangle_corner_selected;
    private int background = R.drawable.sv_bg_rectangle_corner;
    private String[] items;
    /**
     * Index into items. It is not range-checked, so a position outside the array leaves no item
     * highlighted.
     */
    private int selectPosition = 0;

    public HorizontalChooseView(Context context) {
        super(context);
        init();
    }

    public HorizontalChooseView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public HorizontalChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * items is still null here, so this refreshView builds nothing; the row appears once setItems
     * is called.
     */
    private void init(){
        setOrientation(LinearLayout.HORIZONTAL);
        setBackground(getDrawable(background));
        setFocusable(true);
        setFocusableInTouchMode(true);
        refreshView();
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("HorizontalChooseView","Forcus change:"+hasFocus);
            }
        });
    }

    /**
     * The array is kept by reference, so later changes to it show only at the next rebuild.
     */
    public void setItems(String[] items){
        this.items = items;
        refreshView();
    }

    private void refreshView(){
        // With null items the existing children are left as they are; an empty array clears the
        // row.
        if (items != null) {
            removeAllViews();
            for (int i = 0; i < items.length; i++) {
                String item = items[i];
                TextView textView = new TextView(getContext());
                textView.setText(item);
                textView.setGravity(Gravity.CENTER);
                if(selectPosition != i) {
                    textView.setTextColor(getColor(textColor));
                    textView.setBackground(null);
                }else{
                    textView.setTextColor(getColor(selectTextColor));
                    textView.setBackground(getDrawable(selectBackground));
                }
                // Width 0 with weight 1 splits the row equally; for example, three items each take
                // a third.
                textView.setLayoutParams(new LayoutParams(0,LayoutParams.MATCH_PARENT, 1));
                // The tag carries the item's index, so the click handler knows which item was
                // tapped.
                textView.setTag(i);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = (int)v.getTag();
                        // The row is rebuilt before the listener runs, so getPosition already
                        // returns the new index inside onItemClick.
                        refreshView();
                        if(onItemClickListener != null)onItemClickListener.onItemClick(selectPosition);
                    }
                });
                addView(textView);
            }
        }
    }

    private int getColor(int resId){
        return ContextCompat.getColor(getContext(),resId);
    }

    private Drawable getDrawable(int resId){
        return ContextCompat.getDrawable(getContext(),resId);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshView();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        refreshView();
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        refreshView();
    }

    public void setSelectBackground(int selectBackground) {
        this.selectBackground = selectBackground;
        refreshView();
    }

    public void setBackground(int background) {
        this.background = background;
        refreshView();
    }

    /**
     * Unlike a tap, this does not call the listener.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        refreshView();
    }

    public int getPosition() {
        return selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
