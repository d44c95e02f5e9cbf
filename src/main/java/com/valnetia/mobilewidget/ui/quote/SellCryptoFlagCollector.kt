package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

class SellCryptoFlagCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<Request> {
	/**
	 * Forwards each Request as its isSellCrypto() flag, in arrival order.
	 */
	override suspend fun emit(value: Request) = downstream.emit(value.isSellCrypto())
}
