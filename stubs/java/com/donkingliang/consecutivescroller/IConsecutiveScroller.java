// Stand-in for the ConsecutiveScroller library (com.donkingliang.consecutivescroller), which is not served
// here. Written from the app's calls: something (a child view of a ConsecutiveScrollerLayout, or a fragment
// the app keeps it beside) that says which view really scrolls inside it and which views hold scrolled
// content, so the layout can scroll it in turn with its other children.
package com.donkingliang.consecutivescroller;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {
    /** The view that is scrolled now (the layout calls scrollBy/canScrollVertically on it). */
    View getCurrentScrollerView();

    /** Every view whose scroll offset counts as scrolled content (summed for the offset, reset to the top). */
    List<View> getScrolledViews();
}
