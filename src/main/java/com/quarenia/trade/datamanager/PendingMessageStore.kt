/*
 * Keeps an in-memory map of pending key-account messages keyed by client message id and exposes it
 * read-only as a StateFlow. Every change goes through update, which reruns its lambda if another
 * write lands first, so each lambda only builds a new map from current.
 */
package com.quarenia.trade.datamanager

import com.quarenia.trade.model.keyaccount.KaPendingMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object PendingMessageStore {
    private val pendingMessages = MutableStateFlow<Map<String, KaPendingMessage>>(emptyMap())
    val pendingMessagesFlow: StateFlow<Map<String, KaPendingMessage>> = pendingMessages.asStateFlow()

    /**
     * Atomically merges the provided pending messages into the current cache, keyed by client message id.
     */
    fun replaceAll(list: List<KaPendingMessage>) {
        // An empty list returns before update is entered.
        if (list.isEmpty()) return
        // Within the list the last entry for an id wins, list entries overwrite stored ones, and
        // ids absent from the list stay.
        pendingMessages.update { current ->
            current + list.associateBy { it.clientMsgId }
        }
    }

    /**
     * Atomically sets every message with status 1 to status 2.
     */
    fun markProcessed() {
        pendingMessages.update { current ->
            if (current.values.none { it.status == 1 }) {
                // Returning current keeps the same map instance when no message has status 1.
                current
            } else {
                current.mapValues {  msg ->
                    if (msg.value.status == 1) {
                        msg.value.copy(status = 2)
                    } else msg.value
                }

            }
        }
    }

    fun removeExpiredByGroup(groupId: String, beforeTime: Long) {
        if (beforeTime <= 0) return // Nothing to remove for a non-positive time
        pendingMessages.update { current ->
            val toKeep = current.filterNot { (_, m) ->
                m.groupId == groupId && m.createTime <= beforeTime
            }
            // If nothing matched, the untouched current map is kept.
            if (toKeep.size == current.size) current else toKeep
        }
    }
}
