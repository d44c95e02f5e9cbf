/*
 * Maps a UserMergeRequest onto UserMerge, taking both ids from its nested mergedUsers and the
 * reason directly.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.UserMergeRequest

public fun UserMergeRequest.toUserMerge(): UserMerge =
    UserMerge(
        survivingAppUserId = mergedUsers.survivingAppUserId,
        userId = mergedUsers.userId,
        reason = reason
    )
