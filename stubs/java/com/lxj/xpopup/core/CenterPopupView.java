// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
// Written from the app's calls: subclasses pass a Context and override getImplLayoutId, onCreate,
// initPopupContent, getMaxWidth, getMaxHeight and show.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A popup whose content sits in the middle of the screen and fades in.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    int contentGravity() {
        return Gravity.CENTER;
    }

    @Override
    void applyShowProgress(View content, float fraction) {
        content.setAlpha(fraction);
        content.setScaleX(0.9f + 0.1f * fraction);
        content.setScaleY(0.9f + 0.1f * fraction);
    }
}
