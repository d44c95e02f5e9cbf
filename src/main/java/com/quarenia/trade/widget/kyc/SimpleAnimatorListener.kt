package com.quarenia.trade.widget.kyc

import android.animation.AnimatorListenerAdapter

/**
 * Animator listener whose callbacks all do nothing, so a caller overrides only the ones it needs
 * (KycStepsIndexView overrides onAnimationEnd).
 */
open class SimpleAnimatorListener : AnimatorListenerAdapter()
