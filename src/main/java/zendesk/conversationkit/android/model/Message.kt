/*
 * Models a chat message whose equality, hashing and text form all go through EssentialMessageData
 * instead of the data-class defaults. create builds a new outgoing message on the device: one
 * random UUID serves as both id and localId, the status starts as Pending, and created and
 * received share one time.
 */
package zendesk.conversationkit.android.model

import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.core.android.internal.toEpochMillis

@Serializable
public data class Message(
    val id: String,
    val author: MessageAuthor,
    val status: MessageStatus,
    @Contextual val created: LocalDateTime?,
    @Contextual val received: LocalDateTime,
    val beforeTimestamp: Double,
    val content: MessageContent,
    val metadata: Map<String, @Contextual Any>?,
    val sourceId: String?,
    val localId: String,
    val payload: String?,
) {
    // Falls back to the received time when no creation time is known
    public val effectiveCreated: LocalDateTime
        get() = created ?: received

    internal fun toEssentialMessageData(): EssentialMessageData =
        EssentialMessageData(this)

    /**
     * A null participant makes this compare the author's userId against null.
     */
    public fun isAuthor(participant: Participant?): Boolean =
        this.author.userId == participant?.userId


    /**
     * Whatever EssentialMessageData compares decides equality, so the other Message fields do not.
     */
    override fun equals(other: Any?): Boolean =
        other is Message && this.toEssentialMessageData() == other.toEssentialMessageData()

    /**
     * Uses the same EssentialMessageData as equals, so equal messages hash alike.
     */
    override fun hashCode(): Int = this.toEssentialMessageData().hashCode()

    /**
     * Reuses EssentialMessageData's text, with its type name replaced by Message.
     */
    override fun toString(): String =
        this.toEssentialMessageData().toString().replace("EssentialMessageData", "Message")

    public companion object {
        // beforeTimestamp is createdTime in whole epoch seconds as a Double, so 1500 ms becomes
        // 1.0 and the leftover milliseconds are dropped.
        public fun create(
            content: MessageContent,
            createdTime: LocalDateTime = LocalDateTime.now(),
            metadata: Map<String, Any> = emptyMap(),
            payload: String? = null
        ): Message =
            UUID.randomUUID().toString().let { uuid ->
                Message(
                    id = uuid,
                    author = MessageAuthor(),
                    status = MessageStatus.Pending(),
                    created = createdTime,
                    received = createdTime,
                    beforeTimestamp = TimeUnit.MILLISECONDS
                        .toSeconds(
                            createdTime.toEpochMillis()
                        )
                        .toDouble(),
                    content = content,
                    metadata = metadata,
                    sourceId = null,
                    localId = uuid,
                    payload = payload
                )
            }
    }
}
