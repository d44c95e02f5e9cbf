/*
 * Turns internal events into public MessagingEvent values and passes each one to the dispatch
 * function it was built with. Construction registers a ConversationKit listener, so connection,
 * error and user changes are forwarded from then on. The other methods are called directly by
 * messaging code for sent and failed messages, validation failures, received messages and unread
 * counts.
 */
package zendesk.messaging.android.internal.events

import java.time.LocalDateTime
import java.util.UUID
import zendesk.android.events.ConnectionStatus
import zendesk.android.events.EventMessage
import zendesk.android.events.MessagingEvent
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.core.android.internal.toTimestamp
import zendesk.messaging.android.internal.validation.ValidationFailure

internal class MessagingEventDispatcher(
    private val dispatchEvent: (MessagingEvent) -> Unit,
    conversationKit: ConversationKit
) {
    init {
        conversationKit.addEventListener { event: ConversationKitEvent ->
            handleConversationKitEvent(event)
        }
    }

    /**
     * Only three event kinds are mapped; any other ConversationKit event is dropped without
     * dispatch.
     */
    private fun handleConversationKitEvent(event: ConversationKitEvent) {
        // Kotlin's enum valueOf throws IllegalArgumentException when no constant has the given
        // name, so a connection status present in only one of the two enums would fail here.
        when (event) {
            is ConversationKitEvent.ConnectionStatusChanged -> {
                // Both enums share constant names
                dispatchEvent(MessagingEvent.ConnectionStatusChanged(ConnectionStatus.valueOf(event.connectionStatus.name)))
            }

            is ConversationKitEvent.ErrorOccurred -> {
                dispatchEvent(MessagingEvent.ErrorOccurred(event.error))
            }

            is ConversationKitEvent.UserChanged -> {
                dispatchEvent(MessagingEvent.UserChanged(event.user.id))
            }

            else -> {}
        }
    }

    /**
     * The default timestamp and id are evaluated on each call, so each event gets the current time
     * and a fresh random UUID unless the caller supplies them. Here the conversation id may be
     * null, unlike for failures.
     */
    fun dispatchMessageSent(
        conversationId: String?,
        timestamp: Long = LocalDateTime.now().toTimestamp(),
        id: String = UUID.randomUUID().toString()
    ) {
        dispatchEvent(
            MessagingEvent.MessageSent(
                id = id,
                conversationId = conversationId,
                timestamp = timestamp
            )
        )
    }

    fun dispatchMessageFailed(
        conversationId: String,
        timestamp: Long = LocalDateTime.now().toTimestamp(),
        id: String = UUID.randomUUID().toString()
    ) {
        dispatchEvent(
            MessagingEvent.MessageFailed(
                id = id,
                conversationId = conversationId,
                timestamp = timestamp
            )
        )
    }

    fun dispatchValidationResult(result: List<ValidationFailure>) {
        dispatchEvent(MessagingEvent.ValidationFailed(failures = result))
    }

    /**
     * The id and timestamp come before the required parameters, so callers that keep the defaults
     * must pass conversationId and messages by name.
     */
    fun dispatchMessagesReceived(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = LocalDateTime.now().toTimestamp(),
        conversationId: String,
        messages: List<EventMessage>
    ) {
        dispatchEvent(
            MessagingEvent.MessagesReceived(
                id = id,
                conversationId = conversationId,
                timestamp = timestamp,
                messages = messages
            )
        )
    }

    fun dispatchUnreadCountChanged(currentUnreadCount: Int) {
        dispatchEvent(MessagingEvent.UnreadCountChanged(currentUnreadCount = currentUnreadCount))
    }
}
