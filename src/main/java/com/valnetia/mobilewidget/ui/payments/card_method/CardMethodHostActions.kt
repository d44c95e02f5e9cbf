package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.view.isVisible
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.databinding.ActivityMainBinding
import com.valnetia.mobilewidget.model.local.MakePayment
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.ui.WidgetEventSink
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import kotlinx.coroutines.flow.Flow

// What the card method screens ask of their host. Navigator and WidgetEventSink declare no members;
// the host implementing them is the widget's WidgetHostActivity.

/** Leaves the card list for the screen that opened it; the error, if any, is already logged. */
fun Navigator.returnCard(error: Throwable?) {
    val host = this as WidgetHostActivity
    error?.let { WidgetAccess.logWidgetError("Card method: card returned with an error", it) }
    host.supportFragmentManager.popBackStack()
}

/** Goes on to the payment summary once a card is chosen. */
fun Navigator.openPaymentSummary() {
    (this as WidgetHostActivity).navigateToStep(MakePayment)
}

/** Opens the add-card screen; its result comes back to the host's onAddCardResult. */
fun Navigator.showAddNewCard() {
    (this as WidgetHostActivity).addCardLauncher.launch(true)
}

/** Shows the Google Pay sheet; its result reaches [launcher]'s callback. */
fun Navigator.showPaymentSheet(
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    request: IntentSenderRequest
) {
    launcher.launch(request)
}

/** Shows or hides the host's full-screen loading layer. */
fun WidgetEventSink.setLoading(isLoading: Boolean) {
    val host = this as WidgetHostActivity
    (host.viewBinding as? ActivityMainBinding)?.loadingFrameLayout?.isVisible = isLoading
}

/** The widget's current step; its first value is the step the host opened this screen for. */
fun WidgetEventSink.getFirstPageLoadFlow(): Flow<ParcelableState> =
    WidgetAccess.requireWidget().currentStep
