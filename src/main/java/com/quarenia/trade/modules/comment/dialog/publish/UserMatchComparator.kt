/*
 * Orders users by how closely their accountName and userName contain a fixed query, ignoring case.
 * A negative result ranks the first user ahead.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import com.quarenia.trade.model.comment.CommentUser

class UserMatchComparator(private val query: String) : Comparator<CommentUser> {
    /**
     * Rules to match the query (ordered by priority, case-insensitive):
     * 1. accountName equals query
     * 2. userName equals query
     * 3. earlier query position in accountName or userName
     * 4. earlier query position in accountName
     * 5. shorter accountName, if accountName contains query
     * 6. otherwise shorter userName
     */
    override fun compare(user: CommentUser, user2: CommentUser): Int {
        return when {
            // An exact match decides only when exactly one user has it. If both or neither match,
            // the comparison falls through to the next rule.
            user.accountName.equals(query, ignoreCase = true) != user2.accountName.equals(query, ignoreCase = true) ->
                if (user.accountName.equals(query, ignoreCase = true)) -1 else 1
            user.userName.equals(query, ignoreCase = true) != user2.userName.equals(query, ignoreCase = true) ->
                if (user.userName.equals(query, ignoreCase = true)) -1 else 1
            else -> {
                // A missing match becomes Int.MAX_VALUE, so users without the query sort after
                // users with it.
                val index1 = user.accountName.indexOf(query, ignoreCase = true).let {
                    if (it == -1) Int.MAX_VALUE else it
                }
                val index2 = user2.accountName.indexOf(query, ignoreCase = true).let {
                    if (it == -1) Int.MAX_VALUE else it
                }
                // A null userName counts as no match, the same as an index of -1.
                val index3 = user.userName?.indexOf(query, ignoreCase = true).let {
                    if (it == null || it == -1) Int.MAX_VALUE else it
                }
                val index4 = user2.userName?.indexOf(query, ignoreCase = true).let {
                    if (it == null || it == -1) Int.MAX_VALUE else it
                }
                when {
                    // Example with query "an": the first user has accountName "dan" (index 1) and
                    // userName "Ann" (index 0). The second has "andy" (index 0) and a null
                    // userName. Both best indexes are 0, so the tie passes to the accountName
                    // indexes, 1 against 0, and the result is 1: the second user ranks first.
                    minOf(index1, index3) < minOf(index2, index4) -> -1
                    minOf(index1, index3) > minOf(index2, index4) -> 1
                    index1 < index2 -> -1
                    index1 > index2 -> 1
                    // Reaching here means index1 equals index2. A value other than MAX_VALUE means
                    // both accountNames contain the query at the same position.
                    index1 != Int.MAX_VALUE -> {
                        when {
                            user.accountName.length < user2.accountName.length -> -1
                            user.accountName.length > user2.accountName.length -> 1
                            else -> 0
                        }
                    }
                    else -> {
                        // A null userName counts as infinitely long, so it sorts last. Two null
                        // userNames compare as equal.
                        val length3 = user.userName?.length ?: Int.MAX_VALUE
                        val length4 = user2.userName?.length ?: Int.MAX_VALUE
                        when {
                            length3 < length4 -> -1
                            length3 > length4 -> 1
                            else -> 0
                        }
                    }
                }
            }
        }
    }
}
