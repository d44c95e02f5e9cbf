package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapCollector2(private val downstream: FlowCollector<Boolean>): FlowCollector<Request2> {
	/**
	 * Forwards each Request2 as its isSellCrypto() flag, in arrival order.
	 */
	override suspend fun emit(value: Request2) = downstream.emit(value.isSellCrypto())
}
