package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.ui.ShowLoaderAction
import com.valnetia.mobilewidget.ui.WidgetHostActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * PaymentResponseCollector is a FlowCollector that handles the payment response
 */
fun PaymentResponseCollector(fragment: PaymentProcessingFragment): FlowCollector<Transaction> = FlowCollector { transaction ->
    val flowDetails = transaction.flowDetails
    // Only zero hash flows that require acceptance show the loader. A null isAcceptanceRequired
    // counts as not required.
    if (flowDetails != null && flowDetails.isZeroHash && flowDetails.isAcceptanceRequired == true) {
        // The host is the parent fragment, or the activity when there is none
        val parent: Any? = fragment.parentFragment ?: fragment.activity
        val host = parent as? ProcessingHost
            ?: throw ClassCastException("$parent must implement ${ProcessingHost::class}")
        // A host that implements ProcessingHost but is not a WidgetHostActivity throws
        // ClassCastException here.
        val hostActivity = host as WidgetHostActivity
        hostActivity.lifecycleScope.launch { ShowLoaderAction(hostActivity).run() }
    }
}
