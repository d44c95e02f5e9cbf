package com.valnetia.mobilewidget.delegates

/**
 * Flow builder body emitting exactly one null string value, then returning.
 */
private val NullEmitterLambda:
    suspend kotlinx.coroutines.flow.FlowCollector<String?>.() -> Unit = {
  emit(null)
}
