// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
// Written from the app's calls: hideSoftInput(view).
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the soft keyboard of the window the view is in (nothing to do once it is detached). */
    public static void hideSoftInput(View view) {
        if (view == null || view.getWindowToken() == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
