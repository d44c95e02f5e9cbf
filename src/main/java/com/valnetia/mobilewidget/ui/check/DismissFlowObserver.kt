/*
 * Collects the activity view model's errorMessages flow with an ErrorMessageCollector built on
 * that activity.
 */
package com.valnetia.mobilewidget.ui.check

class DismissFlowObserver(private val activity: WebSumSubActivity) {

    suspend fun collectDismiss() = activity.viewModel.errorMessages.collect(ErrorMessageCollector(activity))
}
