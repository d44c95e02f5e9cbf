/*
 * Asks the Play review library for a review flow and, when that request succeeds, shows the in-app
 * review dialog on the current activity at most once, as tracked by a stored boolean flag.
 */
package com.quarenia.trade.utils

import android.app.Activity
import com.quarenia.trade.modules.QuareNiaApplication
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

object AppEvaluationUtil {
    @JvmStatic
    fun requestAppReview(counterId: Int) {
        val reviewManager = ReviewManagerFactory.create(AppContext.getContext())
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { flowTask: Task<ReviewInfo> ->
            if (flowTask.isSuccessful && !KvStore.getBoolean2("evaluation_dialog_showed", false)) {
                MetricsUtil.recordCounter(counterId)
                // The flag is written before the activity check, so a completion with no current
                // activity still ends all later prompts.
                KvStore.putBoolean2("evaluation_dialog_showed", true)
                val reviewInfo = flowTask.result
                val activity: Activity? = QuareNiaApplication.getCurrentActivity()
                if (activity != null) {
                    Logger.logDebug(
                        "AppEvaluationUtil",
                        "${QuareNiaApplication.getCurrentActivity()} showAppEvaluation"
                    )
                    reviewManager.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    }

    fun trigger(counterId: Int) = requestAppReview(counterId)
}
