// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
// Written from the app's calls: subclasses override getImplLayoutId, initPopupContent, onCreate,
// doAfterShow, beforeDismiss, onDismiss, getMaxWidth, getMaxHeight, show and dismiss.
package com.lxj.xpopup.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;

/**
 * A full-screen layer added over the activity's content: it dims what is behind it, holds the
 * subclass layout in a content box, and is removed again by dismiss(). Tapping outside the box
 * or pressing back dismisses it.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIM_DURATION = 250;

    /** Options from XPopup.Builder.asCustom; defaults apply while it is null. */
    public PopupInfo popupInfo;

    private FrameLayout contentView;
    private boolean created;
    private boolean showing;
    private ViewGroup host;
    private ValueAnimator showAnimator;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the popup content in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the popup content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Builds the content box and inflates getImplLayoutId() into it; runs once, before onCreate. */
    protected void initPopupContent() {
        contentView = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                        limit(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        // Touches inside the box stay there and never count as a tap outside.
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, contentGravity()));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
        }
    }

    /** Called once, after initPopupContent and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called when the show animation has finished. */
    protected void doAfterShow() {
    }

    /** Called at the start of dismiss(), while the popup is still on screen. */
    protected void beforeDismiss() {
    }

    /** Called after the popup has been removed from the screen. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            if (getParent() != null) return this;
            dismiss(); // its window went away without a dismiss; clean up first
        }
        Activity activity = findActivity(getContext());
        if (activity == null && popupInfo != null) activity = findActivity(popupInfo.context);
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (parent == null) return this;

        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        PopupInfo info = info();
        showing = true;
        host = parent;

        fitContentBox();
        ColorDrawable background = new ColorDrawable(info.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        setBackground(background);
        setTranslationY(0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPadding(0, info.hasStatusBar ? statusBarOverlap(parent) : 0, 0, 0);

        if (info.moveUpToKeyboard) {
            keyboardListener = this::followKeyboard;
            parent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
        if (activity instanceof OnBackPressedDispatcherOwner) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            };
            ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (info.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }

        if (showAnimator != null) showAnimator.cancel();
        showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(ANIM_DURATION);
        showAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            background.setAlpha((int) (255 * fraction));
            applyShowProgress(contentView, fraction);
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && showing) afterShow();
            }
        });
        applyShowProgress(contentView, 0f);
        background.setAlpha(0);
        showAnimator.start();
        return this;
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return showing && getParent() != null;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        beforeDismiss();
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (findFocus() != null && getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (keyboardListener != null && host != null) {
            ViewTreeObserver observer = host.getViewTreeObserver();
            if (observer.isAlive()) observer.removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        setTranslationY(0);
        host = null;
        if (info().isDestroyOnDismiss) popupInfo = null;
        onDismiss();
    }

    /** Everything that reaches the layer itself is outside the content box: block it, and dismiss on release. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && showing) {
            post(this::dismiss);
        }
        return true;
    }

    // ---- used by BottomPopupView / CenterPopupView (package only) ----

    /** Where the content box sits in the layer. */
    int contentGravity() {
        return Gravity.CENTER;
    }

    /** Draws the show animation at fraction 0..1 on the content box. */
    void applyShowProgress(View content, float fraction) {
        content.setAlpha(fraction);
    }

    PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    View popupContent() {
        return contentView;
    }

    // ---- private ----

    private void afterShow() {
        PopupInfo info = info();
        if (info.autoFocusEditText || info.autoOpenSoftInput) {
            EditText editText = firstEditText(contentView);
            if (editText != null) {
                editText.requestFocus();
                if (info.autoOpenSoftInput) {
                    editText.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null && showing) imm.showSoftInput(editText, 0);
                    });
                }
            }
        }
        doAfterShow();
    }

    /** Lifts the whole layer so the bottom of the content box stays above the soft keyboard. */
    private void followKeyboard() {
        if (host == null || contentView == null) return;
        Rect visible = new Rect();
        host.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        host.getLocationOnScreen(location);
        int contentBottom = location[1] + getTop() + contentView.getBottom();
        setTranslationY(-Math.max(0, contentBottom - visible.bottom));
    }

    /** How far the status bar reaches into the parent, when the parent is drawn under it. */
    private static int statusBarOverlap(ViewGroup parent) {
        if (Build.VERSION.SDK_INT < 23) return 0;
        WindowInsets insets = parent.getRootWindowInsets();
        if (insets == null) return 0;
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        return Math.max(0, insets.getSystemWindowInsetTop() - location[1]);
    }

    /** The box takes match_parent from the layout's root, so such a root is not shrunk to its content. */
    private void fitContentBox() {
        if (contentView == null) return;
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        if (contentView.getChildCount() > 0) {
            ViewGroup.LayoutParams root = contentView.getChildAt(0).getLayoutParams();
            if (root.width == LayoutParams.MATCH_PARENT) params.width = LayoutParams.MATCH_PARENT;
            if (root.height == LayoutParams.MATCH_PARENT) params.height = LayoutParams.MATCH_PARENT;
        }
        contentView.setLayoutParams(params);
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) return measureSpec;
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
