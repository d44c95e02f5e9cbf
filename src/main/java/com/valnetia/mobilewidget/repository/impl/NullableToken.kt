/*
 * Queued token request whose deferred gets the current token or null.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.CompletableDeferred

data class NullableToken(
    val response: CompletableDeferred<Token?> = CompletableDeferred()
) : RepositoryBase()
