/*
 * Holds the nine properties of a message as one value, given either one by one or taken from a
 * Message through the secondary constructor. Being a data class, equality and hashing compare all
 * nine.
 */
package zendesk.conversationkit.android.model

import java.time.LocalDateTime

/**
 * Essential data of a message: the properties read from a [Message].
 * */
public data class EssentialMessageData(
    val id: String,
    val author: MessageAuthor,
    val status: MessageStatus,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String
) {
    /**
     * Reads each property from the given message in declaration order, so the result matches the
     * message on every field.
     */
    public constructor(message: Message) : this(
        message.id,
        message.author,
        message.status,
        message.received,
        message.created,
        message.content,
        message.metadata,
        message.sourceId,
        message.localId
    )
}
