// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
// Written from the app's calls: holds the options the app chains on XPopup.Builder.
package com.lxj.xpopup.core;

import android.content.Context;

public class PopupInfo {
    public Context context;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean isRequestFocus = false;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = false;
    public boolean moveUpToKeyboard = true;
    public boolean enableDrag = false;
    public boolean isDestroyOnDismiss = false;
}
