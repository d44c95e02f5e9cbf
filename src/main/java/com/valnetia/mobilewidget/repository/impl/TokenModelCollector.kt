/*
 * Converts each database token entity to a Token model with toModel before forwarding it. A null
 * entity is forwarded as null without conversion.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.database.entity.TokenDaoEntity
import com.valnetia.mobilewidget.database.entity.toModel
import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.FlowCollector

internal class TokenModelCollector(
    private val downstream: FlowCollector<Token?>,
) : FlowCollector<TokenDaoEntity?> {
    override suspend fun emit(value: TokenDaoEntity?) {
        downstream.emit(value?.toModel())
    }
}
