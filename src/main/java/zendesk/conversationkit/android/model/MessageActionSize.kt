/*
 * Serializable set of three size options for a message action.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class MessageActionSize {
    FULL,
    TALL,
    COMPACT
}
