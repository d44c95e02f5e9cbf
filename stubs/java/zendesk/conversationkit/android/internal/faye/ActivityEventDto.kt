// Stands in for the support-messaging SDK's realtime activity event as the server sends it, with
// its data (who, read time in epoch seconds, response time and queue position).
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivityEventDto(
    val role: String,
    val type: String,
    val userId: String? = null,
    val data: ActivityEventDataDto = ActivityEventDataDto(),
)

@Serializable
internal data class ActivityEventDataDto(
    val name: String? = null,
    val avatarUrl: String? = null,
    val lastRead: Double? = null,
    val responseTime: ResponseTime? = null,
    val queuePosition: Long? = null,
    val lowestQueuePosition: Long? = null,
)

/** The business side's expected response time, in seconds. */
@Serializable
data class ResponseTime(val seconds: Long)
