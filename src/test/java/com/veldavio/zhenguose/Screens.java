package com.veldavio.zhenguose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldavio.zhenguose.widget.CommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The screens a test opened, and what tests look for on them. {@link #close()} (from @After) destroys the
 * opened screens (their requests are bound to their lifecycle) and lets Glide's loads finish, so work still
 * under way does not land in the next test.
 */
public final class Screens {

    /**
     * Kept in opening order. close() destroys them in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen; the controller for tests that drive its lifecycle. */
    public <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    public void close() {
        // Newest first, so screens opened later are destroyed before the ones beneath them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        // Lets Glide's loads finish and resets it, so the next test starts with a fresh instance.
        Glide.tearDown();
    }

    /** The screen the activity started, checked to be of the expected class. */
    public static Intent next(Activity from, Class<?> expected) {
        // Waits because starts may be posted. getNextStartedActivity consumes, so repeated calls
        // see successive starts.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A CommonActivity intent: the fragment class it hosts and that fragment's arguments. */
    @SuppressWarnings("unchecked")
    public static Bundle hosted(Intent intent, Class<?> fragment) {
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry a list of fragment classes and a matching list of bundles. The class
        // list must be exactly [fragment], and only the first bundle is returned.
        assertEquals(List.of(fragment), intent.getSerializableExtra("FRAGMENT_KEY"));
        return ((List<Bundle>) intent.getSerializableExtra("FRAGMENT_BUNDLE")).get(0);
    }

    public static List<View> find(View root, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        // Depth first, with the parent before its children, which gives layout order.
        if (test.test(root)) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(find(group.getChildAt(i), test));
        }
        return out;
    }

    /** The texts on screen under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only views currently shown are listed, with their text trimmed.
        for (View v : find(root, v -> v instanceof TextView && v.isShown())) out.add(((TextView) v).getText().toString().trim());
        return out;
    }

    /** Taps the view showing the text (or the nearest parent that takes the tap), then a frame runs. */
    public static void tap(View root, String text) {
        // Needs an exact, untrimmed match, unlike texts(). The first hit in layout order is
        // tapped.
        List<View> hits = find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
        assertFalse("nothing shows " + text, hits.isEmpty());
        tap(hits.get(0));
    }

    /** Taps the view (or the nearest parent that takes the tap), then a frame runs. */
    public static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The finished screen's result handed back to the screen that started it for a result. */
    public static void returnResult(Activity from, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        // The result is delivered by hand, with the finished screen's code and data.
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen's page of this type (its tabs share one container). */
    public static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        // Searches only the activity's own fragment manager, not fragments nested in its pages.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static View content(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString().trim();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Fen as yuan with two decimals, as the fragments and lists show money ("410.00"). */
    public static String yuan(int fen) {
        // For non-negative fen, 41000 gives "410.00" and 5 gives "0.05".
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** The one popup of the type over the screen that shows the view, once shown. */
    public static <T extends View> T popup(View onScreen, Class<T> type) {
        View root = onScreen.getRootView();
        // Waits until one is shown, then asserts exactly one exists, shown or not.
        TestSupport.waitUntil(() -> !find(root, v -> type.isInstance(v) && v.isShown()).isEmpty());
        List<View> all = find(root, type::isInstance);
        assertEquals(type.getSimpleName(), 1, all.size());
        return type.cast(all.get(0));
    }

    /** The list's row at the position, laid out (scrolled to if need be). */
    public static View row(View root, int list, int position) {
        RecyclerView rows = root.findViewById(list);
        // Scrolls so the row gets bound, then waits for a layout pass to place it.
        rows.scrollToPosition(position);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(position) != null);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    public static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        // The cast throws if the list's adapter is not a BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }
}
