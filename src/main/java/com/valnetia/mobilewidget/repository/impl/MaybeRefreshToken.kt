/*
 * Queued token request answered with a token, or null when refresh is impossible.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.CompletableDeferred

data class MaybeRefreshToken(
    val response: CompletableDeferred<Token?> = CompletableDeferred()
) : RepositoryBase()
