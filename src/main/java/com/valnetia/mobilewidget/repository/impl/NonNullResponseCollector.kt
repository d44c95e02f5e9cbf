/*
 * Forwards each non-null token downstream and throws NullResponseException on a null one, which
 * ends collection and narrows Token? to Token.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.errors.NullResponseException
import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullResponseCollector(
    private val upstream: FlowCollector<Token>
) : FlowCollector<Token?>
{
    override suspend fun emit(value: Token?)
    {
        upstream.emit(value ?: throw NullResponseException())
    }
}
