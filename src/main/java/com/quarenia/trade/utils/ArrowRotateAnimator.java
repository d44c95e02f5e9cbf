/*
 * Plays short arrow and text animations on Android views. Upward and downward arrow turns are
 * ObjectAnimator runs on the view's rotation property, and each direction is tracked in its own
 * static weak reference, so a new run in that direction first cancels the previous one;
 * cancelAnimators stops both. That state is shared by all views, so starting a turn on one view
 * cancels a same-direction turn still running on another. The text animation keeps no state, and
 * the remaining public methods only delegate.
 */
package com.quarenia.trade.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.quarenia.trade.play.R;

import java.lang.ref.WeakReference;

public class ArrowRotateAnimator {
    /**
     * A weak reference does not keep a finished animator alive; once the animator is collected,
     * get() returns null and cancelling is skipped.
     */
    private static WeakReference<ObjectAnimator> expandAnimator;
    private static WeakReference<ObjectAnimator> collapseAnimator;

    /** The arrow of an opened part turns up (rotateArrowUp). */
    public static void expand(View target) {
        rotateArrowUp(target);
    }

    /** The arrow of a closed part turns back down (rotateArrowDown). */
    public static void collapse(View target) {
        rotateArrowDown(target);
    }

    public static void rotateArrowDown(View target) {
        // Only an earlier downward run is cancelled; an upward run still in progress is left
        // alone.
        cancelCollapseAnimator();

        // The start value is fixed at 180 degrees, so a view left mid-turn jumps to 180 before
        // animating to 0.
        ObjectAnimator arrow = ObjectAnimator.ofFloat(target, "rotation", 180, 0);
        arrow.setDuration(200);
        arrow.start();
        collapseAnimator = new WeakReference<>(arrow);
    }

    public static void rotateArrowUp(View target) {
        cancelExpandAnimator();

        ObjectAnimator arrow = ObjectAnimator.ofFloat(target, "rotation", 0, 180);
        arrow.setDuration(200);
        arrow.start();
        expandAnimator = new WeakReference<>(arrow);
    }

    private static void cancelCollapseAnimator() {
        if (collapseAnimator != null) {
            ObjectAnimator arrow = collapseAnimator.get();
            if (arrow != null) {
                arrow.cancel();
            }
            collapseAnimator = null;
        }
    }

    private static void cancelExpandAnimator() {
        if (expandAnimator != null) {
            ObjectAnimator arrow = expandAnimator.get();
            if (arrow != null) {
                arrow.cancel();
            }
            expandAnimator = null;
        }
    }

    public static void playTextScaleAnimation(Context context, EditText editText) {
        // The view animation loaded from anim_text_big gets its interpolator replaced here; it
        // changes only how the text is drawn, not the view's layout.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_text_big);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        editText.startAnimation(animation);
    }

    public static void cancelAnimators() {
        cancelExpandAnimator();
        cancelCollapseAnimator();
    }

    public static void rotateUp(View target) {
        rotateArrowUp(target);
    }

    public static void rotateDown(View target) {
        rotateArrowDown(target);
    }

    /** Draws the eye to an input whose text was just filled in. */
    public static void playHighlight(Context context, EditText editText) {
        playTextScaleAnimation(context, editText);
    }
}
