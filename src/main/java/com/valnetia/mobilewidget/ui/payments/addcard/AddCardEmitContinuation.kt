/*
 * Continuation that re-enters emitter.emit, keeping emit's label and last result between
 * resumptions.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddCardEmitContinuation(private val emitter: SpaceStrippingCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit of label is set before emit is re-entered with this continuation.
        this.label = label or Integer.MIN_VALUE
        return emitter.emit(null, this)
    }
}
