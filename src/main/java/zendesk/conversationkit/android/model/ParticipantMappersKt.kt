/*
 * Maps a REST participant response into the Participant model.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.ParticipantResponse
import zendesk.core.android.internal.parseAsLocalDateTime

/**
 * A missing unread count becomes 0, and lastRead is parsed into a LocalDateTime.
 */
internal fun ParticipantResponse.toParticipant(): Participant =
    Participant(
        id = id,
        userId = userId,
        unreadCount = unreadCount ?: 0,
        lastRead = lastRead.parseAsLocalDateTime(),
    )
