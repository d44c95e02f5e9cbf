// Stands in for the messaging SDK's ConversationKitResult: the outcome of a call to the messaging
// server, its value or the cause of the failure.
package zendesk.conversationkit.android

public sealed class ConversationKitResult<out T> {
    public data class Success<T>(val value: T) : ConversationKitResult<T>()
    public data class Failure<T>(val cause: Throwable) : ConversationKitResult<T>()
}
