/*
 * Keeps the paged comment list and its loading flags as Compose state for the comment screen.
 * setComments fills the list from fetched pages, while addComment, removeComment, replaceComment
 * and voteComment apply local edits. count is kept apart from the list size: only add, remove and
 * clear change it, so callers must set it after loading. Several members (comments, isRefreshing,
 * isEmpty, isLoadingMore, stopLoadingMore, tipSuccess, removeComment by id) just forward to the
 * main members. loadingMore is turned on through a main-thread post 100 ms later, never at once.
 */
package com.quarenia.trade.modules.comment.primary.state

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.quarenia.trade.utils.AppExecutors

class CommentListState {
    private val _page = mutableIntStateOf(0)
    private val _comments = mutableStateListOf<CommentItem>()
    /**
     * The same list object typed read-only, so it always reflects later changes to _comments.
     */
    val commentList: List<CommentItem> = _comments
    private val _count = mutableIntStateOf(0)
    private val _totalCount = mutableIntStateOf(0)

    private val _refreshing = mutableStateOf(false)
    private val _showLoading = mutableStateOf(false)

    private val _empty = mutableStateOf(false)
    private val _noMore = mutableStateOf(false)
    private val _loadingMore = mutableStateOf(false)

    private val _unreadCount = mutableIntStateOf(0)

    /** Unread comment messages, shown on the message-centre badge. */
    var unreadCount: Int
        get() = _unreadCount.intValue
        set(value) {
            _unreadCount.intValue = value
        }

    val comments: List<CommentItem>
        get() = commentList
    val isRefreshing: Boolean
        get() = refreshing
    /** No further page to load. */
    val isEmpty: Boolean
        get() = noMore
    val isLoadingMore: Boolean
        get() = loadingMore

    fun stopLoadingMore() = resetLoadingMore()

    fun removeComment(commentId: Long) = removeCommentById(commentId)

    /** A tip sent on the comment: it counts once, as voteComment does. */
    fun tipSuccess(commentId: Long) = voteComment(commentId)

    var page: Int
        get() = _page.intValue
        set(value) {
            _page.intValue = value
        }
    var count: Int
        get() = _count.intValue
        set(value) {
            _count.intValue = value
        }
    var totalCount: Int
        get() = _totalCount.intValue
        set(value) {
            _totalCount.intValue = value
        }

    var refreshing: Boolean
        get() = _refreshing.value
        set(value) {
            _refreshing.value = value
        }
    var showLoading: Boolean
        get() = _showLoading.value
        set(value) {
            _showLoading.value = value
        }

    var empty: Boolean
        get() = _empty.value
        set(value) {
            _empty.value = value
        }
    var noMore: Boolean
        get() = _noMore.value
        set(value) {
            _noMore.value = value
        }
    var loadingMore: Boolean
        get() = _loadingMore.value
        set(value) {
            _loadingMore.value = value
        }

    /**
     * A first page clears before adding; any other page appends. Loading 20 items as the first
     * page leaves exactly 20, and a second page of 20 makes 40. count and noMore are left to the
     * caller.
     */
    fun setComments(list: List<CommentItem>, isFirstPage: Boolean) {
        if (isFirstPage) {
            _comments.clear()
        }
        _comments.addAll(list)
        if (isFirstPage) {
            // Runs 100 ms later on the main thread, so loadingMore reads unchanged until then, and
            // a resetLoadingMore called in that gap is overwritten.
            AppExecutors.postToMainDelayed({
                loadingMore = true
            }, 100)
        }
    }

    fun resetLoadingMore() {
        loadingMore = false
    }

    /**
     * Resets only the list, count and noMore; page, totalCount, empty and the loading flags keep
     * their values.
     */
    fun clear() {
        _comments.clear()
        count = 0
        noMore = true
    }

    /**
     * Linear search that removes only the first item with this id; an unknown id changes nothing.
     * Returning right after the removal keeps the loop from advancing over the modified list.
     */
    fun removeCommentById(commentId: Long) {
        for (comment in _comments) {
            if (comment.id == commentId) {
                removeComment(comment)
                return
            }
        }
    }

    /**
     * When the last counted comment goes, noMore is set: count 1 drops to 0 and noMore becomes
     * true.
     */
    fun removeComment(comment: CommentItem) {
        _comments.remove(comment)
        count--

        if (count == 0) {
            noMore = true
        }
    }

    /**
     * New comments go to the top. Going from 0 to 1 clears noMore and showLoading, undoing what
     * removing the last comment or clear set.
     */
    fun addComment(comment: CommentItem) {
        _comments.add(0, comment)
        count++

        if (count == 1) {
            noMore = false
            showLoading = false
        }

        AppExecutors.postToMainDelayed({
            loadingMore = true
        }, 100)
    }

    /**
     * Replaces in place at the same index, so list order is kept; if no item has this id, nothing
     * happens.
     */
    fun replaceComment(newComment: CommentItem) {
        val index = _comments.indexOfFirst { it.id == newComment.id }
        if (index != -1) {
            val preDraft = _comments[index].draft
            newComment.draft.apply {
                progress = preDraft.progress
                text = preDraft.text
                isExpanded = preDraft.isExpanded
            }
            _comments[index] = newComment
        }
    }

    /**
     * Marks the comment tipped and adds one to tipCount only once: tipCount 3 becomes 4, and a
     * second call leaves it at 4. Vote counts are not touched.
     */
    fun voteComment(id: Long) {
        val comment = _comments.find { it.id == id } ?: return
        if (!comment.isTipped) {
            comment.isTipped = true
            comment.tipCount += 1
        }
    }
}
