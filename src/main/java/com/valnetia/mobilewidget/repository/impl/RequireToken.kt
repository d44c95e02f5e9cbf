/*
 * Queued token request whose deferred gets a token or fails exceptionally.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.CompletableDeferred

data class RequireToken(
    val response: CompletableDeferred<Token> = CompletableDeferred()
) : RepositoryBase()
