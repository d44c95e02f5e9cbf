/*
 * Static helpers for the soft keyboard: they hide and show it through InputMethodManager, and they
 * detect it by measuring how much of a window's decor view lies outside the visible display frame.
 * getInvisibleHeight does that measurement, and both isKeyboardShown and the global-layout
 * listener installed by addKeyboardListenerToWindow call it. The static lastNavigationHeight is
 * written by every measurement taken with no keyboard up, and it is subtracted while a keyboard is
 * up. Until the first such measurement it is 0, so the reported height still includes the bars.
 * The listener is stored in a tag on the content view so removeKeyboardListenerFromWindow can find
 * it again.
 */
package com.quarenia.uicommon.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;

public class KeyboardUtils {

    public interface KeyboardHeightListener {
        void onHeightChanged(int keyboardHeight);
    }

    /**
     * Holds the invisible height from the latest measurement taken with no keyboard up. It is
     * shared by every window and activity that uses this class.
     */
    private static int lastNavigationHeight;

    public static void hideKeyboard(Activity activity) {
        View currentFocusedView = activity.getCurrentFocus();
        // A throwaway View is attached to no window, so the window token passed on for it is null.
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        hideSoftInput(activity, currentFocusedView);
    }

    private static int getInvisibleHeight(@NonNull Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // This is the gap between the decor view's bottom and the bottom of the visible frame; for
        // example, a decor bottom of 2340 and a visible bottom of 1440 give 900.
        int invisibleHeight = Math.abs(decorView.getBottom() - rect.bottom);
        // Gaps up to the status bar plus navigation bar height count as no keyboard. For example,
        // with bars of 66 and 132 the limit is 198, so a gap of 132 is stored and 0 is returned; a
        // later gap of 900 then returns 900 - 132 = 768.
        if (invisibleHeight <= ImmersionBarKt.getNavigationBarHeight(window.getContext()) +
                ImmersionBarKt.getStatusBarHeight(window.getContext())) {
            // No keyboard is displayed, record current navigation bar height.
            lastNavigationHeight = invisibleHeight;
            return 0;
        }
        // There is a keyboard displayed, subtract navigation bar height.
        return invisibleHeight - lastNavigationHeight;
    }

    public static void hideSoftInput(Context mContext, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardShown(@NonNull Activity activity) {
        return getInvisibleHeight(activity.getWindow()) > 0;
    }

    /**
     * The previous height lives in a one-element array so that the lambda capturing it can update
     * it. The listener fires only when the height differs, so repeated layouts at the same
     * keyboard height stay silent.
     */
    private static void notifyHeightChanged(Window window, int[] lastInvisibleHeight, KeyboardHeightListener listener) {
        int invisibleHeight = getInvisibleHeight(window);
        if (lastInvisibleHeight[0] != invisibleHeight) {
            listener.onHeightChanged(invisibleHeight);
            lastInvisibleHeight[0] = invisibleHeight;
        }
    }

    /**
     * Add keyboard listener for an Activity.
     */
    public static void addKeyboardListener(@NonNull Activity activity,
                                           @NonNull KeyboardHeightListener listener) {
        addKeyboardListenerToWindow(activity.getWindow(), listener);
    }

    /**
     * Add keyboard listener for a window.
     */
    public static void addKeyboardListenerToWindow(@NonNull Window window,
                                                   @NonNull KeyboardHeightListener listener) {
        // Adding a listener clears FLAG_LAYOUT_NO_LIMITS from the window, and removing the
        // listener does not set it again.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout content = window.findViewById(Window.ID_ANDROID_CONTENT);
        // The value is seeded with the current height, so the first callback fires only if the
        // height has changed since registration.
        int[] lastInvisibleHeight = new int[]{getInvisibleHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener keyboardListenerImpl =
                () -> notifyHeightChanged(window, lastInvisibleHeight, listener);
        // Each call adds another listener, but the tag keeps only the last one added, so removal
        // detaches only that one.
        content.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListenerImpl);
        // Tag key under which the layout listener is stored for later removal.
        content.setTag(-8, keyboardListenerImpl);
    }

    /**
     * Does nothing for a null view. The show, showKeyboard and showSoftInput methods all forward
     * here.
     */
    public static void showSoftInput2(Context mContext, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public static void removeKeyboardListener(@NonNull Activity activity) {
        removeKeyboardListenerFromWindow(activity.getWindow());
    }

    /**
     * Returns quietly when there is no content view or no stored listener. The tag stays set after
     * removal.
     */
    public static void removeKeyboardListenerFromWindow(@NonNull Window window) {
        View contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        if (contentView == null) {
            return;
        }

        Object listener = contentView.getTag(-8);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }

    /**
     * hideSoftInput and showSoftInput2 under the names the screens use.
     */
    public static void hide(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void show(Context context, View view) {
        showSoftInput2(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput2(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        showSoftInput2(context, view);
    }
}
