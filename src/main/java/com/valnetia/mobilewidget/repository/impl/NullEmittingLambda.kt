/*
 * Emits a single null into whatever collector it is invoked with.
 */
package com.valnetia.mobilewidget.repository.impl

import kotlinx.coroutines.flow.FlowCollector

class NullEmittingLambda {

  suspend operator fun invoke(flow : FlowCollector<Any?>) {
    flow.emit(null)
  }

}
