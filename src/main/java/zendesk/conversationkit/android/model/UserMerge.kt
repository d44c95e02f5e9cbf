/*
 * Serializable record of a merge: surviving app user id, user id, reason.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
public data class UserMerge(
    val survivingAppUserId: String,
    val userId: String,
    val reason: String
)
