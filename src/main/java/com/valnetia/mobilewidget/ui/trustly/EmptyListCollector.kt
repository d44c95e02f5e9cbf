/*
 * Sends one empty list into the receiving collector.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<Any?>>.emitEmptyList() = emit(emptyList())
