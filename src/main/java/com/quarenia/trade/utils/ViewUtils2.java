/*
 * Gathers small static helpers for views: edge checks for horizontal scrolling containers,
 * visibility and colour shortcuts, focus hand-off by touch between EditTexts, auto-size text setup
 * and throttled click listeners. The methods share no state. The click helpers leave to
 * ClickThrottle whether a tap counts. The auto-size setters turn auto-size off before they apply a
 * new range.
 */
package com.quarenia.trade.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.uicommon.utils.DensityUtils;

public final class ViewUtils2 {

    /**
     * 判断 View 是否已滑动至最右端，支持 RecyclerView、ViewPager2、HorizontalScrollView。
     *
     * @param view RecyclerView、ViewPager2、HorizontalScrollView
     * @return 是否已滑动至最右端
     */
    public static boolean isScrolledToEnd(View view) {
        // canScrollHorizontally(1) is false once no more content lies to the right.
        if (view instanceof RecyclerView) {
            return !((RecyclerView) view).canScrollHorizontally(1);
        } else if (view instanceof ViewPager2) {
            final ViewPager2 viewPager2 = (ViewPager2) view;
            final RecyclerView.Adapter adapter = viewPager2.getAdapter();
            // A null adapter gives false, and so does an empty one, since no page has index -1.
            return adapter != null && viewPager2.getCurrentItem() == adapter.getItemCount() - 1;
        } else if (view instanceof HorizontalScrollView) {
            final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view;
            final View child = horizontalScrollView.getChildAt(0);
            // Only the first child is measured, and with no child the result is false. Example:
            // scrollX 300 plus width 700 against a child 1000 wide counts as the end.
            return child != null
                    && (horizontalScrollView.getScrollX() + horizontalScrollView.getWidth()
                    >= child.getWidth());
        }
        return false;
    }

    /**
     * 判断 View 是否已滑动至最左端，支持 RecyclerView、ViewPager2、HorizontalScrollView。
     *
     * @param view RecyclerView、ViewPager2、HorizontalScrollView
     * @return 是否已滑动至最左端
     */
    public static boolean isScrolledToStart(View view) {
        if (view instanceof RecyclerView) {
            return !((RecyclerView) view).canScrollHorizontally(-1);
        } else if (view instanceof ViewPager2) {
            final ViewPager2 viewPager2 = (ViewPager2) view;
            // Unlike isScrolledToEnd, an adapter that is set but empty still counts as the start
            // when the current item is 0.
            return viewPager2.getAdapter() != null && viewPager2.getCurrentItem() == 0;
        } else if (view instanceof HorizontalScrollView) {
            final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view;
            // No child is needed here; any scroll offset of zero or less counts as the start.
            return horizontalScrollView.getScrollX() <= 0;
        }
        return false;
    }

    public static void disableHardwareAcceleration(final View view) {
        // 低于 Android 9 时改用软件层绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public static void disableItemAnimator(@NonNull RecyclerView recyclerView) {
        // Only change animations are turned off, and only when the animator is a
        // SimpleItemAnimator. Add, remove and move animations stay, and any other animator, or
        // none, is left as is.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public static int[] getScreenLocation(View v) {
        // The screen x goes in index 0 and y in index 1; a null view gives {0, 0}.
        int[] location = new int[2];
        if (v != null) {
            v.getLocationOnScreen(location);
        }
        return location;
    }

