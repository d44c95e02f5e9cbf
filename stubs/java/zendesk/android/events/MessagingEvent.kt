// Stands in for the support-messaging SDK's MessagingEvent: what the chat reports to the app's
// listeners (Zendesk.addEventListener).
package zendesk.android.events

sealed class MessagingEvent {
    data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : MessagingEvent()

    data class ErrorOccurred(val error: Throwable) : MessagingEvent()

    data class UserChanged(val userId: String) : MessagingEvent()

    data class MessageSent(val id: String, val conversationId: String?, val timestamp: Long) : MessagingEvent()

    data class MessageFailed(val id: String, val conversationId: String, val timestamp: Long) : MessagingEvent()

    data class ValidationFailed(val failures: List<zendesk.messaging.android.internal.validation.ValidationFailure>) : MessagingEvent()

    data class MessagesReceived(
        val id: String,
        val conversationId: String,
        val timestamp: Long,
        val messages: List<EventMessage>,
    ) : MessagingEvent()

    data class UnreadCountChanged(val currentUnreadCount: Int) : MessagingEvent()
}

/** The state of the connection to the messaging server. */
enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED,
}

/** A received message as reported to the app. */
data class EventMessage(val id: String, val text: String)
