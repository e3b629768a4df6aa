// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served here.
// Written from the app's calls: a text tab whose colour moves from the normal colour to the selected one as
// the pager moves onto it, and back as it moves off (the navigator drives it through onEnter/onLeave).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends android.widget.TextView implements IPagerTitleView {
    private int mNormalColor = 0xFF666666;
    private int mSelectedColor = 0xFF000000;
    /** 0 = fully normal, 1 = fully selected. */
    private float mSelectedFraction;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        applyColor();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Recolours at once from the current fraction; the library's setter only stores the
        // colour, which shows at the next onEnter or onLeave.
        applyColor();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        applyColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour follows onEnter/onLeave, which the navigator sends with every selection.
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        mSelectedFraction = 1f - clamp(leavePercent);
        applyColor();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mSelectedFraction = clamp(enterPercent);
        applyColor();
    }

    private void applyColor() {
        setTextColor(blend(mNormalColor, mSelectedColor, mSelectedFraction));
    }

    private static float clamp(float f) {
        return f < 0f ? 0f : (f > 1f ? 1f : f);
    }

    private static int blend(int from, int to, float fraction) {
        int a = channel(from >>> 24, to >>> 24, fraction);
        int r = channel((from >> 16) & 0xFF, (to >> 16) & 0xFF, fraction);
        int g = channel((from >> 8) & 0xFF, (to >> 8) & 0xFF, fraction);
        int b = channel(from & 0xFF, to & 0xFF, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
