// Stands in for the support-messaging SDK's ConversationKitEvent: what ConversationKit reports to
// its listeners (connection state, errors, the signed-in user changing).
package zendesk.conversationkit.android

import zendesk.conversationkit.android.model.User

public sealed class ConversationKitEvent {
    public data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ConversationKitEvent()

    public data class ErrorOccurred(val error: Throwable) : ConversationKitEvent()

    public data class UserChanged(val user: User) : ConversationKitEvent()
}

/** ConversationKit's view of the connection: CONNECTED after a call got an answer, else DISCONNECTED. */
public enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED,
}
