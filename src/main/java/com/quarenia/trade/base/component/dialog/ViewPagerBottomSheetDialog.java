/*
 * Wraps whatever content is set into a full-window CoordinatorLayout that holds a transparent tap
 * catcher underneath a sheet frame carrying a fresh ViewPagerBottomSheetBehavior. Each
 * setContentView call rebuilds this tree and replaces the behavior field. The cancelable and
 * canceledOnTouchOutside fields mirror Dialog's own flags, so the catcher's click and the sheet's
 * hideable flag can follow them. When the sheet reaches the hidden state, the dialog is cancelled,
 * and onStart collapses a hidden sheet so that showing the dialog again makes it visible.
 */
package com.quarenia.trade.base.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarenia.trade.play.R;

/**
 * A bottom-sheet dialog whose sheet (id design_bottom_sheet) carries a
 * ViewPagerBottomSheetBehavior. The content goes into that sheet inside a full-window
 * CoordinatorLayout; a tap outside the sheet cancels the dialog when it is cancelable and
 * cancels on touch outside, and hiding the sheet cancels it too.
 */
public class ViewPagerBottomSheetDialog extends AppCompatDialog {

    /**
     * Null until a setContentView call has run wrapInBottomSheet, so getBehavior returns null
     * before that.
     */
    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public ViewPagerBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context, int theme) {
        // A theme of 0 falls back to the design library's light bottom-sheet dialog theme.
        super(context, theme == 0 ? R.style.Theme_Design_Light_BottomSheetDialog : theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(getLayoutInflater().inflate(layoutResId, null, false), null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(view, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window must fill the screen so that the full-size catcher view can receive taps
            // anywhere outside the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A sheet hidden by a drag stays hidden after the resulting cancel; without this step, the
        // next show would open with nothing visible.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        if (behavior != null) {
            // Keeps dragging consistent with cancelability: a non-cancelable dialog gets a sheet
            // that cannot be dragged away, since hiding it would cancel the dialog.
            behavior.setHideable(flag);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Same rule as Dialog itself: enabling cancel-on-touch-outside also makes the dialog
        // cancelable.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    private View wrapInBottomSheet(View view, ViewGroup.LayoutParams params) {
        CoordinatorLayout container = new CoordinatorLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View touchOutside = new View(getContext());
        touchOutside.setOnClickListener(v -> {
            // All three conditions must hold; the isShowing check ignores taps that arrive while
            // the dialog is already going away.
            if (cancelable && canceledOnTouchOutside && isShowing()) {
                cancel();
            }
        });
        // Added before the sheet, so the sheet is drawn above it and the catcher only gets taps
        // that land outside the sheet.
        container.addView(touchOutside, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout bottomSheet = new FrameLayout(getContext());
        bottomSheet.setId(R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        behavior = new ViewPagerBottomSheetBehavior<>();
        // Hideable is taken from cancelable as it stands when the content is wrapped; later
        // setCancelable calls update it.
        behavior.setHideable(cancelable);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Cancelling here fires the dialog's cancel listener, the same as a back press
                    // or an outside tap.
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
            }
        });
        sheetParams.setBehavior(behavior);
        container.addView(bottomSheet, sheetParams);

        if (params == null) {
            bottomSheet.addView(view);
        } else {
            // The given params lay the content out inside the sheet's FrameLayout.
            bottomSheet.addView(view, params);
        }
        // A click on the sheet itself must not reach the touch-outside view.
        bottomSheet.setOnClickListener(v -> {
        });
        return container;
    }
}
