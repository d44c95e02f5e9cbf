// Stands in for the messaging SDK's MessageStatus: a message is pending until the server stores it,
// then sent, or failed when the server could not be reached or refused it.
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class MessageStatus {
    @Serializable
    public class Pending : MessageStatus() {
        override fun equals(other: Any?): Boolean = other is Pending
        override fun hashCode(): Int = 1
    }

    @Serializable
    public class Sent : MessageStatus() {
        override fun equals(other: Any?): Boolean = other is Sent
        override fun hashCode(): Int = 2
    }

    @Serializable
    public class Failed : MessageStatus() {
        override fun equals(other: Any?): Boolean = other is Failed
        override fun hashCode(): Int = 3
    }
}