    public static void hideViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The colour of a resource, resolved in the view's context (so in its theme).
     */
    public static int getColor(@NonNull View view, @androidx.annotation.ColorRes int colorRes) {
        return androidx.core.content.ContextCompat.getColor(view.getContext(), colorRes);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void enableExclusiveFocus(EditText... views) {
        // A null array does nothing. Each non-null field gets a touch listener that replaces any
        // listener it already had.
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setOnTouchListener((v2, event) -> onExclusiveTouch(views, v2, event));
            }
        }
    }

    /**
     * On every touch, only the touched field stays focusable in touch mode and the others lose
     * that. Returning false lets the normal touch handling still run on the touched field.
     */
    private static boolean onExclusiveTouch(EditText[] views, View focused, MotionEvent event) {
        for (EditText v : views) {
            if (v != null) {
                v.setFocusableInTouchMode(v == focused);
            }
        }
        return false;
    }

    private static void setAutoSizeRange(TextView textView, int minTextSize, int maxTextSize) {
        // Keeps the view's current step granularity, but at least 1, and applies the range in sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minTextSize, maxTextSize, Math.max(1, TextViewCompat.getAutoSizeStepGranularity(textView)),
                TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * 设置支持自适应字号大小。
     */
    public static void setAutoSizeText(Context context, TextView textView,
            String text) {
        // The context is only checked for null; with a null context nothing changes, not even the
        // text.
        if (context == null) {
            return;
        }
        // These read the bounds already set on the view, in pixels, before auto-size is turned off
        // below.
        int customMinTextSize = TextViewCompat.getAutoSizeMinTextSize(textView);
        int customMaxTextSize = TextViewCompat.getAutoSizeMaxTextSize(textView);
        // Type 0 means no auto-size, so the old range stops applying.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0);
        // Only a valid range is reapplied: both bounds positive and the minimum below the maximum.
        // Otherwise auto-size stays off and the text is set at the current size. Each bound is
        // converted by DensityUtils.pxToDp and then used as sp.
        if (customMinTextSize > 0 && customMaxTextSize > 0 && customMinTextSize < customMaxTextSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    DensityUtils.pxToDp(customMaxTextSize));
            // The text is cleared first, so the new text is set only after the new range is in
            // place.
            textView.setText("");
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, DensityUtils.pxToDp(customMinTextSize),
                    DensityUtils.pxToDp(customMaxTextSize), Math.max(1,
                            DensityUtils.pxToDp(TextViewCompat.getAutoSizeStepGranularity(textView))), TypedValue.COMPLEX_UNIT_SP);
            textView.setText(text);
        } else {
            textView.setText(text);
        }
    }

    /**
     * 设置支持自适应字号大小。
     *
     * @param minTextSizeDp 字号最小值，单位是 sp
     * @param maxTextSizeDp 字号最大值，单位是 sp
     */
    public static void setAutoSizeTextSize(Context context, TextView textView, int maxTextSizeDp,
            int minTextSizeDp) {
        // The maximum comes before the minimum in the parameter list. A null context changes
        // nothing.
        if (context == null) {
            return;
        }
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0);
        // Unlike setAutoSizeText, this does not check that the minimum is below the maximum. If
        // either bound is not positive, auto-size stays off and the size is left unchanged.
        if (minTextSizeDp > 0 && maxTextSizeDp > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSizeDp);
            // The maximum size applies at once, while the range is applied in a posted task that
            // runs later on the main thread.
            textView.post(() -> setAutoSizeRange(textView,
                    minTextSizeDp, maxTextSizeDp));
        }
    }

    public static void showViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public static int getColor(Context context, int colorRes) {
        // Same lookup as the overload that takes a View, but without the annotation for the
        // resource type.
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    /** A click listener that drops taps repeated within the ClickThrottle window. */
    public static void setOnSingleClick(View view, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        // Replaces any click listener already on the view.
        view.setOnClickListener(v -> {
            if (!ClickThrottle.isRapidRepeat()) {
                onClick.invoke();
            }
        });
    }

    public static void click(View view, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        // click and setClickListener both delegate to setOnSingleClick, and hide and show delegate
        // to hideViews and showViews.
        setOnSingleClick(view, onClick);
    }

    public static void setClickListener(View view, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        setOnSingleClick(view, onClick);
    }

    public static void hide(View... views) {
        hideViews(views);
    }

    public static void show(View... views) {
        showViews(views);
    }
}
