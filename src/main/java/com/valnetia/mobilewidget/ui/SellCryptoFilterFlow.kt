package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

/** Maps each request to whether its flow type is selling crypto. */
public class SellCryptoFilterFlow(
	private val `$this_unsafeFlow`: FlowCollector<Boolean>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) : Unit {
		// Compares by identity with the enum constant; a value that is not a Request throws on
		// the cast.
		`$this_unsafeFlow`.emit((value as Request).flowType === OperationType.SELL_CRYPTO)
	}
}
