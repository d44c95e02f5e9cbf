/*
 * Supplies the Google Pay key, preferring the cached database row and otherwise fetching it with a
 * freshly refreshed session JWT. getKey accepts the cached row only while at least the ttl margin
 * remains before expiry. Otherwise fetchKey parses the response, stores the new row and returns
 * its key. Every method casts dao to GooglePayKeyDaoImpl to reach its database and adapters, so
 * any other DAO implementation throws ClassCastException.
 */
package com.valnetia.mobilewidget.repository.impl

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.EmptyMarker
import com.valnetia.mobilewidget.database.dao.GooglePayKeyDao
import com.valnetia.mobilewidget.database.dao.GooglePayKeyDaoImpl
import com.valnetia.mobilewidget.database.dao.GooglePayKeyInsertCallable
import com.valnetia.mobilewidget.database.dao.GooglePayKeyQueryCallable
import com.valnetia.mobilewidget.database.entity.GooglePayKeyDaoEntity
import com.valnetia.mobilewidget.database.entity.toDaoEntity
import com.valnetia.mobilewidget.database.entity.toModel
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.GooglePayKey
import com.valnetia.mobilewidget.model.response.entity.GooglePayKeyEntity
import okhttp3.ResponseBody

/**
 * Fetches the Google Pay tokenization key with the current session token and caches it in the
 * database.
 *
 * Any failure while reading or checking the cached key falls back to fetching a fresh one.
 */
class GooglePayKeyRepository(
    private val dao: GooglePayKeyDao,
    private val tokenSource: WalletRepository
) {
    private val api: MobileApi = MobileApi
    /**
     * Safety margin that getKey subtracts from a cached key's expiry.
     */
    private val ttl: org.threeten.bp.Duration = org.threeten.bp.Duration.ofHours(1L)
    private val clock: EmptyMarker = EmptyMarker.instance

    /**
     * Removes the cached key synchronously.
     */
    fun clear() {
        val daoImpl = dao as GooglePayKeyDaoImpl
        // Room throws here if this is called inside a suspending transaction, since this method
        // blocks the calling thread.
        daoImpl.database.assertNotSuspendingTransaction()
        val statement = daoImpl.deleteAdapter.acquire()
        try {
            daoImpl.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                // Without this mark, endTransaction rolls the delete back.
                daoImpl.database.setTransactionSuccessful()
            } finally {
                daoImpl.database.endTransaction()
            }
        } finally {
            // The statement goes back to the shared adapter even when the delete or the
            // transaction throws.
            daoImpl.deleteAdapter.release(statement)
        }
    }

    suspend fun getKey(): String {
        return try {
            val daoImpl = dao as GooglePayKeyDaoImpl
            // Reads at most one row.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM GooglePayKeyDaoEntity LIMIT 1", 0)
            val signal = createCancellationSignal()
            // Runs the query outside a transaction, and the signal lets coroutine cancellation
            // abort it.
            val entity: GooglePayKeyDaoEntity? = CoroutinesRoom.execute(
                daoImpl.database,
                false,
                signal,
                GooglePayKeyQueryCallable(daoImpl, query)
            )
            val cached: GooglePayKey? = entity?.toModel()
            val now = org.threeten.bp.ZonedDateTime.now()
            // Expiry 12:00 minus one hour is 11:00, so at 10:30 the cached key is returned, and at
            // 11:30 a fresh one is fetched.
            if (cached != null && !cached.expiresAt.minus(ttl).isBefore(now)) {
                return cached.key
            }
            // If this fetch throws, the catch below starts a second fetch, and that fetch's
            // failure reaches the caller.
            fetchKey()
        } catch (e: Exception) {
            fetchKey()
        }
    }

    private suspend fun fetchKey(): String {
        // A null result from refreshTickets throws NullPointerException here.
        val token = tokenSource.refreshTickets()!!.jwt
        val body: ResponseBody = ApiRequest(
            url = ApiUrls.getGooglePaySettingsUrl(),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(token)
        ).executeRequest()
        val bodyText = body.string()
        val entity = MobileApi.json.decodeFromString(GooglePayKeyEntity.serializer(), bodyText)
        val fetched = GooglePayKey(
            key = entity.key,
            expiresAt = org.threeten.bp.LocalDateTime.parse(entity.expiresAt, ModelMapper.isoFormatter)
                .atZone(ModelMapper.utcZone)
        )
        val daoImpl = dao as GooglePayKeyDaoImpl
        // Stores the new row inside a transaction, so the next getKey can serve it from cache.
        CoroutinesRoom.execute(
            daoImpl.database,
            true,
            GooglePayKeyInsertCallable(daoImpl, fetched.toDaoEntity())
        )
        return fetched.key
    }
}
