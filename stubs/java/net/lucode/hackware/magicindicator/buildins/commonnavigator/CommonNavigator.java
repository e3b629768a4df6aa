// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served here.
// Written from the app's calls: a tab strip built from a CommonNavigatorAdapter. Titles sit in a row (in
// adjust mode they share the width evenly, otherwise each takes its own width and the row scrolls
// sideways, keeping the current title centred); the adapter's indicator is laid under the row. Page events
// from the MagicIndicator select the titles, move their enter/leave state and slide the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mLeftPadding;
    private int mRightPadding;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private List<PositionData> mPositions = new ArrayList<>();
    /** How selected each title is shown, 0..1 (NaN: not told yet). */
    private float[] mSelectedFractions = new float[0];

    private int mSelectedIndex;
    private int mScrollPosition;
    private float mScrollOffset;
    private float mLastScrollValue;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The strip is rebuilt only if the navigator is already attached. The library's version also
     * registers an observer on the adapter, so that the adapter's notifyDataSetChanged() rebuilds
     * the strip; this method registers none.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    /** true: the titles share the width evenly; false: each title is as wide as it needs and the row scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        if (mAdjustMode != adjustMode) {
            mAdjustMode = adjustMode;
            if (mAttached) {
                build();
            }
        }
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
        applyPadding();
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        applyPadding();
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset < 0f ? 0f : (positionOffset > 1f ? 1f : positionOffset);
        dispatchSelectedFractions();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, mScrollOffset, positionOffsetPixels);
        }
        followScroll(mScrollState == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageSelected(int position) {
        int count = titleCount();
        int previous = mSelectedIndex;
        mSelectedIndex = position;
        if (position != previous) {
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    titleAt(i).onSelected(i, count);
                } else if (i == previous) {
                    titleAt(i).onDeselected(i, count);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // No scroll is under way that would carry the titles and the line there.
            onPageScrolled(position, 0f, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void build() {
        removeAllViews();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        mPositions = new ArrayList<>();
        Context context = getContext();
        int count = mAdapter == null ? 0 : Math.max(0, mAdapter.getCount());
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
            mScrollPosition = mSelectedIndex;
            mScrollOffset = 0f;
        }

        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        applyPadding();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                throw new IllegalStateException("title " + i + " is not a View: " + title);
            }
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(context);
            // The indicator always lies under the titles here. The library puts it there by
            // default, but moves it above them after setIndicatorOnTop(true), a setter this stub
            // lacks.
            if (mIndicator instanceof View) {
                // Laid first, so the titles draw over it; it shares the row's origin and size.
                content.addView((View) mIndicator, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (mAdjustMode) {
            content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mSelectedFractions = new float[count];
        Arrays.fill(mSelectedFractions, Float.NaN);
        for (int i = 0; i < count; i++) {
            if (i == mSelectedIndex) {
                titleAt(i).onSelected(i, count);
            } else {
                titleAt(i).onDeselected(i, count);
            }
        }
        dispatchSelectedFractions();
        requestLayout();
    }

    private void applyPadding() {
        if (mTitleContainer != null) {
            mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        }
    }

    private int titleCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    /** Tells each title how far the pager stands on it: the current one 1-offset, the next one offset. */
    private void dispatchSelectedFractions() {
        int count = titleCount();
        if (mSelectedFractions.length != count) {
            return;
        }
        float value = mScrollPosition + mScrollOffset;
        boolean leftToRight = value >= mLastScrollValue;
        mLastScrollValue = value;
        for (int i = 0; i < count; i++) {
            float target;
            if (i == mScrollPosition) {
                target = 1f - mScrollOffset;
            } else if (i == mScrollPosition + 1) {
                target = mScrollOffset;
            } else {
                target = 0f;
            }
            float previous = mSelectedFractions[i];
            if (previous == target) {
                continue;
            }
            mSelectedFractions[i] = target;
            boolean entering = Float.isNaN(previous) ? target >= 0.5f : target > previous;
            if (entering) {
                titleAt(i).onEnter(i, count, target, leftToRight);
            } else {
                titleAt(i).onLeave(i, count, 1f - target, leftToRight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        List<PositionData> positions = measurePositions();
        if (!samePositions(positions, mPositions)) {
            mPositions = positions;
            if (mIndicator != null) {
                mIndicator.onPositionDataProvide(positions);
                mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
            }
            followScroll(false);
        }
    }

    /**
     * Content bounds come from measuring a TextView's text here. The library instead asks titles
     * that implement IMeasurablePagerTitleView for their content edges, and uses the whole title's
     * edges for other titles.
     */
    private List<PositionData> measurePositions() {
        List<PositionData> list = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.left = v.getLeft();
            p.top = v.getTop();
            p.right = v.getRight();
            p.bottom = v.getBottom();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                Paint paint = tv.getPaint();
                CharSequence text = tv.getText();
                float textWidth = text == null ? 0f : paint.measureText(text.toString());
                int innerLeft = p.left + tv.getPaddingLeft();
                int innerRight = p.right - tv.getPaddingRight();
                float width = Math.min(textWidth, Math.max(0, innerRight - innerLeft));
                float centerX = (innerLeft + innerRight) / 2f;
                Paint.FontMetrics fm = paint.getFontMetrics();
                float textHeight = fm.descent - fm.ascent;
                float centerY = (p.top + p.bottom) / 2f;
                p.contentLeft = Math.round(centerX - width / 2f);
                p.contentRight = Math.round(centerX + width / 2f);
                p.contentTop = Math.round(centerY - textHeight / 2f);
                p.contentBottom = Math.round(centerY + textHeight / 2f);
            } else {
                p.contentLeft = p.left;
                p.contentTop = p.top;
                p.contentRight = p.right;
                p.contentBottom = p.bottom;
            }
            list.add(p);
        }
        return list;
    }

    private static boolean samePositions(List<PositionData> a, List<PositionData> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            PositionData x = a.get(i);
            PositionData y = b.get(i);
            if (x.left != y.left || x.top != y.top || x.right != y.right || x.bottom != y.bottom
                    || x.contentLeft != y.contentLeft || x.contentRight != y.contentRight
                    || x.contentTop != y.contentTop || x.contentBottom != y.contentBottom) {
                return false;
            }
        }
        return true;
    }

    /** Scrolls the title row (when it scrolls at all) so the current title stands in the middle. */
    private void followScroll(boolean smooth) {
        if (mScrollView == null || mPositions.isEmpty() || mScrollView.getWidth() == 0) {
            return;
        }
        int count = mPositions.size();
        int current = Math.max(0, Math.min(mScrollPosition, count - 1));
        int next = Math.max(0, Math.min(mScrollPosition + 1, count - 1));
        float from = mPositions.get(current).centerX();
        float to = mPositions.get(next).centerX();
        float center = from + (to - from) * mScrollOffset;
        // The library places the current title at the fraction of the width set by
        // setScrollPivotX, 0.5 by default; this stub has no such setter and always uses the
        // middle.
        int target = Math.round(center - mScrollView.getWidth() / 2f);
        if (smooth) {
            mScrollView.smoothScrollTo(target, 0);
        } else {
            mScrollView.scrollTo(target, 0);
        }
    }
}
