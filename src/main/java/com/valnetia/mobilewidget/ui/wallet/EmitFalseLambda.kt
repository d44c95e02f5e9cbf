/*
 * Flow body that sends a single false to its collector and then returns.
 */
package com.valnetia.mobilewidget.ui.wallet

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseLambda : suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(p1: FlowCollector<Any?>) {
    p1.emit(false)
  }
}
