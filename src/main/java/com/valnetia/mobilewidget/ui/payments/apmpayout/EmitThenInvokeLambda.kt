/*
 * Signals a refresh request, then runs the given action.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

internal suspend fun ApmPayoutViewModel.emitThenInvoke(action: suspend () -> Unit) {
    refreshRequests.emit(Unit); action()
}
