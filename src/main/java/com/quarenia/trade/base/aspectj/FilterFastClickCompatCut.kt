/*
 * Throttles the annotated call by viewId. It proceeds only when ClickThrottle.checkRapidClick
 * returns false for that id and timeInterval, and it always returns null.
 */
package com.quarenia.trade.base.aspectj

import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.ClickThrottle
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FilterFastClickCompatCut :
    BasePointCut<FilterFastClickCompat> {

    override fun invoke(joinPoint: ProceedJoinPoint, annotation: FilterFastClickCompat): Any? {
        kotlin.runCatching {
            // A viewId of -1 throws here, and onFailure below catches it, so the call is skipped
            // and only reported.
            when (val viewId = annotation.viewId) {
                -1 -> {
                    throw IllegalArgumentException("View must supply a legal id.")
                }
                else -> {
                    val timeInterval = annotation.timeInterval
                    Logger.logDebug(
                        "FilterFastClickCompatCut",
                        "viewId = $viewId,timeInterval = $timeInterval"
                    )
                    if (!ClickThrottle.checkRapidClick(viewId, timeInterval)) {
                        joinPoint.proceed()
                    }
                }
            }
        }.onFailure {
            // Any failure is printed and reported but not rethrown, including one thrown by the
            // proceeded call itself.
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().log("FilterFastClickCompatCut")
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        return null
    }
}
