/*
 * Collects the widget's mainBackPressed flow with a BackPressedCollector bound to this fragment
 * and the given scope, suspending until collection ends.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.CoroutineScope

class CollectBackPressedLambda(private val holder: SelectYourBankFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val navigator = WidgetAccess.requireWidget().mainBackPressed
        navigator.collect(BackPressedCollector(holder, scope))
    }
}
