// Stand-in for the Y_DividerItemDecoration library (com.yanyusong.y_divideritemdecoration), which is not
// served here. Written from the app's calls: what to draw around one list item, a line on each of its four
// sides (made with Y_DividerBuilder and returned from Y_DividerItemDecoration.getDivider).
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    final SideLine left;
    final SideLine top;
    final SideLine right;
    final SideLine bottom;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * One side's line: whether it is there, its colour, its thickness and the gaps left at its start and
     * end (all in dp). Start is the left end of a top/bottom line and the top end of a left/right line.
     */
    static final class SideLine {
        final boolean present;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean present, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.present = present;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
