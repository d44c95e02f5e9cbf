/*
 * Emits a single false into the given collector and then returns.
 */
package com.valnetia.mobilewidget.repository.impl

import kotlinx.coroutines.flow.FlowCollector

internal class EmitFalseLambda
{
    suspend operator fun invoke(collector: FlowCollector<Any?>)
    {
        collector.emit(false)
    }
}
