/*
 * Serves token requests queued on a channel one at a time, handing back a token whose JWT is not
 * within the refresh margin of expiry. Each waiter carries a CompletableDeferred that this loop
 * completes. RequireToken fails its deferred on errors. NullableToken and MaybeRefreshToken answer
 * null when no usable token exists, and MaybeRefreshToken also clears stored tokens. Waiters are
 * handled in order, and saveToken suspends until the stored flow shows the new token, so a waiter
 * queued behind a refresh reads the refreshed token.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

internal class TokenRefreshCollector(private val repository: WalletRepository) {
    suspend operator fun invoke(channel: ReceiveChannel<RepositoryBase>) {
        for (waiter in channel) {
            when (waiter) {
                is RequireToken -> {
                    runCatching {
                        // Suspends until a token is stored, so this waiter is not answered before
                        // one exists.
                        repository.dataSource.storedTokenFlow.filterNotNull().first()
                    }.onSuccess { token ->
                        if (token.jwtExpiresAt.minus(repository.tokenRefreshMargin).isBefore(org.threeten.bp.ZonedDateTime.now())) {
                            val onError: (Throwable) -> Unit = { waiter.response.completeExceptionally(it) }
                            // An expired refresh token fails the waiter with
                            // TokenExpiredException, and the null then skips the save below.
                            val refreshed = if (token.refreshTokenExpiresAt.minus(repository.tokenRefreshMargin).isBefore(org.threeten.bp.ZonedDateTime.now())) {
                                onError(TokenExpiredException())
                                null
                            } else {
                                flow<Token?> {
                                    emit(repository.api.refreshSession(token.jwt, token.refreshToken))
                                }.retry(3) {
                                    true
                                }.catch {
                                    onError(it)
                                    emit(null)
                                }.first()
                            }

                            if (refreshed != null) {
                                repository.dataSource.saveToken(refreshed)
                                waiter.response.complete(refreshed)
                            }
                        } else {
                            waiter.response.complete(token)
                        }
                    }.onFailure {
                        waiter.response.completeExceptionally(it)
                    }
                }
                is NullableToken -> {
                    // Unlike RequireToken, this takes the current replayed value at once, which is
                    // null when no token is stored.
                    val token = repository.dataSource.storedTokenFlow.first()

                    if (token == null) {
                        waiter.response.complete(null)
                        continue
                    }

                    if (token.jwtExpiresAt.minus(repository.tokenRefreshMargin).isBefore(org.threeten.bp.ZonedDateTime.now())) {
                        // Here the refresh goes through the repository, and a null result answers
                        // the waiter with null rather than an error.
                        val refreshed = repository.refreshToken(token)

                        if (refreshed == null) {
                            waiter.response.complete(null)
                            continue
                        }

                        repository.dataSource.saveToken(refreshed)
                        waiter.response.complete(refreshed)
                    } else {
                        waiter.response.complete(token)
                    }
                }
                is MaybeRefreshToken -> {
                    val token = repository.dataSource.loadToken()

                    if (token == null) {
                        waiter.response.complete(null)
                        continue
                    }

                    val now = org.threeten.bp.ZonedDateTime.now()
                    if (!token.jwtExpiresAt.minus(repository.tokenRefreshMargin).isBefore(now)) {
                        waiter.response.complete(token)
                        continue
                    }

                    if (token.refreshTokenExpiresAt.minus(repository.tokenRefreshMargin).isBefore(now)) {
                        repository.dataSource.clearTokens()
                        waiter.response.complete(null)
                        continue
                    }

                    // Any failure of the refresh call clears stored tokens, so later requests find
                    // no token, and answers null.
                    runCatching {
                        repository.api.refreshSession(token.jwt, token.refreshToken)
                    }.onSuccess {
                        repository.dataSource.saveToken(it)
                        waiter.response.complete(it)
                    }.onFailure {
                        repository.dataSource.clearTokens()
                        waiter.response.complete(null)
                    }
                }
            }
        }
    }
}
