// Stands in for the support-messaging SDK's ParticipantResponse: a conversation participant as the
// server sends it (lastRead in epoch seconds).
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ParticipantResponse(
    @SerialName("_id") val id: String,
    @SerialName("appUserId") val userId: String,
    val unreadCount: Int? = null,
    val lastRead: Double? = null,
)
