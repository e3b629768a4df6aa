// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served here.
// Written from the app's calls: drives attached MagicIndicators without a ViewPager (tabs over a list or a
// fragment container). A selection moves the indicators at once: titles and line jump to the tab.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (magicIndicator != null && !mIndicators.contains(magicIndicator)) {
            mIndicators.add(magicIndicator);
        }
    }

    /**
     * The library animates this move; this stub jumps at once.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
