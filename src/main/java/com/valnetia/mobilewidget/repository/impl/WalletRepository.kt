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

internal class WalletRepository(
    internal val dataSource: TokenStorage
) {

    internal val api = MobileApi
    private val appConfig = EmptyMarker.instance

    /**
     * A refresh token counts as expired this long before its real expiry time.
     */
    private val cacheDuration: Duration = Duration.ofMinutes(2)

    // Token requests are processed one at a time by a single actor
    private val requestChannel: SendChannel<RepositoryBase> =
        WidgetAccess.requireWidget().ioScope.actor(capacity = Channel.BUFFERED) {
            for (request in channel) {
                // With no stored token the reply is null and no network call is made.
                val refreshed = dataSource.loadToken()?.let { observeModel(this@WalletRepository, it) }
                // Only a successful refresh replaces the stored token. A failure keeps the old
                // one.
                if (refreshed != null) dataSource.saveToken(refreshed)
                // The three request types carry the same reply slot.
                when (request) {
                    is NullableToken -> request.response.complete(refreshed)
                    is RequireToken -> request.response.complete(refreshed)
                    is MaybeRefreshToken -> request.response.complete(refreshed)
                }
            }
        }

    /**
     * The actor ignores the request type, so all three calls behave the same.
     */
    suspend fun requestUpdate(): Token? {
        val request = NullableToken()
        requestChannel.send(request)
        return request.response.await()
    }

    suspend fun refreshTickets(): Token? {
        val request = RequireToken()
        requestChannel.send(request)
        return request.response.await()
    }

    suspend fun awaitUpdate(): Token? {
        val request = MaybeRefreshToken()

        requestChannel.send(request)

        return request.response.await()
    }

    companion object {
        private fun ignoreError(cause: Throwable) { }

        private suspend fun observeModel(
            repository: WalletRepository,
            widgetId: Token
        ): Token? {
            val oldToken = widgetId
            // Near-expired tokens are not sent to the API. The caller gets null.
            if (oldToken.refreshTokenExpiresAt
                    .minus(repository.cacheDuration).isBefore(ZonedDateTime.now())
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

