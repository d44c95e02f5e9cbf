package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.EmptyMarker
import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

class WalletRepository(
    internal val dataSource: TokenStorage
) {

    internal val api = MobileApi
    private val appConfig = EmptyMarker.instance

    /**
     * A refresh token counts as expired this long before its real expiry time.
     */
    internal val tokenRefreshMargin: Duration = Duration.ofMinutes(2)

    // Token requests are processed one at a time by a single actor
    private val requestChannel: SendChannel<RepositoryBase> =
        WidgetAccess.requireWidget().ioScope.actor(capacity = Channel.BUFFERED) {
            // Each request type gets its own answer: RequireToken a valid token or an error,
            // NullableToken and MaybeRefreshToken a token or null.
            TokenRefreshCollector(this@WalletRepository).invoke(channel)
        }

    /** The stored token, refreshed when it is about to expire; null when none is stored. */
    suspend fun getToken(): Token? = requestUpdate()

    suspend fun requestUpdate(): Token? {
        val request = NullableToken()
        requestChannel.send(request)
        return request.response.await()
    }

    suspend fun refreshTickets(): Token {
        val request = RequireToken()
        requestChannel.send(request)
        return request.response.await()
    }

    suspend fun awaitUpdate(): Token? {
        val request = MaybeRefreshToken()

        requestChannel.send(request)

        return request.response.await()
    }

    /**
     * The refreshed token, or null when the refresh token has (nearly) run out or the server
     * refused it three times.
     */
    internal suspend fun refreshToken(token: Token): Token? = observeModel(this, token)

    companion object {
        private fun ignoreError(cause: Throwable) { }

        private suspend fun observeModel(
            repository: WalletRepository,
            widgetId: Token
        ): Token? {
            val oldToken = widgetId
            // Near-expired tokens are not sent to the API. The caller gets null.
            if (oldToken.refreshTokenExpiresAt
                    .minus(repository.tokenRefreshMargin).isBefore(ZonedDateTime.now())
            ) {
                ignoreError(RepositoryException())
                return null
            } else return flow<Token?> {
                emit(
                    repository.api.refreshSession(oldToken.jwt, oldToken.refreshToken)
                )
            }.retry(3) {
                delay(600)
                true
            } .catch {
                ignoreError(it)
                emit(null)
            } .first()
        }
    }

}

