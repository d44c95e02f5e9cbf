// Stands in for the support-messaging SDK's user-merge event from the server: which user survived
// the merge of two users, and why.
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
public data class UserMergeRequest(
    val mergedUsers: MergedUsersDto,
    val reason: String,
)

@Serializable
public data class MergedUsersDto(
    val survivingAppUserId: String,
    val userId: String,
)
