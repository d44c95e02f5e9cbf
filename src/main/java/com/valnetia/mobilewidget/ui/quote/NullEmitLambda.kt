/*
 * Emits a single null into any collector of nullable values.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T?>.emitNull() { emit(null) }
