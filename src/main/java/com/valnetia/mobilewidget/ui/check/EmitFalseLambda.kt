package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.FlowCollector

/**
 * EmitFalseLambda
 *
 * A suspend lambda that emits a single `false` value into a [FlowCollector].
 */
class EmitFalseLambda : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // One false is emitted, then the block returns.
        collector.emit(false)
    }
}
