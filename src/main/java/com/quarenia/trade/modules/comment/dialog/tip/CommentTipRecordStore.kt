/*
 * Holds the tip record list and its paging flags as Compose snapshot state, so a screen reading
 * them recomposes when they change. Each public property reads and writes a private state holder,
 * and records exposes the state list itself, typed as a read-only List.
 */
package com.quarenia.trade.modules.comment.dialog.tip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.comment.CommentTipRecord

class CommentTipRecordStore {
    private var countState by mutableIntStateOf(0)
    private val recordsState = mutableStateListOf<CommentTipRecord>()
    private var isLoadingState by mutableStateOf(false)
    private var hasMoreState by mutableStateOf(false)

    /** 1 while a page loads, 0 after it loaded, 2 after it failed. */
    var loadState by mutableIntStateOf(0)

    /** The load state under the name the tip list screen reads. */
    val page: Int get() = loadState
    var count: Int
        get() = countState
        set(value) {
            countState = value
        }
    val records: List<CommentTipRecord>
        get() = recordsState
    var isLoading: Boolean
        get() = isLoadingState
        set(value) {
            isLoadingState = value
        }
    var hasMore: Boolean
        get() = hasMoreState
        set(value) {
            hasMoreState = value
        }

    /**
     * Appends a further page after the records already held.
     */
    fun addRecords(records: List<CommentTipRecord>) {
        recordsState.addAll(records)
    }

    /**
     * Clears and then refills the same state list, so readers that hold it see the new contents.
     */
    fun replaceRecords(records: List<CommentTipRecord>) {
        recordsState.clear()
        recordsState.addAll(records)
    }
}
