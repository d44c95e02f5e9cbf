/*
 * Passes on only values equal to expected, by equals, and silently drops the rest; with a null
 * expected only nulls get through.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.FlowCollector

internal class EqualityFilterCollector(
    private val upstream: FlowCollector<Token?>,
    private val expected: Token?
) : FlowCollector<Token?>
{
    override suspend fun emit(value: Token?)
    {
        if (value == expected)
        {
            upstream.emit(value)
        }
    }
}
