package zendesk.conversationkit.android.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A representation of a Participant in a conversation.
 * @param id The participant id
 * @param userId The user id
 * @param unreadCount The number of unread messages
 * @param lastRead The timestamp when the participant read the conversation
 */
@Serializable
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    @Contextual val lastRead: LocalDateTime?,
)
