/*
 * Runs P2pConfigUtil.checkConfigData before each annotated call, logs any failure from it to
 * Crashlytics, and then proceeds.
 */
package com.quarenia.trade.base.aspectj

import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CheckP2pConfigDataCut :
    BasePointCut<CheckP2pConfigData> {

    override fun invoke(joinPoint: ProceedJoinPoint, annotation: CheckP2pConfigData): Any? {
        kotlin.runCatching {
            P2pConfigUtil.checkConfigData()
        }.onFailure {
            FirebaseCrashlytics.getInstance().log("CheckP2pConfigDataCut")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        // A failed check never blocks the call: the join point runs either way and its result is
        // returned.
        return joinPoint.proceed()
    }
}
