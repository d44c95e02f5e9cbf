package com.quarenia.trade.utils

import com.airbnb.lottie.LottieAnimationView

/**
 * Makes a Lottie view ready for a new animation from the network: the running one stops, earlier
 * listeners go, and a load that fails hides the view instead of throwing (Lottie's default).
 */
object LottieUtils {

    private const val TAG = "LottieUtils"

    @JvmStatic
    fun prepare(view: LottieAnimationView) {
        view.cancelAnimation()
        view.removeAllAnimatorListeners()
        view.progress = 0f
        view.setFailureListener { error ->
            Logger.logError(TAG, "animation load failed: ${error.message}")
            view.visibility = android.view.View.GONE
        }
    }
}
