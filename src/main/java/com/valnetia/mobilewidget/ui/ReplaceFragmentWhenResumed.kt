/*
 * Replaces the fragment in the activity's fragment container, optionally with four custom
 * animations and a back stack entry under the tag. The transaction is built and committed only
 * once the activity lifecycle reaches the resumed state, so nothing is committed while the
 * activity is stopped.
 */
package com.valnetia.mobilewidget.ui

import androidx.lifecycle.withResumed
import com.valnetia.mobilewidget.R

internal class ReplaceFragmentWhenResumed(
    private val activity: WidgetHostActivity,
    private val fragment: androidx.fragment.app.Fragment,
    private val tag: String,
    private val animateIn: Boolean,
    private val addToBackStack: Boolean,
    private val reverseAnim: Boolean,
) {
    private val action: () -> Unit = {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (animateIn) {
            // Reverse mode swaps the enter and pop animations of the forward case, so the new
            // fragment enters from the left side instead.
            if (reverseAnim) {
                transaction.setCustomAnimations(
                    R.anim.valnetia_left_to_center_alpha,
                    R.anim.valnetia_center_to_right_alpha,
                    R.anim.valnetia_right_to_center_alpha,
                    R.anim.valnetia_center_to_left_alpha,
                )
            } else {
                transaction.setCustomAnimations(
                    R.anim.valnetia_right_to_center_alpha,
                    R.anim.valnetia_center_to_left_alpha,
                    R.anim.valnetia_left_to_center_alpha,
                    R.anim.valnetia_center_to_right_alpha,
                )
            }
        }
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.replace(R.id.fragment_container, fragment, tag).commit()
    }

    /**
     * withResumed runs the action immediately if the activity is already resumed and otherwise
     * suspends until it is; cancelling the caller cancels that wait.
     */
    suspend fun run() {
        activity.lifecycle.withResumed {
            action()
        }
    }
}
