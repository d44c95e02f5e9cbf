/*
 * Used as a flow body: it fetches the user once with the token's jwt and emits that single value.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.User
import kotlinx.coroutines.flow.FlowCollector

/** Emits the user fetched with the token. */
class EmitUserLambda(
    private val owner: GetUserUseCase,
    private val profile: Token,
) : suspend (FlowCollector<User>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<User>) {
        // A fetch failure is thrown out of invoke, and nothing is emitted.
        val user = owner.api.fetchUser(profile.jwt)
        collector.emit(user)
    }
}
