package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import kotlinx.coroutines.flow.first

class PopBackStackAndShowLambda(private val holder: SelectYourBankFragment) {
    suspend operator fun invoke() {
        val navigator = holder.navigator
        // The invoice id comes from the first emitted transaction; the navigator must be a
        // ValnetiaMainBuyActivity for the cast.
        val transaction = holder.transactionViewModel.transactionFlow.first()
        val activity = navigator as ValnetiaMainBuyActivity
        activity.supportFragmentManager.popBackStack()
        WidgetHostActivity.navigateToStep(
            activity,
            PaymentProcessing(transaction.invoiceId),
            backStackCount = 14
        )
    }
}
