/*
 * Converts realtime activity DTOs into ActivityEvent models and maps routing activity types to
 * assignment statuses.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.faye.ActivityEventDto
import zendesk.core.android.internal.toLocalDateTime

/**
 * Finds the activity type and role by matching the raw strings against the enum values, and leaves
 * either one null when nothing matches. Missing queue positions become 0, so the result's queue
 * fields are never null.
 */
internal fun ActivityEventDto.toActivityEvent(
    conversationId: String,
    appMakerLastRead: Double?
): ActivityEvent =
    ActivityEvent(
        conversationId = conversationId,
        activityData = ActivityType.values().find { it.type == this.type },
        userId = userId,
        userName = data.name,
        userAvatarUrl = data.avatarUrl,
        role = Role.values().find { it.value == this.role },
        // A business author's read time comes from the app maker's last read, not the event data
        lastRead = when (Role.BUSINESS.value == this.role) {
            true -> appMakerLastRead.toLocalDateTime()
            else -> data.lastRead.toLocalDateTime()
        },
        responseTime = data.responseTime,
        queuePosition = data.queuePosition ?: 0,
        lowestQueuePosition = data.lowestQueuePosition ?: 0
    )

/**
 * Only the three routing types give a status, and a cleared routing maps to UNKNOWN rather than
 * null. Every other type gives null.
 */
internal fun ActivityType.toRoutingState(): AssignmentStatus? {
    return when (this) {
        ActivityType.CONVERSATION_ROUTING_QUEUED -> AssignmentStatus.QUEUED
        ActivityType.CONVERSATION_ROUTING_ASSIGNED -> AssignmentStatus.ASSIGNED
        ActivityType.CONVERSATION_ROUTING_CLEARED -> AssignmentStatus.UNKNOWN
        else -> null
    }
}
