/*
 * Keeps the stored session token in a Room table and exposes it as shared flows. storedTokenFlow
 * re-runs a one-row query whenever the table changes and replays the latest value, null included.
 * tokenFlow replays only non-null tokens and restarts its collection on each lifecycle state
 * emission. saveToken writes the token and then waits for the flow to catch up, clearTokens
 * deletes synchronously, and loadToken reads the table directly.
 */
package com.valnetia.mobilewidget.repository.impl

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.SiftLifecycleTracker
import com.valnetia.mobilewidget.database.dao.TokenDao
import com.valnetia.mobilewidget.database.dao.TokenDaoImpl
import com.valnetia.mobilewidget.database.dao.TokenInsertCallable
import com.valnetia.mobilewidget.database.dao.TokenQueryCallable
import com.valnetia.mobilewidget.database.dao.TokenQueryCallableWithFinalizer
import com.valnetia.mobilewidget.database.entity.TokenDaoEntity
import com.valnetia.mobilewidget.database.entity.toDaoEntity
import com.valnetia.mobilewidget.database.entity.toModel
import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

class TokenStorage(
    val tokenDao: TokenDao,
    eventState: SiftLifecycleTracker,
) {
    /**
     * Started eagerly in the widget scope with replay 1, so the query runs at construction and a
     * new collector gets the latest row at once.
     */
    val storedTokenFlow = CoroutinesRoom.createFlow(
        (tokenDao as TokenDaoImpl).database,
        false,
        arrayOf("TokenDaoEntity"),
        TokenQueryCallableWithFinalizer(tokenDao, RoomSQLiteQuery.acquire("SELECT * FROM TokenDaoEntity LIMIT 1", 0))
    )
        .onEach { }
        .map { it?.toModel() }
        .shareIn(
            scope = WidgetAccess.requireWidget().widgetScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    val pendingTokenState = MutableStateFlow<Token?>(null)

    /**
     * Emits true each time a token has been saved, that is after a sign-in or a refresh.
     */
    val authTokenRefreshedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * transformLatest cancels the previous inner collection on each new state and subscribes
     * again, which re-emits the replayed token.
     */
    val tokenFlow = eventState.stateFlow.transformLatest {
        emitAll(storedTokenFlow.filterNotNull())
    }.shareIn(
        scope = WidgetAccess.requireWidget().widgetScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    suspend fun saveToken(token: Token) {
        val entity = token.toDaoEntity()
        val dao = tokenDao as TokenDaoImpl
        CoroutinesRoom.execute(dao.database, true, TokenInsertCallable(dao, entity))

        // Suspends until the shared flow emits an equal token, so anyone reading storedTokenFlow
        // after this returns sees the saved value.
        storedTokenFlow.first {
            it == token
        }
        // tryEmit does not suspend, and with no collector the value is dropped.
        authTokenRefreshedFlow.tryEmit(true)
    }

    fun clearTokens() {
        val dao = tokenDao as TokenDaoImpl
        // Throws if called inside a suspending Room transaction, since this delete runs blocking
        // on the calling thread.
        dao.database.assertNotSuspendingTransaction()
        val statement = dao.deleteAdapter.acquire()
        try {
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.deleteAdapter.release(statement)
        }
    }

    suspend fun loadToken(): Token? {
        val dao = tokenDao as TokenDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TokenDaoEntity LIMIT 1", 0)
        val signal = createCancellationSignal()
        // One-shot read that bypasses the shared flow. The signal lets coroutine cancellation
        // abort the query, and an empty table gives null.
        val entity: TokenDaoEntity? = CoroutinesRoom.execute(dao.database, false, signal, TokenQueryCallable(dao, query))
        return entity?.toModel()
    }
}
