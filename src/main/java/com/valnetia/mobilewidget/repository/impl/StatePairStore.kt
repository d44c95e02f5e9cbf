package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Two payment-method slots that SessionRepository combines, the first non-null one winning
 * (FirstNonNullLambda): the method the user picked and the one the request came with.
 */
class StatePairStore {
    val firstState = MutableStateFlow<PaymentMethod2?>(null)
    val secondState = MutableStateFlow<PaymentMethod2?>(null)
}
