/*
 * Provides a BottomSheetBehavior subtype with both standard constructors, plus a static lookup.
 * The lookup reads the behavior back off a view's CoordinatorLayout params and rejects any other
 * kind of params or behavior.
 */
package com.quarenia.trade.base.component.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom-sheet behavior that ViewPagerBottomSheetDialog puts on its sheet, for sheets that hold a
 * ViewPager. from(view) hands back the one set on the sheet's layout params.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
        super();
    }

    /**
     * Constructor used when the behavior is inflated from XML; super reads the bottom-sheet
     * attributes from attrs.
     */
    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        // Throws IllegalArgumentException in two cases: the view's params are not
        // CoordinatorLayout params (for example, it has no CoordinatorLayout parent), or they
        // carry a different behavior such as a plain BottomSheetBehavior.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        // The cast is unchecked because V is erased at runtime; the instanceof check above only
        // proves the raw type.
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }
}
