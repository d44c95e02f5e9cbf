/*
 * Sends a single null value into the receiving collector.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.emitNull() = emit(null)
