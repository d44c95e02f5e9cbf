package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each value must be a Number; anything else throws ClassCastException.
 */
class PositiveFloatCollector(private val downstream: FlowCollector<Float>): FlowCollector<Any> {
	// Anything not strictly positive (including NaN) is emitted as 0
	override suspend fun emit(value: Any) = downstream.emit((value as Number).toFloat().takeIf { it > 0f } ?: 0f)
}
