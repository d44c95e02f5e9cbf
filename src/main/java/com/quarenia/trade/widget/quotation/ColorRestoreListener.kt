/*
 * Animator listener for a text-colour flash. When the flash ends it removes the view's entry from
 * TextColorAnimator's running map, then runs the caller's restore callback.
 */
package com.quarenia.trade.widget.quotation

import android.animation.Animator
import android.view.View

class ColorRestoreListener(
    private val view: View,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        TextColorAnimator.getRunningAnimators().remove(view)
        onEnd()
    }

    /**
     * Nothing is needed here, because Animator.cancel also calls onAnimationEnd, so cancelled
     * flashes still get restored.
     */
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
