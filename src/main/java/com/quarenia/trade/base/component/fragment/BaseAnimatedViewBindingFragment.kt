/*
 * Gives fragments fixed slide animations for the standard open and close transits, choosing one by
 * transit type and by whether this fragment is entering or leaving, and returns null for any other
 * transit so this method supplies no animation.
 */
package com.quarenia.trade.base.component.fragment

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.play.R

abstract class BaseAnimatedViewBindingFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    /**
     * nextAnim is ignored, so the four fixed resources win for open and close. On open the
     * entering fragment comes in from the right while the leaving one goes out to the left; close
     * reverses both directions.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) {
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_right_in)
                } else {
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_left_out)
                }
            }

            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (enter) {
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_left_in)
                } else {
                    AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_right_out)
                }
            }

            else -> null
        }
    }
}
