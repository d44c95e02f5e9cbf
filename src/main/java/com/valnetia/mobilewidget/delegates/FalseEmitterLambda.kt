package com.valnetia.mobilewidget.delegates

/**
 * Flow builder body emitting exactly one false value, then returning.
 */
private val FalseEmitterLambda:
    suspend kotlinx.coroutines.flow.FlowCollector<Boolean>.() -> Unit = {
  emit(false)
}
