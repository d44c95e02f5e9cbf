/*
 * Emits one false value into the collector it receives, then finishes.
 */
package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseFlowLambda : suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(p1: FlowCollector<Any?>) {
    p1.emit(false)
  }
}
