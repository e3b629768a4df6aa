/*
 * A composite title bar. The constructor chain inflates a layout into this FrameLayout, caches its
 * child views, and configures them from XML attributes: navigation icon, centered title, bottom
 * line, background, right text and icon, optional left text and status bar padding. Public setters
 * and getters then change or expose those cached children. The navigation icon and the left text
 * share one click rule: call the registered NavigationOnClickListener if there is one, otherwise
 * finish the hosting Activity.
 */
package com.veldavio.zhenguose.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.veldavio.zhenguose.R;

public class TitleToolBar extends FrameLayout {


    /**
     * Looked up once in init. Every constructor runs init, so the setters below can rely on these
     * being set.
     */
    private Toolbar mTitleBar;
    private FrameLayout mRlBack;
    private TextView mTvCenterTitle;

    private View mVLine;
    private TextView mTvRight;
    private ImageView mIvRight;
    private TextView mTvLeft;


    public TitleToolBar(Context context) {
        this(context, null);
    }

    public TitleToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setIvRightGone(boolean gone){
        if(gone){
            mIvRight.setVisibility(GONE);
        }else{
            mIvRight.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the right text gets this listener. The right icon uses setIvRightOnClick.
     */
    public void rightOnclick(View.OnClickListener onClickListener) {
       mTvRight.setOnClickListener(onClickListener);
    }

    public void setTvRightText(String str){
        mTvRight.setText(str);
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public void setIvRightOnClick(View.OnClickListener onClickListener) {
        mIvRight.setOnClickListener(onClickListener);
    }


    /**
     * When set, replaces the default finish-the-Activity behaviour for both the navigation icon
     * and the left text.
     */
    public interface NavigationOnClickListener {
        void OnClickListener(View view);
    }

    /**
     * Read at click time, not when the handlers are installed, so it can be set or replaced at any
     * point after construction.
     */
    private NavigationOnClickListener mListener;

    public void setListener(NavigationOnClickListener listener) {
        mListener = listener;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Attaches the inflated layout directly to this view, so the findViewById calls below
        // search its children.
        LayoutInflater.from(context).inflate(R.layout.title_base_view, this, true);
        mTitleBar = (Toolbar) findViewById(R.id.title_bar);
        mRlBack = (FrameLayout) findViewById(R.id.rl_back);
        mTvCenterTitle = (TextView) findViewById(R.id.tv_center_title);
        mVLine = (View) findViewById(R.id.v_title_line);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvLeft = (TextView) findViewById(R.id.tv_left);

        //处理属性
        TypedArray a = context.obtainStyledAttributes(attrs
                , R.styleable.TitleToolBar);
        boolean isShowNavigation = a.getBoolean(R.styleable.TitleToolBar_ttb_show_navigation, true);
        int navigationIcon = a.getResourceId(R.styleable.TitleToolBar_ttb_navigation_icon, R.mipmap.login_icon_back);
        String tb_title = a.getString(R.styleable.TitleToolBar_ttb_title);
        int titleColor = a.getColor(R.styleable.TitleToolBar_ttb_title_color, context.getResources().getColor(R.color.color33));
        // A value of 0 means unset and keeps the size from the layout. The value is in pixels,
        // hence COMPLEX_UNIT_PX below.
        float titleSize = a.getDimension(R.styleable.TitleToolBar_ttb_title_size, 0);
        // Holds a resource id despite its name. -1 means the attribute is absent and selects a
        // white background below.
        int bgColor = a.getResourceId(R.styleable.TitleToolBar_ttb_background, -1);
        boolean isShowBottomLine = a.getBoolean(R.styleable.TitleToolBar_ttb_show_bottom_line, false);

        String ttb_right_text = a.getString(R.styleable.TitleToolBar_ttb_right_text);
        int ttb_right_textcolor = a.getColor(R.styleable.TitleToolBar_ttb_right_textcolor, context.getResources().getColor(R.color.color50));
        // -1 means unset and leaves whatever image the layout gives the right icon.
        int ttb_right_icon = a.getResourceId(R.styleable.TitleToolBar_ttb_right_icon, -1);

        String ttb_left_text = a.getString(R.styleable.TitleToolBar_ttb_left_text);
        int ttb_left_textcolor = a.getColor(R.styleable.TitleToolBar_ttb_left_textcolor, context.getResources().getColor(R.color.color50));

        boolean isShowStatusBar = a.getBoolean(R.styleable.TitleToolBar_ttb_show_status_bar, false);
        boolean isShowLeftText = a.getBoolean(R.styleable.TitleToolBar_ttb_show_left_text, false);

        if(isShowStatusBar){
            // Pushes the bar's contents down by the status bar height, so they sit below it.
            mRlBack.setPadding(0,BarUtils.getStatusBarHeight(),0,0);
        }

        //是否显示返回键
        if (isShowNavigation) {
            // When navigation is turned off, the Toolbar gets neither this icon nor the click
            // handler.
            mTitleBar.setNavigationIcon(navigationIcon);
            mTitleBar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        Context context = v.getContext();
                        // Any context that is not an Activity makes the click do nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        mListener.OnClickListener(v);
                    }
                }
            });
        }

        if (isShowBottomLine) {
            mVLine.setVisibility(View.VISIBLE);
        } else {
            mVLine.setVisibility(View.GONE);
        }
        mTvCenterTitle.setText(tb_title);
        if (titleSize != 0) {
            mTvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        mTvCenterTitle.setTextColor(titleColor);

        if(bgColor==-1){
            mRlBack.setBackgroundColor(Color.WHITE);
        }else{
            mRlBack.setBackgroundResource(bgColor);
        }

        mTvRight.setText(ttb_right_text);
        mTvRight.setTextColor(ttb_right_textcolor);
        if(ttb_right_icon!=-1){
            mIvRight.setImageResource(ttb_right_icon);
        }

        mTvLeft.setText(ttb_left_text);
        mTvLeft.setTextColor(ttb_left_textcolor);

        // The left text starts hidden unless ttb_show_left_text is true.
        mTvLeft.setVisibility(isShowLeftText ? VISIBLE:GONE);

        // Installed whatever the visibility, and follows the same listener-or-finish rule as the
        // navigation icon.
        mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                } else {
                    mListener.OnClickListener(v);
                }
            }
        });

    }

    public void setTitle(String title) {
        mTvCenterTitle.setText(title);
    }

    public String getTitle() {
        return mTvCenterTitle.getText().toString();
    }

    /**
     * Sets the Toolbar's own title, not mTvLeft, which keeps the text read from ttb_left_text.
     */
    public void setLeftText(String text) {

        mTitleBar.setTitle(text);
    }

    /**
     * Colors that Toolbar title and leaves mTvLeft's color from init unchanged.
     */
    public void setLeftTextColor(int color) {
        mTitleBar.setTitleTextColor(color);
    }


    public Toolbar getTitleBar() {
        return mTitleBar;
    }

    public FrameLayout getRlBack() {
        return mRlBack;
    }

    /**
     * Sets the overflow icon to the same drawable used as the default navigation icon, then
     * inflates the menu resource into the Toolbar.
     */
    public void setMenu(int id) {
        mTitleBar.setOverflowIcon(getResources().getDrawable(R.mipmap.login_icon_back));
        mTitleBar.inflateMenu(id);
    }

    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener onMenuItemClickListener) {

        mTitleBar.setOnMenuItemClickListener(onMenuItemClickListener);
    }

}
