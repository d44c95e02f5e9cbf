/*
 * The block that GetGPayPublicKeyUseCase runs through withContext. It ignores the scope and
 * returns the owner's repository key.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.repository.impl.GooglePayKeyRepository
import kotlinx.coroutines.CoroutineScope

/** Fetches the GPay public key from [GooglePayKeyRepository]. */
class FetchGPayKeyLambda(private val owner: GetGPayPublicKeyUseCase) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = owner.repository.getKey()
}
