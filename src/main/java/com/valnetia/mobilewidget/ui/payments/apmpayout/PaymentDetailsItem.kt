/*
 * Bundles one payment detail with its editable input value and an observable, nullable validation
 * error.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.lifecycle.MutableLiveData
import com.valnetia.mobilewidget.core.ui.MutableValue
import com.valnetia.mobilewidget.model.response.PaymentDetails

data class PaymentDetailsItem(
    @JvmField val details: PaymentDetails,
    @JvmField val inputValue: MutableValue,
    @JvmField val validationError: MutableLiveData<Throwable?>,
)
