/*
 * Wraps secondFlow in HtmlContentFlow and collects only its first item into an
 * HtmlContentCollector, then stops.
 */
package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.take

class SubmitStatusObserver(private val activity: WebSumSubActivity) {

    suspend fun collectSecondFlow() = HtmlContentFlow(activity.viewModel.secondFlow).take(1).collect(HtmlContentCollector(activity))
}
