/*
 * Owns a CommentPublishState, loads mention candidates once when created, and resolves typed
 * account names into tagged users. Both calls run in viewModelScope and swallow ResponseException,
 * leaving state unchanged on failure.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import kotlinx.coroutines.launch

class CommentPublishViewModel : ViewModel() {
    val state = CommentPublishState()

    init {
        fetchAtUserList()
    }

    private fun fetchAtUserList() {
        viewModelScope.launch {
            try {
                state.atUserList = QuareNiaApiKt.fetchCommentAtUserList()
            } catch (_: ResponseException) {
            }
        }
    }

    fun checkCommentUser(accountName: String) {
        viewModelScope.launch {
            try {
                // A non-null result sets searchKeyword to its accountName and appends the user to
                // selectedUsers. A null result changes nothing, and repeated checks can add the
                // same user again.
                val commentUser = QuareNiaApiKt.checkCommentUser(accountName)
                if (commentUser != null) {
                    state.searchKeyword = commentUser.accountName
                    state.selectedUsers += commentUser
                }
            } catch (_: ResponseException) {
            }
        }
    }
}
