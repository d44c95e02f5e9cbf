/*
 * Holds one conversation activity update, with its author details, read time and queue positions,
 * compared by value across all ten properties. Every property except conversationId is nullable.
 * equals, hashCode and toString all walk the properties in the same declaration order, so a new
 * property must be added to all three.
 */
package zendesk.conversationkit.android.model

import java.time.LocalDateTime
import zendesk.conversationkit.android.internal.faye.ResponseTime

/**
 * This is not a data class, so it has no copy or componentN functions, and equality is written out
 * by hand below.
 */
class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityType?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: Role?,
    val lastRead: LocalDateTime?,
    val responseTime: ResponseTime?,
    val queuePosition: Long?,
    val lowestQueuePosition: Long?
) {

    /**
     * Two events are equal only when every property matches. Nullable properties compare with ==,
     * so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityEvent) return false
        if (conversationId != other.conversationId) return false
        if (activityData != other.activityData) return false
        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (userAvatarUrl != other.userAvatarUrl) return false
        if (role != other.role) return false
        if (lastRead != other.lastRead) return false
        if (responseTime != other.responseTime) return false
        if (queuePosition != other.queuePosition) return false
        if (lowestQueuePosition != other.lowestQueuePosition) return false

        return true
    }

    /**
     * Folds each property in with the factor 31 and maps null to 0. This keeps it consistent with
     * equals, so equal events always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + (activityData?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (userAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (lastRead?.hashCode() ?: 0)
        result = 31 * result + (responseTime?.hashCode() ?: 0)
        result = 31 * result + (queuePosition?.hashCode() ?: 0)
        result = 31 * result + (lowestQueuePosition?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property by name, including nulls, in declaration order.
     */
    override fun toString(): String {
        return "ActivityEvent(conversationId=$conversationId, activityData=$activityData, userId=$userId, userName=$userName, userAvatarUrl=$userAvatarUrl, role=$role, lastRead=$lastRead, responseTime=$responseTime, queuePosition=$queuePosition, lowestQueuePosition=$lowestQueuePosition)"
    }
}
