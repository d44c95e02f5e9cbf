/*
 * Maps each keyword from collectMentionUsers to the candidate list. Null clears it, an empty
 * keyword offers all of atUserList, and any other keyword keeps the users whose accountName
 * contains it, with case-sensitive matching.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import androidx.compose.runtime.MutableState
import com.quarenia.trade.model.comment.CommentUser
import kotlinx.coroutines.flow.FlowCollector

class MentionUserFilterCollector(
    private val state: CommentPublishState,
    private val matchedUserList: MutableState<List<CommentUser>?>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val newUserList = if (value != null) {
            if (value.isEmpty()) {
                state.atUserList
            } else {
                state.atUserList.filter { it.accountName.contains(value) }
            }
        } else {
            null
        }

        updateMatchedUserList(
            matchedUserList = matchedUserList,
            allUsers = newUserList
        )
    }
}
