package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.model.local.AddressWrapper
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.local.ProcessingStatus
import kotlinx.coroutines.flow.FlowCollector

/** Maps each payment result to whether it is an address or processing step. */
public class TypeCheckFlowCollector(
	private val `$this_unsafeFlow`: FlowCollector<Boolean>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) : Unit {
		// Anything but a PaymentResult, null included, throws here.
		val result = value as PaymentResult
		// Exactly one Boolean per input; nothing is dropped.
		`$this_unsafeFlow`.emit(result is AddressWrapper || result is ProcessingStatus)
	}
}
