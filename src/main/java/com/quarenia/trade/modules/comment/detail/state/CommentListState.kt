/*
 * Holds the ordered comment rows shown on the detail screen, plus the loading, refresh,
 * new-comment and empty flags. Each mutation keeps isEmptyState in step with the list. Inserts and
 * replacements set scrollTarget through a 100 ms delayed post on the main thread, so the scroll
 * request arrives after the list change. scrollTarget stays set until resetScrollTarget puts it
 * back to -1.
 */
package com.quarenia.trade.modules.comment.detail.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.utils.AppExecutors

class CommentListState {
    private val mutableItems = mutableStateListOf<CommentItemState>()
    /**
     * A read-only view of the same snapshot list, so readers see every change.
     */
    val items: List<CommentItemState> get() = mutableItems

    var insertIndex by mutableIntStateOf(0)

    var isLoading by mutableStateOf(false)
    var isRefreshing by mutableStateOf(false)

    var hasNewComment by mutableStateOf(false)

    var isEmptyState by mutableStateOf(false)

    /**
     * -1 means no scroll is pending.
     */
    var scrollTarget by mutableIntStateOf(-1)

    fun resetScrollTarget() {
        scrollTarget = -1
    }

    /**
     * The reply goes right after the row whose id equals its replyId. With the parent at index 3
     * it is inserted at 4 and scrollTarget becomes 4. If the parent is not loaded, nothing is
     * inserted and no scroll is posted.
     */
    fun insertReplyAfterParent(comment: CommentItemState) {
        val parentIndex =
            mutableItems.indexOfFirst { it.id == comment.replyId }
        if (parentIndex != -1) {
            mutableItems.add(parentIndex + 1, comment)

            val newIndex = parentIndex
            AppExecutors.postToMainDelayed({
                scrollAfterInsert(newIndex)
            }, 100L)
        }
    }

    fun prependItem(item: CommentItemState) {
        // hasNewComment is set only when the list was empty before this item.
        val isFirstComment = mutableItems.isEmpty()
        mutableItems.add(0, item)
        if (isFirstComment) {
            isEmptyState = false
            hasNewComment = true
        }

        AppExecutors.postToMainDelayed({
            scrollToTopAfterPrepend()
        }, 100L)
    }

    /**
     * With scrollToTop false the items are appended, as for a next page; with true they replace
     * the list. An empty replacement leaves isEmptyState unchanged.
     */
    fun setItems(items: List<CommentItemState>, scrollToTop: Boolean) {
        if (scrollToTop) {
            mutableItems.clear()
        }
        mutableItems.addAll(items)
        if (mutableItems.isNotEmpty()) {
            isEmptyState = false
        }

        if (scrollToTop) {
            AppExecutors.postToMainDelayed({
                scrollToTopAfterReplace()
            }, 100L)
        }
    }

    fun clearItems() {
        mutableItems.clear()
        isEmptyState = true
    }

    fun removeItemById(commentId: Long) {
        val itemToRemove = mutableItems.find { it.id == commentId } ?: return
        removeItem(itemToRemove)
    }

    /**
     * Removal uses the id-only equality, so any instance with the same id removes the first
     * matching row.
     */
    fun removeItem(item: CommentItemState) {
        mutableItems.remove(item)

        if (mutableItems.isEmpty()) {
            isEmptyState = true
        }
    }

    private fun scrollAfterInsert(newIndex: Int) {
        // newIndex is the parent's index, so +1 targets the inserted reply.
        scrollTarget = newIndex + 1
    }

    private fun scrollToTopAfterPrepend() {
        scrollTarget = 0
    }

    private fun scrollToTopAfterReplace() {
        scrollTarget = 0
    }

}
